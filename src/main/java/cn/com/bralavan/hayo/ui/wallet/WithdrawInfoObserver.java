/*
 * Single observer for withdraw info. Success hands the info to the activity's showWithdrawInfo,
 * and failure shows the error message as a short toast over the activity.
 */
package cn.com.bralavan.hayo.ui.wallet;

import com.dratavan.xchat_android_core.withdraw.bean.WithdrawInfo;

import android.widget.Toast;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

class WithdrawInfoObserver implements SingleObserver<WithdrawInfo> {

    final RedPacketWithdrawActivity activity;

    WithdrawInfoObserver(RedPacketWithdrawActivity activity){
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onSuccess(WithdrawInfo withdrawInfo) {
        this. activity.showWithdrawInfo(withdrawInfo);
    }

    @Override
    public void onError(Throwable e) {
        Toast.makeText(this.activity, e.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
