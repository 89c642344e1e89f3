/*
 * Contribution ranking callbacks. The presenter's untyped result and its errors reach the typed
 * abstract methods through the defaults.
 */
package cn.com.bralavan.hayo.view;

import com.dratavan.xchat_android_core.room.bean.RoomContributeDataInfo;
import com.dratavan.xchat_android_library.base.MvpView;

/**
 * The room contribution ranking.
 */
public interface ContributionView extends MvpView {

    void onRankingsLoaded(RoomContributeDataInfo data);

    void onLoadError(int code, String err);

    default void showContributeList(Object data) {
        // Any result that is not a RoomContributeDataInfo, null included, is dropped without a
        // callback.
        if (data instanceof RoomContributeDataInfo) {
            onRankingsLoaded((RoomContributeDataInfo) data);
        }
    }

    default void showError(int code, String error) {
        onLoadError(code, error);
    }
}
