package com.dratavan.xchat_android_core.player.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * A song file on the device that the room's music player can play into the voice.
 */
@Data
public class LocalMusicInfo implements Serializable {
    private long songId;
    private String songName;
    private String singerName;
    /** The file's path. */
    private String localUri;
    /** In ms. */
    private long duration;
}
