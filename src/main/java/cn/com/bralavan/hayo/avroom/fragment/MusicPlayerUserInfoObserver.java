/*
 * Receives the selected user's info and updates the owner fragment's music player and countdown
 * background. The user is stored on the fragment and the player view is inflated on first need. A
 * final pass then sets visibility from show, KTV mode and game mode.
 */
package cn.com.bralavan.hayo.avroom.fragment;

import android.view.View;

import cn.com.bralavan.hayo.audio.widget.MusicPlayerView;

import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.user.bean.UserInfo;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

class MusicPlayerUserInfoObserver implements SingleObserver<UserInfo> {
    final AvRoomGameFragment owner;
    final boolean show;
    MusicPlayerUserInfoObserver(AvRoomGameFragment owner, boolean show) {
        this.owner = owner;
        this.show = show;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // Adding the disposable to the fragment's composite lets the fragment cancel this lookup
        // along with its other subscriptions.
        owner.mCompositeDisposable.add(d);
    }

    @Override
    public void onSuccess(UserInfo userInfo) {
        owner.selectedUser = userInfo;
        if (owner.selectedUser != null && show && !owner.ktvMode) {
            // Inflate the music player lazily the first time it is needed
            if (owner.musicPlayerView == null) {
                // A view stub can inflate only once, so the inflated view is kept and reused on
                // later calls.
                owner.musicPlayerView = (MusicPlayerView) owner.musicPlayerStub.inflate();
            }
            owner.musicPlayerView.setVisibility(View.VISIBLE);
            owner.musicPlayerView.setImageBg(owner.selectedUser.getAvatar());
            owner.binding.countdownBg.setVisibility(View.VISIBLE);
        }

        if (owner.musicPlayerView != null) {
            // This pass overrides the one above and also runs when userInfo is null. Example: show
            // true, ktvMode false and gameModel true inflate and show the player, which is then
            // hidden here.
            owner.musicPlayerView.setVisibility(!show || owner.ktvMode || AvRoomDataManager.get().gameModel ? View.GONE : View.VISIBLE);
            owner.binding.countdownBg.setVisibility(!show || owner.ktvMode || AvRoomDataManager.get().gameModel ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void onError(Throwable e) {

    }
}
