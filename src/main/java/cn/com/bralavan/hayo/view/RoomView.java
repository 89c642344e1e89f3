package cn.com.bralavan.hayo.view;

import com.dratavan.xchat_android_core.monsterhunting.bean.MonsterInfo;
import com.dratavan.xchat_android_core.redPacket.bean.ActionDialogInfo;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.dratavan.xchat_android_library.base.MvpView;
import java.util.List;

/**
 * The room screen.
 * Callbacks the screen does not implement default to doing nothing.
 */
public interface RoomView extends MvpView {

    void onRoomInfoLoaded(RoomInfo roomInfo);

    void onRoomInfoUpdate(RoomInfo roomInfo);

    default void enterRoomFail(int arg0, String errMessage) {
    }

    default void enterRoomSuccess() {
    }

    default void onActionDialogFail(String str) {
    }

    default void onBlackUserForbidEnter() {
    }

    default void onRoomInfoFail(String str) {
    }

    default void onRoomNotExist() {
    }

    default void onRoomRankingLoaded(Object arg0) {
    }

    default void showActionDialogs(List<ActionDialogInfo> list) {
    }

    default void showMonsterError(Object arg0) {
    }

    default void showMonsterInfo(MonsterInfo monsterInfo) {
    }
}
