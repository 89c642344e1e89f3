package cn.com.bralavan.hayo.mvp.roomview;

import com.dratavan.xchat_android_core.home.bean.BannerInfo;
import com.dratavan.xchat_android_core.home.bean.CountryInfo;

import java.util.List;

/**
 * The main rooms page, as its fragment and presenter name it: banners, countries and the result
 * of opening a room (a type code and its data).
 */
public interface MainFragmentView extends cn.com.bralavan.hayo.mvp.view.MainFragmentView {

    void onCountryListSuccess(List<CountryInfo> list);

    void onBannerListSuccess(List<BannerInfo> bannerInfoList);

    void showOpenRoomPage(int type);

    void onRoomEvent(int roomType, Object... data);

    default void showBanners(List<BannerInfo> banners) {
        onBannerListSuccess(banners);
    }

    default void showCountryList(List<CountryInfo> countries) {
        onCountryListSuccess(countries);
    }

    default void onRoomNotCreated(int roomType) {
        showOpenRoomPage(roomType);
    }

    default void onRoomResult(int code, Object data) {
        onRoomEvent(code, data);
    }

    default void showError(int code, String error) {
        onRoomEvent(code, error);
    }

    /**
     * Stands in for a detached page, so late results go nowhere.
     */
    class EmptyView implements MainFragmentView {
        @Override
        public void setupCountryList(List<CountryInfo> list) {
        }

        @Override
        public void onCountryListFail(String msg) {
        }

        @Override
        public void onCountryListSuccess(List<CountryInfo> list) {
        }

        @Override
        public void onBannerListSuccess(List<BannerInfo> bannerInfoList) {
        }

        @Override
        public void showOpenRoomPage(int type) {
        }

        @Override
        public void onRoomEvent(int roomType, Object... data) {
        }
    }
}
