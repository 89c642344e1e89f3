package cn.com.bralavan.hayo.mvp.roomview;

import com.dratavan.xchat_android_core.home.bean.BannerInfo;
import com.dratavan.xchat_android_library.base.MvpView;
import java.util.List;

/**
 * The main rooms page, as its fragment and presenter name it.
 * Callbacks the screen does not implement default to doing nothing.
 */
public interface MainFragmentView extends MvpView, cn.com.bralavan.hayo.mvp.view.MainFragmentView {

    default void onRoomNotCreated(int roomType) {
    }

    default void onRoomResult(int arg0, String error) {
    }

    default void showBanners(List<BannerInfo> banners) {
    }

    default void showCountryList(Object arg0) {
    }

    default void showError(int arg0, String error) {
    }
}
