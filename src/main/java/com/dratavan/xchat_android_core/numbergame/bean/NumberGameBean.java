package com.dratavan.xchat_android_core.numbergame.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * A digit picture of the number game (id: the digit, numUrl: its image); the price answer uses
 * price (the gold one round costs, as text).
 */
@Data
public class NumberGameBean implements Serializable {
    private long id;
    private String numUrl;
    private String price;
}
