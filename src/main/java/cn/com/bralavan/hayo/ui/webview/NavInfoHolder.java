/*
 * RxBus event carrying one WebJsBeanInfo; setInfo returns this so JsBridge.initNav builds and
 * posts it in one step.
 */
package cn.com.bralavan.hayo.ui.webview;

import com.dratavan.xchat_android_core.web.bean.WebJsBeanInfo;

public class NavInfoHolder {
    private WebJsBeanInfo info;

    public WebJsBeanInfo getInfo() {
        return info;
    }

    public NavInfoHolder setInfo(WebJsBeanInfo info) {
        this.info = info;
        return this;
    }
}
