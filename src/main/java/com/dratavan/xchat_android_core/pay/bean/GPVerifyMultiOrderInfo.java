package com.dratavan.xchat_android_core.pay.bean;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * One owned purchase sent to the server for checking: the user, the payload (order id), the
 * purchase data as Google signed it and the signature.
 */
@Data
@AllArgsConstructor
public class GPVerifyMultiOrderInfo implements Serializable {
    private String uid;
    private String developerPayload;
    private String signedData;
    private String signature;
}
