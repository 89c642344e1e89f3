/*
 * Withdrawal screen showing the diamond balance, whether an Alipay account is bound, and a
 * three-column grid of exchange options. onCreate registers on EventBus, sets up the title bar,
 * views and click listeners, and then initData loads user info and the option list through
 * WithdrawInfoObserver and WithdrawListObserver. Tapping an option goes to JewelItemClickListener,
 * which stores selectedJewel and calls updateWithdrawButtons. The confirmation and password steps
 * end in exchangeJewel, whose result updates the shown balance. A RefreshInfo event reloads only
 * the user info.
 */
package cn.com.bralavan.hayo.ui.withdraw;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.base.BaseActivity;
import cn.com.bralavan.hayo.base.TitleBar;
import cn.com.bralavan.hayo.ui.wallet.adapter.WithdrawJewelAdapter;
import cn.com.bralavan.hayo.ui.webview.CommonWebViewActivity;

import com.dratavan.xchat_android_core.UriProvider;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.initial.bean.TaxInfo;
import com.dratavan.xchat_android_core.withdraw.WithdrawModel;
import com.dratavan.xchat_android_core.withdraw.bean.ExchangerInfo;
import com.dratavan.xchat_android_core.withdraw.bean.RefreshInfo;
import com.dratavan.xchat_android_core.withdraw.bean.WithdrawInfo;
import com.dratavan.xchat_android_core.withdraw.bean.WithdrwaListInfo;
import com.dratavan.xchat_android_library.utils.ScoreFormatter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WithdrawActivity extends BaseActivity{

    private TextView diamondNumText;
    private FrameLayout bindLayout;
    private RelativeLayout bindSucceedLayout;
    private TextView accountText;
    private TextView accountNameText;
    private RecyclerView jewelRecyclerView;
    /**
     * Package-visible so JewelItemClickListener can read its data and refresh it.
     */
    WithdrawJewelAdapter jewelAdapter;
    /**
     * Gets WithdrawClickListener only after an option is picked while the account is not flagged
     * as unbound.
     */
    Button withdrawButton;
    private Button withdrawUnButton;
    private TextView tipText;
    private TextView ruleText;
    private TitleBar mTitleBar;
    /**
     * Starts as an empty object so updateWithdrawButtons can read it before the load returns;
     * showWithdrawInfo replaces it.
     */
    WithdrawInfo withdrawInfo = new WithdrawInfo();
    /**
     * Written by JewelItemClickListener; it is null until the first tap.
     */
    public WithdrwaListInfo selectedJewel;

    private void initData() {
        jewelRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        jewelAdapter = new WithdrawJewelAdapter();
        jewelAdapter.setOnItemClickListener(new JewelItemClickListener(this));
        jewelRecyclerView.setAdapter(jewelAdapter);
        loadUserWithdrawInfo();
        loadJewelList();

        // Tax tips show only when WithdrawModel already holds TaxInfo; otherwise the tip view is
        // hidden.
        TaxInfo tax = WithdrawModel.get().getTaxInfo();
        if (tax != null) {
            tipText.setVisibility(View.VISIBLE);
            tipText.setText(tax.getTips());
        } else {
            tipText.setVisibility(View.GONE);
        }
    }

    private void bindViews() {
        diamondNumText = (TextView) findViewById(R.id.tv_diamondNums);
        bindLayout = (FrameLayout) findViewById(R.id.rly_binder);
        bindSucceedLayout = (RelativeLayout) findViewById(R.id.rly_binder_succeed);
        accountText = (TextView) findViewById(R.id.tv_user_zhifubao);
        accountNameText = (TextView) findViewById(R.id.tv_user_zhifubao_name);
        jewelRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        withdrawButton = (Button) findViewById(R.id.btn_withdraw);
        withdrawUnButton = (Button) findViewById(R.id.btn_withdraw_un);
        tipText = (TextView) findViewById(R.id.tv_tip);
        ruleText = (TextView) findViewById(R.id.tv_withdraw_rule);
    }

    /**
     * With an account not flagged as unbound and an option selected, it shows withdrawButton if
     * the balance covers the option's diamonds and withdrawUnButton otherwise, then returns true.
     * For example, a balance of 500 with an option of 300 shows withdrawButton, while an option of
     * 800 shows withdrawUnButton. Otherwise it returns false without touching either button.
     */
    final boolean updateWithdrawButtons() {
        if (!withdrawInfo.isNotBoundPhone && selectedJewel != null) {
            if (withdrawInfo.diamondNum >= selectedJewel.diamondNum) {
                // 可提现
                withdrawUnButton.setVisibility(View.GONE);
                withdrawButton.setVisibility(View.VISIBLE);
            } else {
                // 余额不足
                withdrawUnButton.setVisibility(View.VISIBLE);
                withdrawButton.setVisibility(View.GONE);
            }
            return true;
        }
        return false;
    }

    // 加载用户钻石
    private void loadUserWithdrawInfo() {
        WithdrawModel.get().getWithdrawUserInfo(AuthModel.get().getCurrentUid())
                .subscribe(new WithdrawInfoObserver(this));
    }

    // 加载提现列表
    private void loadJewelList() {
        WithdrawModel.get().getWithdrawList()
                .subscribe(new WithdrawListObserver(this));
    }

    // 绑定点击事件
    private void bindClickListeners() {
        bindLayout.setOnClickListener(new BindLayoutClickListener(this));
        bindSucceedLayout.setOnClickListener(new BindSucceedClickListener(this));

        // The rule text opens getOutputUri in CommonWebViewActivity.
        ruleText.setOnClickListener(v -> {
            CommonWebViewActivity.start(context, UriProvider.getOutputUri());
        });
    }

    public void setJewelList(List<WithdrwaListInfo> data) {
        // A null or empty list is ignored, keeping whatever the adapter already shows.
        if (data != null && data.size() > 0) {
            jewelAdapter.setNewData(data);
        }
    }

    @SuppressLint("CheckResult")
    public void exchangeJewel(String password) {
        // Sends the current uid, the selected option's cashProdId and the password passed through
        // DESAndBase64. Success updates the balance; failure prints the stack trace and toasts the
        // message.
        WithdrawModel.get().requestExchange(AuthModel.get().getCurrentUid(), selectedJewel.cashProdId, DESAndBase64(password))
                .subscribe((exchangerInfo, throwable) -> {
                    if (throwable == null) {
                        showExchangeResult(exchangerInfo);
                    } else {
                        throwable.printStackTrace();
                        toast(throwable.getMessage());
                    }
                });
    }

    /**
     * The error argument is not used; a fixed failure text is shown instead.
     */
    public void onJewelListError(String error) {
        toast(getString(R.string.failed_to_get_withdrawal_list));
    }

    @Override
    public void initTitleBar(String title) {
        mTitleBar = (TitleBar) findViewById(R.id.title_bar);
        if (null != mTitleBar) {
            mTitleBar.setTitle(title);
            mTitleBar.setImmersive(true);
            mTitleBar.setTitleColor(getResources().getColor(R.color.black));
            mTitleBar.setLeftImageResource(R.drawable.arrow_left);
            mTitleBar.setLeftClickListener(new TitleBackClickListener(this));
        }
        mTitleBar.setActionTextColor(getResources().getColor(R.color.text_tertiary));
        // Adds a title-bar action labelled withdrawal_record, handled by WithdrawRecordAction.
        mTitleBar.addAction(new WithdrawRecordAction(this, getString(R.string.withdrawal_record)));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw);
        // Registered here and unregistered in onDestroy, so refreshEvent receives RefreshInfo only
        // while the screen exists.
        EventBus.getDefault().register(this);
        initTitleBar(getString(R.string.withdraw));
        bindViews();
        bindClickListeners();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Any posted RefreshInfo triggers a fresh user-info load; the event's contents are not read.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshEvent(RefreshInfo refreshInfo) {
        loadUserWithdrawInfo();
    }

    /**
     * A null result is ignored, leaving the previous info and views in place.
     */
    public void showWithdrawInfo(WithdrawInfo withdrawInfo) {
        if (withdrawInfo != null) {
            this.withdrawInfo = withdrawInfo;
            // 已绑定支付宝
            if (!TextUtils.isEmpty(withdrawInfo.alipayAccount) && !withdrawInfo.alipayAccount.equals("null")) {
                bindLayout.setVisibility(View.GONE);
                bindSucceedLayout.setVisibility(View.VISIBLE);
                accountText.setText(withdrawInfo.alipayAccount);
                accountNameText.setText(withdrawInfo.alipayAccountName);
            } else {
                bindLayout.setVisibility(View.VISIBLE);
                bindSucceedLayout.setVisibility(View.GONE);
            }
            diamondNumText.setText(ScoreFormatter.format((withdrawInfo.diamondNum)));
        }
    }

    private void showExchangeResult(ExchangerInfo info) {
        if (info != null) {
            // Only the balance inside the existing withdrawInfo is replaced, so later button
            // checks compare against the new amount. A null result shows nothing.
            withdrawInfo.diamondNum = info.diamondNum;
            diamondNumText.setText(ScoreFormatter.format((info.diamondNum)));
            toast(getString(R.string.withdrawal_success));
        }
    }
}
