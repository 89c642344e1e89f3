package com.dratavan.xchat_android_core.family.bean.response.moneyManagement;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * One page of currency records, by month.
 */
@Data
public class TradeMoneyRecord implements Serializable {
    private List<MonthlyRecord> recordMonVos;
}
