/*
 * Pairs a lucky-wheel summary with a flag showing whether the user joined.
 */
package com.dratavan.xchat_android_core.room.luckywheel.bean;

import lombok.Data;

@Data
public class LuckyWheelInfo {

    private LuckyWheelSummary luckyWheelSummary;
    private boolean haveJoined; //true 参与过

}
