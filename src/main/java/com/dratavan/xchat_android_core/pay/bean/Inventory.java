package com.dratavan.xchat_android_core.pay.bean;

import java.util.HashMap;
import java.util.Map;

/**
 * The verified purchases the user owns and has not consumed yet, by sku.
 */
public class Inventory {
    private final Map<String, Purchase> purchaseMap = new HashMap<>();

    public Purchase getPurchase(String sku) {
        return purchaseMap.get(sku);
    }

    public void addPurchase(Purchase purchase) {
        purchaseMap.put(purchase.getSku(), purchase);
    }
}
