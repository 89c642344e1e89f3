package com.dratavan.xchat_android_core.web.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * What a web page asks of the title bar (initNav): type 1 a text button opening link, 2 a share
 * icon, 3 a text button to an app route, 4 nothing; data the button's text, targets and the
 * share content.
 */
@Data
public class WebJsBeanInfo implements Serializable {
    private int type;
    private DataBean data;

    @Data
    public static class DataBean implements Serializable {
        private String title;
        private String desc;
        private String imgUrl;
        /** The page address to share. */
        private String showUrl;
        private String link;
        private int routerType;
        private String routerVal;
    }
}
