package cn.com.bralavan.hayo.ui.user.decorationsend;

import com.dratavan.xchat_android_core.user.bean.AttentionInfo;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * Routes the attention result to the fragment. The page number is read from the fragment when the
 * callback runs, not when the request was made.
 */
class AttentionListObserver implements SingleObserver<List<AttentionInfo>> {

    final AttentionListFragment fragment;

    AttentionListObserver(AttentionListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(List<AttentionInfo> list) {
        fragment.onAttentionLoaded(list, fragment.pageIndex);
    }

    @Override
    public void onError(Throwable e) {
        fragment.onAttentionLoadError(e.getMessage(), fragment.pageIndex);
    }

    @Override
    public void onSubscribe(Disposable d) {
        fragment.mCompositeDisposable.add(d);
    }
}
