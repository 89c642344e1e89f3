package com.dratavan.xchat_android_core.family.bean.response.moneyManagement;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * A month of family currency records: the month (milliseconds), its income and cost totals and
 * its records.
 */
@Data
public class MonthlyRecord implements Serializable {
    private long month;
    private double income;
    private double cost;
    private String moneyName;
    private List<RecordItem> list;

    /**
     * One currency record: who, what, the amount, the source and when (milliseconds).
     */
    @Data
    public static class RecordItem implements Serializable {
        private long uid;
        private String avatar;
        private String title;
        private double amount;
        private String source;
        private long time;
        private int type;
    }
}
