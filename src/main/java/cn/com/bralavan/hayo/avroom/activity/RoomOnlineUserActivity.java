/*
 * Hosts the online-user list fragment over the current room's background and closes the screen on
 * a kick-out or on any LoginEvent. init sets up the title bar, draws the room background, adds
 * HomePartyUserListFragment, registers with EventBus and subscribes to chat room events for the
 * activity's lifecycle. A room event with code 2 either closes the screen or reloads the
 * fragment's first page, depending on the event's account and isManager(). onDestroy unregisters
 * from EventBus and stops the background animation if it is running.
 */
package cn.com.bralavan.hayo.avroom.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.ViewDataBinding;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.avroom.fragment.HomePartyUserListFragment;
import cn.com.bralavan.hayo.base.BaseBindingActivity;
import cn.com.bralavan.hayo.base.TitleBar;
import cn.com.bralavan.hayo.databinding.SvgaTitleBinding;

import com.netease.nimlib.sdk.chatroom.model.ChatRoomKickOutEvent;
import com.dratavan.xchat_android_core.auth.event.LoginEvent;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.manager.IMNetEaseManager;
import com.dratavan.xchat_android_core.manager.RoomEvent;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.dratavan.xchat_android_library.annotation.ActivityLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@ActivityLayout(R.layout.activity_room_online_user)
public class RoomOnlineUserActivity extends BaseBindingActivity<SvgaTitleBinding> {
    private HomePartyUserListFragment fragment;
    private String[] placeholders = new String[]{""};

    private void onRoomEvent(RoomEvent event) {
        // Null events and code 0 are ignored; only code 2 leads to any action.
        if (event != null && event.getEvent() != 0) {
            if (event.getEvent() == 2) {
                // If the event's account is not the owner and isManager() is false, the screen
                // closes through onKickedOut; otherwise the list reloads from its first page.
                if (!AvRoomDataManager.get().isOwner(event.getAccount()) && !AvRoomDataManager.get().isManager()) {
                    this.onKickedOut(event.getReason());
                } else if (this.fragment != null) {
                    this.fragment.reloadFirstPage();
                }
            }

        }
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, RoomOnlineUserActivity.class));
    }

    @Override
    protected void init() {
        this.initTitleBar(this.getString(R.string.online_text));
        this.fragment = new HomePartyUserListFragment();
        RoomInfo currentRoomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        ViewDataBinding binding = this.mBinding;
        AVRoomActivity.updateRoomBackground(this, currentRoomInfo, ((SvgaTitleBinding) binding).svgaPlayer, this.placeholders, this.mBinding.placeholderView);
        // commitAllowingStateLoss lets the add go through even if the activity state was already
        // saved, instead of throwing.
        this.getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, this.fragment, HomePartyUserListFragment.class.getSimpleName()).commitAllowingStateLoss();
        EventBus.getDefault().register(this);
        // bindToLifecycle ends the subscription with the activity, so events stop reaching
        // onRoomEvent after destruction.
        IMNetEaseManager.get().getChatRoomEventObservable().compose(this.bindToLifecycle()).subscribe(event -> {
            this.onRoomEvent(event);
        });
    }

    @Override
    public void initTitleBar(String title) {
        // Overridden to give a white title and a white back arrow on a transparent bar, so the
        // room background shows behind it.
        this.mTitleBar = (TitleBar) this.findViewById(R.id.title_bar);
        if (this.mTitleBar != null) {
            this.mTitleBar.setTitle(title);
            this.mTitleBar.setImmersive(true);
            this.mTitleBar.setTitleColor(this.getResources().getColor(R.color.white));
            this.mTitleBar.setLeftImageResource(R.drawable.rtl_arrow_left_white);
            this.mTitleBar.setLeftClickListener(view -> {
                this.onLeftClickListener();
            });
            this.mTitleBar.setCommonBackgroundColor(this.getResources().getColor(R.color.transparent));
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // With the field cleared, the null check in onRoomEvent skips the reload for any event
        // that arrives late.
        this.fragment = null;
        EventBus.getDefault().unregister(this);
        if (this.mBinding.svgaPlayer.isAnimating()) {
            this.mBinding.svgaPlayer.stopAnimation(true);
            this.mBinding.svgaPlayer.clearAnimation();
        }

    }

    /**
     * ThreadMode.MAIN delivers the event on the main thread, where finish is called.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent event) {
        this.finish();
    }

    private void onKickedOut(ChatRoomKickOutEvent event) {
        if (event == null) {
            return;
        }
        ChatRoomKickOutEvent.ChatRoomKickOutReason reason = event.getReason();
        // Any open dialog is dismissed first; after that, every kick-out reason leads to finish.
        this.getDialogManager().dismissDialog();
        if (reason == ChatRoomKickOutEvent.ChatRoomKickOutReason.BE_BLACKLISTED) {
            this.finish();
        } else if (reason == ChatRoomKickOutEvent.ChatRoomKickOutReason.CHAT_ROOM_INVALID) {
            this.finish();
        } else if (reason == ChatRoomKickOutEvent.ChatRoomKickOutReason.KICK_OUT_BY_MANAGER) {
            this.finish();
        } else {
            this.finish();
        }
    }
}
