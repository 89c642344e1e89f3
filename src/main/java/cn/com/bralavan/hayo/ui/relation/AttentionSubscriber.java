package cn.com.bralavan.hayo.ui.relation;

import com.dratavan.xchat_android_core.user.bean.AttentionInfo;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * Passes one page result to the activity, tagged with activity.page as it stands when the result
 * is delivered, not when it was requested.
 */
class AttentionSubscriber implements SingleObserver<List<AttentionInfo>>{
     final AttentionListActivity activity;
     AttentionSubscriber(AttentionListActivity mActivity) {

        activity = mActivity;
    }

    @Override
    public void onSuccess(List<AttentionInfo> attentionInfo) {
        activity.onAttentionLoaded(attentionInfo, activity.page);
    }

    @Override
    public void onSubscribe(Disposable d) {
        // Creates the container on first use if the activity has none yet.
        if (activity.mCompositeDisposable == null) {
            activity.mCompositeDisposable = new CompositeDisposable();
        }
        activity.mCompositeDisposable.add(d);
    }

    @Override
    public void onError(Throwable e) {
        activity.onAttentionError(e.getMessage(), activity.page);
    }
}
