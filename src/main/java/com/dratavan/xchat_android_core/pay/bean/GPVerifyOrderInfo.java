package com.dratavan.xchat_android_core.pay.bean;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * The outcome of the server's check of a purchase: code (GooglePayUtils.VERIFYORDER_SUCCESS when
 * verified) and its text.
 */
@Data
@AllArgsConstructor
public class GPVerifyOrderInfo implements Serializable {
    private int code;
    private String message;
}
