/*
 * Runs an in-app purchase through the Play Store billing service for one Activity: it binds the
 * service, starts the purchase screen, has the app server verify the result, and then consumes the
 * item. init binds the service and the connection callback fills mService. buyOne then asks the
 * service for a purchase intent and launches it with request code 1001; the host Activity must
 * pass its result to handleActivityResult. On success, paySuccess sends the stored payload,
 * purchase data and signature to the server, and a server code of 200 leads to consumes. The
 * fields sku, developerPayload, purchaseData and dataSignature carry state between these steps. An
 * already-owned item is verified and consumed on a single background thread by haveButNoConsumes
 * or checkAllPurchases. Call setOnResult before init and dispose last.
 */
package com.dratavan.xchat_android_core.pay;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;

import com.android.vending.billing.IInAppBillingService;
import com.google.gson.Gson;
import com.netease.nim.uikit.common.util.log.sdk.wrapper.AbsNimLog;
import com.dratavan.xchat_android_core.R;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.pay.bean.ChargeBean;
import com.dratavan.xchat_android_core.pay.bean.GPVerifyMultiOrderInfo;
import com.dratavan.xchat_android_core.pay.bean.GPVerifyOrderInfo;
import com.dratavan.xchat_android_core.pay.bean.Inventory;
import com.dratavan.xchat_android_core.pay.bean.Purchase;
import com.dratavan.xchat_android_core.statistic.LogFactory;
import com.dratavan.xchat_android_core.statistic.LogWrapper;
import com.dratavan.xchat_android_core.statistic.StatisticManager;
import com.dratavan.xchat_android_core.statistic.protocol.LogProtocol;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;
import com.dratavan.xchat_android_library.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

public class GooglePayUtils {
    public static final String TAG = "GooglePayUtils";
    /**
     * Item type passed to every getBuyIntent and getPurchases call, so only one-time in-app
     * products are bought and listed here.
     */
    public static final String ITEM_TYPE_INAPP = "inapp";
    // 校验商品订单信息
    public static final int VERIFYORDER_SUCCESS = 9; //验证商品订单成功

    private static final int PAYING = 0x1; //支付中
    private static final int PAYDONE = 2;
    private static final int PAYSUCCESS = 3; //支付成功
    private static final int PAYHAS = 4;//已经支付的状态
    private static final int PAYCONSUMESUCCESS = 5; //消耗成功


    /**
     * Created in init and unbound in dispose; a non-null value means a bind was attempted on the
     * current activity.
     */
    private ServiceConnection mServiceConn;
    /**
     * Set in onServiceConnected and cleared on disconnect or dispose. buyOne checks it for null,
     * but consumes and both query methods call it directly, so they may run only after the
     * connection is up.
     */
    private IInAppBillingService mService;
    /**
     * Products whose leftover purchases checkAllPurchases looks for; that method does nothing
     * while this is null or empty.
     */
    private List<ChargeBean> mChargeBeanList;
    /**
     * Set by dispose so that a connection arriving after teardown is ignored.
     */
    boolean mDisposed = false;
    /**
     * Purchase JSON from the last purchase-screen result, stored by handleActivityResult and sent
     * to the server by paySuccess.
     */
    private String purchaseData;
    /**
     * Signature paired with purchaseData, taken from the same activity result and sent alongside
     * it for verification.
     */
    private String dataSignature;
    /**
     * Product of the latest buyOne call. haveButNoConsumes and queryPurchasesByPayLoad filter on
     * it, and paySuccess consumes it, so a new buyOne changes what any pending step acts on.
     */
    private String sku;
    /**
     * Set by buyOne and passed to getBuyIntent; paySuccess later sends it with the purchase for
     * server verification, and the already-owned path passes it on.
     */
    private String developerPayload; //标志付款
    /**
     * Receiver of every outcome. Each call site checks it for null, so without a listener all
     * results are dropped silently.
     */
    private onResult onResult;
    /**
     * Supplies the package name for billing calls, binds the service and launches the purchase
     * screen; dispose clears it.
     */
    private Activity activity;
    /**
     * Optional step log; each append is guarded by a null check, so passing null to init turns
     * step logging off.
     */
    private LogWrapper logWrapper;
    /**
     * Runs checkAllPurchases and haveButNoConsumes one at a time in submission order, off the
     * caller's thread. This is needed because the query methods wait on a network call through
     * blockingGet. dispose nulls it, so neither method may be called after dispose.
     */
    private ExecutorService singleThreadExecutor = Executors.newSingleThreadExecutor();

    /**
     * Only stores the activity; nothing is bound until init runs.
     */
    public GooglePayUtils(Activity activity) {
        this.activity = activity;
    }

    /**
     * Unbinds before clearing the activity, because unbinding needs it. shutdown lets an already
     * queued task run but refuses new ones, and afterwards the executor field is null.
     */
    public void dispose() {
        mDisposed = true;
        // The mServiceConn check covers a dispose with no earlier init, where there is nothing to
        // unbind.
        if (activity != null && mServiceConn != null) activity.unbindService(mServiceConn);
        mServiceConn = null;
        activity = null;
        mService = null;
        onResult = null;
        mChargeBeanList = null;
        purchaseData = null;
        dataSignature = null;
        sku = null;
        developerPayload = null;
        singleThreadExecutor.shutdown();
        singleThreadExecutor = null;
    }

    /** 发起购买 */
    public void buyOne(String sku, String developerPayload) {
        // Stores sku and payload in the fields before any check. The activity result, paySuccess
        // and the consume-then-retry path all read these fields rather than parameters, so they
        // must hold the current order.
        if (logWrapper != null) logWrapper.append("step_buyOne", "---------start----------");
        this.sku = sku;
        this.developerPayload = developerPayload;
        // A null service means init has not connected yet or the service disconnected. This branch
        // reports an init failure and does not try to bind again.
        if (mService == null) {
            if (onResult != null)
                onResult.onInitFailed(BasicConfig.INSTANCE.getString(R.string.google_play_init_failed));
        } else if (TextUtils.isEmpty(sku)) {
            if (onResult != null)
                onResult.onPayFailed(500, BasicConfig.INSTANCE.getString(R.string.google_play_data_error));
            if (logWrapper != null)
                logWrapper.append("step_buyOne_sku", "---------start-----sku----null----");
        } else {
            try {
                // The first argument is the billing API version, 3, used by every call in this
                // class. The payload travels with the purchase and comes back inside its purchase
                // data.
                Bundle buyIntentBundle = mService.getBuyIntent(3, activity.getPackageName(), sku, ITEM_TYPE_INAPP, developerPayload);
                // The service's response code picks the branch: 0 gives a purchase intent, 3 means
                // billing is unavailable, 7 means the item is already owned, and anything else is
                // treated as a general failure.
                int response = (int) buyIntentBundle.get("RESPONSE_CODE");
                if (logWrapper != null)
                    logWrapper.append("step_buyOne_2", "-----developerPayload-----" + developerPayload + "\n" +
                            "----sku---" + sku + "\n" +
                            "----code---" + response);
                switch (response) {
                    case 0:
                        // The intent opens the purchase screen; its result comes back to the
                        // Activity's onActivityResult under request code 1001, the only code
                        // handleActivityResult accepts.
                        PendingIntent pendingIntent = buyIntentBundle.getParcelable("BUY_INTENT");
                        if (pendingIntent != null)
                            activity.startIntentSenderForResult(pendingIntent.getIntentSender(), 1001, new Intent(), 0, 0, 0);
                        else {
                            // A success code with no intent is reported as a cancel with error
                            // code 0.
                            if (onResult != null)
                                onResult.onPayFailed(0, BasicConfig.INSTANCE.getString(R.string.google_play_canecl));
                            StatisticManager.Instance().sendAliyunLog(LogFactory
                                    .create(LogProtocol.LogLevel.LEVEL_ERROR, LogProtocol.Topic.TOPIC_GOOGLE_PAY_LOG, LogProtocol.Event.EVENT_PAY_PROCESS)
                                    .append("uid", String.valueOf(AuthModel.get().getCurrentUid()))
                                    .append("status", "failed")
                                    .append("sku", sku)
                                    .append("developerPayload", developerPayload)
                                    .append("code", String.valueOf(0))
                                    .append("method", "buyOne")
                                    .append("remarks", "buyOne--谷歌支付的状态 --- intent为空"));
                            if (logWrapper != null)
                                logWrapper.append("step_buyOne_failed", "-----developerPayload-----" + developerPayload + "\n" +
                                        "----sku---" + sku + "\n" +
                                        "----code---" + response + "\n" +
                                        "----buyOne--谷歌支付的状态 --- intent为空");

                        }
                        break;
                    // Code 3 is reported to the listener with the same code 3 and a
                    // version-or-region message.
                    case 3:
                        if (onResult != null)
                            onResult.onPayFailed(3, BasicConfig.INSTANCE.getString(R.string.google_play_code_or_area_error));
                        StatisticManager.Instance().sendAliyunLog(LogFactory
                                .create(LogProtocol.LogLevel.LEVEL_ERROR, LogProtocol.Topic.TOPIC_GOOGLE_PAY_LOG, LogProtocol.Event.EVENT_PAY_PROCESS)
                                .append("uid", String.valueOf(AuthModel.get().getCurrentUid()))
                                .append("status", "failed")
                                .append("sku", sku)
                                .append("developerPayload", developerPayload)
                                .append("code", String.valueOf(3))
                                .append("method", "buyOne")
                                .append("remarks", "buyOne--谷歌支付的状态 --- 版本或者地区不支持"));
                        if (logWrapper != null)
                            logWrapper.append("step_buyOne_failed", "-----developerPayload-----" + developerPayload + "\n" +
                                    "----sku---" + sku + "\n" +
                                    "----code---" + response + "\n" +
                                    "----buyOne--谷歌支付的状态 --- 版本或者地区不支持");
                        break;
                    // For code 7 no failure goes to the listener. haveButNoConsumes verifies and
                    // consumes the owned copy on the executor, and consumes, called with isHas
                    // true, then calls buyOne again for the same sku and payload.
                    case 7:
                        //商品已经购买，但是本地没有消减掉
                        haveButNoConsumes(developerPayload);
                        StatisticManager.Instance().sendAliyunLog(LogFactory
                                .create(LogProtocol.LogLevel.LEVEL_ERROR, LogProtocol.Topic.TOPIC_GOOGLE_PAY_LOG, LogProtocol.Event.EVENT_PAY_PROCESS)
                                .append("uid", String.valueOf(AuthModel.get().getCurrentUid()))
                                .append("status", "failed")
                                .append("sku", sku)
                                .append("developerPayload", developerPayload)
                                .append("code", String.valueOf(7))
                                .append("method", "buyOne")
                                .append("remarks", "buyOne--谷歌支付的状态 --- 用户有此产品，开始消费"));
                        if (logWrapper != null)
                            logWrapper.append("step_buyOne_failed", "-----developerPayload-----" + developerPayload + "\n" +
                                    "----sku---" + sku + "\n" +
                                    "----code---" + response + "\n" +
                                    "----buyOne--谷歌支付的状态 --- 用户有此产品，开始消费");
                        break;
                    // Every other response code reaches the listener as 500, whatever the service
                    // returned.
                    default:
                        if (onResult != null)
                            onResult.onPayFailed(500, BasicConfig.INSTANCE.getString(R.string.google_play_canecl));
                        StatisticManager.Instance().sendAliyunLog(LogFactory
                                .create(LogProtocol.LogLevel.LEVEL_ERROR, LogProtocol.Topic.TOPIC_GOOGLE_PAY_LOG, LogProtocol.Event.EVENT_PAY_PROCESS)
                                .append("uid", String.valueOf(AuthModel.get().getCurrentUid()))
                                .append("status", "failed")
                                .append("sku", sku)
                                .append("developerPayload", developerPayload)
                                .append("code", String.valueOf(500))
                                .append("method", "buyOne")
                                .append("remarks", "buyOne--谷歌支付的状态 --- 支付不了，api原因或者网络原因"));
                        if (logWrapper != null)
                            logWrapper.append("step_buyOne_failed", "-----developerPayload-----" + developerPayload + "\n" +
                                    "----sku---" + sku + "\n" +
                                    "----code---" + response + "\n" +
                                    "----buyOne--谷歌支付的状态 --- 支付不了，api原因或者网络原因");
                        break;
                }
            } catch (RemoteException e) {
                e.printStackTrace();
                if (onResult != null) onResult.onPayFailed(500, e.getMessage());
                if (logWrapper != null)
                    logWrapper.append("step_buyOne_failed", "----buyOne--RemoteException --- " + (TextUtils.isEmpty(e.getMessage()) ? "" : e.getMessage()));
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
                if (onResult != null) onResult.onPayFailed(500, e.getMessage());
                if (logWrapper != null)
                    logWrapper.append("step_buyOne_failed", "----buyOne--SendIntentException --- " + (TextUtils.isEmpty(e.getMessage()) ? "" : e.getMessage()));
            }
        }
    }

    /**
     * Background sweep for leftover purchases. On the executor it lists owned purchases through
     * queryPurchases, which also has them verified by the server. For each ChargeBean whose
     * chargeProdId is among them it calls consumes with isHas false, so nothing is bought again.
     * Any exception inside the task is swallowed without a callback.
     */
    public void checkAllPurchases() {
        singleThreadExecutor.execute(() -> {
            try {
                // The check runs inside the task, so it sees the list as it is when the task
                // starts, not when this method was called.
                if (ListUtils.isEmpty(mChargeBeanList)) return;
                Inventory inventory = queryPurchases();
                if (inventory != null) {
                    // For example, products A and B with only B owned: the check for A finds no
                    // purchase, and B's purchase is consumed.
                    for (int j = 0, length = mChargeBeanList.size(); j < length; j++) {
                        ChargeBean bean = mChargeBeanList.get(j);
                        if (bean != null && !TextUtils.isEmpty(bean.chargeProdId) && inventory.getPurchase(bean.chargeProdId) != null) {
                            Purchase purchase = inventory.getPurchase(bean.chargeProdId);
                            // queryPurchases attaches VERIFYORDER_SUCCESS to every purchase it
                            // returns, so this test passes for anything it found.
                            if (verifyDeveloperPayload(purchase))
                                consumes(purchase.getSku(), purchase.getDeveloperPayload(), false);
                        }
                    }
                }
            } catch (Exception e) {
            }
        });
    }



    /** @param sku        产品id
     * @param developerPayload 订单号
     * @param isHas         是否有已经访问支付的接口，但是没有消耗掉
     * */
    public void consumes(String sku, String developerPayload, boolean isHas) {
        // Consumes one owned purchase on the calling thread, so the binder calls block the caller.
        // It lists owned items again and takes the first entry whose productId equals sku. It then
        // consumes that entry's purchaseToken. The developerPayload argument is only logged and
        // reported; it does not pick the purchase. For example, with owned entries for A then B
        // and sku B, A is parsed, B matches, the loop breaks and B's token is consumed. If no
        // entry matches, it returns with no callback.
        try {
            if (logWrapper != null)
                logWrapper.append("step_consumes", "----consumes----start---skus---" + sku + "--isHas--" + isHas);
            Bundle ownedItems = mService.getPurchases(3, activity.getPackageName(), ITEM_TYPE_INAPP, null);
            int response = ownedItems.getInt("RESPONSE_CODE");
            if (logWrapper != null)
                logWrapper.append("step_consumes_response", "----consumes----response--- " + response);
            // Kept outside the loop so the failure logs below can print the last entry that was
            // parsed.
            JSONObject jo = null;
            // Any non-zero response from getPurchases ends the method after the response log line,
            // with no listener callback.
            if (response == 0) {
                String ConsumesPurchaseToken = null;
                String productId = null;
                ArrayList<String> purchaseDataList = ownedItems.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
                if (logWrapper != null && purchaseDataList != null)
                    logWrapper.append("step_consumes_purchaseDataList", "----purchaseDataList--- " + purchaseDataList.toString());
                if (purchaseDataList != null) {
                    for (int i = 0; i < purchaseDataList.size(); ++i) {
                        String purchaseData = purchaseDataList.get(i);
                        // A malformed entry, or one missing productId or purchaseToken, throws
                        // JSONException, handled by the outer catch as a 500 consume failure.
                        jo = new JSONObject(purchaseData);
                        productId = jo.getString("productId");
                        ConsumesPurchaseToken = jo.getString("purchaseToken");
                        if (productId.equals(sku)) {
                            if (logWrapper != null) logWrapper.append("step_consumes_consumes", "----consumes---准备消费----");
                            break;
                        }
                    }
                    // 列表中没有该商品时不消费
                    if (productId == null || !productId.equals(sku)) return;
                } else {
                    // A missing purchase list is reported as consume failure 404 and stops before
                    // any consume call.
                    if (onResult != null)
                        onResult.onConsumesFailed(404, BasicConfig.INSTANCE.getString(R.string.google_play_consume_list_null));
                    if (logWrapper != null)
                        logWrapper.append("step_consumes_failed",
                                "------result-----\n" +
                                        "----谷歌消费的状态 --- 消费时的列表为空--\n" +
                                        "----sku----" + this.sku + "\n" +
                                        "----developerPayload----" + developerPayload + "\n" +
                                        "----isHas----" + isHas);
                    StatisticManager.Instance().sendAliyunLog(LogFactory
                            .create(LogProtocol.LogLevel.LEVEL_ERROR, LogProtocol.Topic.TOPIC_GOOGLE_PAY_LOG, LogProtocol.Event.EVENT_PAY_CONSUME)
                            .append("uid", String.valueOf(AuthModel.get().getCurrentUid()))
                            .append("status", "failed")
                            .append("sku", sku)
                            .append("developerPayload", developerPayload)
                            .append("isHas", String.valueOf(isHas))
                            .append("code", String.valueOf(404))
                            .append("method", "consumes-else")
                            .append("remarks", "谷歌消费的状态 --- 消费时的列表为空"));
                    return;
                }
                try {
                    // The token comes from the matching owned entry; a return of 0 means the item
                    // was consumed.
                    int response1 = mService.consumePurchase(3, activity.getPackageName(), ConsumesPurchaseToken);
                    if (logWrapper != null) logWrapper.append("step_consumes_result", "----consumes---response1----" + response1);
                    // On success the listener hears onConsumesSuccess first. With isHas true,
                    // buyOne is then called again on this same thread, which may be the executor
                    // thread.
                    if (response1 == 0) {
                        if (onResult != null) onResult.onConsumesSuccess();
                        //如果有别的商品已经支付，
                        if (isHas) buyOne(sku, developerPayload);
                    } else {
                        // A non-zero consume result is only logged and sent to statistics; the
                        // listener gets no consume callback here.
                        if (logWrapper != null)
                            logWrapper.append("step_consumes_failed",
                                    "------result-----\n" +
                                            "----谷歌消费的状态 --- 消费不成功----\n" +
                                            "----sku----" + productId + "\n" +
                                            "----developerPayload----" + developerPayload + "\n" +
                                            "----isHas----" + isHas + "\n" +
                                            "----response1----" + response1 + "\n" +
                                            "----purchaseDataListJson----" + jo.toString());
                        StatisticManager.Instance().sendAliyunLog(LogFactory
                                .create(LogProtocol.LogLevel.LEVEL_ERROR, LogProtocol.Topic.TOPIC_GOOGLE_PAY_LOG, LogProtocol.Event.EVENT_PAY_CONSUME)
                                .append("uid", String.valueOf(AuthModel.get().getCurrentUid()))
                                .append("status", "failed")
                                .append("sku", sku)
                                .append("developerPayload", developerPayload)
                                .append("isHas", String.valueOf(isHas))
                                .append("response1", String.valueOf(response1))
                                .append("purchaseDataListJson", jo.toString())
                                .append("method", "consumes--Thread")
                                .append("remarks", "谷歌消费的状态 --- 消费不成功"));
                    }
                } catch (RemoteException e) {
                    // This inner catch covers only the consumePurchase call; failures while
                    // listing purchases reach the outer catch.
                    if (onResult != null) onResult.onConsumesFailed(500, e.getMessage());
                    e.printStackTrace();
                    if (logWrapper != null)
                        logWrapper.append("step_consumes_failed",
                                "------result-----\n" +
                                        "----谷歌消费的状态 --- 消费不成功--RemoteException--\n" +
                                        "----error----" + e.getMessage() + "\n" +
                                        "----sku----" + productId + "\n" +
                                        "----developerPayload----" + developerPayload + "\n" +
                                        "----isHas----" + isHas + "\n" +
                                        "----purchaseDataListJson----" + jo.toString());
                    StatisticManager.Instance().sendAliyunLog(LogFactory
                            .create(LogProtocol.LogLevel.LEVEL_ERROR, LogProtocol.Topic.TOPIC_GOOGLE_PAY_LOG, LogProtocol.Event.EVENT_PAY_CONSUME)
                            .append("uid", String.valueOf(AuthModel.get().getCurrentUid()))
                            .append("status", "failed")
                            .append("sku", sku)
                            .append("developerPayload", developerPayload)
                            .append("isHas", String.valueOf(isHas))
                            .append("error", e.getMessage())
                            .append("purchaseDataListJson", jo.toString())
                            .append("method", "consumes--Thread--RemoteException")
                            .append("remarks", "谷歌消费的状态 --- 消费不成功"));
                }
            }
        } catch (RemoteException e) {
            // Covers the getPurchases call at the top; reported to the listener as consume failure
            // 500.
            if (onResult != null) onResult.onConsumesFailed(500, e.getMessage());
            e.printStackTrace();
            if (logWrapper != null)
                logWrapper.append("step_consumes_failed",
                        "------result-----\n" +
                                "----谷歌消费的状态 ----RemoteException--\n" +
                                "----error----" + e.getMessage() + "\n" +
                                "----sku----" + this.sku + "\n" +
                                "----developerPayload----" + developerPayload + "\n" +
                                "----isHas----" + isHas);
            StatisticManager.Instance().sendAliyunLog(LogFactory
                    .create(LogProtocol.LogLevel.LEVEL_ERROR, LogProtocol.Topic.TOPIC_GOOGLE_PAY_LOG, LogProtocol.Event.EVENT_PAY_CONSUME)
                    .append("uid", String.valueOf(AuthModel.get().getCurrentUid()))
                    .append("status", "failed")
                    .append("sku", sku)
                    .append("developerPayload", developerPayload)
                    .append("isHas", String.valueOf(isHas))
                    .append("error", e.getMessage())
                    .append("method", "consumes-RemoteException")
                    .append("remarks", "谷歌消费的状态 --- 消费不成功"));
        } catch (JSONException e) {
            // Reached when a purchase entry cannot be parsed; reported as consume failure 500.
            if (onResult != null) onResult.onConsumesFailed(500, e.getMessage());
            e.printStackTrace();
            if (logWrapper != null)
                logWrapper.append("step_consumes_failed",
                        "------result-----\n" +
                                "----谷歌消费的状态 ----JSONException--\n" +
                                "----error----" + e.getMessage() + "\n" +
                                "----sku----" + this.sku + "\n" +
                                "----developerPayload----" + developerPayload + "\n" +
                                "----isHas----" + isHas);
            StatisticManager.Instance().sendAliyunLog(LogFactory
                    .create(LogProtocol.LogLevel.LEVEL_ERROR, LogProtocol.Topic.TOPIC_GOOGLE_PAY_LOG, LogProtocol.Event.EVENT_PAY_CONSUME)
                    .append("uid", String.valueOf(AuthModel.get().getCurrentUid()))
                    .append("status", "failed")
                    .append("sku", sku)
                    .append("developerPayload", developerPayload)
                    .append("isHas", String.valueOf(isHas))
                    .append("error", e.getMessage())
                    .append("method", "consumes-JSONException")
                    .append("remarks", "谷歌消费的状态 --- 消费不成功"));
        }
    }

    /** 商品已经购买。但是未消费
     * @param orderId 订单Id
     */
    private void haveButNoConsumes(String orderId) {
        // Handles an already-owned item on the executor. It reads the sku field when the task
        // runs, not when it was queued. orderId is passed to queryPurchasesByPayLoad, which
        // selects owned entries by the sku field. A verified purchase for that sku is consumed
        // with isHas true, which starts buyOne again after a successful consume.
        singleThreadExecutor.execute(() -> {
            if (logWrapper != null) logWrapper.append("step_haveButNoConsumes", "------haveButNoConsumes---start---");
            // The sku check also protects queryPurchasesByPayLoad, which calls equals on the sku
            // field.
            if (!TextUtils.isEmpty(sku)) {
                Inventory inventory = queryPurchasesByPayLoad(orderId);
                // A failed query or server check, or no owned entry for the sku, ends here with no
                // listener callback.
                if (inventory == null) return;
                Purchase purchase = inventory.getPurchase(sku);
                if (purchase == null) return;
                // isHas true makes consumes restart the purchase once the old copy is gone.
                if (verifyDeveloperPayload(purchase))
                    consumes(purchase.getSku(), purchase.getDeveloperPayload(), true);
            } else {
                if (logWrapper != null)
                    logWrapper.append("step_haveButNoConsumes_sku_ull", "------sku---null---");
            }
        });
    }

    /**
     * Must be called from the host Activity's onActivityResult. Only request code 1001 with a
     * non-null intent is handled. It stores the returned purchase data and signature in fields for
     * paySuccess. The rest depends first on resultCode and then on the billing response code in
     * the intent.
     */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (logWrapper != null)
            logWrapper.append("step_handleActivityResult_1", "----requestCode----" + requestCode + "----resultCode----" + resultCode);
        if (requestCode == 1001 && data != null) {
            // A missing RESPONSE_CODE extra defaults to 0, so an OK result without that extra
            // takes the success path.
            int responseCode = data.getIntExtra("RESPONSE_CODE", 0);
            AbsNimLog.i(TAG, "谷歌回调的状态码 --- " + requestCode);
            AbsNimLog.i(TAG, "请求码==============      " + responseCode);
            purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
            dataSignature = data.getStringExtra("INAPP_DATA_SIGNATURE");
            if (logWrapper != null)
                logWrapper.append("step_handleActivityResult_2", "----requestCode----" + requestCode + "" +
                        "----resultCode----" + resultCode + "" +
                        "----responseCode----" + responseCode + "");
            if (logWrapper != null)
                logWrapper.append("step_handleActivityResult_3", "商品信息" +
                        "----purchaseData----" + purchaseData +
                        "\n----dataSignature----" + dataSignature);
            StatisticManager.Instance().sendAliyunLog(LogFactory
                    .create(LogProtocol.LogLevel.LEVEL_INFO, LogProtocol.Topic.TOPIC_GOOGLE_PAY_LOG, LogProtocol.Event.EVENT_PAY_RESULT)
                    .append("uid", String.valueOf(AuthModel.get().getCurrentUid()))
                    .append("status", "resultForActivity")
                    .append("requestCode", String.valueOf(requestCode))
                    .append("resultCode", String.valueOf(resultCode))
                    .append("responseCode", String.valueOf(responseCode))
                    .append("purchaseData", purchaseData)
                    .append("dataSignature", dataSignature)
                    .append("data", data.toString())
                    .append("remarks", "handleActivityResult返回结果"));
            AbsNimLog.i(TAG, responseCode + "  商品信息  " + purchaseData + "   --  dataSignature=" + dataSignature);
            // RESULT_OK branch: the response code decides between success, cancel, already owned
            // and failure.
            if (resultCode == Activity.RESULT_OK) {
                if (logWrapper != null) logWrapper.append("step_handleActivityResult_4", "谷歌回调的RESULT_OK状态 --- 回调成功");
                AbsNimLog.i(TAG, "谷歌回调的RESULT_OK状态 --- 回调成功");
                AbsNimLog.i(TAG, "RESULT_OK==============      " + responseCode);
                // onPaySuccess fires before the server has verified anything; paySuccess then
                // verifies and consumes, so an onConsumesFailed can still follow.
                if (responseCode == 0) {
                    AbsNimLog.i(TAG, "谷歌回调的RESULT_OK状态 --- 支付成功");
                    if (logWrapper != null) logWrapper.append("step_handleActivityResult_5", "谷歌回调的RESULT_OK状态 --- 支付成功");
                    if (onResult != null)
                        onResult.onPaySuccess(BasicConfig.INSTANCE.getString(R.string.google_play_success));
                    paySuccess();
                } else if (responseCode == 1) {
                    AbsNimLog.i(TAG, "谷歌回调的RESULT_OK状态 --- 用户取消");
                    if (logWrapper != null) logWrapper.append("step_handleActivityResult_5", "谷歌回调的RESULT_OK状态 --- 用户取消");
                    if (onResult != null)
                        onResult.onPayFailed(1, BasicConfig.INSTANCE.getString(R.string.google_play_canecl));
                } else if (responseCode == 7) {
                    AbsNimLog.i(TAG, "谷歌回调的RESULT_OK状态 --- 用户拥有此产品，开始消费");
                    if (logWrapper != null)
                        logWrapper.append("step_handleActivityResult_5", "谷歌回调的RESULT_OK状态 --- 用户拥有此产品，开始消费");
                    haveButNoConsumes(developerPayload);
                } else {
                    AbsNimLog.i(TAG, "谷歌回调的RESULT_OK状态 --- 支付失败");
                    if (logWrapper != null) logWrapper.append("step_handleActivityResult_5", "谷歌回调的RESULT_OK状态 --- 支付失败");
                    if (onResult != null)
                        onResult.onPayFailed(500, BasicConfig.INSTANCE.getString(R.string.google_play_failed));
                }
            } else {
                // On a non-OK result a sweep over all configured products is queued first, so a
                // purchase that did complete can still be consumed later.
                checkAllPurchases();
                if (logWrapper != null) logWrapper.append("step_handleActivityResult_4", "谷歌回调的RESULT_OK状态 --- 回调失败");
                AbsNimLog.i(TAG, "RESULT_NO==============      " + responseCode);
                // Codes other than 0, 1 and 7 get this failure and also the one in the final else
                // below. For example, response code 6 produces two onPayFailed(500) calls.
                if (responseCode != 0 && responseCode != 1 && responseCode != 7) {
                    if (onResult != null) onResult.onPayFailed(500, "网络连接失败");
                    if (logWrapper != null) logWrapper.append("step_handleActivityResult_5", "网络连接失败");
                }
                // Success here is reported but paySuccess is not called, so no server verification
                // or consume starts from this branch; only the sweep above can consume the item.
                if (responseCode == 0) {
                    AbsNimLog.i(TAG, "谷歌回调的RESULT_NO状态 --- 支付成功");
                    if (logWrapper != null) logWrapper.append("step_handleActivityResult_5", "谷歌回调的RESULT_OK状态 --- 支付成功");
                    if (onResult != null)
                        onResult.onPaySuccess(BasicConfig.INSTANCE.getString(R.string.google_play_success));
                } else if (responseCode == 1) {
                    AbsNimLog.i(TAG, "谷歌回调的RESULT_NO状态 --- 用户取消");
                    if (logWrapper != null) logWrapper.append("step_handleActivityResult_5", "谷歌回调的RESULT_OK状态 --- 用户取消");
                    if (onResult != null)
                        onResult.onPayFailed(1, BasicConfig.INSTANCE.getString(R.string.google_play_canecl));
                } else if (responseCode == 7) {
                    AbsNimLog.i(TAG, "谷歌回调的RESULT_NO状态 --- 用户拥有此产品，开始消费");
                    if (logWrapper != null)
                        logWrapper.append("step_handleActivityResult_5", "谷歌回调的RESULT_OK状态 --- 用户拥有此产品，开始消费");
                } else {
                    AbsNimLog.i(TAG, "谷歌回调的RESULT_NO状态 --- 支付失败");
                    if (logWrapper != null) logWrapper.append("step_handleActivityResult_5", "谷歌回调的RESULT_OK状态 --- 支付失败");
                    if (onResult != null)
                        onResult.onPayFailed(500, BasicConfig.INSTANCE.getString(R.string.google_play_failed));
                }
            }
        }
    }

    /**
     * Stores the log wrapper and binds to the billing service. Binding is asynchronous: the
     * outcome arrives in onServiceConnected. The listener hears onInitSuccess or onInitFailed only
     * if setOnResult was called first. If activity is null, nothing is bound and no callback ever
     * arrives.
     */
    public void init(LogWrapper logWrapper) {
        setLogWrapper(logWrapper);
        StatisticManager.Instance().sendAliyunLog(LogFactory
                .create(LogProtocol.LogLevel.LEVEL_INFO, LogProtocol.Topic.TOPIC_GOOGLE_PAY_LOG, LogProtocol.Event.EVENT_PAY_INIT)
                .append("uid", String.valueOf(AuthModel.get().getCurrentUid()))
                .append("status", "start")
                .append("remarks", "GooglePay初始化开始"));
        if (logWrapper != null) logWrapper.append("step_init", "------GooglePay初始化开始------");
        // The platform delivers these callbacks on the main thread.
        mServiceConn = new ServiceConnection() {
            @Override
            public void onServiceDisconnected(ComponentName name) {
                // Clears the service so buyOne reports an init failure until the system reconnects
                // the still-active binding and onServiceConnected sets it again.
                mService = null;
            }

            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                // Drops a connection that arrives after dispose, so a torn-down instance does not
                // start reporting again.
                if (mDisposed) return;
                // With a listener set, a null interface is reported as an init failure; without
                // one, neither outcome is reported.
                mService = IInAppBillingService.Stub.asInterface(service);
                if (mService != null && onResult != null) {
                    onResult.onInitSuccess();
                    StatisticManager.Instance().sendAliyunLog(LogFactory
                            .create(LogProtocol.LogLevel.LEVEL_ERROR, LogProtocol.Topic.TOPIC_GOOGLE_PAY_LOG, LogProtocol.Event.EVENT_PAY_INIT)
                            .append("uid", String.valueOf(AuthModel.get().getCurrentUid()))
                            .append("status", "success")
                            .append("remarks", "GooglePay初始化成功"));
                    if (logWrapper != null) logWrapper.append("step_init2", "------GooglePay初始化成功------");
                } else if (onResult != null) {
                    onResult.onInitFailed(BasicConfig.INSTANCE.getString(R.string.google_play_init_failed));
                    StatisticManager.Instance().sendAliyunLog(LogFactory
                            .create(LogProtocol.LogLevel.LEVEL_ERROR, LogProtocol.Topic.TOPIC_GOOGLE_PAY_LOG, LogProtocol.Event.EVENT_PAY_INIT)
                            .append("uid", String.valueOf(AuthModel.get().getCurrentUid()))
                            .append("status", "failed")
                            .append("remarks", "GooglePay初始化失败"));
                    if (logWrapper != null) logWrapper.append("step_init2", "------GooglePay初始化失败------");
                }
            }
        };
        // The action names the billing service, and the explicit package limits the bind to the
        // Play Store app; the platform rejects binding with an implicit service intent.
        Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        serviceIntent.setPackage("com.android.vending");
        if (activity != null) activity.bindService(serviceIntent, mServiceConn, Context.BIND_AUTO_CREATE);
    }


    /**
     * The subscription result is not kept, hence the lint suppression. The method sends the stored
     * payload, purchase data and signature to the server with verifyGpOrder. Only a server code of
     * 200 leads to consumes for the stored sku, with isHas false. The fields are read when the
     * callback runs, so a buyOne in between would change the sku consumed.
     */
    @SuppressLint("CheckResult")
    private void paySuccess() {
        if (logWrapper != null) logWrapper.append("step_paySuccess", "paySuccess --- start");
        PayModel.get().verifyGpOrder(developerPayload, purchaseData, dataSignature)
                .subscribe((result, throwable) -> {
                    // A network error or null result reaches the listener as consume failure 400,
                    // even though no consume was tried.
                    if (throwable != null || result == null) {
                        if (onResult != null)
                            onResult.onConsumesFailed(400, BasicConfig.INSTANCE.getString(R.string.google_play_server_fialed));
                        StatisticManager.Instance().sendAliyunLog(LogFactory
                                .create(LogProtocol.LogLevel.LEVEL_ERROR, LogProtocol.Topic.TOPIC_GOOGLE_PAY_LOG, LogProtocol.Event.EVENT_PAY_SERVICE)
                                .append("uid", String.valueOf(AuthModel.get().getCurrentUid()))
                                .append("status", "failed")
                                .append("developerPayload", developerPayload)
                                .append("purchaseData", purchaseData)
                                .append("dataSignature", dataSignature)
                                .append("error", throwable != null && !TextUtils.isEmpty(throwable.getMessage()) ? throwable.getMessage() : "")
                                .append("url_result_message", result != null ? result.getMessage() : "")
                                .append("remarks", "notify/url/google接口请求失败"));
                        if (logWrapper != null)
                            logWrapper.append("step_paySuccess_result", "notify/url/google接口请求失败 \n" +
                                    "--- throwable" + (throwable != null && !TextUtils.isEmpty(throwable.getMessage()) ? throwable.getMessage() : "") + "\n" +
                                    "--- message" + (result != null ? result.getMessage() : "") + "\n" +
                                    "--- developerPayload" + developerPayload + "\n" +
                                    "--- purchaseData" + purchaseData + "\n" +
                                    "--- dataSignature" + dataSignature);
                    } else {
                        int code = result.getCode();
                        String errorMessage = result.getMessage();
                        if (logWrapper != null)
                            logWrapper.append("step_paySuccess_result", "notify/url/google接口结果\n" +
                                    "--- code" + code + "\n" +
                                    "--- message" + errorMessage + "\n" +
                                    "--- developerPayload" + developerPayload + "\n" +
                                    "--- purchaseData" + purchaseData + "\n" +
                                    "--- dataSignature" + dataSignature);
                        // Only 200 counts as verified; any other server code is passed to the
                        // listener with the server's error message.
                        if (code == 200) {
                            //请求成功，开始消耗
                            consumes(sku, developerPayload, false);
                        } else {
                            if (onResult != null)
                                onResult.onConsumesFailed(result.getCode(), result.getErrorMessage());
                            StatisticManager.Instance().sendAliyunLog(LogFactory
                                    .create(LogProtocol.LogLevel.LEVEL_ERROR, LogProtocol.Topic.TOPIC_GOOGLE_PAY_LOG, LogProtocol.Event.EVENT_PAY_SERVICE)
                                    .append("uid", String.valueOf(AuthModel.get().getCurrentUid()))
                                    .append("status", "failed")
                                    .append("developerPayload", developerPayload)
                                    .append("purchaseData", purchaseData)
                                    .append("dataSignature", dataSignature)
                                    .append("url_result_code", String.valueOf(result.getCode()))
                                    .append("url_result_data", result.getData() == null ? "" : result.getData())
                                    .append("remarks", "notify/url/google接口请求失败"));
                        }
                    }
                });
    }

    /**
     * Stores the caller's list itself, so later changes made by the caller are seen by the next
     * checkAllPurchases task.
     */
    public void setChargeBeanList(List<ChargeBean> chargeBeanList) {
        this.mChargeBeanList = chargeBeanList;
    }

    /**
     * Also called by init, which overwrites any wrapper set here.
     */
    public void setLogWrapper(LogWrapper logWrapper) {
        this.logWrapper = logWrapper;
    }

    /**
     * Must be set before init to receive the init result, and before buyOne to hear any payment
     * outcome.
     */
    public void setOnResult(GooglePayUtils.onResult onResult) {
        this.onResult = onResult;
    }

    /**
     * 校验订单是否已通过服务端验证
     */
    boolean verifyDeveloperPayload(Purchase p) {
        // Tests only the attached verify code against VERIFYORDER_SUCCESS; it does not look at the
        // payload itself. It needs getVerifyOrderInfo to be non-null, which the query methods
        // ensure for every purchase they add to an inventory.
        return (p.getVerifyOrderInfo().getCode() == VERIFYORDER_SUCCESS);//验证成功
    }

    /** 查询所有未消费的商品
     */
    public Inventory queryPurchases() {
        // Blocks on a binder call and then on the server through blockingGet, so it must not run
        // on the main thread; checkAllPurchases calls it on the executor. Every owned entry is
        // wrapped as a Purchase and sent in one JSON array to verifyGpMultiOrder. One server
        // success marks all of them verified: for example, two owned items produce two
        // GPVerifyMultiOrderInfo entries and, on success, an inventory of two. A failure yields
        // null.
        try {
            if (logWrapper != null)
                logWrapper.append("step_queryPurchases", "------查找所有未消费订单------");
            Inventory inventory = new Inventory();
            Bundle ownedItems = mService.getPurchases(3, activity.getPackageName(), ITEM_TYPE_INAPP, null);
            int response = ownedItems.getInt("RESPONSE_CODE");
            if (response == 0) {
                ownedItems.getStringArrayList("INAPP_PURCHASE_ITEM_LIST");
                ArrayList<String> purchaseDataList = ownedItems.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
                ArrayList<String> signatureList = ownedItems.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
                ownedItems.getString("INAPP_CONTINUATION_TOKEN");
                if (logWrapper != null && purchaseDataList != null)
                    logWrapper.append("step_queryPurchases_purchaseDataList", "------purchaseDataList------" + purchaseDataList.toString());
                if (logWrapper != null && signatureList != null)
                    logWrapper.append("step_queryPurchases_signatureList", "------signatureList------" + signatureList.toString());
                Purchase purchase;
                List<Purchase> allPurchases = new ArrayList<>(); //所有的商品
                List<GPVerifyMultiOrderInfo> multiOrderInfo = new ArrayList<>(); //所有商品数组信息
                // The data and signature lists are aligned by index, so the signature at i belongs
                // to the purchase data at i.
                for (int i = 0; i < purchaseDataList.size(); ++i) {
                    String purchaseData = purchaseDataList.get(i);
                    String signature = signatureList.get(i);
                    //每一个商品的item信息
                    purchase = new Purchase(ITEM_TYPE_INAPP, purchaseData, signature);
                    String developerPayload = purchase.getDeveloperPayload();
                    // Each entry carries the current user id, the purchase's own payload, its raw
                    // data and its signature.
                    multiOrderInfo.add(new GPVerifyMultiOrderInfo(String.valueOf(AuthModel.get().getCurrentUid()), developerPayload, purchaseData, signature));
                    allPurchases.add(purchase);
                }
                if (logWrapper != null)
                    logWrapper.append("step_queryPurchases_allPurchases", "------allPurchases------" + allPurchases.toString());
                if (logWrapper != null)
                    logWrapper.append("step_queryPurchases_multiOrderInfo", "------multiOrderInfo------" + multiOrderInfo.toString());
                String multiOrderArrJson = new Gson().toJson(multiOrderInfo);
                if (logWrapper != null)
                    logWrapper.append("step_queryPurchases_multiOrderArrJson", "------multiOrderArrJson------" + multiOrderArrJson);
                // With no owned items the list is empty and the method returns null, not an empty
                // inventory; callers treat both as nothing to consume.
                if (!TextUtils.isEmpty(multiOrderArrJson) && !ListUtils.isEmpty(multiOrderInfo)) {
                    ServiceResult<String> verifyResult = PayModel.get().verifyGpMultiOrder(multiOrderArrJson).blockingGet();
                    if (logWrapper != null && verifyResult != null)
                        logWrapper.append("step_queryPurchases_multiOrderArrJson_result", "------multiOrderArrJson---result---" + verifyResult.toString());
                    // A null server result gives null, the same as a rejected check.
                    if (verifyResult == null) return null;
                    if (verifyResult.isSuccess()) {
                        for (int i = 0, length = allPurchases.size(); i < length; i++) {
                            purchase = allPurchases.get(i);
                            purchase.setVerifyOrderInfo(new GPVerifyOrderInfo(VERIFYORDER_SUCCESS, "Purchase developerPayload and signature successfully verified."));
                            inventory.addPurchase(purchase);
                        }
                        return inventory;
                    } else {
                        // A rejected check is sent to statistics with the request JSON and the
                        // server's code and data before returning null.
                        StatisticManager.Instance().sendAliyunLog(LogFactory
                                .create(LogProtocol.LogLevel.LEVEL_ERROR, LogProtocol.Topic.TOPIC_GOOGLE_PAY_LOG, LogProtocol.Event.EVENT_PAY_SERVICE)
                                .append("uid", String.valueOf(AuthModel.get().getCurrentUid()))
                                .append("status", "failed")
                                .append("multiOrderArrJson", multiOrderArrJson)
                                .append("url_result_code", String.valueOf(verifyResult.getCode()))
                                .append("url_result_data", verifyResult.getData() == null ? "" : verifyResult.getData())
                                .append("remarks", "notify/url/check接口请求失败"));
                        return null;
                    }
                } else {
                    return null;
                }
            }
            // A non-zero response from getPurchases also gives null.
            return null;
        } catch (RemoteException e) {
            e.printStackTrace();
            if (logWrapper != null)
                logWrapper.append("step_queryPurchases_RemoteException", "------RemoteException---" + (TextUtils.isEmpty(e.getMessage()) ? "" : e.getMessage()));
            return null;
        } catch (JSONException e) {
            e.printStackTrace();
            if (logWrapper != null)
                logWrapper.append("step_queryPurchases_JSONException", "------JSONException---" + (TextUtils.isEmpty(e.getMessage()) ? "" : e.getMessage()));
            return null;
        }
    }

    /** 查询当前商品所有未消费的购买记录
     */
    public Inventory queryPurchasesByPayLoad(String payLoad) {
        // Works like queryPurchases, but sends and returns only owned entries whose product equals
        // the sku field, so one server check covers just that product. It blocks on the network
        // and runs on the executor through haveButNoConsumes.
        try {
            if (logWrapper != null)
                logWrapper.append("step_queryPurchasesByPayLoad", "------queryPurchasesByPayLoad---start---");
            Inventory inventory = new Inventory();
            Bundle ownedItems = mService.getPurchases(3, activity.getPackageName(), ITEM_TYPE_INAPP, null);
            int response = ownedItems.getInt("RESPONSE_CODE");
            if (response == 0) {
                ownedItems.getStringArrayList("INAPP_PURCHASE_ITEM_LIST");
                ArrayList<String> purchaseDataList = ownedItems.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
                ArrayList<String> signatureList = ownedItems.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
                ownedItems.getString("INAPP_CONTINUATION_TOKEN");
                if (logWrapper != null && purchaseDataList != null)
                    logWrapper.append("step_queryPurchasesByPayLoad_purchaseDataList", "------purchaseDataList------" + purchaseDataList.toString());
                if (logWrapper != null && signatureList != null)
                    logWrapper.append("step_queryPurchasesByPayLoad_signatureList", "------signatureList------" + signatureList.toString());
                Purchase purchase;
                List<Purchase> allPurchases = new ArrayList<>(); //所有的商品
                List<GPVerifyMultiOrderInfo> multiOrderInfo = new ArrayList<>(); //所有商品数组信息
                // If either list is missing the method returns null before any server call.
                if (purchaseDataList != null && signatureList != null)
                    for (int i = 0; i < purchaseDataList.size(); ++i) {
                        String purchaseData = purchaseDataList.get(i);
                        String signature = signatureList.get(i);
                        //每一个商品的item信息
                        purchase = new Purchase(ITEM_TYPE_INAPP, purchaseData, signature);
                        String developerPayload = purchase.getDeveloperPayload();
                        // Calls equals on the sku field, so sku must be non-null;
                        // haveButNoConsumes checks that before calling.
                        if (sku.equals(purchase.getSku())) {
                            multiOrderInfo.add(new GPVerifyMultiOrderInfo(String.valueOf(AuthModel.get().getCurrentUid()), developerPayload, purchaseData, signature));
                            allPurchases.add(purchase);
                        }
                    }
                else {
                    return null;
                }
                if (logWrapper != null)
                    logWrapper.append("step_queryPurchasesByPayLoad_allPurchases", "------allPurchases------" + allPurchases.toString());
                if (logWrapper != null)
                    logWrapper.append("step_queryPurchasesByPayLoad_multiOrderInfo", "------multiOrderInfo------" + multiOrderInfo.toString());
                String multiOrderArrJson = new Gson().toJson(multiOrderInfo);
                // If no owned entry matches the sku, the list is empty and null is returned
                // without contacting the server.
                if (!TextUtils.isEmpty(multiOrderArrJson) && !ListUtils.isEmpty(multiOrderInfo)) {
                    ServiceResult<String> verifyResult = PayModel.get().verifyGpMultiOrder(multiOrderArrJson).blockingGet();
                    if (logWrapper != null && verifyResult != null)
                        logWrapper.append("step_queryPurchasesByPayLoad_multiOrderArrJson_result", "------multiOrderArrJson---result---" + verifyResult.toString());
                    if (verifyResult == null) return null;
                    // Each matching purchase is marked verified and added, so the caller's
                    // verifyDeveloperPayload check passes for it.
                    if (verifyResult.isSuccess()) {
                        for (int i = 0, length = allPurchases.size(); i < length; i++) {
                            purchase = allPurchases.get(i);
                            purchase.setVerifyOrderInfo(new GPVerifyOrderInfo(VERIFYORDER_SUCCESS, "Purchase developerPayload and signature successfully verified."));
                            inventory.addPurchase(purchase);
                        }
                        return inventory;
                    } else {
                        StatisticManager.Instance().sendAliyunLog(LogFactory
                                .create(LogProtocol.LogLevel.LEVEL_ERROR, LogProtocol.Topic.TOPIC_GOOGLE_PAY_LOG, LogProtocol.Event.EVENT_PAY_SERVICE)
                                .append("uid", String.valueOf(AuthModel.get().getCurrentUid()))
                                .append("status", "failed")
                                .append("multiOrderArrJson", multiOrderArrJson)
                                .append("url_result_code", String.valueOf(verifyResult.getCode()))
                                .append("url_result_data", verifyResult.getData() == null ? "" : verifyResult.getData())
                                .append("remarks", "notify/url/check接口请求失败"));
                        return null;
                    }
                } else {
                    return null;
                }
            }
            return null;
        } catch (RemoteException e) {
            e.printStackTrace();
            if (logWrapper != null)
                logWrapper.append("step_queryPurchasesByPayLoad_RemoteException", "------RemoteException---" + (TextUtils.isEmpty(e.getMessage()) ? "" : e.getMessage()));
            return null;
        } catch (JSONException e) {
            e.printStackTrace();
            if (logWrapper != null)
                logWrapper.append("step_queryPurchasesByPayLoad_JSONException", "------JSONException---" + (TextUtils.isEmpty(e.getMessage()) ? "" : e.getMessage()));
            return null;
        }
    }

    /**
     * Listener for the billing flow. init reports the init methods, buyOne and
     * handleActivityResult report the pay methods, and consumes and paySuccess report the consume
     * methods. Calls from consumes arrive on the executor thread when it runs through
     * checkAllPurchases or haveButNoConsumes.
     */
    public interface onResult {
        void onShowSmallDialog();

        void onDismissDialog();

        void onInitSuccess();

        /**
         * Also fired by buyOne when the service is not connected, not only by a failed bind.
         */
        void onInitFailed(String errorMsg);

        /**
         * Fired when the purchase screen reports success, before server verification and
         * consumption.
         */
        void onPaySuccess(String Msg);

        /**
         * Error codes used are 0 for a missing purchase intent, 1 for a user cancel, 3 for billing
         * unavailable, and 500 for everything else.
         */
        void onPayFailed(int error, String errorMsg);

        /**
         * Fired after a successful consume; in the already-owned path a new buyOne follows right
         * after.
         */
        void onConsumesSuccess();

        /**
         * Codes used are 404 for a missing purchase list, 500 for binder or parse errors, 400 for
         * a failed server request, or the server's own code when verification is rejected.
         */
        void onConsumesFailed(int error, String failedMsg);
    }

}
