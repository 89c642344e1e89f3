/*
 * Country-list contract for the rooms page: a presenter may call showTopCountries/showCountryError
 * or the two abstract callbacks, because the defaults only forward to them.
 */
package cn.com.bralavan.hayo.mvp.view;

import com.dratavan.xchat_android_core.home.bean.CountryInfo;
import com.dratavan.xchat_android_library.base.MvpView;

import java.util.List;

/**
 * The main rooms page: the country list part.
 */
public interface MainFragmentView extends MvpView {

    void setupCountryList(List<CountryInfo> list);

    void onCountryListFail(String msg);

    default void showTopCountries(List<CountryInfo> countries) {
        setupCountryList(countries);
    }

    default void showCountryError(String message) {
        onCountryListFail(message);
    }
}
