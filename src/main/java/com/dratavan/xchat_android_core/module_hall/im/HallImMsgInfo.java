package com.dratavan.xchat_android_core.module_hall.im;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import lombok.Data;

/**
 * A hall notice (32/321-325): its layout (JSON of a HallMsgLayout), the url that answers it, where
 * a tap leads, and its state (type: 1 accepted, 2 refused, 3 and 4 handled elsewhere, 0 open).
 */
@Data
public class HallImMsgInfo implements Serializable {
    private String layout;
    private String url;
    private int type;
    private int routerType;
    private String routerValue;

    /** The notice as a message's local extension, so its state stays with the message. */
    public static Map<String, Object> convertToMap(HallImMsgInfo info) {
        return info == null ? new HashMap<>() : JSON.parseObject(JSON.toJSONString(info));
    }

    /** Reads back a notice kept by convertToMap. */
    public static HallImMsgInfo convertMapToObject(Map<String, Object> map) {
        return JSON.parseObject(JSON.toJSONString(map), HallImMsgInfo.class);
    }
}
