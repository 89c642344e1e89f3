/*
 * Shows the user's diamond balance and sends the exchange and withdraw buttons to the next screen
 * based on whether the cached login user has a bound phone and a payment password. The balance
 * comes first from PayModel's cached wallet, then from a network fetch and three EventBus events,
 * and every update goes through setDiamondNum. Withdraw takes two steps: a click sets
 * awaitingWithdraw, disables the button and asks AuthModel whether the phone is bound, and
 * proceedWithdraw or onVerifyResult then clears the pending flag. awaitingBindPhone and
 * pwdVerified carry state across the phone-binding screen, so onBindPhoneEvent knows whether to
 * continue to withdraw or to password setup.
 */
package cn.com.bralavan.hayo.ui.wallet;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.base.BaseActivity;
import cn.com.bralavan.hayo.bills.activities.BillGiftIncomeGroupActivity;
import cn.com.bralavan.hayo.event.TextHolder;
import cn.com.bralavan.hayo.ui.login.RegisterActivity;
import cn.com.bralavan.hayo.ui.setting.ModifyPwdActivity;
import cn.com.bralavan.hayo.ui.withdraw.WithdrawActivity;

import com.netease.nim.uikit.StatusBarUtil;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.pay.PayModel;
import com.dratavan.xchat_android_core.pay.bean.WalletInfo;
import com.dratavan.xchat_android_core.pay.event.GetWalletInfoEvent;
import com.dratavan.xchat_android_core.pay.event.UpdateWalletInfoEvent;
import com.dratavan.xchat_android_core.statistic.StatisticManager;
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol;
import com.dratavan.xchat_android_core.user.UserModel;
import com.dratavan.xchat_android_core.withdraw.bean.ExchangerInfo;
import com.dratavan.xchat_android_core.withdraw.event.ExchangeInfoEvent;
import com.dratavan.xchat_android_library.utils.ScoreFormatter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class JewelActivity extends BaseActivity {

    TextView diamondNumView;
    TextView giftIncomeView;
    TextView giftExpendView;
    TextView exchangeView;
    TextView withdrawView;
    /**
     * Set by a withdraw click and cleared by whichever of proceedWithdraw or onVerifyResult acts
     * first, so one click leads to at most one navigation.
     */
    boolean awaitingWithdraw;
    /**
     * Becomes true after a TextHolder event taken on the password branch or after an OK result for
     * modifyPwdRequestCode; from then on an exchange click with an unbound phone goes to
     * ModifyPwdActivity instead of RegisterActivity.
     */
    private boolean pwdVerified;
    private final int withdrawRequestCode = 100;
    private final int modifyPwdRequestCode = 200;
    /**
     * Picks onBindPhoneEvent's branch: onVerifyResult sets it true, which leads to
     * WithdrawActivity, and an exchange click sets it false, which leads to ModifyPwdActivity.
     */
    private boolean awaitingBindPhone = false;

    /**
     * ScoreFormatter decides the text shown, and every balance change in this class passes through
     * here.
     */
    private void setDiamondNum(double diamondNum) {
        diamondNumView.setText(ScoreFormatter.format(diamondNum));
    }

    private void initViews() {
        diamondNumView = findViewById(R.id.tv_diamon_num);
        giftIncomeView = findViewById(R.id.tv_gift_income);
        giftExpendView = findViewById(R.id.tv_gift_expend);
        exchangeView = findViewById(R.id.tv_jewel_exchange);
        withdrawView = findViewById(R.id.tv_jewel_tixian);
        // Both gift rows open the same bill screen and differ only in the byte argument: 1 from
        // the income view, 2 from the expend view.
        giftIncomeView.setOnClickListener(view -> BillGiftIncomeGroupActivity.start(JewelActivity.this, (byte) 1));
        giftExpendView.setOnClickListener(view -> BillGiftIncomeGroupActivity.start(JewelActivity.this, (byte) 2));
        exchangeView.setOnClickListener(view -> {
            // With no cached user nothing happens and no statistic is recorded, because this
            // return comes before the onEvent call.
            if (UserModel.get().getCacheLoginUserInfo() == null) {
                return;
            }
            //判断是否已经绑定手机号且设置过交易密码
            if (UserModel.get().getCacheLoginUserInfo().isBindPhone() && UserModel.get().getCacheLoginUserInfo().isBindPaymentPwd()) {
                startActivity(new Intent(this, ExchangeGoldActivity.class));
            } else if(!UserModel.get().getCacheLoginUserInfo().isBindPhone() && !pwdVerified) {
                awaitingBindPhone = false;
                RegisterActivity.start(JewelActivity.this, true);
            } else {
                // Covers a bound phone with no payment password, and an unbound phone once
                // pwdVerified is true.
                ModifyPwdActivity.start(JewelActivity.this,3);
            }
            StatisticManager.Instance().onEvent(context, StatisticsProtocol.Event.EVENT_EXCHANGE_CLICK, "我的礼物/我的金币 兑换金币", null);
        });
        withdrawView.setOnClickListener(view -> {
            awaitingWithdraw = true;
            // JewelActivityObserver receives the binding result, and the subscription is disposed
            // when the activity is destroyed.
            AuthModel.get().isBindPhone().compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new JewelActivityObserver(this));
            // Stays unclickable until proceedWithdraw or onVerifyResult turns it back on, which
            // blocks a second check while one is running.
            withdrawView.setClickable(false);
            StatisticManager.Instance().onEvent(context, StatisticsProtocol.Event.EVENT_ACCOUNT_WITHDRAW_CLICK, "提现按钮", null);
        });
    }

    /**
     * The ticket is not read here. If a click is pending, setting awaitingBindPhone makes the
     * bind-phone screen's TextHolder event continue to WithdrawActivity.
     */
    public void onVerifyResult(String ticket) {
        withdrawView.setClickable(true);
        if (!awaitingWithdraw) return;
        awaitingWithdraw = false;
        awaitingBindPhone = true;
        RegisterActivity.start(this, true);
    }

    @SuppressLint("CheckResult")
    public void initData() {
        // The cached balance shows at once and is replaced when the fetch returns. A failed fetch
        // is ignored, so the cached value stays on screen.
        WalletInfo walletInfo = PayModel.get().getCurrentWalletInfo();
        if (walletInfo != null) {
            setDiamondNum(walletInfo.diamondNum);
        }
        PayModel.get().getWalletInfo(AuthModel.get().getCurrentUid())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(info -> {
                    if (info != null) {
                        setDiamondNum(info.diamondNum);
                    }
                }, throwable -> {
                });
    }

    @Override
    public void initTitleBar(String title) {
        mTitleBar = findViewById(R.id.title_bar);
        if (null != mTitleBar) {
            mTitleBar.setTitle(title);
            mTitleBar.setImmersive(true);
            mTitleBar.setTitleColor(getResources().getColor(R.color.white));
            mTitleBar.setLeftImageResource(R.drawable.arrow_left_white);
            mTitleBar.setBackgroundColor(getResources().getColor(R.color.transparent));
            mTitleBar.setLeftClickListener(v -> finish());
        }
    }

    /**
     * Re-enables withdraw, then returns at once when there is no cached user. Otherwise it acts
     * only if a click is pending.
     */
    public void proceedWithdraw() {
        withdrawView.setClickable(true);
        if (UserModel.get().getCacheLoginUserInfo() == null) {
            return;
        }
        if (!awaitingWithdraw) return;
        awaitingWithdraw = false;
        //判断是否已经绑定手机号且设置过交易密码
        if (UserModel.get().getCacheLoginUserInfo().isBindPhone() && UserModel.get().getCacheLoginUserInfo().isBindPaymentPwd()) {
            startActivity(new Intent(JewelActivity.this, WithdrawActivity.class));
        } else {
            ModifyPwdActivity.start(JewelActivity.this,3);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK counts; a cancelled result for either code does nothing.
        if (requestCode == withdrawRequestCode && resultCode == RESULT_OK) {
            startActivity(new Intent(JewelActivity.this, WithdrawActivity.class));
        }else if(requestCode == modifyPwdRequestCode && resultCode == RESULT_OK) {
            pwdVerified = true;
            ModifyPwdActivity.start(JewelActivity.this,3);
        }
    }

    /**
     * Runs on the main thread for any posted TextHolder. awaitingBindPhone is never reset here, so
     * a repeated event repeats the same navigation.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBindPhoneEvent(TextHolder holder) {
        if (awaitingBindPhone) {
            startActivity(new Intent(JewelActivity.this, WithdrawActivity.class));
        } else {
            pwdVerified = true;
            ModifyPwdActivity.start(JewelActivity.this,3);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jewel);
        // Registered before initData so that events posted while the first fetch runs reach this
        // activity; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        initTitleBar(getString(R.string.my_income));
        initViews();
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Reads PayModel's cache instead of the event, so it shows whatever the model holds when the
     * event arrives.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetWalletInfo(GetWalletInfoEvent event) {
        WalletInfo walletInfo = PayModel.get().getCurrentWalletInfo();
        if (walletInfo != null) {
            setDiamondNum(walletInfo.diamondNum);
        }
    }

    /**
     * Uses the diamond count carried in the exchange result itself; a null payload leaves the
     * shown balance as it is.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRequestExchange(ExchangeInfoEvent event) {
        ExchangerInfo data = event.getData();
        if (data != null) {
            setDiamondNum(data.diamondNum);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWalletInfoUpdate(UpdateWalletInfoEvent event) {
        WalletInfo walletInfo = PayModel.get().getCurrentWalletInfo();
        if (walletInfo != null) {
            setDiamondNum(walletInfo.diamondNum);
        }
    }

    @Override
    protected void setStatusBar() {
        super.setStatusBar();
        StatusBarUtil.transparencyBar(this);
        StatusBarUtil.StatusBarLightMode(this);
    }

    @Override
    protected boolean needSteepStateBar() {
        return true;
    }
}
