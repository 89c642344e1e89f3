/*
 * Loads online room members for mic invitations. The page fetched for an operator filter and a
 * room passes through InviteFilterFunction, then goes on the main thread to the list consumer or
 * the error consumer, both of which receive the operator.
 */
package cn.com.bralavan.hayo.avroom.presenter;

import cn.com.bralavan.hayo.view.OnlineMemberView;
import cn.com.bralavan.hayo.base.BaseMvpPresenter;

import com.dratavan.xchat_android_core.room.model.RoomInviteModel;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * 邀请上麦Presenter
 */
public class RoomInvitePresenter extends BaseMvpPresenter<OnlineMemberView> {
    private RoomInviteModel inviteModel = new RoomInviteModel();

    /**
     * 获取类型的在线聊天室成员
     *
     * @param operator 筛选条件
     * @param roomId   房间id
     */
    public void loadInviteMembers(int operator, long roomId) {
        inviteModel.getPageMembers(operator, roomId)
                .map(new InviteFilterFunction(this))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new InviteListConsumer(this, operator), new InviteErrorConsumer(this, operator));
    }

}
