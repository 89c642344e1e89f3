package com.dratavan.xchat_android_core.radish.signin.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * The text of an IM notice (the sign-in reminder).
 */
@Data
public class ImNotice implements Serializable {
    private String title;
    private String content;
}
