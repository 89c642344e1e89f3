package com.dratavan.xchat_android_core.family.bean.response.moneyManagement;

import java.io.Serializable;

import lombok.Data;

/**
 * The family currency summary: balance, this period's income and cost, and the user's position.
 */
@Data
public class FamilyMoneyManagementInfo implements Serializable {
    private double totalAmount;
    private String moneyName;
    private int position;
    private MonthlyRecord incomeAndCost;
}
