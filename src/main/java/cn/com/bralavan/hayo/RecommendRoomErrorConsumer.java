/*
 * Receives the combined result of a recommend-room request. An error is only logged, and a
 * successful result opens the recommendation dialog if it names a room.
 */
package cn.com.bralavan.hayo;

import com.orhanobut.logger.Logger;
import com.dratavan.xchat_android_core.user.bean.UserRecommendRoomInfo;

import io.reactivex.functions.BiConsumer;

class RecommendRoomErrorConsumer implements BiConsumer<UserRecommendRoomInfo, Throwable> {
    final MainActivity activity;

    RecommendRoomErrorConsumer(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(UserRecommendRoomInfo userRecommendRoomInfo, Throwable throwable) throws Exception {
        if (throwable != null) {
            Logger.e(throwable.getMessage());
            return;
        }
        // A uid of zero or below means no room is recommended, so no dialog is shown. For example,
        // a uid of 0 skips the dialog.
        if (userRecommendRoomInfo.getRecommendRoomUid() > 0) {
            activity.showRecommendRoomDialog(userRecommendRoomInfo);
        }
    }
}
