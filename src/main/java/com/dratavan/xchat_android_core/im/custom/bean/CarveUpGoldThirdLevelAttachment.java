package com.dratavan.xchat_android_core.im.custom.bean;

/**
 * The gold pool carved up at the third level (41/413); shown as a text line.
 */
public class CarveUpGoldThirdLevelAttachment extends CarveUpGoldAttachment {

    public CarveUpGoldThirdLevelAttachment(int first, int second) {
        super(first, second);
    }
}
