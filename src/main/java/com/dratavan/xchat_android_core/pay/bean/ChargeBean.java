package com.dratavan.xchat_android_core.pay.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * A charge product: its id (the Google Play sku), its name, the price and the gold it gives.
 */
@Data
public class ChargeBean implements Serializable {
    public String chargeProdId;
    public String prodName;
    public double money;
    public long giftGoldNum;
    public boolean isSelected;
}
