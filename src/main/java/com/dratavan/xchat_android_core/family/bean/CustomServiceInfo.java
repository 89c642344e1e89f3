package com.dratavan.xchat_android_core.family.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * One family customer service contact: type 1 is an in-app account (uid), others a contact id in
 * content.
 */
@Data
public class CustomServiceInfo implements Serializable {
    private String uid;
    private int type;
    private String content;
}
