package com.dratavan.xchat_android_core.family.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * The conditions to found a family: members to recruit within weeks, and how far the user is.
 */
@Data
public class FamilyCreateCountDown implements Serializable {
    private int createFamilyHowMuchPerson;
    private int createFamilyHowMuchWeek;
    private int familyPersonNum;
    private int distanceFewDays;
}
