/*
 * Observer that wraps each received UserInfo in a PublicChatHallFriendInfo and passes the list to
 * InviteFriendFragment.showFriends; an error is toasted on the same fragment.
 */
package cn.com.bralavan.hayo.avroom.fragment;

import cn.com.bralavan.hayo.public_chat_hall.bean.PublicChatHallFriendInfo;

import com.dratavan.xchat_android_core.user.bean.UserInfo;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

class RoomUserListObserver implements SingleObserver<List<UserInfo>> {
    final InviteFriendFragment view;

    RoomUserListObserver(InviteFriendFragment view) {
        this.view = view;
    }

    @Override
    public void onSuccess(List<UserInfo> userInfoList) {
        List<PublicChatHallFriendInfo> result = new ArrayList<>();
        // Input order is kept, and an empty list gives an empty result, so showFriends is still
        // called.
        for (UserInfo userInfo : userInfoList) {
            PublicChatHallFriendInfo friendInfo = new PublicChatHallFriendInfo();
            friendInfo.setUserInfo(userInfo);
            result.add(friendInfo);
        }
        view.showFriends(result);
    }

    @Override
    public void onError(Throwable e) {
        view.toast(e.getMessage());
    }

    @Override
    public void onSubscribe(Disposable d) {
        // The subscription joins the fragment's mCompositeDisposable along with its other
        // subscriptions.
        view.mCompositeDisposable.add(d);
    }
}
