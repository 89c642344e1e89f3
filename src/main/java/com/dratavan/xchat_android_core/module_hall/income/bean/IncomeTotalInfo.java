package com.dratavan.xchat_android_core.module_hall.income.bean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * The hall's income over the chosen days and each member's part.
 */
@Data
public class IncomeTotalInfo implements Serializable {
    private long total;
    private List<IncomeInfo> vos;
}
