package com.dratavan.xchat_android_core.withdraw.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * The user's withdrawal account: the bound account and its holder's name, whether no phone is
 * bound yet (null when unknown), and the diamonds there are.
 */
@Data
public class WithdrawInfo implements Serializable {
    public long uid;
    public String alipayAccount;
    public String alipayAccountName;
    public Boolean isNotBoundPhone;
    public double diamondNum;
}
