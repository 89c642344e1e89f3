/*
 * Decides whether the treasure box should be hidden for the logged-in user. It fetches the box
 * configuration asynchronously, then checks the cached user and their level against it.
 */
package cn.com.bralavan.hayo.avroom.treasurebox;

import com.dratavan.xchat_android_core.initial.InitialModel;
import com.dratavan.xchat_android_core.initial.bean.BoxInfo;
import com.dratavan.xchat_android_core.level.UserLevelVo;
import com.dratavan.xchat_android_core.market_verify.MarketVerifyModel;
import com.dratavan.xchat_android_core.user.UserModel;
import com.dratavan.xchat_android_core.user.bean.UserInfo;

import io.reactivex.SingleSource;
import io.reactivex.functions.Function;
import io.reactivex.Single;

public class BoxEnableChecker {

    /**
     * Emits true when the box is unavailable. That happens when there is no cached user or level,
     * when the market check is running, when the box switch is off, or when the user's experience
     * level is below the required one. Example: level 4 with a required level of 5 gives 4 < 5, so
     * the result is true. Errors from getBoxInfo reach the subscriber.
     */
    public static Single<Boolean> checkBoxUnavailable() {
        return InitialModel.get().getBoxInfo().flatMap((Function<BoxInfo, SingleSource<? extends Boolean>>) boxInfo -> {
            UserInfo userInfo = UserModel.get().getCacheLoginUserInfo();
            UserLevelVo userLevelVo = null;
            if (userInfo != null)
                userLevelVo = userInfo.getUserLevelVo();
            // The || chain short-circuits, so getExperLevelSeq is only reached after userLevelVo
            // has been checked for null.
            return Single.just(
                    userInfo == null || userLevelVo == null
                            || MarketVerifyModel.get().isMarketChecking()
                            || !boxInfo.isOpenBoxSwitch()
                            || userLevelVo.getExperLevelSeq() < boxInfo.getOpenBoxSwitchLevelNo()
            );
        });
    }

}
