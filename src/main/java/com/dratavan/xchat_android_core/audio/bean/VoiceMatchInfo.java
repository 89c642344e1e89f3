package com.dratavan.xchat_android_core.audio.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * A voice in the voice-match bottle: its owner and the voice.
 */
@Data
public class VoiceMatchInfo implements Serializable {
    /** The voice's id. */
    private long id;
    private long uid;
    private String nick;
    private String avatar;
    /** 1 male, 2 female. */
    private int gender;
    /** Birthday in ms. */
    private long birth;
    private String location;
    private String voiceUrl;
    private int voiceLength;
    private int likeCount;
}
