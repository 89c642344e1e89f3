package com.dratavan.xchat_android_core.bills.bean;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import lombok.Data;

/**
 * One page of noble (membership) bills, grouped by day like the other bill lists.
 */
public class NobleBillListInfo implements Serializable {
    public List<Map<String, List<NobleBillInfo>>> billList;

    @Data
    public static class NobleBillInfo implements Serializable {
        /** What was done (e.g. the noble level opened or renewed), shown in the gold slot. */
        private String optStr;
        /** What it cost, as the server words it, shown in the money slot. */
        private String payStr;
        private long recordTime;
    }
}
