/*
 * Delivers the result of one attention list request to AttentionListFragment. When created, it
 * records the page being requested. It later passes that page, with either the data or the error
 * message, to onLoadSuccess or onLoadFailed. It also adds its subscription to the fragment's
 * mCompositeDisposable.
 */
package cn.com.bralavan.hayo.home.fragment;

import com.dratavan.xchat_android_core.user.bean.AttentionInfo;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.List;

class AttentionListObserver implements SingleObserver<List<AttentionInfo>> {
    final AttentionListFragment fragment;
    final int page;

    AttentionListObserver(AttentionListFragment fragment) {
        this.fragment = fragment;
        // loadAttentionList constructs this just before subscribing, so the captured page matches
        // the request even if the fragment's page changes later.
        this.page = fragment.page;
    }

    @Override
    public void onSuccess(List<AttentionInfo> attentionInfos) {
        fragment.onLoadSuccess(attentionInfos, page);
    }

    @Override
    public void onError(Throwable throwable) {
        fragment.onLoadFailed(throwable.getMessage(), page);
    }

    @Override
    public void onSubscribe(Disposable d) {
        // Creates the container the first time, if the fragment has none yet.
        if (fragment.mCompositeDisposable == null) {
            fragment.mCompositeDisposable = new CompositeDisposable();
        }
        fragment.mCompositeDisposable.add(d);
    }
}
