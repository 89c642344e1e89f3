package com.dratavan.xchat_android_core.withdraw.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * A withdrawal product: so many diamonds for so much money; isSelected marks the user's choice.
 */
@Data
public class WithdrwaListInfo implements Serializable {
    public String cashProdId;
    public String cashProdName;
    public double diamondNum;
    public double cashNum;
    public boolean isSelected;
}
