package com.dratavan.xchat_android_core.module_hall.secretcode.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * What a copied secret code leads to: the hall and who shared it, whether to ask the user
 * (showDialog), the type (0 expired or unknown, 1 an invitation) and the server's code and text.
 */
@Data
public class CheckCodeResult implements Serializable {
    private int code;
    private String msg;
    private int type;
    private boolean showDialog;
    private String emojiCode;
    private String nick;
    private String hallName;
}
