/*
 * Applies settings to the current room and reports results to the attached RoomOpView. The
 * queue-mode toggles and the pure-mode toggle read the current room from AvRoomDataManager and do
 * nothing when there is none. For pure mode the request sent depends on whether the caller is the
 * room owner or an admin. updateGiftEffect2 pushes a gift-effect change and may publish the
 * resulting message again on the chat room event stream.
 */
package cn.com.bralavan.hayo.avroom.presenter;

import android.annotation.SuppressLint;

import cn.com.bralavan.hayo.view.RoomOpView;
import cn.com.bralavan.hayo.base.BaseMvpPresenter;

import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.manager.IMNetEaseManager;
import com.dratavan.xchat_android_core.manager.RoomEvent;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.dratavan.xchat_android_core.room.model.MicQueueModel;
import com.dratavan.xchat_android_core.room.model.RoomSettingModel;

/**
 * 房间设置的Presenter
 */
public class RoomSettingPresenter extends BaseMvpPresenter<RoomOpView> {

    /**
     * Shared by requestRoomInfo and both pure-mode requests.
     */
    private final RoomSettingModel roomSettingModel = new RoomSettingModel();

    /**
     * 请求房间的信息
     */
    public void requestRoomInfo(long operator) {
        // The long operator is sent as decimal text, so 42 becomes "42"; the reply goes to
        // RoomSettingCallback.
        roomSettingModel.requestRoomInfoFromService(operator + "", new RoomSettingCallback(this));
    }

    /**
     * 开启房间的排麦模式
     */
    @SuppressLint("CheckResult")
    public void openQueuingMic() {
        RoomInfo info = AvRoomDataManager.get().mCurrentRoomInfo;
        // With no current room no request is made and the view hears nothing.
        if (info == null) return;

        MicQueueModel micQueueModel = MicQueueModel.get();
        // Success and failure both reach the view while it is attached. The response value s is
        // unused.
        micQueueModel.openQueuingMicMode(info.getUid())
                .subscribe((s, throwable) -> {
                    // The view is checked first, so a reply that arrives after the view detaches
                    // is dropped, errors included.
                    if (getMvpView() == null) {
                        return;
                    }
                    if (throwable != null) {
                        throwable.printStackTrace();
                        getMvpView().showQueueError(throwable.getMessage());
                    } else {
                        getMvpView().onQueueModeChanged();
                    }


                });
    }


    @SuppressLint("CheckResult")
    public void updateGiftEffect2(RoomInfo roomInfo) {
        // roomInfo must be non-null. A failure is only printed, and nothing is broadcast.
        IMNetEaseManager.get().updateGiftEffect(roomInfo.getRoomId())
                .subscribe((message, throwable) -> {
                    if (throwable != null) {
                        throwable.printStackTrace();
                        return;
                    }
                    // The event is published only while haveSelfChange is false; when that flag is
                    // set the message is not passed on.
                    if (!AvRoomDataManager.get().haveSelfChange) {
                        IMNetEaseManager.get().getChatRoomEventObservable().onNext(new RoomEvent()
                                .setEvent(3)
                                .setChatRoomMessage(message));
                    }
                });
    }

    /*
     * 打开或关闭房间的纯净模式
     */

    public void enablePureMode() {
        // Both toggles use updateRoomPureMode and differ only in the flag they send.
        updateRoomPureMode(true);
    }

    public void disablePureMode() {
        updateRoomPureMode(false);
    }

    /**
     * 关闭排麦模式
     */
    @SuppressLint("CheckResult")
    public void closeQueuingMic() {
        RoomInfo info = AvRoomDataManager.get().mCurrentRoomInfo;
        if (info == null) return;

        MicQueueModel micQueueModel = MicQueueModel.get();
        // Works like openQueuingMic: a success goes to onQueueModeChanged and a failure's message
        // goes to showQueueError.
        micQueueModel.closeQueuingMicMode(info.getUid())
                .subscribe((s, throwable) -> {
                    if (getMvpView() == null) {
                        return;
                    }
                    if (throwable != null) {
                        throwable.printStackTrace();
                        getMvpView().showQueueError(throwable.getMessage());
                    } else {
                        getMvpView().onQueueModeChanged();
                    }
                });

    }

    /*
     * 改变房间的纯净模式
     */
    @SuppressLint("CheckResult")
    private void updateRoomPureMode(final boolean isPureModel) {
        RoomInfo roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        if (roomInfo == null) return;

        //如果当前用户是房主
        if (AvRoomDataManager.get().isRoomOwner()) {
            // Every field is sent again from the cached roomInfo, and only the pure-mode flag
            // comes from the caller.
            roomSettingModel.updateRoomPureModeForOwner(roomInfo.getTitle(), roomInfo.getRoomDesc(), roomInfo.getIntroduction(), roomInfo.getRoomPwd(), roomInfo.getRoomTag(), roomInfo.getTagId(),
                    roomInfo.getCountryId(), roomInfo.isHasAnimationEffect(), roomInfo.getAudioQuality(), roomInfo.getLimitType(), isPureModel)
                    .compose(bindToLifecycle())
                    .subscribe((updateRoomInfo, t) -> {
                        // A null error means success. The updated room goes to onRoomInfoUpdated;
                        // otherwise the error message goes to showRoomError.
                        if (t == null) {
                            getMvpView().onRoomInfoUpdated(updateRoomInfo);
                        } else {
                            getMvpView().showRoomError(t.getMessage());
                        }
                    });
        } else if (AvRoomDataManager.get().isRoomAdmin()) {
            roomSettingModel.updateRoomPureMode(roomInfo.getUid(), roomInfo.getTitle(), roomInfo.getRoomDesc(), roomInfo.getIntroduction(), roomInfo.getRoomPwd(), roomInfo.getRoomTag(), roomInfo.getTagId(), roomInfo
                    .isHasAnimationEffect(), roomInfo.getAudioQuality(), isPureModel)
                    .compose(bindToLifecycle())
                    .subscribe((updateRoomInfo, t) -> {
                        if (t == null) {
                            getMvpView().onRoomInfoUpdated(updateRoomInfo);
                        } else {
                            getMvpView().showRoomError(t.getMessage());
                        }
                    });
        }

    }
}
