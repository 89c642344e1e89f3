package cn.com.bralavan.hayo.ui.relation;

import com.dratavan.xchat_android_core.user.bean.FansListInfo;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

/**
 * Passes a fans page to the fragment, tagged with its pageType at delivery time and with the page
 * it was requested for. It clears loading on success and on error, so later loads are not blocked.
 */
class FansSubscriber implements SingleObserver<FansListInfo>{

    final FansListFragment fragment;
    private final int page;

     FansSubscriber(FansListFragment mFragment) {

        fragment = mFragment;
        page = mFragment.page;
    }

    @Override
    public void onSuccess(FansListInfo fansListInfo) {
        fragment.loading = false;
        fragment.onFansLoaded(fansListInfo, fragment.pageType, page);
    }

    @Override
    public void onError(Throwable e) {
        fragment.loading = false;
        fragment.onFansError(e.getMessage(), fragment.pageType, page);
    }

    @Override
    public void onSubscribe(Disposable d) {
        // The disposable is tracked only if the fragment already has a container.
        if (fragment.mCompositeDisposable != null) {
            fragment.mCompositeDisposable.add(d);
        }
    }
}
