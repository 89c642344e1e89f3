package com.dratavan.xchat_android_core.family.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * The header of one month in a family currency bill: the month and its income and expense.
 */
@Data
public class BillDateDivInfo implements Serializable {
    private String date;
    private double income;
    private double expend;
    private String moneyName;
}
