/*
 * Shows the red-packet wallet screen. initiate asks RedPacketModel for packet info and for the
 * draw list, and onGetRedInfo fills the balance, share count and share bonus from the
 * GetRedInfoEvent it receives over EventBus. The draw list goes to RedPacketFragmentListObserver,
 * and showMarquee and clearMarquee drive the marquee. Each link row becomes a per-user URI that
 * opens in CommonWebViewActivity. The withdraw button sets pendingWithdraw and starts a
 * phone-binding check, and gotoRegister and gotoWithdraw act only while that flag is set.
 */
package cn.com.bralavan.hayo.ui.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.base.BaseFragment;
import cn.com.bralavan.hayo.ui.login.RegisterActivity;
import cn.com.bralavan.hayo.ui.setting.ModifyPwdActivity;
import cn.com.bralavan.hayo.ui.webview.CommonWebViewActivity;
import cn.com.bralavan.hayo.ui.widget.marqueeview.MarqueeView;

import com.trello.rxlifecycle2.android.FragmentEvent;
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

/**
 * <p> 钱包<p/>
 */
public class RedPacketWalletFragment extends BaseFragment implements View.OnClickListener {
    private MarqueeView marqueeView;/**跑马灯**/
    private RelativeLayout rlyRedRank;//红包排行
    private RelativeLayout rlyRedRule,rlyRedMethod,rlyPeople,rlyShareBonus;//规则,红包领取方式，推荐好友,分享收益
    private ImageView imgUnWithdraw,imgWithdraw;


    private TextView tvRedMoney;//可提现金额
    private TextView tvShareCount;//分享人数
    private TextView tvShare;//分享收益

    /**
     * Set only by a withdraw click. gotoRegister and gotoWithdraw return early while it is false
     * and clear it before they navigate, so a repeated or late call after one click opens no
     * second screen.
     */
    private boolean pendingWithdraw;

    @Override
    public int getRootLayoutId() {
        return R.layout.wallet_fragment_redbag;
    }

    @Override
    public void onFindViews() {
        marqueeView = mView.findViewById(R.id.marqueeView);
        tvRedMoney = mView.findViewById(R.id.tv_red_money);
        tvShareCount = mView.findViewById(R.id.tv_share_count);
        tvShare = mView.findViewById(R.id.tv_share);
        rlyRedRank = mView.findViewById(R.id.rly_red_rank);

        rlyRedRule = mView.findViewById(R.id.rly_red_rule);
        rlyRedMethod = mView.findViewById(R.id.rly_red_method);
        rlyPeople = mView.findViewById(R.id.rly_people);
        rlyShareBonus = mView.findViewById(R.id.rly_share_bonus);
        imgUnWithdraw = mView.findViewById(R.id.img_un_withdraw);
        imgWithdraw = mView.findViewById(R.id.img_withdraw);

    }

    @Override
    public void onSetListener() {

        rlyRedRank.setOnClickListener(this);
        rlyRedRule.setOnClickListener(this);
        rlyRedMethod.setOnClickListener(this);
        rlyPeople.setOnClickListener(this);
        rlyShareBonus.setOnClickListener(this);
        // imgUnWithdraw gets no listener, so withdrawing cannot start until onGetRedInfo swaps it
        // for imgWithdraw.
        imgWithdraw.setOnClickListener(this);


    }

    @Override
    public void initiate() {
        loadRedPacketInfo();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, which lets onGetRedInfo receive
        // GetRedInfoEvent during that span.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

    }

    @Override
    public void onClick(View v) {
        // Stays null for the withdraw button, so only the five link rows reach openUrl below.
        String uri = null;
        switch (v.getId()) {

            case R.id.rly_red_rank://红包排行

                uri = UriProvider.getRankListUri(AuthModel.get().getCurrentUid());
                break;
            case R.id.rly_red_rule://规则
                uri = UriProvider.getFightUri(AuthModel.get().getCurrentUid());
                break;
            case R.id.rly_red_method://红包领取方式
                uri = UriProvider.getSecretUri(AuthModel.get().getCurrentUid());

                break;
            case R.id.rly_people://推荐好友
                uri = UriProvider.getInvitationUri(AuthModel.get().getCurrentUid());

                break;
            case R.id.rly_share_bonus://分享收益
                uri = UriProvider.getRevenueUri(AuthModel.get().getCurrentUid());
                break;
            case R.id.img_withdraw://点击提现
                pendingWithdraw=true;
                // The check is bound to the fragment's DESTROY event, so its result is dropped
                // once the fragment is destroyed.
                AuthModel.get().isBindPhone().compose(bindUntilEvent(FragmentEvent.DESTROY))
                        .subscribe(new RedPacketFragmentObserver(this));
                break;

        }
        if(!TextUtils.isEmpty(uri)){
            openUrl(uri);
        }
    }

    private void openUrl(String uri) {

        if (TextUtils.isEmpty(uri)) {
            return;
        }
        Intent intent = new Intent(getContext(), CommonWebViewActivity.class);
        intent.putExtra("url", uri);
        startActivity(intent);
    }

    //红包信息结果
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetRedInfo(GetRedInfoEvent getRedInfoEvent) {
        if (getRedInfoEvent.isFailed()) {
            toast(getRedInfoEvent.getError());
        } else {
            RedPacketInfo redPacketInfo = getRedInfoEvent.getData();
            if (redPacketInfo != null) {
                // The withdraw button appears only at 100 packets or more. For example, 99 keeps
                // the disabled image and 100 shows imgWithdraw. Nothing here switches back, so a
                // later lower count leaves the button visible.
                if(redPacketInfo.getPacketNum()>=100){
                    imgUnWithdraw.setVisibility(View.GONE);
                    imgWithdraw.setVisibility(View.VISIBLE);
                }
                tvRedMoney.setText(String.valueOf(redPacketInfo.getPacketNum()));
                tvShareCount.setText(String.valueOf(redPacketInfo.getRegisterCout()));

                tvShare.setText(String.valueOf(redPacketInfo.getChargeBonus()));
            }
        }
    }


    /**跑马灯**/
    final void showMarquee(List<RedDrawListInfo> list) {
        // A null or empty list clears the marquee instead of leaving old entries showing.
        if (list!=null&&list.size() > 0) {
            List<String> strings = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                // Each entry fills the just_mentioned template with one draw's nickname and packet
                // count, in list order.
                strings.add(getString(R.string.just_mentioned, list.get(i).getNick(),
                        String.valueOf(list.get(i).getPacketNum())));
            }
            marqueeView.showMessages(strings);
        } else {
            clearMarquee();
        }
    }

    /**
     * Passing an empty list makes the marquee show nothing.
     */
    final void clearMarquee() {
        List<String> strings = new ArrayList<>();
        marqueeView.showMessages(strings);
    }

    /**
     * 跳转绑定手机号界面
     */
    public void gotoRegister(String event){
        if(!pendingWithdraw){
            return;
        }
        pendingWithdraw=false;
        RegisterActivity.start(getContext(),true);
    }

    public void gotoWithdraw(){
        if(!pendingWithdraw){
            return;
        }
        pendingWithdraw=false;
        // With a payment password already bound, this opens RedPacketWithdrawActivity directly.
        // Otherwise it starts ModifyPwdActivity with 3 as its second argument.
        if(UserModel.get().getCacheLoginUserInfo().isBindPaymentPwd()){
            //已经绑定支付密码  直接跳转提现
            Intent intent=new Intent(getActivity(), RedPacketWithdrawActivity.class);
            startActivity(intent);
        }else{
            ModifyPwdActivity.start(getActivity(),3);
        }

    }

    private void loadRedPacketInfo() {
        // No observer is attached to the info request. The fields are filled only when a
        // GetRedInfoEvent reaches onGetRedInfo.
        RedPacketModel.get().getRedPacketInfo().subscribe();
        RedPacketModel.get().getRedDrawList().subscribe(new RedPacketFragmentListObserver(this));
    }
}
