/*
 * Callback contract between the home page and its presenter. The five abstract methods are the
 * page's own hooks, and the default methods turn presenter-style calls into them, so an
 * implementer writes only those five. Country errors, item lists and loading changes are dropped
 * by default. EmptyView implements the five hooks as no-ops for use after the page detaches.
 */
package cn.com.bralavan.hayo.mvp.view;

import com.dratavan.xchat_android_core.home.bean.CountryInfo;
import com.dratavan.xchat_android_core.home.bean.HomeItem;
import com.dratavan.xchat_android_library.base.MvpView;

import java.util.List;

/**
 * The home page with its country tabs and room actions. Room results arrive as a code (1 enter,
 * 3 error, 4 existing room) with their data.
 */
public interface NewMainFragmentView extends MvpView {

    void onCountryList(List<CountryInfo> items);

    void onCountryListChanged(List<CountryInfo> items);

    void onCountryText(String currentCountry);

    void createRoom(int type);

    /**
     * Receives every room result; args holds the single value passed by onRoomMessage or
     * showError, so a handler checks its type before casting.
     */
    void handleRoomAction(int code, Object... args);

    default void setCountryList(List<CountryInfo> countries) {
        onCountryList(countries);
    }

    default void showTopCountries(List<CountryInfo> countries) {
        onCountryListChanged(countries);
    }

    default void showCountryError(String message) {
    }

    default void onRoomMessage(int code, Object data) {
        handleRoomAction(code, data);
    }

    /**
     * A missing room becomes a create request with the same room type.
     */
    default void onRoomNotExist(int roomType) {
        createRoom(roomType);
    }

    default void showError(int code, String error) {
        handleRoomAction(code, error);
    }

    default void showItems(List<HomeItem> items) {
    }

    default void hideLoading() {
    }

    /**
     * Stands in for a detached page, so late results go nowhere.
     */
    class EmptyView implements NewMainFragmentView {
        @Override
        public void onCountryList(List<CountryInfo> items) {
        }

        @Override
        public void onCountryListChanged(List<CountryInfo> items) {
        }

        @Override
        public void onCountryText(String currentCountry) {
        }

        @Override
        public void createRoom(int type) {
        }

        @Override
        public void handleRoomAction(int code, Object... args) {
        }
    }
}
