/*
 * Carries a KTV event as an integer type code plus an optional MusicInfo. The constants below are
 * the codes, and newInstance builds an event and attaches the song in one chained call.
 */
package com.dratavan.xchat_android_core.room.ktv.event;

import android.support.annotation.Nullable;

import com.dratavan.xchat_android_core.room.ktv.bean.MusicInfo;

/**
 * KTV事件
 *
 */

public class KtvEvent {
    /**
     * Type codes run from 1 to 13 and are all distinct, so a receiver can switch on getType().
     */
    public final static int CLOSE_KTV_MODEL = 1;
    public final static int SWITCH_MUSIC = 2;

    public final static int POP_MUSIC = 3;
    public final static int ADD_MUSIC = 4;
    public final static int DELETE_USER_CHOOSE_MUSIC = 5;
    public final static int DELETE_USER_ALL_MUSIC = 6;

    public final static int NO_MUSIC = 7;
    public final static int STOP = 8;
    public final static int CONTINUE = 9;
    public final static int ADD_MUSIC_BY_USER = 10;
    public final static int MUSIC_UPDATE = 11;

    public final static int MUSIC_COMPLETE = 12;
    public final static int ROOM_USER_MANAGER_STATUS = 13;
    private int type;

    @Nullable
    private MusicInfo musicInfo;

    /**
     * setMusicInfo returns this, which lets the constructor and the setter chain. music may be
     * null for events that carry no song.
     */
    public static KtvEvent newInstance(int type, @Nullable MusicInfo music) {
        return new KtvEvent(type).setMusicInfo(music);
    }

    public KtvEvent(int type) {
        this.type = type;
    }

    @Nullable
    public MusicInfo getMusicInfo() {
        return musicInfo;
    }

    public KtvEvent setMusicInfo(MusicInfo musicInfo) {
        this.musicInfo = musicInfo;
        return this;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "KtvEvent{" +
                "type=" + type +
                ", musicInfo=" + musicInfo +
                '}';
    }
}
