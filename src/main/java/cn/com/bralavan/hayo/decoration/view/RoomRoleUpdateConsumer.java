/*
 * Consumer run when updated user info arrives for MyHeadWearFragment. It ignores both the user
 * info and the held fragment, and only asks IMNetEaseManager to update the current user's room
 * role.
 */
package cn.com.bralavan.hayo.decoration.view;

import com.dratavan.xchat_android_core.manager.IMNetEaseManager;
import com.dratavan.xchat_android_core.user.bean.UserInfo;

import io.reactivex.functions.Consumer;

/**
 * 更新房间角色
 */
class RoomRoleUpdateConsumer implements Consumer<UserInfo> {
    final MyHeadWearFragment fragment;

    RoomRoleUpdateConsumer(MyHeadWearFragment myHeadWearFragment) {
        fragment = myHeadWearFragment;
    }

    @Override
    public void accept(UserInfo userInfo) throws Exception {
        IMNetEaseManager.get().updateMyRoomRole();
    }
}
