package com.dratavan.xchat_android_core.room.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * The rules of the treasure box: an image.
 */
@Data
public class BoxRule implements Serializable {
    private String ruleUrl;
}
