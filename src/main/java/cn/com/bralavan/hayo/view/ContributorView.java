/*
 * Charm ranking callbacks. The presenter's wildcard list and its error reach the typed abstract
 * methods through the defaults.
 */
package cn.com.bralavan.hayo.view;

import com.dratavan.xchat_android_core.room.bean.RoomContributeUserInfo;
import com.dratavan.xchat_android_library.base.MvpView;

import java.util.List;

/**
 * The room charm ranking.
 */
public interface ContributorView extends MvpView {

    void onRankLoaded(List<RoomContributeUserInfo> contributeRankings);

    void onLoadError(String err);

    @SuppressWarnings("unchecked")
    default void onRankingsLoaded(List<?> rankings) {
        // The cast is unchecked, so a list of another element type passes here and fails only when
        // an element is read as RoomContributeUserInfo.
        onRankLoaded((List<RoomContributeUserInfo>) rankings);
    }

    default void onRankingsLoadFailed(String error) {
        onLoadError(error);
    }
}
