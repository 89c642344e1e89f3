package com.dratavan.xchat_android_core.team.bean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * A group's currency this week and in all, with this week's records.
 */
@Data
public class TeamTransactionInfo implements Serializable {
    private double weekAmount;
    private double totalAmount;
    private List<TeamTransactionRecordInfo> weekRecords;
}
