/* Stand-in for the NetEase IM UI kit (not the vendor's code), written from what the app calls. */
package com.netease.nim.uikit.business.ait.event;

/** Posted (EventBus) when "@" is typed: the input's text, so the screen can offer whom to mention. */
public class AitContactActionEvent {
    private final String content;

    public AitContactActionEvent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
