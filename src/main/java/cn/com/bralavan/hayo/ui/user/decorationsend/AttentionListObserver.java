package cn.com.bralavan.hayo.ui.user.decorationsend;

import com.dratavan.xchat_android_core.user.bean.AttentionInfo;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * Routes the attention result to the fragment. The page number of a result is read from the fragment
 * when the request is subscribed; on error it is read when the callback runs.
 */
class AttentionListObserver implements SingleObserver<List<AttentionInfo>> {

    final AttentionListFragment fragment;

    private int requestPage;

    AttentionListObserver(AttentionListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(List<AttentionInfo> list) {
        fragment.onAttentionLoaded(list, requestPage);
    }

    @Override
    public void onError(Throwable e) {
        fragment.onAttentionLoadError(e.getMessage(), fragment.pageIndex);
    }

    @Override
    public void onSubscribe(Disposable d) {
        requestPage = fragment.pageIndex;
        fragment.mCompositeDisposable.add(d);
    }
}
