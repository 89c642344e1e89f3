package cn.com.bralavan.hayo.ui.user.decorationsend;

import com.dratavan.xchat_android_core.user.bean.FansListInfo;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

/**
 * Delivers fan results tagged with the fragment's pageType and pageNo. The pageNo of a result is
 * read when the request is subscribed; on error it is read when the callback runs.
 */
class FansListObserver implements SingleObserver<FansListInfo> {

    final FansListFragment fragment;

    private int requestPageNo;

    FansListObserver(FansListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(FansListInfo data) {
        fragment.onFansLoaded(data, fragment.pageType, requestPageNo);
    }

    @Override
    public void onError(Throwable throwable) {
        fragment.onFansLoadError(throwable.getMessage(), fragment.pageType, fragment.pageNo);
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        requestPageNo = fragment.pageNo;
        if (fragment.mCompositeDisposable != null) fragment.mCompositeDisposable.add(disposable);
    }
}
