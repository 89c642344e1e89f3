package com.dratavan.xchat_android_core.bills.bean;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import lombok.Data;

/**
 * One page of RadishGift records, grouped by day: each map holds a day (milliseconds as text) and
 * the
 * records of that day.
 */
@Data
public class RadishGiftListInfo implements Serializable {
    private List<Map<String, List<RadishGiftInfo>>> billList;
}
