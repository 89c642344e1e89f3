package cn.com.bralavan.hayo.ui.withdraw;

import com.dratavan.xchat_android_core.withdraw.bean.WithdrwaListInfo;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * The amounts that can be withdrawn go to the screen's list; a failure is told by its message.
 */
class WithdrawListObserver implements SingleObserver<List<WithdrwaListInfo>> {
    final WithdrawActivity activity;

    WithdrawListObserver(WithdrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable d) {
        activity.mCompositeDisposable.add(d);
    }

    @Override
    public void onSuccess(List<WithdrwaListInfo> list) {
        activity.setJewelList(list);
    }

    @Override
    public void onError(Throwable e) {
        activity.toast(e.getMessage());
    }
}
