package com.dratavan.xchat_android_core.room.queuing_mic.bean;

/**
 * The values of RoomInfo.roomModeType: how the mics of a room are taken.
 */
public final class RoomModeType {
    /** Anybody takes a free mic. */
    public static final Integer NORMAL_MODE = 0;
    /** Users queue and the owner or a manager brings them onto the mics. */
    public static final Integer OPEN_MICRO_MODE = 1;
    /** The mics are split into two PK teams, each with its queue. */
    public static final Integer OPEN_PK_MODE = 2;

    private RoomModeType() {
    }
}
