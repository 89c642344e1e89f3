/*
 * Lets the user pick up to 20 friends to invite, and keeps a count of them in the title bar.
 * InviteFriendFragment is hosted in the content area, and selection changes reach this activity as
 * AitFriendChangeEvent messages on the main thread. The uids and names build up in two parallel
 * lists. updateRoomSettings turns the current room info into an update request; a room owner and
 * an admin use different model calls.
 */
package cn.com.bralavan.hayo.avroom.activity;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.avroom.fragment.InviteFriendFragment;
import cn.com.bralavan.hayo.base.BaseBindingActivity;
import cn.com.bralavan.hayo.databinding.TitleBarBaseBinding;
import cn.com.bralavan.hayo.model.event.AitFriendChangeEvent;

import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.dratavan.xchat_android_core.room.model.RoomSettingModel;
import com.dratavan.xchat_android_library.annotation.ActivityLayout;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@ActivityLayout(R.layout.activity_cp_room_invite)
public class CpRoomInviteActivity extends BaseBindingActivity<TitleBarBaseBinding> {
    /**
     * Holds each uid at most once. selectedNames is appended and removed in the same steps, so
     * both lists grow and shrink together.
     */
    List<String> selectedUids = new ArrayList<>();
    List<String> selectedNames = new ArrayList<>();

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void countingAitFriends(AitFriendChangeEvent event) {
        // Action "0" adds a friend and "1" removes one. Any other action changes neither list but
        // still refreshes the title.
        switch (event.getAction()) {
            case "0":
                // The cap is checked before the duplicate test. With 20 already chosen, even an
                // uid that is already selected shows the limit toast and returns without
                // refreshing the title.
                if (selectedUids.size() == 20) {
                    toast(getString(R.string.choose_friend_error_max));
                    return;
                }
                if (!this.selectedUids.contains(event.getUid())) {
                    selectedUids.add(event.getUid());
                    selectedNames.add(event.getName());
                }
                break;
            case "1":
                if (selectedUids.contains(event.getUid())) {
                    selectedUids.remove(event.getUid());
                    // The name is removed by value, matching the first equal entry in
                    // selectedNames.
                    selectedNames.remove(event.getName());
                }
                break;
        }
        // Shows the current count against the fixed limit. For example, after a third friend is
        // added the title is built from "3" and "20".
        initTitleBar(getString(R.string.choose_friend, String.valueOf(selectedUids.size()), String.valueOf(20)));
    }


    @Override
    protected void init() {
        // Registration here pairs with the unregister call in onDestroy, so events stop once the
        // activity is gone.
        EventBus.getDefault().register(this);
        initTitleBar(getString(R.string.choose_friend, String.valueOf(0), String.valueOf(20)));
        // commitAllowingStateLoss lets the fragment be added even after the activity state has
        // been saved.
        getSupportFragmentManager().beginTransaction().add(R.id.content, new InviteFriendFragment(), null).commitAllowingStateLoss();
        mBinding.tvInvite.setOnClickListener(new CpRoomInviteClickListener(this));
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 更新房间设置
     */
    final Single<RoomInfo> updateRoomSettings(String id, String cp) {
        // Reads the shared current-room info, so the request carries the room's existing values
        // for every field except the two passed in.
        RoomInfo roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        if (roomInfo == null) {
            // An error Single is returned instead of throwing, so a missing room reaches the
            // subscriber's error path.
            return Single.error(new Throwable(getString(R.string.roominfo_null)));
        }
        RoomSettingModel roomSettingModel = new RoomSettingModel();
        // Only the owner path passes cp. The admin path sends the room owner's uid first and does
        // not send cp.
        if (AvRoomDataManager.get().isRoomOwner()) {
            return roomSettingModel.updateRoomInfo(roomInfo.title,
                    roomInfo.getAvatar(),
                    roomInfo.getRoomDesc(),
                    roomInfo.getIntroduction(),
                    id,
                    roomInfo.getRoomTag(),
                    roomInfo.tagId,
                    AuthModel.get().getCurrentUid(), AuthModel.get().getTicket(), roomInfo.getCountryId(), roomInfo.isHasAnimationEffect(), roomInfo.getAudioQuality(), cp);
        } else {
            return roomSettingModel.updateByAdmin(roomInfo.getUid(), roomInfo.title,
                    roomInfo.getAvatar(),
                    roomInfo.getRoomDesc(),
                    roomInfo.getIntroduction(),
                    id,
                    roomInfo.getRoomTag(),
                    roomInfo.tagId,
                    AuthModel.get().getCurrentUid(), AuthModel.get().getTicket(), roomInfo.getCountryId(), roomInfo.isHasAnimationEffect(), roomInfo.getAudioQuality());
        }
    }
}
