/*
 * Stand-in for the Play Store's billing service (not the Play Store's code: there is none here).
 * It answers unpaid: nothing can be bought, since no payment can be taken, so getBuyIntent answers
 * BILLING_UNAVAILABLE; an owned sku answers ITEM_ALREADY_OWNED. Purchases exist only when a test's
 * own call adds one with addPurchase; they are listed by getPurchases until consumed.
 */
package com.android.vending.billing;

import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class InAppBillingService extends IInAppBillingService.Stub {
    private static final int BILLING_RESPONSE_RESULT_OK = 0;
    private static final int BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE = 3;
    private static final int BILLING_RESPONSE_RESULT_DEVELOPER_ERROR = 5;
    private static final int BILLING_RESPONSE_RESULT_ITEM_ALREADY_OWNED = 7;
    private static final int BILLING_RESPONSE_RESULT_ITEM_NOT_OWNED = 8;
    private static final String ITEM_TYPE_INAPP = "inapp";

    /** Owned purchases by token, in the order they were added. */
    private final Map<String, OwnedPurchase> owned = new LinkedHashMap<>();
    /** The data and signature of every purchase made in this process, consumed or not (see holds). */
    private static final java.util.Set<String> HELD = java.util.concurrent.ConcurrentHashMap.newKeySet();

    /** Whether the store made this purchase with this signature: what the backend stand-in verifies. */
    public static boolean holds(String purchaseData, String signature) {
        return HELD.contains(purchaseData + "\n" + signature);
    }

    /**
     * For tests only: records a purchase as the store would after payment. purchaseData is the
     * store's JSON (it must hold productId and purchaseToken); signature is returned beside it.
     */
    public synchronized void addPurchase(String purchaseData, String signature) throws JSONException {
        JSONObject json = new JSONObject(purchaseData);
        owned.put(json.getString("purchaseToken"), new OwnedPurchase(json.getString("productId"), purchaseData, signature));
        HELD.add(purchaseData + "\n" + signature);
    }

    @Override
    public synchronized Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
        Bundle result = new Bundle();
        if (!ITEM_TYPE_INAPP.equals(type)) {
            result.putInt("RESPONSE_CODE", BILLING_RESPONSE_RESULT_DEVELOPER_ERROR);
        } else if (findBySku(sku) != null) {
            result.putInt("RESPONSE_CODE", BILLING_RESPONSE_RESULT_ITEM_ALREADY_OWNED);
        } else {
            result.putInt("RESPONSE_CODE", BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE);
        }
        return result;
    }

    @Override
    public synchronized Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
        ArrayList<String> skus = new ArrayList<>();
        ArrayList<String> data = new ArrayList<>();
        ArrayList<String> signatures = new ArrayList<>();
        if (ITEM_TYPE_INAPP.equals(type)) {
            for (OwnedPurchase purchase : owned.values()) {
                skus.add(purchase.sku);
                data.add(purchase.purchaseData);
                signatures.add(purchase.signature);
            }
        }
        Bundle result = new Bundle();
        result.putInt("RESPONSE_CODE", BILLING_RESPONSE_RESULT_OK);
        result.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", skus);
        result.putStringArrayList("INAPP_PURCHASE_DATA_LIST", data);
        result.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", signatures);
        result.putString("INAPP_CONTINUATION_TOKEN", null);
        return result;
    }

    @Override
    public synchronized int consumePurchase(int apiVersion, String packageName, String purchaseToken) {
        return owned.remove(purchaseToken) != null ? BILLING_RESPONSE_RESULT_OK : BILLING_RESPONSE_RESULT_ITEM_NOT_OWNED;
    }

    private OwnedPurchase findBySku(String sku) {
        for (OwnedPurchase purchase : owned.values()) {
            if (purchase.sku.equals(sku)) {
                return purchase;
            }
        }
        return null;
    }

    private static class OwnedPurchase {
        final String sku;
        final String purchaseData;
        final String signature;

        OwnedPurchase(String sku, String purchaseData, String signature) {
            this.sku = sku;
            this.purchaseData = purchaseData;
            this.signature = signature;
        }
    }
}
