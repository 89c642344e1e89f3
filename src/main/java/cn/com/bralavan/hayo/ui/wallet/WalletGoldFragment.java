/*
 * Shows the user's gold wallet through data binding. On start it binds the wallet cached in
 * PayModel, if there is one, and asks PayModel to fetch the wallet for the current uid. The
 * binding is refreshed from PayModel's cached wallet whenever a GetWalletInfoEvent or
 * UpdateWalletInfoEvent arrives on the main thread. The charge view opens the charge screen, and
 * the question view opens the wallet question page in a web view.
 */
package cn.com.bralavan.hayo.ui.wallet;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.base.BaseBindingFragment;
import cn.com.bralavan.hayo.databinding.WalletGoldBinding;
import cn.com.bralavan.hayo.ui.pay.ChargeActivity;
import cn.com.bralavan.hayo.ui.webview.CommonWebViewActivity;

import com.dratavan.xchat_android_core.UriProvider;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.pay.PayModel;
import com.dratavan.xchat_android_core.pay.bean.WalletInfo;
import com.dratavan.xchat_android_core.pay.event.GetWalletInfoEvent;
import com.dratavan.xchat_android_core.pay.event.UpdateWalletInfoEvent;
import com.dratavan.xchat_android_library.annotation.ActivityLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@ActivityLayout(R.layout.fragment_wallet_gold)
public class WalletGoldFragment extends BaseBindingFragment<WalletGoldBinding> {

    /**
     * Subscribes with no callbacks, so the result is not read here. SuppressLint silences the lint
     * check on the unused result.
     */
    @SuppressLint("CheckResult")
    private void loadWalletInfo() {
        PayModel.get().getWalletInfo(AuthModel.get().getCurrentUid()).subscribe();
    }

    @Override
    public void initiate() {
        WalletInfo walletInfo = PayModel.get().getCurrentWalletInfo();
        if (walletInfo != null) {
            // executePendingBindings applies the cached values at once rather than on the next
            // frame.
            mBinding.setWalletInfo(walletInfo);
            mBinding.executePendingBindings();
        }
        loadWalletInfo();
        mBinding.chargeView.setOnClickListener(v -> startActivity(new Intent(
                getContext(),
                ChargeActivity.class)));
        mBinding.questionView.setOnClickListener(v -> CommonWebViewActivity.start(
                mContext,
                UriProvider.getWalletQuestionUri()));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here and unregistering in onDestroy limit the two @Subscribe handlers to the
        // fragment's lifetime.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetWalletInfo(GetWalletInfoEvent event) {
        // The event's own content is not used; the wallet is re-read from PayModel, and a null
        // cache keeps the previous binding.
        WalletInfo walletInfo1 = PayModel.get().getCurrentWalletInfo();
        if (walletInfo1 != null) {
            mBinding.setWalletInfo(walletInfo1);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWalletInfoUpdate(UpdateWalletInfoEvent event) {

        // Same refresh as onGetWalletInfo: the cached wallet is rebound when present.
        WalletInfo walletInfo1 = PayModel.get().getCurrentWalletInfo();
        if (walletInfo1 != null) {
            mBinding.setWalletInfo(walletInfo1);
        }
    }

}
