/*
 * Pairs a PrizeInfo list, which stays null until set, with remainKeyNum, a string that starts
 * empty.
 */
package com.dratavan.xchat_android_core.radish.signin.bean;

import java.util.ArrayList;

import lombok.Data;

@Data
public class PrizeItemData {

    private ArrayList<PrizeInfo> prizeItemList;
    private String remainKeyNum = "";
}
