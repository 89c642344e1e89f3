/*
 * Carries the server's record of a voice it saved: its id, URL and length.
 */
package com.dratavan.xchat_android_core.audio.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * The voice the server saved.
 */
@Data
public class SaveVoiceSuccessResultInfo implements Serializable {
    private long id;
    private String voiceUrl;
    private int voiceLength;
}
