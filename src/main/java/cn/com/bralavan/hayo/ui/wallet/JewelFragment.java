/*
 * Shows the user's diamond balance and starts the withdraw and exchange flows from two buttons.
 * The balance is first taken from PayModel's cached wallet, then refreshed by a network call and
 * by EventBus wallet and exchange events, all through showDiamondNum. A withdraw press sets
 * awaitingCheck and blocks the button while AuthModel checks the phone binding, and
 * JewelFragmentObserver reports back through onBindCheckPassed or onBindCheckFailed. After
 * registration a TextHolder event resumes the flow, and registerNeeded decides whether it goes to
 * WithdrawActivity or ModifyPwdActivity. The exchange button decides from the cached login user's
 * phone and payment password flags alone.
 */
package cn.com.bralavan.hayo.ui.wallet;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.Button;
import android.widget.TextView;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.base.BaseFragment;
import cn.com.bralavan.hayo.event.TextHolder;
import cn.com.bralavan.hayo.ui.login.RegisterActivity;
import cn.com.bralavan.hayo.ui.setting.ModifyPwdActivity;
import cn.com.bralavan.hayo.ui.withdraw.WithdrawActivity;

import com.trello.rxlifecycle2.android.FragmentEvent;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.pay.PayModel;
import com.dratavan.xchat_android_core.pay.bean.WalletInfo;
import com.dratavan.xchat_android_core.pay.event.GetWalletInfoEvent;
import com.dratavan.xchat_android_core.pay.event.UpdateWalletInfoEvent;
import com.dratavan.xchat_android_core.user.UserModel;
import com.dratavan.xchat_android_core.withdraw.bean.ExchangerInfo;
import com.dratavan.xchat_android_core.withdraw.event.ExchangeInfoEvent;
import com.dratavan.xchat_android_library.utils.ScoreFormatter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class JewelFragment extends BaseFragment {

    /**
     * Request codes compared in onActivityResult; a RESULT_OK reply to 100 opens WithdrawActivity
     * and one to 200 reopens ModifyPwdActivity.
     */
    private final int withdrawRequestCode = 100;
    private final int modifyPwdRequestCode = 200;

    /**
     * Set when a failed bind check sent the user to registration from the withdraw path; the
     * exchange path clears it, so onBindPhoneEvent knows which screen to open next.
     */
    private boolean registerNeeded =false;
    /**
     * True only between a withdraw press and the first bind-check callback; callbacks arriving
     * without it re-enable the button and do nothing else.
     */
    boolean awaitingCheck;
    /**
     * Once true, an exchange press by a user whose cached profile still has no phone goes to
     * ModifyPwdActivity instead of registration.
     */
    private boolean modifyPwdDone;
    TextView diamondNumView;
    Button withdrawButton;
    Button exchangeButton;

    public void onBindCheckFailed(String message) {
        // Re-enabled before the guard, so the button is usable again even when the check result is
        // ignored.
        withdrawButton.setClickable(true);
        if (!awaitingCheck) return;

        // Cleared first, so a second callback for the same press is ignored.
        awaitingCheck = false;
        registerNeeded = true;
        RegisterActivity.start(getActivity(), true);
    }

    public void onBindCheckPassed() {
        withdrawButton.setClickable(true);
        if (!awaitingCheck) return;

        awaitingCheck = false;
        // Both flags come from the cached user, not from the check result; either one missing
        // sends the user to the password screen.
        if (UserModel.get().getCacheLoginUserInfo().isBindPhone() && UserModel.get().getCacheLoginUserInfo().isBindPaymentPwd()) {
            startActivity(new Intent(getActivity(), WithdrawActivity.class));
        } else {
            ModifyPwdActivity.start(getActivity(), 3);
        }
    }

    @Override
    @SuppressLint("CheckResult")
    public void initiate() {
        // The cached wallet shows at once; the network result below overwrites it when it arrives.
        WalletInfo walletInfo = PayModel.get().getCurrentWalletInfo();
        if (walletInfo != null) {
            showDiamondNum(walletInfo.diamondNum);
        }
        long uid = AuthModel.get().getCurrentUid();
        // Supplying the error consumer keeps a failed request from reaching RxJava's global error
        // handler.
        PayModel.get().getWalletInfo(uid).subscribe(walletInfo1 -> {
            if (walletInfo1 != null) {
                showDiamondNum(walletInfo1.diamondNum);
            }
        }, throwable -> {
            // On failure the cached balance stays as it is.
        });
    }

    @Override
    public void onActivityResult(int requestCode, int intResultCode, Intent data) {
        super.onActivityResult(requestCode, intResultCode, data);
        if (requestCode == withdrawRequestCode && intResultCode == Activity.RESULT_OK) {
            startActivity(new Intent(getActivity(), WithdrawActivity.class));
        } else if (requestCode == modifyPwdRequestCode && intResultCode == Activity.RESULT_OK) {
            modifyPwdDone =true;
            ModifyPwdActivity.start(getActivity(),3);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBindPhoneEvent(TextHolder holder) {
        // True means registration began from a withdraw press, so withdrawal opens directly;
        // otherwise the user is sent on to set a payment password and modifyPwdDone is recorded.
        if (registerNeeded) {
            startActivity(new Intent(getActivity(), WithdrawActivity.class));
        } else {
            modifyPwdDone =true;
            ModifyPwdActivity.start(getActivity(), 3);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy, so the handlers below receive events for the
        // fragment's whole life, on the main thread as their annotations ask.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onFindViews() {
        // Must run before initiate or any event handler, because showDiamondNum writes to
        // diamondNumView.
        diamondNumView = mView.findViewById(R.id.tv_diamondNum);
        withdrawButton = mView.findViewById(R.id.wallet_jewel_tixian);
        exchangeButton = mView.findViewById(R.id.wallet_jewel_exchange);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetWalletInfo(GetWalletInfoEvent event) {
        WalletInfo walletInfo = PayModel.get().getCurrentWalletInfo();
        if (walletInfo != null) {
            showDiamondNum(walletInfo.diamondNum);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRequestExchange(ExchangeInfoEvent event) {
        // Uses the balance carried in the event itself rather than PayModel's cached wallet.
        ExchangerInfo info = event.getData();
        if (info != null) {
            showDiamondNum(info.diamondNum);
        }
    }

    @Override
    public void onSetListener() {
        withdrawButton.setOnClickListener((view) -> {
            // The flag and the blocked button stop repeated presses from starting overlapping
            // checks until a callback arrives.
            awaitingCheck = true;
            withdrawButton.setClickable(false);
            // bindUntilEvent(DESTROY) ends the subscription when the fragment is destroyed, so no
            // callback reaches a destroyed fragment.
            AuthModel.get().isBindPhone()
                    .compose(bindUntilEvent(FragmentEvent.DESTROY))
                    .subscribe(new JewelFragmentObserver(this));
        });

        exchangeButton.setOnClickListener((view) -> {
            // Three cases: both flags set opens exchange; no phone and no finished password step
            // starts registration with registerNeeded cleared; anything else opens the password
            // screen.
            if (UserModel.get().getCacheLoginUserInfo().isBindPhone() && UserModel.get().getCacheLoginUserInfo().isBindPaymentPwd()) {
                startActivity(new Intent(getActivity(), ExchangeGoldActivity.class));
            } else {
                if (!UserModel.get().getCacheLoginUserInfo().isBindPhone() && !modifyPwdDone) {
                    registerNeeded = false;
                    RegisterActivity.start(getActivity(), true);
                } else {
                    ModifyPwdActivity.start(getActivity(), 3);
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWalletInfoUpdate(UpdateWalletInfoEvent event) {
        WalletInfo walletInfo = PayModel.get().getCurrentWalletInfo();
        if (walletInfo != null) {
            showDiamondNum(walletInfo.diamondNum);
        }
    }

    /**
     * One formatting path for every balance source, so cached, fetched and event-carried values
     * look the same.
     */
    private void showDiamondNum(double diamondNum) {
        diamondNumView.setText(ScoreFormatter.format(diamondNum));
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.wallet_fragment_jewel;
    }
}
