/*
 * Recharge screen that shows wallet balances and a grid of charge products bought through Google
 * Pay. onCreate builds the views and GooglePayUtils, then starts loading the wallet and the
 * product list. The list reaches showChargeList through ChargeListObserver and is given to both
 * the adapter and GooglePayUtils. Tapping a product requests a server order and consumes earlier
 * purchases that need it on an io thread. The Google purchase then starts on the main thread.
 * Billing results return through ChargeResultListener, which reads this activity's fields
 * directly, and wallet changes also arrive as EventBus events.
 */
package cn.com.bralavan.hayo.ui.pay;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.base.BaseActivity;
import cn.com.bralavan.hayo.base.TitleBar;
import cn.com.bralavan.hayo.base.list.LineColorDecoration;
import cn.com.bralavan.hayo.ui.webview.CommonWebViewActivity;

import com.netease.nim.uikit.common.util.log.sdk.wrapper.AbsNimLog;
import com.dratavan.xchat_android_core.UriProvider;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.pay.GooglePayUtils;
import com.dratavan.xchat_android_core.pay.PayModel;
import com.dratavan.xchat_android_core.pay.bean.ChargeBean;
import com.dratavan.xchat_android_core.pay.bean.GPpayloadInfo;
import com.dratavan.xchat_android_core.pay.bean.Inventory;
import com.dratavan.xchat_android_core.pay.bean.Purchase;
import com.dratavan.xchat_android_core.pay.bean.WalletInfo;
import com.dratavan.xchat_android_core.pay.event.GetWalletInfoEvent;
import com.dratavan.xchat_android_core.pay.event.UpdateWalletInfoEvent;
import com.dratavan.xchat_android_core.statistic.LogFactory;
import com.dratavan.xchat_android_core.statistic.LogWrapper;
import com.dratavan.xchat_android_core.statistic.StatisticManager;
import com.dratavan.xchat_android_core.statistic.protocol.LogProtocol;
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol;
import com.dratavan.xchat_android_core.user.UserModel;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_core.utils.StringUtils;
import com.dratavan.xchat_android_library.utils.ListUtils;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiConsumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ChargeActivity extends BaseActivity {


    /**
     * Package-private so ChargeResultListener can read the loaded products when billing setup
     * finishes.
     */
    ChargeAdapter chargeAdapter;

    private TextView goldNumText;

    private TextView coinBalanceText;

    private TextView aristocraticCoinText;

    private LinearLayout diamondsLayout;

    private TextView diamondsNumText;

    private RecyclerView recycleView;

    /**
     * Created in initViews and set to null in onDestroy, so every later use checks for null first;
     * ChargeResultListener also reads it.
     */
    GooglePayUtils googlePayUtils;

    /**
     * Collects the Google Pay steps of this visit, tagged with the current uid, and is sent as one
     * log in onDestroy.
     */
    private LogWrapper logWrapper;
    /**
     * Written only by ChargeResultListener on setup success or failure. Together with a non-empty
     * product list, it decides whether showChargeList checks earlier purchases.
     */
    boolean googleInitialized;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charge);
        // Must exist before initViews, which appends a step to it and passes it to
        // GooglePayUtils.init.
        logWrapper = LogFactory.create(LogProtocol.LogLevel.LEVEL_INFO,
                LogProtocol.Topic.TOPIC_GOOGLE_PAY_LOG, LogProtocol.Event.EVENT_PAY_PROCESS_NEW).
                append("uid", String.valueOf(AuthModel.get().getCurrentUid()));
        initTitleBar(getString(R.string.charge));
        initViews();
        initDefaults();
        loadData();
        // Registered after the views are bound, because both wallet event handlers write into
        // those views.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        if (logWrapper != null) {
            StatisticManager.Instance().sendAliyunLog(logWrapper);
        }
        super.onDestroy();
        // GooglePayUtils is disposed and the field nulled, so the null checks in the charge flow,
        // the list callback and onActivityResult skip it from then on.
        if (googlePayUtils != null) {
            googlePayUtils.dispose();
        }
        googlePayUtils = null;
        EventBus.getDefault().unregister(this);
        getDialogManager().dismissDialog();
    }

    @SuppressLint("CheckResult")
    private void startGooglePay(String chargeProdId) {
        chargeWithGooglePay(chargeProdId);
    }

    /**
     * Requests a Google Pay order for the product from the server, then launches the purchase with
     * that order's record id.
     */
    @SuppressLint("CheckResult")
    private void chargeWithGooglePay(String chargeProdId) {
        // The request and the purchase check below both run on io threads, because queryPurchases
        // and consumes return their results directly; only the final callback moves to the main
        // thread.
        PayModel.get().requestCharge(this, chargeProdId, "google_pay")
                .compose(this.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .flatMap(new Function<GPpayloadInfo, SingleSource<GPpayloadInfo>>() {
                    @Override
                    public SingleSource<GPpayloadInfo> apply(GPpayloadInfo gPpayloadInfo) throws Exception {
                        // Before the new purchase, each listed product that already has a purchase
                        // in the inventory needing consumption is consumed. For example, with
                        // products A and B listed and only B in the inventory with code 9, only B
                        // is consumed.
                        if (logWrapper != null) {
                            logWrapper.append("requestCheckAndCharge", "---查询全部订单---");
                        }
                        try {
                            if (googlePayUtils != null) {
                                Inventory inventory = googlePayUtils.queryPurchases();
                                if (chargeAdapter != null
                                        && !ListUtils.isListEmpty(chargeAdapter.getData())
                                        && inventory != null) {
                                    List<ChargeBean> chargeBeans = chargeAdapter.getData();
                                    int size = chargeBeans.size();
                                    for (int j = 0; j < size; j++) {
                                        ChargeBean chargeBean = chargeBeans.get(j);
                                        if (chargeBean != null
                                                && !TextUtils.isEmpty(chargeBean.chargeProdId)
                                                && inventory.getPurchase(chargeBean.chargeProdId) != null) {
                                            Purchase purchase = inventory.getPurchase(chargeBean.chargeProdId);
                                            if (needsConsume(purchase)) {
                                                googlePayUtils.consumes(purchase.getSku(), purchase.getDeveloperPayload(), false);
                                            }
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            // a failed check of earlier purchases does not stop the new charge
                        } catch (Throwable e) {
                            // a failed check of earlier purchases does not stop the new charge
                        }
                        // Whether the check above worked or threw, the order info continues
                        // unchanged to the purchase step.
                        return Single.just(gPpayloadInfo);
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BiConsumer<GPpayloadInfo, Throwable>() {
                    @Override
                    public void accept(GPpayloadInfo googlePayInfo, Throwable throwable) throws Exception {
                        // A failed order request shows its message, if it has one, and closes the
                        // loading dialog opened by the item click.
                        if (throwable != null) {
                            if (!TextUtils.isEmpty(throwable.getMessage())) {
                                showError(throwable.getMessage());
                            }
                            if (getDialogManager() != null) {
                                getDialogManager().dismissDialog();
                            }
                            return;
                        }
                        // buyOne receives the server's record id along with the product id; a
                        // missing order or GooglePayUtils shows the failure message instead.
                        if (googlePayInfo != null && googlePayUtils != null) {
                            googlePayUtils.buyOne(chargeProdId, googlePayInfo.getRecordId());
                        } else {
                            showError(getString(R.string.initiation_payment_failure));
                        }
                    }
                });
    }

    /**
     * True only when the purchase's verify order code equals 9, so any other code leaves the
     * purchase alone. Any exception thrown here is caught by the check in chargeWithGooglePay.
     */
    private boolean needsConsume(Purchase purchase) {
        return (purchase.getVerifyOrderInfo().getCode() == 9);
    }

    /**
     * Binds the views and sets up the three-column product grid with its click handling. It also
     * wires the links to the record and rule pages, and finally GooglePayUtils with its result
     * listener.
     */
    private void initViews() {
        goldNumText = findViewById(R.id.tv_gold_num);
        coinBalanceText = findViewById(R.id.tv_coin_balance);
        aristocraticCoinText = findViewById(R.id.tv_aristocratic_coin);
        diamondsLayout = findViewById(R.id.rl_diamonds);
        diamondsNumText = findViewById(R.id.tv_diamonds_num);
        recycleView = findViewById(R.id.recycle_view);

        chargeAdapter = new ChargeAdapter();
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);

        recycleView.setLayoutManager(layoutManager);
        recycleView.setAdapter(chargeAdapter);

        // The decoration uses the same column count, 3, as the grid layout manager.
        recycleView.addItemDecoration(new LineColorDecoration(this, 3, 1,
                R.color.color_f0f0f0, 25, 25, false));

        chargeAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The tapped item must exist and have a product id; otherwise the tap is ignored and
            // no dialog opens.
            if (position >= 0
                    && position < chargeAdapter.getItemCount()
                    && chargeAdapter.getItem(position) != null
                    && !TextUtils.isEmpty(chargeAdapter.getItem(position).getChargeProdId())) {
                // This loading dialog is closed by the error path of chargeWithGooglePay or by the
                // ChargeResultListener callbacks.
                getDialogManager().showLoadingDialog();
                startGooglePay(chargeAdapter.getItem(position).getChargeProdId());
            }
        });

        diamondsLayout.setOnClickListener(v -> {
            CommonWebViewActivity.start(ChargeActivity.this, UriProvider.getMyDiamondsRecordUri());
        });

        findViewById(R.id.ll_gold_num).setOnClickListener(v -> {
            StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_MY_COIN, "我的金币");
            CommonWebViewActivity.start(ChargeActivity.this, UriProvider.getMyCoinsRecordUri());
        });

        findViewById(R.id.aristocracy_rule).setOnClickListener(v -> {
            CommonWebViewActivity.start(ChargeActivity.this, UriProvider.getGoldQuestionUri());
        });

        // Created after logWrapper has its uid tag. setOnResult attaches the listener that reports
        // init, pay and consume results.
        googlePayUtils = new GooglePayUtils(this);
        logWrapper.append("step1", "--------GooglePayUtils----init-----");
        googlePayUtils.init(logWrapper);
        googlePayUtils.setOnResult(new ChargeResultListener(this));
    }

    private void initDefaults() {
    }

    private void loadData() {
        loadWalletInfo();
        loadChargeList();
    }

    /**
     * Null wallet info leaves the current text unchanged.
     */
    void showWalletInfo(WalletInfo walletInfo) {
        if (walletInfo != null) {
            goldNumText.setText(StringUtils.valueOf(walletInfo.getGoldNum()));

            coinBalanceText.setText(StringUtils.valueOf(walletInfo.getGoldNum()));

            diamondsNumText.setText(StringUtils.valueOf(walletInfo.getDiamondNum()));

            aristocraticCoinText.setText(StringUtils.valueOf(walletInfo.getNobleGoldNum()));
        }
    }

    /**
     * Does nothing if no logged-in user is cached. Otherwise the result reaches showWalletInfo
     * through WalletInfoObserver. ChargeResultListener also calls this after a consume succeeds.
     */
    public void loadWalletInfo() {
        UserInfo cacheLoginUserInfo = UserModel.get().getCacheLoginUserInfo();
        if (cacheLoginUserInfo != null) {
            PayModel.get()
                    .getWalletInfo(cacheLoginUserInfo.getUid())
                    .subscribe(new WalletInfoObserver(this));
        }
    }

    /**
     * Shows a loading dialog that ChargeListObserver closes on both success and error.
     */
    public void loadChargeList() {
        getDialogManager().showLoadingDialog();
        PayModel.get().getChargeList(1)
                .subscribe(new ChargeListObserver(this));
    }

    /**
     * GooglePayUtils always receives the list, but the purchase check runs here only if billing
     * setup has already succeeded. If setup finishes later, onInitSuccess in ChargeResultListener
     * runs the check instead, so whichever of the two arrives second triggers it.
     */
    public void showChargeList(List<ChargeBean> beans) {
        if (googlePayUtils != null) {
            googlePayUtils.setChargeBeanList(beans);
        }
        if (googlePayUtils != null && googleInitialized
                && !ListUtils.isListEmpty(beans)){
            AbsNimLog.e("-----------------------onGetChargeList----------------------");
            googlePayUtils.checkAllPurchases();  //查询成功的单子
        }
        chargeAdapter.setNewData(beans);
    }

    public void showError(String message) {
        toast(message);
    }

    /**
     * Returns quietly if the layout has no title bar; the back arrow finishes the activity.
     */
    @Override
    public void initTitleBar(String title) {
        TitleBar commonTitle = findViewById(R.id.title_bar);
        if (commonTitle == null) {
            return;
        }
        commonTitle.setTitle(title);
        commonTitle.setImmersive(true);
        commonTitle.setTitleColor( getResources().getColor(R.color.color_1A1A1A));
        commonTitle.setLeftImageResource(R.drawable.rtl_common_ic_back);
        commonTitle.setLeftClickListener(v -> {
            finish();
        });
        commonTitle.setBackgroundColor(getResources().getColor(R.color.white));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Activity results are forwarded to GooglePayUtils whenever it still exists.
        if (googlePayUtils != null) {
            googlePayUtils.handleActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Both wallet events redraw from PayModel's current wallet info rather than from the event
     * itself, on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetWalletInfo(GetWalletInfoEvent event) {
        WalletInfo walletInfo = PayModel.get().getCurrentWalletInfo();
        if (walletInfo != null) {
            showWalletInfo(walletInfo);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWalletInfoUpdate(UpdateWalletInfoEvent event) {
        WalletInfo walletInfo = PayModel.get().getCurrentWalletInfo();
        if (walletInfo != null) {
            showWalletInfo(walletInfo);
        }
    }

    /**
     * A null context is ignored.
     */
    public static void start(Context context) {
        if (context == null) {
            return;
        }
        context.startActivity(new Intent(context, ChargeActivity.class));
    }
}
