package cn.com.bralavan.hayo.ui.webview.event;

/**
 * Posted when a web page notifies the app (JsBridge.onNotifyClient); data is the page's JSON text.
 */
public class NotifyClientEvent {
    private final String data;

    public NotifyClientEvent(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }
}
