/*
 * Shows the user's red-packet reward balance, invitation and share figures, and a scrolling list
 * of recent draws, and its buttons open web pages or the withdraw flow. Loading starts in
 * onCreate: RedBagListObserver receives the draw list, while the balance fields are filled only by
 * onGetRedInfo when a GetRedInfoEvent arrives. Withdraw relies on the withdrawPending flag: a
 * click sets it and checks phone binding through RedBagActivityObserver, and whichever of
 * proceedWithdraw or onVerifyResult runs first clears it and navigates.
 */
package cn.com.bralavan.hayo.ui.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.base.BaseActivity;
import cn.com.bralavan.hayo.base.TitleBar;
import cn.com.bralavan.hayo.ui.login.RegisterActivity;
import cn.com.bralavan.hayo.ui.setting.ModifyPwdActivity;
import cn.com.bralavan.hayo.ui.webview.CommonWebViewActivity;
import cn.com.bralavan.hayo.ui.widget.marqueeview.MarqueeView;

import com.netease.nim.uikit.StatusBarUtil;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.dratavan.xchat_android_core.UriProvider;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.redPacket.RedPacketModel;
import com.dratavan.xchat_android_core.redPacket.bean.RedDrawListInfo;
import com.dratavan.xchat_android_core.redPacket.bean.RedPacketInfo;
import com.dratavan.xchat_android_core.redPacket.event.GetRedInfoEvent;
import com.dratavan.xchat_android_core.user.UserModel;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RedBagActivity extends BaseActivity implements View.OnClickListener {


    private MarqueeView marqueeView;
    private TextView redMoneyView;
    private TextView shareCountView;
    private TextView shareView;
    private TextView rankView;
    private TextView ruleView;
    private TextView methodView;
    private LinearLayout peopleLayout;
    private LinearLayout shareBonusLayout;
    private TextView withdrawView;
    /**
     * True from a withdraw click until proceedWithdraw or onVerifyResult uses it up; both return
     * early while it is false.
     */
    private boolean withdrawPending;

    /**
     * Holds the last successful red-packet info and keeps it when a later event fails.
     */
    private RedPacketInfo redPacketInfo;

    /**
     * Builds one just_mentioned line per entry from its nick and packet count, so two entries give
     * two marquee messages in list order. A null or empty list clears the marquee instead.
     */
    final void showMarquee(List<RedDrawListInfo> redDrawListInfos) {

        if (redDrawListInfos != null && redDrawListInfos.size() > 0) {
            List<String> messages = new ArrayList<>();

            for (int i = 0; i < redDrawListInfos.size(); i++) {
                messages.add(getString(R.string.just_mentioned, redDrawListInfos.get(i).getNick(), String.valueOf(redDrawListInfos.get(i).getPacketNum())));
            }

            marqueeView.setMessages(messages);
        } else {
            showEmptyMarquee();
        }
    }

    /**
     * Empty or null URLs are ignored; any other URL opens in CommonWebViewActivity under the extra
     * key url.
     */
    private void openUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent it = new Intent(this, CommonWebViewActivity.class);
        it.putExtra("url", url);
        startActivity(it);
    }


    private void initData() {
        loadData();
    }

    private void initViews() {
        marqueeView = findViewById(R.id.marqueeView);
        redMoneyView = findViewById(R.id.tv_red_money);
        shareCountView = findViewById(R.id.tv_share_count);
        shareView = findViewById(R.id.tv_share);
        rankView = findViewById(R.id.tv_red_rank);
        ruleView = findViewById(R.id.tv_red_rule);
        methodView = findViewById(R.id.tv_red_method);
        peopleLayout = findViewById(R.id.ll_people);
        shareBonusLayout = findViewById(R.id.ll_share_bonus);
        withdrawView = findViewById(R.id.tv_withdraw);

        rankView.setOnClickListener(this);
        ruleView.setOnClickListener(this);
        methodView.setOnClickListener(this);
        peopleLayout.setOnClickListener(this);
        shareBonusLayout.setOnClickListener(this);
        withdrawView.setOnClickListener(this);
    }

    private void loadData() {
        // No callback is given here, so the balance views change only through onGetRedInfo.
        RedPacketModel.get().getRedPacketInfo().subscribe();
        RedPacketModel.get().getRedDrawList().subscribe(new RedBagListObserver(this));
    }

    /**
     * Passing an empty list, rather than skipping the call, replaces any earlier messages.
     */
    final void showEmptyMarquee() {
        List<String> messages = new ArrayList<>();
        marqueeView.setMessages(messages);
    }

    /**
     * The ticket is not used; a pending withdraw becomes the RegisterActivity phone-binding screen
     * instead.
     */
    public void onVerifyResult(String ticket) {
        if (!withdrawPending) return;
        withdrawPending = false;
        RegisterActivity.start(this, true);
    }

    @Override
    public void initTitleBar(String title) {
        mTitleBar = (TitleBar) findViewById(R.id.title_bar);
        if (null != mTitleBar) {
            mTitleBar.setTitle(title);
            mTitleBar.setImmersive(true);
            mTitleBar.setTitleColor(getResources().getColor(R.color.white));
            mTitleBar.setLeftImageResource(R.drawable.arrow_left_white);
            mTitleBar.setBackgroundColor(getResources().getColor(R.color.transparent));
            mTitleBar.setLeftClickListener(v -> finish());
        }
        // Adds a white text action titled redbag_record, which RedBagBillsAction handles.
        mTitleBar.setActionTextColor(getResources().getColor(R.color.white));
        mTitleBar.addAction(new RedBagBillsAction(this,getString(R.string.redbag_record)));

    }

    /**
     * Checks only the payment password: if it is set the user goes to RedPacketWithdrawActivity,
     * if not to ModifyPwdActivity with argument 3.
     */
    public void proceedWithdraw() {
        if (!withdrawPending) return;
        withdrawPending = false;
        //判断是否已经设置过交易密码
        if (UserModel.get().getCacheLoginUserInfo().isBindPaymentPwd()) {
            startActivity(new Intent(RedBagActivity.this, RedPacketWithdrawActivity.class));
        } else {
            ModifyPwdActivity.start(RedBagActivity.this,3);
        }
    }

    @Override
    public void onClick(View v) {

        // Stays null for the withdraw case and for unknown ids, so only the five web entries open
        // a page.
        String url = null;

        switch (v.getId()) {

            case R.id.tv_red_rank: //排行榜
                url = UriProvider.getRankListUri(AuthModel.get().getCurrentUid());
                break;
            case R.id.tv_red_rule: //活动规则
                url = UriProvider.getFightUri(AuthModel.get().getCurrentUid());
                break;
            case R.id.tv_red_method: //机密玩法
                url = UriProvider.getSecretUri(AuthModel.get().getCurrentUid());
                break;
            case R.id.ll_people: //邀请人
                url = UriProvider.getInvitationUri(AuthModel.get().getCurrentUid());
                break;
            case R.id.ll_share_bonus: //分享收益
                url = UriProvider.getRevenueUri(AuthModel.get().getCurrentUid());
                break;
            case R.id.tv_withdraw://提现
                this.withdrawPending = true;
                // RedBagActivityObserver receives the binding result, which is dropped once the
                // activity is destroyed; url stays null, so the check below opens nothing.
                AuthModel.get().isBindPhone().compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new RedBagActivityObserver(this));

                break;
        }

        if (!TextUtils.isEmpty(url)) {
            openUrl(url);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_red_bag);
        // Registered before initData so that a GetRedInfoEvent arriving during loading is
        // received.
        EventBus.getDefault().register(this);
        initTitleBar(getString(R.string.my_redbag_reward));
        initViews();
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 获取红包信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetRedInfo(GetRedInfoEvent event) {
        // A failure only shows the error; the views and redPacketInfo keep their earlier values.
        if (event.isFailed()) {
            toast(event.getError());
            return;
        }
        redPacketInfo = event.getData();
        if (redPacketInfo != null) {
            redMoneyView.setText(String.valueOf(redPacketInfo.getPacketNum()));
            // The counts are placed into the num_people and num_money strings; a registerCout of
            // 5, for example, gives the num_people text with 5.
            shareCountView.setText(getString(R.string.num_people, String.valueOf(redPacketInfo.getRegisterCout())));
            shareView.setText(getString(R.string.num_money, String.valueOf(redPacketInfo.getChargeBonus())));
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
