/*
 * Handles the result of a country request for the main fragment presenter. It stores the result on
 * the presenter, then shows the top countries or the error message on the view, but only while a
 * view is attached.
 */
package cn.com.bralavan.hayo.home.presenter;

import cn.com.bralavan.hayo.mvp.view.MainFragmentView;

import com.dratavan.xchat_android_core.home.bean.HomeCountryInfo;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

class MainCountryObserver implements SingleObserver<HomeCountryInfo> {

    final MainFragmentPresenter owner;

    MainCountryObserver(MainFragmentPresenter owner) {
        this.owner = owner;
    }
    @Override
    public void onSuccess(HomeCountryInfo countryInfo) {
        // Stored before the view check, so the presenter keeps the data even when no view is
        // attached to show it.
        owner.countryInfo = countryInfo;
        MainFragmentView mvpView = owner.getMvpView();
        if (mvpView != null) {
            // A null top-country list is replaced with an empty one, so showTopCountries never
            // receives null.
            mvpView.showTopCountries(countryInfo.getTopCountryList() == null ? new ArrayList<>() : countryInfo.getTopCountryList());
        }
    }

    @Override
    public void onError(Throwable e) {
        // With no view attached the error is dropped, and countryInfo keeps its previous value.
        MainFragmentView mvpView = owner.getMvpView();
        if (mvpView != null) {
            mvpView.showCountryError(e.getMessage());
        }
    }

    @Override
    public void onSubscribe(Disposable d) {

    }
}
