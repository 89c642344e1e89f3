package com.dratavan.xchat_android_core.module_hall.income.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * A member's income in the hall over the chosen days, in rank order (rowNum).
 */
@Data
public class IncomeInfo implements Serializable {
    private long reciveUid;
    private long erbanNo;
    private String nick;
    private String avatar;
    private String rowNum;
    private long totalGoldNum;
}
