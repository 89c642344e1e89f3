/*
 * One-to-one chat screen that hosts a ChatMessageFragment set up for a P2P session. Around the
 * fragment it manages the toolbar title, an online-state subtitle, a block/unblock toggle, a
 * non-friend tips banner and a like button. onCreate wires these up and registers user-info,
 * custom-notification, contact-change and online-state observers plus EventBus, and onDestroy
 * makes the matching unregister calls. sessionId is the partner's account and must parse as a long
 * for the title, praise and start paths.
 */
package cn.com.bralavan.hayo.ui.im.avtivity;

import app.mentoring.dialog.BuildMentoringDialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.ui.im.shakeheart.ShakeHeartDialogFragment;
import cn.com.bralavan.hayo.ui.im.fragment.ChatMessageFragment;
import cn.com.bralavan.hayo.ui.widget.DialogButton;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.contact.ContactChangedObserver;
import com.netease.nim.uikit.api.model.main.OnlineStateChangeObserver;
import com.netease.nim.uikit.api.model.user.UserInfoObserver;
import com.netease.nim.uikit.api.wrapper.NimToolBarOptions;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.dratavan.xchat_android_core.audio.event.VoiceShakeHeartEvent;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.auth.event.LoginEvent;
import com.dratavan.xchat_android_core.im.friend.IMFriendModel;
import com.dratavan.xchat_android_core.mentoring_relationship.event.MentoringSuccessEvent;
import com.dratavan.xchat_android_core.praise.event.IsLikedEvent;
import com.dratavan.xchat_android_core.praise.event.PraiseEvent;
import com.dratavan.xchat_android_core.user.UserModel;
import com.dratavan.xchat_android_library.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 聊天界面
 */
public class NimP2PMessageActivity extends NewBaseMessageActivity {

    /**
     * Compared with sessionId as strings. For either account, the blacklist button setup and the
     * tips banner are skipped.
     */
    public static long systemAccountId = 70006809L;
    public static long assistantAccountId = 70002101L;
    private View tipsLayout;
    private ImageView closeTipsButton;
    private ImageView blackListButton;

    /**
     * True from onResume until onStop. showCommandMessage drops notifications while it is false.
     */
    private boolean resumed = false;

    /**
     * onIsLiked and onPraise dereference this, so it must be non-null before those events arrive.
     */
    ImageView likeButton;

    /**
     * Created once with the activity, so registerObservers registers and unregisters the same
     * instance.
     */
    ContactChangedObserver contactChangedObserver = new ActivityContactChangedObserver(this) ;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_p2p_message;
    }

    @Override
    protected ChatMessageFragment fragment() {
        // Reuses the launch extras as fragment arguments and adds the session type. getExtras
        // returns null for an intent without extras, but every start method below puts at least
        // account.
        Bundle arguments = getIntent().getExtras();
        arguments.putSerializable("type", SessionTypeEnum.P2P);
        String gameId = getIntent().getStringExtra("gameId");
        if (!TextUtils.isEmpty(gameId)) arguments.putString("gameId", gameId);
        ChatMessageFragment fragment = new ChatMessageFragment();
        fragment.setArguments(arguments);
        fragment.setContainerId(R.id.message_fragment_container);
        return fragment;
    }

    @Override
    protected void initToolBar() {
        NimToolBarOptions options = new NimToolBarOptions();
        setToolBar(R.id.toolbar, options);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The setup steps below read sessionId and look up views, so they run after
        // super.onCreate.
        super.onCreate(savedInstanceState);
        setupBlackListButton();
        requestBuddyInfo();
        displayOnlineState();
        // Each registration here is undone in onDestroy by the same call with false.
        registerObservers(true);
        registerOnlineStateChangeListener(true);
        EventBus.getDefault().register(this);
        setupTipsView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Mirrors onCreate so that observers stop calling back into the destroyed activity.
        registerObservers(false);
        registerOnlineStateChangeListener(false);
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onIsLiked(IsLikedEvent event) {
        // Shows the like button only while the partner is not yet liked, attaching a new
        // PraiseClickListener each time.
        if (event.isLiked) {
            likeButton.setVisibility(View.GONE);
        } else {
            likeButton.setVisibility(View.VISIBLE);
            likeButton.setOnClickListener(new PraiseClickListener(this));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPraise(PraiseEvent event) {
        // Handles only events for this partner, and only when the partner is not the logged-in
        // user. With sessionId "123" and current uid 456, an event with likedUid 123 passes.
        // Long.valueOf throws on a non-numeric sessionId.
        if (event.getLikedUid() == Long.valueOf(this.sessionId).longValue() &&
                Long.valueOf(this.sessionId).longValue() != AuthModel.get().getCurrentUid()) {
            if (event.isFailed()) {
                toast(event.getError());
            } else {
                // On success the button is hidden and its listener cleared so a second tap cannot
                // resend. The toast depends on whether the event was a praise or a cancel.
                likeButton.setVisibility(View.GONE);
                likeButton.setOnClickListener(null);
                toast(event.isPraise() ? R.string.attention_success : R.string.cancel_fan_success);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        this.resumed = false;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVoiceShakeHeart(VoiceShakeHeartEvent event) {
        ShakeHeartDialogFragment.newInstance(event.showTextHint).show(
                getSupportFragmentManager(), "shake_heart");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMentoringSuccessEvent(MentoringSuccessEvent event) {
        new BuildMentoringDialog().showBuildDialog(getSupportFragmentManager());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent event) {
        finish();
    }

    private void setupBlackListButton() {
        // Returns early for the two special accounts and leaves the button at its layout
        // visibility.
        if (this.sessionId.equals(String.valueOf(assistantAccountId))) return;
        if (Objects.equals(this.sessionId, String.valueOf(systemAccountId))) return;
        blackListButton = findViewById(R.id.iv_add_black_list);
        blackListButton.setVisibility(View.VISIBLE);
        // Blacklist membership is checked on each tap, so the popup offers unblock or block
        // according to the current state.
        blackListButton.setOnClickListener(v -> {
            // The account extra put by each start method, which is the contactId they were given.
            String account = getIntent().getStringExtra("account");
            DialogButton button = BlackListManager.getInstance().isInBlackList2(account) ?
                    new DialogButton(getString(R.string.unblock), () -> showUnblockConfirm(account)) :
                    new DialogButton(getString(R.string.block), () -> showBlockConfirm(account));
            List<DialogButton> buttons = new ArrayList<>();
            buttons.add(button);
            // Single-item popup with a cancel entry. Picking the item opens the matching OK/Cancel
            // confirmation.
            getDialogManager().showPopupListCancelable(buttons, getString(R.string.cancel), false);
        });
    }

    private void showBlockConfirm(String account) {
        getDialogManager().showOkCancelDialog(getString(R.string.block_room_desc), true, new BlockConfirmListener(this, account));
    }

    private void showUnblockConfirm(String account) {
        getDialogManager().showOkCancelDialog(getString(R.string.unblock_room_desc), true, new UnblockConfirmListener(this, account));
    }

    final void setupTipsView() {
        tipsLayout = findViewById(R.id.rl_tips);
        closeTipsButton = findViewById(R.id.iv_close_tips);
        if (shouldShowTips()) {
            tipsLayout.setVisibility(View.VISIBLE);
            // Closing records sessionId with addCloseTipsAccount. shouldShowTips checks that
            // record through hasCloseTips on later setups.
            closeTipsButton.setOnClickListener(v -> {
                IMFriendModel.get().addCloseTipsAccount(NimP2PMessageActivity.this.sessionId);
                tipsLayout.setVisibility(View.GONE);
            });
        } else {
            tipsLayout.setVisibility(View.GONE);
        }
    }

    private boolean shouldShowTips() {
        // All four must hold: the partner is not a friend, is neither special account, and has not
        // had tips closed before.
        return !IMFriendModel.get().isMyFriend(this.sessionId) &&
                !Objects.equals(this.sessionId, String.valueOf(assistantAccountId)) &&
                !Objects.equals(this.sessionId, String.valueOf(systemAccountId)) &&
                !IMFriendModel.get().hasCloseTips(this.sessionId);
    }

    protected void showCommandMessage(CustomNotification message) {
        // Notifications that arrive outside the onResume to onStop window are dropped, not queued.
        if (!resumed) {
            return;
        }

        String content = message.getContent();
        try {
            // Only the integer id field is read, and id 1 shows a typing toast. A missing id reads
            // as 0 and matches no branch. Null or malformed content ends in the catch, so it does
            // nothing.
            JSONObject json = JSON.parseObject(content);
            int id = json.getIntValue("id");
            if (id == 2) {
            } else if (id == 1) {
                Toast.makeText(this, getString(R.string.typing), Toast.LENGTH_LONG).show();
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * A single method both attaches and detaches, so the flag must be true from onCreate and false
     * from onDestroy. The observers are fields, so the same instances are passed both times.
     */
    private void registerObservers(boolean register) {
        if (register) {
            registerUserInfoObserver();
        } else {
            unregisterUserInfoObserver();
        }
        NIMClient.getService(MsgServiceObserve.class)
                .observeCustomNotification(commandObserver, register);
        NimUIKit.getContactChangedObservable().registerObserver(contactChangedObserver, register);
    }


    /**
     * Kept in a field so the instance registered in onCreate is the one removed in onDestroy.
     */
    OnlineStateChangeObserver onlineStateObserver = new ActivityOnlineStateObserver(this);

    private void registerOnlineStateChangeListener(boolean register) {
        // The same check applies on unregister, so the calls stay balanced when online state is
        // disabled.
        if (!NimUIKitImpl.enableOnlineState()) {
            return;
        }
        NimUIKitImpl.getOnlineStateChangeObservable().registerOnlineStateChangeListeners(onlineStateObserver, register);
    }


    private UserInfoObserver userInfoObserver;

    /**
     * Creates the observer lazily, once. Unregister skips the call if it was never created.
     */
    private void registerUserInfoObserver() {
        if (userInfoObserver == null) {
            userInfoObserver = new ActivityUserInfoObserver(this);
        }
        NimUIKit.getUserInfoObservable().registerObserver(userInfoObserver, true);
    }

    private void unregisterUserInfoObserver() {
        if (userInfoObserver != null) {
            NimUIKit.getUserInfoObservable().registerObserver(userInfoObserver, false);
        }
    }

    /**
     * Starts the profile fetch, whose result goes to ToolbarTitleUpdater, then clears the title
     * and refreshes the blacklist tip. The Disposable is not kept, hence the CheckResult
     * suppression. ActivityUserInfoObserver calls this again when the partner's profile changes.
     */
    @SuppressLint("CheckResult")
    final void requestBuddyInfo() {
        UserModel.get().getUserInfo(Long.valueOf(sessionId)).subscribe(new ToolbarTitleUpdater(this));
        setTitle("");

        updateBlackTip();
    }


    final void displayOnlineState() {
        if (!NimUIKitImpl.enableOnlineState()) {
            return;
        }
        // The subtitle text comes from the kit's online-state provider for sessionId.
        setSubTitle(NimUIKitImpl.getOnlineStateContentProvider().getDetailDisplay(this.sessionId));
    }

    Observer<CustomNotification> commandObserver = new Observer<CustomNotification>() {
        @Override
        public void onEvent(CustomNotification message) {
            // Ignores notifications for other sessions or non-P2P types before showCommandMessage
            // applies its resumed check.
            if (!NimP2PMessageActivity.this.sessionId.equals(message.getSessionId()) || message.getSessionType() != SessionTypeEnum.P2P) {
                return;
            }
            showCommandMessage(message);
        }
    };

    /**
     * Fetches the contact's profile before starting. IntentStarter receives the result and
     * StartActivityOnError the failure. contactId must parse as a long, or Long.valueOf throws
     * before any request.
     */
    public static void start(Context context, String contactId) {
        Intent intent = new Intent();
        intent.putExtra("account", contactId);
        intent.putExtra("customization", NimUIKitImpl.commonP2PSessionCustomization);
        intent.setClass(context, NimP2PMessageActivity.class);
        // With CLEAR_TOP and SINGLE_TOP, an existing instance in the task is brought forward and
        // receives the new intent instead of a second copy being created.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        UserModel.get().getUserInfo(Long.valueOf(contactId))
                .subscribe(new IntentStarter(intent, context), new StartActivityOnError(context, intent));
    }

    /**
     * Starts immediately without a profile fetch. gameId travels as an extra that fragment()
     * passes on to ChatMessageFragment.
     */
    public static void startWithGameId(Context context, String contactId, String gameId) {
        Intent intent = new Intent();
        intent.putExtra("account", contactId);
        intent.putExtra("customization", NimUIKitImpl.commonP2PSessionCustomization);
        intent.putExtra("gameId", gameId);
        intent.setClass(context, NimP2PMessageActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    public static void start(Context context, String contactId, boolean isFromVoiceMatch) {
        Intent intent = new Intent();
        intent.putExtra("account", contactId);
        intent.putExtra("customization", NimUIKitImpl.commonP2PSessionCustomization);
        // Only carried in the extras, which fragment() hands to the chat fragment as arguments.
        intent.putExtra("isFromVoiceMatch", isFromVoiceMatch);
        intent.setClass(context, NimP2PMessageActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    /**
     * Adds the target through BlackListManager and toasts the outcome. bindToLifecycle disposes
     * the subscription at the matching lifecycle event, so no toast runs on a finished screen.
     * Called from BlockConfirmListener.onOk.
     */
    public void addToBlackList(String target) {
        BlackListManager.getInstance().addToBlackList2(target)
                .compose(bindToLifecycle())
                .subscribe(b -> {
                    toast(getString(R.string.add_to_blacklist_success));
                }, e -> toast(getString(R.string.add_to_blacklist_failure)));
    }

    /**
     * Same pattern as addToBlackList, for removal. Called from UnblockConfirmListener.onOk.
     */
    public void removeFromBlackList(String target) {
        BlackListManager.getInstance().removeFromBlackList2(target)
                .compose(bindToLifecycle())
                .subscribe(b -> {
                    toast(getString(R.string.remove_from_blacklist_success));
                }, e -> toast(getString(R.string.remove_from_blacklist_failure)));
    }

    final void updateBlackTip() {
        TextView tips = getToolBar().findViewById(R.id.tv_add_black_tip);
        List<String> blackList = BlackListManager.getInstance().getBlackList2();
        // Hidden first, then shown only if BlackListManager's list contains sessionId. A null or
        // empty list leaves it hidden.
        tips.setVisibility(View.GONE);
        if (!ListUtils.isEmpty(blackList)) {
            tips.setVisibility(blackList.contains(this.sessionId) ? View.VISIBLE : View.GONE);
        }
    }
}
