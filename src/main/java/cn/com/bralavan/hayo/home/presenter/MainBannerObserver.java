/*
 * Sends a loaded banner list to the main fragment view, or an empty list if loading fails, so the
 * view gets a list in both cases.
 */
package cn.com.bralavan.hayo.home.presenter;

import com.dratavan.xchat_android_core.home.bean.BannerInfo;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

class MainBannerObserver implements SingleObserver<List<BannerInfo>> {

    final MainFragmentPresenter owner;

    MainBannerObserver(MainFragmentPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(List<BannerInfo> banners) {
        owner.getMvpView().showBanners(banners);
    }

    @Override
    public void onError(Throwable e) {
        // Failure maps to an empty list rather than an error message, so the banner area is shown
        // as having no banners.
        owner.getMvpView().showBanners(new ArrayList<>());
    }

    @Override
    public void onSubscribe(Disposable d) {

    }
}
