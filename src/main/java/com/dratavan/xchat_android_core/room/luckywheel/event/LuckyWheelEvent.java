/*
 * Event object for the lucky wheel that carries a winner, a loser, a minimize flag and a status
 * starting at -1.
 */
package com.dratavan.xchat_android_core.room.luckywheel.event;

import com.dratavan.xchat_android_core.room.luckywheel.bean.LuckyWheelMember;

public class LuckyWheelEvent {

    public LuckyWheelMember winner;
    public LuckyWheelMember loser;

    public boolean isMinimize = false;

    public int status = -1;

    public LuckyWheelEvent() {
    }
}
