package com.dratavan.xchat_android_core.msg.sys;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import lombok.Data;

/**
 * A system message of the service: title, text, where a tap leads (routerType with its value) and
 * extra parameters (familyId and actionType for family notices, ...).
 */
@Data
public class ErbanSysMsgInfo implements Serializable {
    private String title;
    private String content;
    private String picUrl;
    private int routerType;
    private String routerValue;
    private long createTime;
    private Map<String, String> params;

    /**
     * The message as a message's local extension.
     */
    public static Map<String, Object> convertToMap(ErbanSysMsgInfo info) {
        return info == null ? new HashMap<>() : JSON.parseObject(JSON.toJSONString(info));
    }
}
