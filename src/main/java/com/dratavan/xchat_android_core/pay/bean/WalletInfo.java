package com.dratavan.xchat_android_core.pay.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * The user's wallet: gold (of which noble and charged gold), diamonds, deposit, and amount (the
 * game currency total).
 */
@Data
public class WalletInfo implements Serializable {
    private long uid;
    public double goldNum;
    public double diamondNum;
    public double nobleGoldNum;
    public double chargeGoldNum;
    private int depositNum;
    private int amount;
}
