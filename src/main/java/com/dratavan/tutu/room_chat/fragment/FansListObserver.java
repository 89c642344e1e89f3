package com.dratavan.tutu.room_chat.fragment;

import com.dratavan.xchat_android_core.user.bean.FansListInfo;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

/**
 * Sends the fans request result back to FansListFragment. pageType and page are read from the
 * fragment when the request was made, not when the result arrives.
 */
class FansListObserver implements SingleObserver<FansListInfo> {
    final  FansListFragment fragment;
    private final int pageType;
    private final int page;

    FansListObserver(final FansListFragment fragment) {
        this.fragment = fragment;
        this.pageType = fragment.pageType;
        this.page = fragment.page;
    }

    @Override
    public void onSuccess(FansListInfo fansListInfo) {
        fragment.onFansLoaded(fansListInfo, pageType, page);
    }

    @Override
    public void onError(Throwable throwable) {
        fragment.onFansLoadFailed(throwable.getMessage(), pageType, page);
    }

    @Override
    public void onSubscribe(Disposable d) {
        // When mCompositeDisposable is null, the subscription is not tracked.
        if (fragment.mCompositeDisposable != null) {
            fragment.mCompositeDisposable.add(d);
        }
    }
}
