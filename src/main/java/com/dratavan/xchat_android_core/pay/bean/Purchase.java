/*
 * Holds one purchase, parsed once in the constructor from Google's purchase JSON; every field but
 * verifyOrderInfo is final, so only the verification outcome changes afterwards, through
 * setVerifyOrderInfo. The raw JSON and the signature are kept as given, next to the parsed fields.
 */
package com.dratavan.xchat_android_core.pay.bean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A Google Play purchase, read from the purchase data Google returned with its signature. It
 * counts as paid for the app only once the server verified it (verifyOrderInfo).
 */
public class Purchase {
    private final String itemType;
    private final String originalJson;
    private final String signature;
    private final String orderId;
    private final String packageName;
    private final String sku;
    private final long purchaseTime;
    private final int purchaseState;
    private final String developerPayload;
    private final String token;
    /**
     * Stays null until setVerifyOrderInfo is called, so null here means no server outcome yet.
     */
    private GPVerifyOrderInfo verifyOrderInfo;

    /**
     * Throws JSONException only when the text is not a JSON object; missing keys do not throw,
     * since optString, optLong and optInt give defaults instead.
     */
    public Purchase(String itemType, String jsonPurchaseInfo, String signature) throws JSONException {
        this.itemType = itemType;
        this.originalJson = jsonPurchaseInfo;
        this.signature = signature;
        JSONObject o = new JSONObject(jsonPurchaseInfo);
        orderId = o.optString("orderId");
        packageName = o.optString("packageName");
        // The sku is read from productId, the key that Inventory files this purchase under.
        sku = o.optString("productId");
        purchaseTime = o.optLong("purchaseTime");
        purchaseState = o.optInt("purchaseState");
        developerPayload = o.optString("developerPayload");
        // Uses the token key when present and falls back to purchaseToken, so either key fills
        // token.
        token = o.optString("token", o.optString("purchaseToken"));
    }

    public String getItemType() {
        return itemType;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getSku() {
        return sku;
    }

    public long getPurchaseTime() {
        return purchaseTime;
    }

    public int getPurchaseState() {
        return purchaseState;
    }

    public String getDeveloperPayload() {
        return developerPayload;
    }

    public String getToken() {
        return token;
    }

    public String getOriginalJson() {
        return originalJson;
    }

    public String getSignature() {
        return signature;
    }

    public GPVerifyOrderInfo getVerifyOrderInfo() {
        return verifyOrderInfo;
    }

    public void setVerifyOrderInfo(GPVerifyOrderInfo verifyOrderInfo) {
        this.verifyOrderInfo = verifyOrderInfo;
    }

    @Override
    public String toString() {
        return "Purchase(type:" + itemType + "):" + originalJson;
    }
}
