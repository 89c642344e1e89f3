package com.dratavan.xchat_android_core.web.bean;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;

import lombok.Data;

/**
 * A notice a web page sends the app (onNotifyClient): type says what changed, data carries the
 * details.
 */
@Data
public class H5NotifyData implements Serializable {
    private int type;
    private String data;

    /** The notice in json, or null when it is not one. */
    public static H5NotifyData jsonToBean(String json) {
        try {
            return JSON.parseObject(json, H5NotifyData.class);
        } catch (Exception e) {
            return null;
        }
    }
}
