package com.dratavan.xchat_android_core.pay.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * The order the server made for a Google Play charge: its record id travels as the purchase's
 * developer payload, so the purchase can be matched to the order.
 */
@Data
public class GPpayloadInfo implements Serializable {
    private String recordId;
}
