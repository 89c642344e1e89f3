/*
 * Shows the user's gold wallet through data binding and offers top-up, exchange and a help page.
 * init binds PayModel's cached wallet at once and then asks the server again; fresh values reach
 * the screen through the EventBus handlers, which reread the cached wallet. The exchange link
 * first runs AuthModel's phone-binding check through WalletGoldObserver; a failed check goes to
 * registration, and a TextHolder event after binding sends the user to set a payment password.
 * onExchangeClick opens the exchange screen only when the cached user has both a phone and a
 * payment password.
 */
package cn.com.bralavan.hayo.ui.wallet;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.base.BaseBindingActivity;
import cn.com.bralavan.hayo.databinding.ActivityWalletGoldBindingBase;
import cn.com.bralavan.hayo.event.TextHolder;
import cn.com.bralavan.hayo.ui.login.RegisterActivity;
import cn.com.bralavan.hayo.ui.pay.ChargeActivity;
import cn.com.bralavan.hayo.ui.setting.ModifyPwdActivity;
import cn.com.bralavan.hayo.ui.webview.CommonWebViewActivity;

import com.netease.nim.uikit.StatusBarUtil;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.dratavan.xchat_android_core.UriProvider;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.pay.PayModel;
import com.dratavan.xchat_android_core.pay.bean.WalletInfo;
import com.dratavan.xchat_android_core.pay.event.GetWalletInfoEvent;
import com.dratavan.xchat_android_core.pay.event.UpdateWalletInfoEvent;
import com.dratavan.xchat_android_core.statistic.StatisticManager;
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol;
import com.dratavan.xchat_android_core.user.UserModel;
import com.dratavan.xchat_android_library.annotation.ActivityLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 钱包-金币详情
 */
@ActivityLayout(R.layout.activity_wallet_gold)
public class WalletGoldActivity extends BaseBindingActivity<ActivityWalletGoldBindingBase> {

    /**
     * Request code matched in onActivityResult; a RESULT_OK reply reopens ModifyPwdActivity.
     */
    private final int modifyPwdRequestCode  = 200;
    /**
     * Set on each path that sends the user to ModifyPwdActivity after a binding step.
     */
    private boolean bindRequested;

    @SuppressLint("CheckResult")
    private void queryWalletInfo() {
        long uid = AuthModel.get().getCurrentUid();
        // The result is not read here; the handlers below refresh the binding from PayModel's
        // cached wallet.
        PayModel.get().getWalletInfo(uid).subscribe();
    }

    public void onBindCheckFailed(String message) {
        // Re-enables the exchange link, then sends the user to registration; the message is not
        // shown.
        mBinding.tvGotoChangeGold.setEnabled(true);
        RegisterActivity.start(this, true);
    }

    @Override
    protected void init() {
        WalletInfo walletInfo = PayModel.get().getCurrentWalletInfo();
        if (walletInfo != null) {
            mBinding.setWalletInfo(walletInfo);
            // Applies the binding at once, so the cached values are on screen before the request
            // finishes.
            mBinding.executePendingBindings();
        }
        queryWalletInfo();
        // Sets this activity as the layout's click variable, so bound taps reach onClick.
        mBinding.setClick(this);
    }

    @Override
    public void initTitleBar(String title) {
        mTitleBar = mBinding.titleBar;
        if (mTitleBar != null) {
            mTitleBar.setTitle(title);
            mTitleBar.setImmersive(true);
            // White title and arrow over a transparent bar, matching the transparent status bar
            // set in setStatusBar.
            mTitleBar.setTitleColor(getResources().getColor(R.color.white));
            mTitleBar.setLeftImageResource(R.drawable.arrow_left_white);
            mTitleBar.setBackgroundColor(getResources().getColor(R.color.transparent));
            mTitleBar.setLeftClickListener((v) -> {
                finish();
            });
        }

    }

    public void onExchangeClick() {
        // Re-enabled before anything else, so even the early return below leaves the link usable.
        mBinding.tvGotoChangeGold.setEnabled(true);
        // With no cached user the press does nothing.
        if (UserModel.get().getCacheLoginUserInfo() == null) {
            return;
        }
        if (UserModel.get().getCacheLoginUserInfo().isBindPhone() && UserModel.get().getCacheLoginUserInfo().isBindPaymentPwd()) {
            ExchangeGoldActivity.start(this);
        } else {
            ModifyPwdActivity.start(this, 3);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == modifyPwdRequestCode && resultCode == RESULT_OK) {
            bindRequested = true;
            ModifyPwdActivity.start(this, 3);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBindPhoneEvent(TextHolder holder) {
        bindRequested = true;
        ModifyPwdActivity.start(this, 3);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_wall_gold_charge:
                startActivity(new Intent(this, ChargeActivity.class));
                StatisticManager.Instance().onEvent(context, StatisticsProtocol.Event.EVENT_RECHARGE_CLICK, "金币充值", null);
                break;
            case R.id.tv_goto_change_gold:
                // The result goes to WalletGoldObserver; bindUntilEvent(DESTROY) drops it once the
                // activity is destroyed.
                AuthModel.get().isBindPhone()
                        .compose(bindUntilEvent(ActivityEvent.DESTROY))
                        .subscribe(new WalletGoldObserver(this));
                break;
            case R.id.iv_gold_question:
                CommonWebViewActivity.start(this, UriProvider.getGoldQuestionUri());
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy, so the main-thread handlers run for the activity's
        // whole life.
        EventBus.getDefault().register(this);
        // Placed after super.onCreate, since initTitleBar reads mBinding.titleBar.
        initTitleBar(getString(R.string.my_gold));
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetWalletInfo(GetWalletInfoEvent event) {
        WalletInfo walletInfo = PayModel.get().getCurrentWalletInfo();
        if (walletInfo != null) {
            // Unlike init, there is no executePendingBindings call, so the view updates on the
            // next binding pass.
            mBinding.setWalletInfo(walletInfo);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWalletInfoUpdate(UpdateWalletInfoEvent event) {
        WalletInfo walletInfo = PayModel.get().getCurrentWalletInfo();
        if (walletInfo != null) {
            mBinding.setWalletInfo(walletInfo);
        }
    }

    @Override
    protected boolean needSteepStateBar() {
        return true;
    }

    @Override
    protected void setStatusBar() {
        // Keeps the base setup, then makes the status bar transparent and switches it to light
        // mode to sit under the transparent title bar.
        super.setStatusBar();
        StatusBarUtil.transparencyBar(this);
        StatusBarUtil.StatusBarLightMode(this);
    }
}
