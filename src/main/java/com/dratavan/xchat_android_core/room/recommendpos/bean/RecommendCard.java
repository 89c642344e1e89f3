package com.dratavan.xchat_android_core.room.recommendpos.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * A recommend card of the user's bag: it puts the user's room on the recommended places from
 * useStartTime to useEndTime (ms); count cards of days days each, to be used before validEndTime.
 */
@Data
public class RecommendCard implements Serializable {
    private long cardId;
    private String cardName;
    private int count;
    private int days;
    private long useStartTime;
    private long useEndTime;
    private long validEndTime;
}
