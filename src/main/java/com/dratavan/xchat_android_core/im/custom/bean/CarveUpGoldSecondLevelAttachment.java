package com.dratavan.xchat_android_core.im.custom.bean;

/**
 * The gold pool carved up at the second level (41/412); shown as a text line.
 */
public class CarveUpGoldSecondLevelAttachment extends CarveUpGoldAttachment {

    public CarveUpGoldSecondLevelAttachment(int first, int second) {
        super(first, second);
    }
}
