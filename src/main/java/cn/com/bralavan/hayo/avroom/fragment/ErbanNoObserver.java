/*
 * Fills a ChatRoomGameFragment's room-ID display from a single user lookup. On success it stores
 * the user on the fragment, shows that user's number with the room's online count, and shows
 * goodNumberView only when the user has a pretty number. On error it shows 0 and hides that view.
 * The subscription is added to the fragment's composite disposable.
 */
package cn.com.bralavan.hayo.avroom.fragment;

import android.view.View;

import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.dratavan.xchat_android_core.user.bean.UserInfo;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

class ErbanNoObserver implements SingleObserver<UserInfo> {
    final ChatRoomGameFragment fragment;
    final RoomInfo roomInfo;

     ErbanNoObserver(final ChatRoomGameFragment fragment,
                     final RoomInfo roomInfo) {
        this.fragment = fragment;
        this.roomInfo = roomInfo;

    }

    @Override
    public void onSubscribe(Disposable d) {
        fragment.mCompositeDisposable.add(d);
    }

    @Override
    public void onSuccess(UserInfo userInfo) {
        fragment.userInfo = userInfo;
        fragment.showRoomId(fragment.userInfo.getErbanNo(), roomInfo.onlineNum);
        fragment.goodNumberView.setVisibility(fragment.userInfo.isHasPrettyErbanNo() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onError(Throwable e) {
        // On failure the online count is still refreshed, with 0 shown as the number.
        fragment.showRoomId(0L, roomInfo.onlineNum);
        fragment.goodNumberView.setVisibility(View.GONE);
    }
}
