/*
 * Room screen callbacks. The presenter calls the default methods, which forward to the abstract
 * ones, so the screen handles each outcome in one place. Action dialog failures, monster errors
 * and online count updates are dropped unless the screen overrides those defaults.
 */
package cn.com.bralavan.hayo.view;

import com.dratavan.xchat_android_core.monsterhunting.bean.MonsterInfo;
import com.dratavan.xchat_android_core.redPacket.bean.ActionDialogInfo;
import com.dratavan.xchat_android_core.room.bean.RoomContributeDataInfo;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.dratavan.xchat_android_library.base.MvpView;

import java.util.List;

/**
 * The room screen. The room presenter reports entering, the room info, the action dialogs, the
 * ranking and the monster through the default methods, which hand each result to the screen's
 * own callback of the same meaning.
 */
public interface RoomView extends MvpView {

    void onRoomInfoLoaded(RoomInfo roomInfo);

    void onRoomInfoUpdate(RoomInfo roomInfo);

    void showError(String msg);

    void exitForBlacklist();

    void onRoomReady();

    void onError(int code, String error);

    void onEmptyAction(String action);

    void onRoomClosed(String message);

    void reloadRoom();

    void updateFragmentIndex(int index);

    void onActionDialogLoaded(List<ActionDialogInfo> list);

    void updateContribution(RoomContributeDataInfo roomContributeDataInfo);

    void onMonsterInfo(MonsterInfo info);

    default void enterRoomSuccess() {
        onRoomReady();
    }

    default void enterRoomFail(int code, String errMessage) {
        // On a failed entry, onError receives the server code and message as they are.
        onError(code, errMessage);
    }

    default void onRoomInfoFail(String error) {
        showError(error);
    }

    default void onBlackUserForbidEnter() {
        // A blacklisted user leaves through exitForBlacklist instead of the general error path.
        exitForBlacklist();
    }

    default void onRoomNotExist() {
        // A missing room closes with a null message, so onRoomClosed must accept null.
        onRoomClosed(null);
    }

    default void showActionDialogs(List<ActionDialogInfo> list) {
        onActionDialogLoaded(list);
    }

    default void onActionDialogFail(String error) {
    }

    default void onRoomRankingLoaded(Object ranking) {
        // A ranking that is not a RoomContributeDataInfo, null included, leaves the contribution
        // view untouched.
        if (ranking instanceof RoomContributeDataInfo) {
            updateContribution((RoomContributeDataInfo) ranking);
        }
    }

    default void showMonsterInfo(MonsterInfo monsterInfo) {
        // Monster info is passed through without a null check.
        onMonsterInfo(monsterInfo);
    }

    default void showMonsterError(Object error) {
    }

    default void updateOnlineCount(int onlineUserCount) {
    }
}
