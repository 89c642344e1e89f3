/*
 * Lombok data holder pairing a list of SignInfo entries, which stays null until set, with three
 * int fields.
 */
package com.dratavan.xchat_android_core.radish.signin.bean;

import java.util.ArrayList;

import lombok.Data;

@Data
public class SignSummary {

    private ArrayList<SignInfo> week;
    private int surprisedStatus;
    private int conSignedDays;
    private int todayWeekIndex;
}
