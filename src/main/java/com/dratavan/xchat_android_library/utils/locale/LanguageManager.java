/*
 * Decides the app's Locale from an integer code saved in preferences and pushes it into resources.
 * applyLocale updates the application context's configuration, while wrapContext returns a context
 * carrying the locale on API 24 and up and falls back to applyLocale below that. setLanguage
 * stores the code, reapplies it and posts a LanguageChangeEvent so listeners can refresh.
 * isArabic, isRtl and getLanguageType re-resolve the locale from the saved code on each call.
 */
package com.dratavan.xchat_android_library.utils.locale;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;

import com.dratavan.xchat_android_library.utils.config.BasicConfig;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

/**
 * 语言模式管理器
 */
public class LanguageManager {

    private static LanguageManager instance;
    private Context appContext;

    private LanguageManager(Context context) {
        this.appContext = context;
    }

    /**
     * Double-checked, so the first context passed wins and later calls are ignored.
     */
    public static void init(Context context) {
        if (instance == null) {
            synchronized (LanguageManager.class) {
                if (instance == null) {
                    instance = new LanguageManager(context);
                }
            }
        }
    }

    public static LanguageManager getInstance() {
        // Falls back to the app context from BasicConfig when init was not called.
        if (instance == null) {
            instance = new LanguageManager(BasicConfig.INSTANCE.getAppContext());
        }
        return instance;
    }

    /**
     * 解析目标 Locale
     * 0 = 跟随系统：系统是阿拉伯语则用阿拉伯语，否则用英文
     * 1 = 英文
     * 2 = 阿拉伯语
     * 3 = 中文
     * 其他值 = 英文
     */
    private Locale resolveLocale() {
        int lang = getSavedLanguage();
        switch (lang) {
            case 2:
                return new Locale("ar");
            case 1:
                return Locale.ENGLISH;
            case 3:
                return Locale.SIMPLIFIED_CHINESE;
            case 0:
                // Only the first system locale is checked: an Arabic system with code 0 gives ar,
                // and a French one gives English.
                Locale systemLocale = getSystemLocale();
                if ("ar".equals(systemLocale.getLanguage())) {
                    return new Locale("ar");
                }
                return Locale.ENGLISH;
            default:
                toLocaleTag(getSystemLocale());
                return Locale.ENGLISH;
        }
    }

    public int getSavedLanguage() {
        return PreferenceUtil.getInt("save_language", 0);
    }

    public int getOppositeLanguage() {
        // Swaps between 1 and 2: saved 2 gives 1, and any other code, 0 and 3 included, gives 2.
        return getSavedLanguage() == 2 ? 1 : 2;
    }

    /**
     * 返回当前语言类型：
     * 1=非阿拉伯语, 2=阿拉伯语
     */
    public int getLanguageType() {
        Locale locale = resolveLocale();
        return "ar".equals(locale.getLanguage()) ? 2 : 1;
    }

    public Locale getSystemLocale() {
        // From API 24 the first entry of the user's locale list is used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return LocaleList.getDefault().get(0);
        } else {
            return Locale.getDefault();
        }
    }

    public boolean isArabic() {
        Locale locale = resolveLocale();
        return "ar".equals(locale.getLanguage());
    }

    /**
     * Arabic is the only right-to-left language offered.
     */
    public boolean isRtl() {
        return isArabic();
    }

    public void applyLocale() {
        if (appContext == null || appContext.getResources() == null) return;
        Locale locale = resolveLocale();
        Configuration conf = appContext.getResources().getConfiguration();
        // Uses setLocale on API 17 and up, and the public locale field before that.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            conf.setLocale(locale);
        } else {
            conf.locale = locale;
        }
        Resources resources = appContext.getResources();
        // updateConfiguration changes the app resources in place, so later lookups through them
        // use the new language.
        resources.updateConfiguration(conf, resources.getDisplayMetrics());
    }

    private String toLocaleTag(Locale locale) {
        return locale.getLanguage() + "_" + locale.getCountry();
    }

    public void setLanguage(int language) {
        PreferenceUtil.putValue("save_language", language);
        // Runs after the preference write, because applyLocale resolves the locale from the saved
        // value.
        getInstance().applyLocale();
        EventBus.getDefault().post(new LanguageChangeEvent(language));
    }

    /**
     * Same codes as setLanguage: 1 = English, 2 = Arabic.
     */
    public void setLanguageType(int languageType) {
        setLanguage(languageType);
    }

    @TargetApi(24)
    private static Context createLocaleContext(Context context) {
        Configuration configuration = context.getResources().getConfiguration();
        configuration.setLocale(getInstance().resolveLocale());
        return context.createConfigurationContext(configuration);
    }

    public static Context wrapContext(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return createLocaleContext(context);
        }
        getInstance().applyLocale();
        return context;
    }

    /**
     * 获取语言代码。
     * 保存的语言为阿拉伯语时返回 "ar"，否则返回 "en"
     */
    public String getLanguageCode() {
        // Reads only the saved code, so mode 0 on an Arabic system still gives en; for example,
        // saved 2 gives opposite 1, which gives ar.
        int type = getOppositeLanguage();
        return type == 1 ? "ar" : "en";
    }
}
