package com.dratavan.xchat_android_core.decoration.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * What cars and headwears have in common as goods of the decoration store: a label (0 none,
 * 1 new, 2 sale, 3 limited, 4 special, 5 diamonds), how they are sold (gold, radish or either),
 * their prices for so many days, and whether the user already owns one (so buying renews it).
 */
@Data
public abstract class BaseDecoration implements Serializable {
    public static final int SALE_GOLD = 1;
    public static final int SALE_RADISH = 2;
    public static final int SALE_GOLD_AND_RADISH = 3;

    private int labelType;
    /** 0 gold, 1 radish. */
    private int currencyType;
    private int saleType = SALE_GOLD;
    private int days;
    private int price;
    private int radishPrice;
    private int renewPrice;
    private int radishRenewPrice;
    private int originalPrice;
    private int radishOriginalPrice;
    private boolean renew;

    /** The car's or headwear's id. */
    public abstract int getDecorationId();

    public abstract String getName();

    /** The gold price the user pays now: the renewal price for one already owned. */
    public int getRealPrice() {
        return renew ? renewPrice : price;
    }

    /** The radish price the user pays now. */
    public int getRealRadishPrice() {
        return renew ? radishRenewPrice : radishPrice;
    }

    public boolean isGoldSale() {
        return saleType == SALE_GOLD || saleType == SALE_GOLD_AND_RADISH;
    }

    public boolean isRadishSale() {
        return saleType == SALE_RADISH || saleType == SALE_GOLD_AND_RADISH;
    }

    public boolean isOnlyGoldSale() {
        return saleType == SALE_GOLD;
    }

    public boolean isOnlyRadishSale() {
        return saleType == SALE_RADISH;
    }

    public boolean isGoldAndRadishSale() {
        return saleType == SALE_GOLD_AND_RADISH;
    }

    /** Nothing to pay in any currency it is sold in. */
    public boolean isFree() {
        return (!isGoldSale() || getRealPrice() == 0) && (!isRadishSale() || getRealRadishPrice() == 0);
    }
}
