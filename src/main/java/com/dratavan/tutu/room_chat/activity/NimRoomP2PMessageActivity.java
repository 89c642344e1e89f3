/*
 * One-to-one chat screen shown as a panel inside a room, opened with a slide-up animation and
 * closed with a slide-down one. onCreate sets the title from the user name, registers user-info,
 * custom-notification, contact and online-state observers, closes itself on room event 2, sets up
 * the add-friend tips bar and sizes the content area. The resumed flag, set in onResume and
 * cleared in onStop, gates the "typing" toast. onDestroy unregisters what onCreate registered.
 */
package com.dratavan.tutu.room_chat.activity;

import app.event.room.chat.model.CloseRoomChatEvent;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.ui.im.avtivity.NewBaseMessageActivity;
import cn.com.bralavan.hayo.ui.im.avtivity.NimP2PMessageActivity;
import cn.com.bralavan.hayo.ui.im.fragment.P2PMessageFragment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.contact.ContactChangedObserver;
import com.netease.nim.uikit.api.model.main.OnlineStateChangeObserver;
import com.netease.nim.uikit.api.model.user.UserInfoObserver;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.dratavan.xchat_android_core.im.friend.IMFriendModel;
import com.dratavan.xchat_android_core.manager.IMNetEaseManager;
import com.dratavan.xchat_android_core.manager.RoomEvent;
import com.dratavan.xchat_android_library.utils.DensityUtils;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

/**
 * 房间内单聊界面
 */
public class NimRoomP2PMessageActivity extends NewBaseMessageActivity {

    /**
     * True from onResume until onStop, so it stays true while the screen is paused but still
     * visible.
     */
    private boolean resumed = false; // 聊天界面是否在前台显示
    /**
     * Created lazily on first registration so that the same instance is later unregistered.
     */
    private UserInfoObserver userInfoObserver;

    private View tipsView;
    private ImageView closeTipsButton;

    @Override
    public boolean blackStatusBar() {
        return false;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_p2p_room_message;
    }

    @Override
    protected void initToolBar() {

    }

    // 联系人观察者
    ContactChangedObserver contactObserver = new P2PContactObserver(this);

    // 暂态消息观察者
    Observer<CustomNotification> commandObserver = new Observer<CustomNotification>() {
        @Override
        public void onEvent(CustomNotification message) {
            if (!account.equals(message.getSessionId()) || message.getSessionType() != SessionTypeEnum.P2P) {
                return;
            }
            showCommandMessage(message);
        }
    };

    @Override
    protected P2PMessageFragment fragment() {
        Bundle arguments = getIntent().getExtras();
        arguments.putSerializable("type", SessionTypeEnum.P2P);
        arguments.putBoolean("inRoom", true);
        P2PMessageFragment fragment = new P2PMessageFragment();
        fragment.setArguments(arguments);
        fragment.setContainerId(R.id.message_fragment_container);
        return fragment;
    }

    /**
     * Does nothing when online state is disabled in the UI kit; otherwise the provider's detail
     * text becomes the subtitle.
     */
    final void displayOnlineState() {
        if (!NimUIKitImpl.enableOnlineState()) {
            return;
        }
        String detailContent = NimUIKitImpl.getOnlineStateContentProvider().getDetailDisplay(account);
        setSubTitle(detailContent);
    }

    /**
     * The tips bar shows only when shouldShowTips allows it. Closing it records the account in
     * IMFriendModel, so hasCloseTips keeps it hidden on later visits. The root-view tap posts
     * CloseRoomChatEvent and then finishes.
     */
    private void initTipsView() {
        tipsView = findViewById(R.id.rl_tips);
        closeTipsButton = (ImageView) findViewById(R.id.iv_close_tips);

        // 如果是好友，不显示tips
        if (shouldShowTips()) {
            tipsView.setVisibility(View.VISIBLE);
            closeTipsButton.setOnClickListener((v) -> {
                // 关闭tips
                IMFriendModel.get().addCloseTipsAccount(account);
                tipsView.setVisibility(View.GONE);
            });
        } else {
            tipsView.setVisibility(View.GONE);
        }

        findViewById(R.id.root_view).setOnClickListener((v) -> {
            EventBus.getDefault().post(new CloseRoomChatEvent());
            finish();
        });
    }

    /**
     * Same sizing as the hall team panel: display height minus 190dp, or a fixed 469dp when there
     * is no WindowManager.
     */
    private int getContentHeight() {
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (manager != null) {
            DisplayMetrics dm = new DisplayMetrics();
            manager.getDefaultDisplay().getMetrics(dm);
            return dm.heightPixels - DensityUtils.dip2px(context, 190.0F);
        } else {
            return DensityUtils.dip2px(context, 469.0F);
        }
    }

    /**
     * Tips show only for a non-friend who is neither the assistant account nor the system account
     * and whose tips have not been closed. Failing any one of these hides them.
     */
    private boolean shouldShowTips() {
        return !IMFriendModel.get().isMyFriend(account)
                && !Objects.equals(account, String.valueOf(NimP2PMessageActivity.assistantAccountId))
                && !Objects.equals(account, String.valueOf(NimP2PMessageActivity.systemAccountId))
                && !IMFriendModel.get().hasCloseTips(account);
    }

    /**
     * The user-info observer is handled through helper methods because it is created lazily. The
     * notification and contact observers use the flag directly, so one call with true and one with
     * false stay balanced.
     */
    private void registerObservers(boolean register) {
        if (register) {
            registerUserInfoObserver();
        } else {
            unregisterUserInfoObserver();
        }

        NIMClient.getService(MsgServiceObserve.class).observeCustomNotification(commandObserver, register);
        NimUIKit.getContactChangedObservable().registerObserver(contactObserver, register); // 联系人资料变更
    }

    private void registerOnlineStateChangeListener(boolean register) {
        if (!NimUIKitImpl.enableOnlineState()) {
            return;
        }
        NimUIKitImpl.getOnlineStateChangeObservable().registerOnlineStateChangeListeners(onlineStateObserver, register);
    }

    /**
     * The slide-down animation is applied after super.finish(), so it applies to every close path:
     * back, root tap and room event.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.down_in, R.anim.down_out);
    }

    @Override
    @SuppressLint("CheckResult")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestBuddyInfo();
        displayOnlineState();
        registerObservers(true);
        registerOnlineStateChangeListener(true);
        // Closes the chat when the room event stream emits code 2. bindToLifecycle ends the
        // subscription with the activity.
        IMNetEaseManager.get().getChatRoomEventObservable()
                .compose(bindToLifecycle())
                .filter((Predicate<RoomEvent>) (RoomEvent t) ->
                        t.getEvent() == 2)
                .subscribe((Consumer<RoomEvent>) (RoomEvent t) ->
                        finish());

        initTipsView();

        // Resized last, after the title, observers and tips view are set up.
        View content = findViewById(R.id.content);
        ViewGroup.LayoutParams layoutParams = content.getLayoutParams();
        layoutParams.height = getContentHeight();
        content.setLayoutParams(layoutParams);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        registerObservers(false);
        registerOnlineStateChangeListener(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        resumed = false;
    }

    // 在线状态观察者
    OnlineStateChangeObserver onlineStateObserver = new P2POnlineStateObserver(this);

    /**
     * ****************************** 输入状态通知 ************************
     */

    protected void showCommandMessage(CustomNotification message) {
        if (!resumed) {
            return;
        }
        String content = message.getContent();
        try {
            JSONObject json = JSON.parseObject(content);
            int id = json.getIntValue("id");
            if (id == 1) {
                Toast.makeText(this, R.string.they_are_typing, Toast.LENGTH_LONG).show();
            }
        } catch (Exception ignored) {

        }
    }

    // 更新标题栏
    final void requestBuddyInfo() {
        TextView title = (TextView) findViewById(R.id.tv_toolbar_title);
        String name = UserInfoHelper.getUserTitleName(account, SessionTypeEnum.P2P);
        title.setText(new SpannableStringBuilder(name));
        title.setVisibility(View.VISIBLE);
        Log.e("requestBuddyInfo", "requestBuddyInfo: " + name);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
    }

    /**
     * ********************** 显示设置 **********************
     */

    @Override
    protected boolean needSteepStateBar() {
        return false;
    }

    /**
     * ********************** 观察者 **********************
     */

    private void registerUserInfoObserver() {
        if (userInfoObserver == null) {
            userInfoObserver = new P2PUserInfoObserver(this);
        }
        NimUIKit.getUserInfoObservable().registerObserver(userInfoObserver, true);
    }

    /**
     * Skips unregistering if the observer was never created.
     */
    private void unregisterUserInfoObserver() {
        if (userInfoObserver != null) {
            NimUIKit.getUserInfoObservable().registerObserver(userInfoObserver, false);
        }
    }

    /**
     * Puts the contact id in "account" and adds the P2P customization. When launched from an
     * Activity, it plays the slide-up animation that pairs with finish()'s slide-down.
     */
    public static void start(Context context, String contactId) {
        Intent intent = new Intent();
        intent.putExtra("account", contactId);
        // 单聊定制化设置
        intent.putExtra("customization", NimUIKitImpl.commonP2PSessionCustomization);
        intent.setClass(context, NimRoomP2PMessageActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(R.anim.up_in, R.anim.up_out);
        }
    }

}
