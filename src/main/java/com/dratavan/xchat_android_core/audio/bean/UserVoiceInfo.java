package com.dratavan.xchat_android_core.audio.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * One voice the user recorded, read from a voice card (piaId) or free.
 */
@Data
public class UserVoiceInfo implements Serializable {
    private long id;
    private long uid;
    private String voiceUrl;
    private int voiceLength;
    private long piaId;
    private String content;
    private int likeCount;
    private int playCount;
}
