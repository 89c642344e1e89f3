/*
 * Carries the new language code posted on EventBus after setLanguage stores it.
 */
package com.dratavan.xchat_android_library.utils.locale;

/**
 * 语言变更事件
 */
public class LanguageChangeEvent {
    public int language;

    public LanguageChangeEvent(int language) {
        this.language = language;
    }
}
