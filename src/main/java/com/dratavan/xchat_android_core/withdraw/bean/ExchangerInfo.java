package com.dratavan.xchat_android_core.withdraw.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * The wallet after an exchange: the diamonds left.
 */
@Data
public class ExchangerInfo implements Serializable {
    public double diamondNum;
    public double goldNum;
}
