package com.dratavan.xchat_android_core.audio.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * A card with a text to read out when recording a voice.
 */
@Data
public class VoiceCardInfo implements Serializable {
    private long id;
    private String title;
    private String content;
}
