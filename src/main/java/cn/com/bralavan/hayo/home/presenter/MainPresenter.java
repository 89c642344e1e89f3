/*
 * Leaves the current room and loads the user's sign-in details for a SignInView; results go to
 * callback and observer classes built with this presenter.
 */
package cn.com.bralavan.hayo.home.presenter;

import cn.com.bralavan.hayo.base.BaseMvpPresenter;
import cn.com.bralavan.hayo.mvp.roomview.SignInView;

import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.radish.signin.ISignInModel;
import com.dratavan.xchat_android_core.radish.signin.SignInModel;
import com.dratavan.xchat_android_core.room.model.AvRoomModel;

/**
 * <p>
 * Package cn.com.bralavan.hayo.home.presenter
 */

public class MainPresenter extends BaseMvpPresenter<SignInView> {

    private final AvRoomModel avRoomModel = AvRoomModel.get();
    private ISignInModel signInModel = new SignInModel();

    /**
     * 退出房间
     */
    public void leaveRoom() {
        // When the owner holds a mic seat, it is released before the room is exited. The first
        // check covers AvRoomDataManager.get() returning null.
        if (AvRoomDataManager.get() != null && AvRoomDataManager.get().isOwnerOnMic()) {
            AvRoomModel.get().downMicForOurService();
        }
        avRoomModel.exitRoom(new MainPresenterRoomCallback(this));
    }

    // 查询用户签到相关信息
    public void loadSignInDetail() {
        signInModel.signDetail()
                .subscribe(new SignDetailObserver(this));
    }
}
