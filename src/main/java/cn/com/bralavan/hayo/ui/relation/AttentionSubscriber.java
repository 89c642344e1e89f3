/*
 * Carries one paged follow-list request back to AttentionListActivity, forwarding either the list
 * or the error message together with the captured page. Its Disposable goes into the activity's
 * mCompositeDisposable, which is created here if it is still null.
 */
package cn.com.bralavan.hayo.ui.relation;

import com.dratavan.xchat_android_core.user.bean.AttentionInfo;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * Passes one page result to the activity, tagged with activity.page as it stood when this
 * subscriber was created for the request.
 */
class AttentionSubscriber implements SingleObserver<List<AttentionInfo>>{
     final AttentionListActivity activity;
     private final int page;
     AttentionSubscriber(AttentionListActivity mActivity) {

        activity = mActivity;
        // Captured at construction, so later changes to activity.page from another refresh or
        // load-more do not relabel this result.
        page = mActivity.page;
    }

    @Override
    public void onSuccess(List<AttentionInfo> attentionInfo) {
        activity.onAttentionLoaded(attentionInfo, page);
    }

    @Override
    public void onSubscribe(Disposable d) {
        if (activity.mCompositeDisposable == null) {
            activity.mCompositeDisposable = new CompositeDisposable();
        }
        activity.mCompositeDisposable.add(d);
    }

    @Override
    public void onError(Throwable e) {
        activity.onAttentionError(e.getMessage(), page);
    }
}
