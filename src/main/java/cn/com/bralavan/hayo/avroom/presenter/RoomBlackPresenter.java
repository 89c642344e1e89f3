/*
 * Manages a room blacklist. markBlackList adds or removes an account through RoomBaseModel and
 * reports to a BlackMemberCallback. loadBlackList fetches one page and delivers its result or
 * error on the main thread to the list consumer or the error consumer.
 */
package cn.com.bralavan.hayo.avroom.presenter;

import cn.com.bralavan.hayo.view.ChatRoomMemberView;
import cn.com.bralavan.hayo.base.BaseMvpPresenter;

import com.dratavan.xchat_android_core.room.model.RoomBaseModel;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * 房间黑名单管理的Presenter
 */
public class RoomBlackPresenter extends BaseMvpPresenter<ChatRoomMemberView> {

    private final RoomBaseModel roomBaseModel = new RoomBaseModel();

    public void markBlackList(long roomId, String account, boolean blackFlag) {
        roomBaseModel.markBlackList(roomId, String.valueOf(account), blackFlag, new BlackMemberCallback(this, blackFlag));

    }

    public void loadBlackList(int page) {

        roomBaseModel.queryBlackList(page)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BlackListConsumer(this), new BlackErrorConsumer(this));
    }
}
