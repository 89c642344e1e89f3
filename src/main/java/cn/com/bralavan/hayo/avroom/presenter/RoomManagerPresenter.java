/*
 * Manages room administrators. markManager adds or removes an account through RoomBaseModel and
 * reports through a ManagerResultCallback. loadManagerList fetches one page, observes it on the
 * main thread and stops delivering once the presenter gets its DESTROY event.
 */
package cn.com.bralavan.hayo.avroom.presenter;

import cn.com.bralavan.hayo.view.ChatMemberListView;
import cn.com.bralavan.hayo.base.BaseMvpPresenter;

import com.dratavan.xchat_android_core.room.model.RoomBaseModel;
import com.dratavan.xchat_android_library.base.PresenterEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * 房间管理员的Presenter
 */
public class RoomManagerPresenter extends BaseMvpPresenter<ChatMemberListView> {

    private final RoomBaseModel roomBaseModel = new RoomBaseModel();

    public void markManager(long roomId, String account, boolean mark) {
        roomBaseModel.markManagerList(roomId, account, mark, new ManagerResultCallback(this, account));
    }


    /**
     * 获取当前房间管理员人员列表
     */
    public void loadManagerList(int page) {
        // Binding until DESTROY keeps results from reaching the consumers after teardown.
        roomBaseModel.queryManagerList(page)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe(new ManagerListConsumer(this), new ManagerErrorConsumer(this));
    }
}
