/*
 * Passes the loaded WithdrawInfo to showWithdrawInfo, or shows the error message as a short Toast;
 * the Disposable is not kept.
 */
package cn.com.bralavan.hayo.ui.withdraw;

import com.dratavan.xchat_android_core.withdraw.bean.WithdrawInfo;

import android.widget.Toast;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

class WithdrawInfoObserver implements SingleObserver<WithdrawInfo> {
	final WithdrawActivity activity;

	WithdrawInfoObserver(WithdrawActivity act) {
		activity = act;
	}

	@Override
	public void onSubscribe(Disposable d) {

	}

	@Override
	public void onSuccess(WithdrawInfo withdrawInfo) {
		activity.showWithdrawInfo(withdrawInfo);
	}

	@Override
	public void onError(Throwable throwable) {
		Toast.makeText(activity, throwable.getMessage(), Toast.LENGTH_SHORT).show();
	}
}
