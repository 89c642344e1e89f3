/*
 * Holds the observable state for a game screen: the logged-in user, a target user, a praise flag,
 * local and remote mute flags and whether the owner is on mic. The constructor seeds these from
 * the user, room and RTC singletons, and the two click listeners flip RTC mute state and mirror it
 * back. sendGameResult updates the game status, saves the result and broadcasts it to the chat
 * room as a custom message. GameMessageCallback then republishes the result bean as a local event.
 */
package cn.com.bralavan.hayo.avroom.game;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.view.View;

import cn.com.bralavan.hayo.base.BaseViewModel;

import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.im.custom.bean.GameAttachment;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.manager.IMNetEaseManager;
import com.dratavan.xchat_android_core.manager.RtcEngineManager;
import com.dratavan.xchat_android_core.praise.PraiseModel;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.dratavan.xchat_android_core.room.game.GameAttachInfo;
import com.dratavan.xchat_android_core.room.game.GameModel;
import com.dratavan.xchat_android_core.room.game.GameResultInfo;
import com.dratavan.xchat_android_core.user.UserModel;
import com.dratavan.xchat_android_core.user.bean.UserInfo;

import io.reactivex.Single;

public class GameViewModel extends BaseViewModel {

    public ObservableField<UserInfo> selfUser = new ObservableField<>();
    public ObservableField<UserInfo> targetUser = new ObservableField<>();
    public ObservableBoolean praised = new ObservableBoolean(false);
    public ObservableBoolean muted = new ObservableBoolean(false);
    public ObservableBoolean remoteMuted = new ObservableBoolean(false);
    public ObservableBoolean ownerOnMic = new ObservableBoolean(false);

    /**
     * Reads the flag back from the engine after setting it, so the field mirrors the engine's real
     * state rather than a locally computed value.
     */
    public View.OnClickListener muteClickListener = v -> {
        RtcEngineManager.get().setMute(!RtcEngineManager.get().isMute);
        muted.set(RtcEngineManager.get().isMute);
    };

    public View.OnClickListener remoteMuteClickListener = v -> {
        RtcEngineManager.get().setRemoteMute(!RtcEngineManager.get().isRemoteMute);
        remoteMuted.set(RtcEngineManager.get().isRemoteMute);
    };

    public GameViewModel() {
        selfUser.set(UserModel.get().getCacheLoginUserInfo());
        ownerOnMic.set(AvRoomDataManager.get().isOwnerOnMic());
        muted.set(RtcEngineManager.get().isMute);
        remoteMuted.set(RtcEngineManager.get().isRemoteMute);
    }

    /**
     * Subscribes at once; the loaded user goes into selfUser, not targetUser.
     */
    public void loadUserInfo(long uid) {
        UserModel.get().getUserInfo(uid)
                .subscribe(userInfo -> selfUser.set(userInfo));
    }

    /**
     * doOnSuccess is lazy, so targetUser is only filled once the caller subscribes and the request
     * succeeds.
     */
    public Single<UserInfo> requestUserInfo(long uid) {
        return UserModel.get().getUserInfo(uid)
                .doOnSuccess(userInfo -> targetUser.set(userInfo));
    }

    public void sendGameResult(String order, String code, RoomInfo roomInfo, GameResultInfo.ResultBean resultBean) {
        // Both calls are fire-and-forget: their results are not observed, and the message below is
        // built without waiting for them.
        GameModel.get().updateGameStatus(AuthModel.get().getCurrentUid(), 1, "", "", false)
                .subscribe();
        GameModel.get().saveGameResult(order, code).subscribe();
        GameAttachment gameAttachment = new GameAttachment(33, 334);
        GameAttachInfo attachInfo = new GameAttachInfo();
        attachInfo.setNick(UserModel.get().getCacheLoginUserInfo().getNick());
        attachInfo.setGameResultInfo(resultBean);
        gameAttachment.setGameInfo(attachInfo);
        // The room id is turned into the string session id by concatenation.
        ChatRoomMessage message = ChatRoomMessageBuilder.createChatRoomCustomMessage(roomInfo.getRoomId() + "", gameAttachment);
        IMNetEaseManager.get().sendChatRoomMessage(message, new GameMessageCallback(this, resultBean));
    }

    /**
     * Needs targetUser to be set already, for example by a subscribed requestUserInfo, since its
     * uid is read directly.
     */
    public void refreshPraised() {
        PraiseModel.get().isPraised(AuthModel.get().getCurrentUid(), targetUser.get().getUid())
                .subscribe(aBoolean -> praised.set(aBoolean));
    }

}
