/*
 * Hosts the public chat hall screen. It builds an input-panel module and a message presenter over
 * one Container bound to the hall's room id, then passes EventBus and RxBus events on to them. It
 * also keeps mention state, queues gift animations, starts in-hall games, posts game-result tips
 * and confirms gold gifts. Outgoing text goes through sendMessage, which wraps it in a mention
 * attachment when friends are mentioned, sends it to the room, then sends each mentioned account a
 * P2P notice and records the message. Lifecycle order matters: onCreate creates subscriptions and
 * registers EventBus, onCreateView inflates rootView, and onActivityCreated calls init, which
 * needs both.
 */
package cn.com.bralavan.hayo.chatroom.social;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.helper.RoomMenuHelper;
import cn.com.bralavan.hayo.avroom.game.PlayGameActivity;
import cn.com.bralavan.hayo.avroom.game.GameSelectDialog;
import cn.com.bralavan.hayo.avroom.widget.DialogMenuItem;
import cn.com.bralavan.hayo.chatroom.ait.AitMessageHelper;
import cn.com.bralavan.hayo.chatroom.event.AvatarClickEvent;
import cn.com.bralavan.hayo.chatroom.event.AitFriendsEvent;
import cn.com.bralavan.hayo.chatroom.gift.GiftAnimationDialog;
import cn.com.bralavan.hayo.public_chat_hall.activity.PublicChatHallAitFriendsActivity;
import cn.com.bralavan.hayo.public_chat_hall.module.MessageListModule;
import cn.com.bralavan.hayo.public_chat_hall.module.PublicChatMsgPresenter;
import cn.com.bralavan.hayo.ui.widget.GiftDialog;
import cn.com.bralavan.hayo.ui.widget.ConfirmDialog;
import cn.com.bralavan.hayo.ui.widget.UserInfoCardDialog;
import cn.com.bralavan.hayo.common.widget.dialog.DialogManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.chatroom.ChatRoomSessionCustomization;
import com.netease.nim.uikit.business.ait.AitManager;
import com.netease.nim.uikit.business.ait.event.AitContactActionEvent;
import com.netease.nim.uikit.business.ait.event.AitContactAddEvent;
import com.netease.nim.uikit.business.ait.event.AitContactDeleteEvent;
import com.netease.nim.uikit.business.chatroom.helper.ChatRoomHelper;
import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nim.uikit.business.session.module.Container;
import com.netease.nim.uikit.business.session.module.ModuleProxy;
import com.netease.nim.uikit.common.antispam.AntiSpamEvent;
import com.netease.nim.uikit.common.fragment.TFragment;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nimlib.sdk.NIMSDK;
import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.robot.model.RobotAttachment;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.gift.GiftModel;
import com.dratavan.xchat_android_core.gift.bean.GiftInfo;
import com.dratavan.xchat_android_core.im.custom.bean.GameRespondAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.ImGameAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.ImTipAttachment;
import com.dratavan.xchat_android_core.im.game.GameResultEvent;
import com.dratavan.xchat_android_core.im.game.ImGameInfo;
import com.dratavan.xchat_android_core.im.game.ImGameMode;
import com.dratavan.xchat_android_core.market_verify.MarketVerifyModel;
import com.dratavan.xchat_android_core.public_chat_hall.attachment.AitFriendsAttachment;
import com.dratavan.xchat_android_core.public_chat_hall.attachment.AitMeAttachment;
import com.dratavan.xchat_android_core.public_chat_hall.bean.AitFriendsInfo;
import com.dratavan.xchat_android_core.public_chat_hall.bean.AitMeInfo;
import com.dratavan.xchat_android_core.public_chat_hall.bean.RecordMsgInfo;
import com.dratavan.xchat_android_core.public_chat_hall.event.PublicChatHallMsgCountingDownEvent;
import com.dratavan.xchat_android_core.public_chat_hall.event.PublicChatHallMsgIncomingEvent;
import com.dratavan.xchat_android_core.public_chat_hall.event.PublicChatHallPlayGiftAnimationEvent;
import com.dratavan.xchat_android_core.public_chat_hall.manager.PublicChatHallDataManager;
import com.dratavan.xchat_android_core.public_chat_hall.model.PublicChatHallModel;
import com.dratavan.xchat_android_core.room.game.CancelGameEvent;
import com.dratavan.xchat_android_core.room.game.ChangeGameEvent;
import com.dratavan.xchat_android_core.room.game.ChangeUserEvent;
import com.dratavan.xchat_android_core.room.game.GameInfo;
import com.dratavan.xchat_android_core.room.game.GameModel;
import com.dratavan.xchat_android_core.statistic.StatisticManager;
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol;
import com.dratavan.xchat_android_core.user.UserModel;
import com.dratavan.xchat_android_core.user.event.LoginUserInfoUpdateEvent;
import com.dratavan.xchat_android_core.utils.RegexUtil;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;
import com.dratavan.xchat_android_library.utils.ToastUtil;
import com.dratavan.xchat_android_library.rxbus.RxBus;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PublicChatHallFragment extends TFragment implements ModuleProxy {
    /**
     * Read only by getActionList; while it is null the message module gets an empty action list.
     */
    private static ChatRoomSessionCustomization sessionCustomization;
    protected View rootView;

    /**
     * Handles the input panel here: collapse, recording state, cursor position and the @ count all
     * go through this module.
     */
    protected MessageListModule messageModule;
    /**
     * Handles message traffic here: local echo of sent messages (sendMessage2), incoming messages,
     * audio and game countdown all go through this presenter.
     */
    protected PublicChatMsgPresenter inputModule;
    //聊天对象,即房间Id
    private String roomId;
    //@管理器
    protected AitManager aitManager;
    //存储艾特过的人
    private List<String> aitAccounts = new ArrayList<>();
    //艾特过的人的昵称
    private List<String> aitNames = new ArrayList<>();
    //已@的成员，账号对应昵称
    private Map<String, String> aitMembers = new Hashtable<>();
    /**
     * Created in onCreate, cleared in onDestroyView and disposed in onDestroy. Clear rather than
     * dispose on view teardown lets init add new subscriptions for a recreated view.
     */
    CompositeDisposable subscriptions;
    /**
     * Disposed in onDestroy if it is still live.
     */
    private Disposable countdownDisposable;
    /**
     * Records which rootView the two modules were built on, so findViews can tell a repeat init on
     * the same view from a new view.
     */
    private View moduleRootView;

    private GiftAnimationDialog giftAnimationDialog;
    /**
     * The head is the event whose animation is on screen. It is removed only when that dialog is
     * dismissed, so its size counts both the shown animation and the waiting ones.
     */
    private volatile LinkedList<PublicChatHallPlayGiftAnimationEvent> giftAnimationQueue = new LinkedList<>();

    /**
     * While true, showRechargeDialog returns at once. Only that method sets it, so one recharge
     * prompt can be shown at a time.
     */
    boolean rechargePrompting = false;
    /**
     * True from the start of sendGoldGift until its balance request finishes, reset in doFinally
     * on success and on error.
     */
    boolean goldGiftSending = false;
    /**
     * Set by onDestroyView and onDestroy, cleared by onCreate and onActivityCreated. Async
     * callbacks check it before touching dialogs.
     */
    boolean destroyed = false;
    /**
     * Reused across sendGoldGift calls. Its own dismiss listener sets it back to null, so the next
     * call builds a fresh dialog.
     */
    ConfirmDialog balanceDialog;

    public PublicChatHallFragment() {
    }

    private void findViews() {
        //自带的录音、表情、更多操作栏
        Container container = new Container(getActivity(), roomId, SessionTypeEnum.ChatRoom, this);
        // A second init on the same view keeps both modules and hands them the new container
        // instead of rebuilding them. A new root view rebuilds them.
        boolean newRoot = moduleRootView != rootView;
        // Updated only after the comparison above, so newRoot reflects the view the modules were
        // last built on.
        moduleRootView = rootView;
        if (inputModule == null || newRoot) {
            // The old presenter is paused before it is replaced.
            if (inputModule != null) {
                inputModule.onPause();
            }
            inputModule = new PublicChatMsgPresenter(container, rootView);
        } else {
            inputModule.setContainer(container);
        }
        if (messageModule == null || newRoot) {
            // The null argument passes no extra data to reload; only the new container is handed
            // over.
            messageModule = new MessageListModule(container, rootView, getActionList(), false);
        } else {
            messageModule.reload(container, null);
        }
        //控制@人
        if (NimUIKitImpl.getOptions().aitEnable && NimUIKitImpl.getOptions().aitChatRoomRobot) {
            if (aitManager == null) {
                aitManager = new AitManager(getContext(), null, true);
            }
            messageModule.setAitManager(aitManager);
            aitManager.setTextChangeListener(messageModule);
        }

        // Only the visibility depends on these checks; the click listener below is attached either
        // way.
        if (!ImGameMode.gameSwitch || MarketVerifyModel.get().isMarketChecking()) {
            rootView.findViewById(R.id.iv_game).setVisibility(View.GONE);
        }

        //添加游戏按钮的监听事件
        rootView.findViewById(R.id.iv_game).setOnClickListener(view -> {
            //将更多布局和语音设置不可见
            messageModule.hideMoreAndAudioLayout();
            //将表情按钮置于初始状态
            messageModule.collapse(true);
            showGameChoiceDialog();
        });
    }

    public static PublicChatHallFragment newInstance() {
        return new PublicChatHallFragment();
    }


    /**
     * The ChargeDialogListener gets both the fragment and the activity that was current at call
     * time.
     */
    final void showRechargeDialog() {
        if (rechargePrompting) return;
        rechargePrompting = true;
        FragmentActivity activity = getActivity();
        new DialogManager(activity).showOkCancelDefault((CharSequence) getString(R.string.insufficient_balance_whether_recharge),
                (DialogManager.DialogCallback) new ChargeDialogListener(this, activity));
    }

    /**
     * Shows the head without removing it. The dismiss listener removes it and chains to the next
     * event. For a queue [A, B]: A shows; its dismissal polls A, peeks B and shows B; B's
     * dismissal polls B, peeks null and stops. The chain also stops, leaving that event at the
     * head, if the next event has no receive info.
     */
    private void showNextGiftAnimation() {
        if (giftAnimationQueue.size() == 0) return;
        giftAnimationDialog = new GiftAnimationDialog(getContext(), giftAnimationQueue.peekFirst().getGiftReceiveInfo());
        giftAnimationDialog.setOnDismissListener(dialogInterface -> {
            giftAnimationQueue.pollFirst();
            PublicChatHallPlayGiftAnimationEvent event = giftAnimationQueue.peekFirst();
            if (event == null || event.getGiftReceiveInfo() == null) return;
            // Once the activity is finishing or the fragment is destroyed, any waiting animations
            // are dropped rather than shown.
            if (getActivity() == null || getActivity().isFinishing() || destroyed) {
                giftAnimationQueue.clear();
                return;
            }
            showNextGiftAnimation();
        });
        giftAnimationDialog.show();
    }

    private void showGameChoiceDialog() {
        // This event is logged on every open of the picker; the choice event below is logged only
        // when a game is picked.
        StatisticManager.Instance().onEvent(StatisticsProtocol.Event.public_chat_game, "点击游戏选择面板");
        GameSelectDialog dialog = new GameSelectDialog(getActivity(), true);
        dialog.setListener(info -> {
            StatisticManager.Instance().onEvent(StatisticsProtocol.Event.public_chat_game_choice, "点击选择游戏");
            // A game starts only while the hall cooldown reads 0. startGame calls
            // startPubCountTime, so a second pick during the cooldown only shows the frequency
            // toast.
            if (ImGameMode.get().getPubHallCutTime() == 0) {
                startGame(info);
            } else {
                ToastUtil.show(ImGameMode.gameFrequency + getString(R.string.only_once_per_second));
            }
        });
        dialog.show();
    }

    public void sendTipMessage(String msg) {
        // The attachment is built with the fixed pair 36/362.
        ImTipAttachment attachment = new ImTipAttachment(36, 362);
        attachment.setMsg(msg);
        // The target is the hall id from the data manager, not the roomId field, and the message
        // is sent with the second argument true, as startGame also does.
        ChatRoomMessage message = ChatRoomMessageBuilder.createChatRoomCustomMessage(PublicChatHallDataManager.get().getPublicChatHallId() + "",
                attachment);
        PublicChatHallModel.get().sendChatRoomMessage(message, true)
                .subscribe((r, e) -> {
                    if (e != null) {
                        e.printStackTrace();
                    } else {
                        // The tip is added to the local list only after the send succeeds; a
                        // failure is just printed.
                        inputModule.sendMessage2(message);
                    }
                });
    }

    protected List<BaseAction> getActionList() {
        List<BaseAction> actions = new ArrayList<>();
        if (sessionCustomization != null) {
            // Every action from the customization is appended, keeping its order.
            actions.addAll(sessionCustomization.actions);
        }
        return actions;
    }


    /**
     * 添加人到@集合中
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleAitAddCotact(AitContactAddEvent event) {
        String account = event.getAccount();
        if (account != null) {
            // aitAccounts and aitNames are parallel lists, so the index found here selects the
            // matching nickname. An account never picked through handleAitFriends is not added to
            // aitMembers.
            int position = aitAccounts.indexOf(account);
            if (position != -1) {
                aitMembers.put(account, aitNames.get(position));
            }
        }
    }

    /**
     * 从@集合中移除人
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleAitDeleteCotact(AitContactDeleteEvent event) {
        String account = event.getAccount();
        // The member is removed from the map first. Then the entry at the same index is removed
        // from both parallel lists, so they stay aligned.
        aitMembers.remove(account);
        if (account != null) {
            int position = aitAccounts.indexOf(account);
            if (position != -1) {
                aitAccounts.remove(position);
                aitNames.remove(position);
            }
        }
    }

    /**
     * "@" typed in this hall's input: the friends to mention are picked, and come back as an
     * AitFriendsEvent (handleAitFriends).
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void openAitFriends(AitContactActionEvent event) {
        // Only a resumed fragment opens the picker, so a paused or backgrounded hall ignores the
        // event.
        if (isResumed()) {
            PublicChatHallAitFriendsActivity.start(getContext());
        }
    }

    /**
     * @事件处理
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleAitFriends(AitFriendsEvent event) {
        // The accounts and names in the event are read by the same index, so the names list must
        // be at least as long as the accounts list. Accounts already picked are skipped, which
        // keeps the parallel lists free of duplicates. aitMembers is not filled here; it grows
        // through AitContactAddEvent, and sendMessage builds a mention message only when
        // aitMembers is non-empty.
        for (int i = 0; i < event.getAccounts().size(); i++) {
            String uid = event.getAccounts().get(i);
            String nickName = event.getNames().get(i);
            if (!aitAccounts.contains(uid)) {
                aitAccounts.add(uid);
                aitNames.add(nickName);
                aitManager.insertAitMember(uid, nickName);
            }
        }
    }

    /**
     * 点击消息列表中头像的事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleAvatarClick(AvatarClickEvent event) {
        // The sender account is parsed as a number; an account that is not numeric makes
        // Long.valueOf throw NumberFormatException.
        List<DialogMenuItem> buildUserMenu = RoomMenuHelper.buildUserMenu(event.getActivity(), Long.valueOf(event.getMessage().getFromAccount()), false, new GiftSendCallback(this));
        UserInfoCardDialog dialog = new UserInfoCardDialog(event.getActivity(), Long.valueOf(event.getMessage().getFromAccount()), buildUserMenu,false);
        dialog.show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleGiftAnimation(PublicChatHallPlayGiftAnimationEvent event) {
        // Each event is queued first, so the dismiss chain in showNextGiftAnimation will reach it.
        giftAnimationQueue.add(event);
        //正在显示动画时将消息加入到队列中再显示
        if (giftAnimationDialog != null && giftAnimationDialog.isShowing()) {
            // This checks the head, which is the animation on screen, not the event just added.
            // When the head has receive info, the new event simply waits its turn. When it has
            // none, the dialog is dismissed, and its listener advances the queue.
            if (giftAnimationQueue.peekFirst().getGiftReceiveInfo() != null) {
                return;
            }
            if (getActivity() == null || getActivity().isFinishing() || destroyed) {
                return;
            }
            giftAnimationDialog.dismiss();
        } else {
            //此时给屏幕添加礼物动画
            showNextGiftAnimation();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleSendMessageButton(PublicChatHallMsgCountingDownEvent event) {
        // Each countdown event is passed straight to the message module.
        messageModule.onCountingDown();
    }

    public void init(String id) {
        // roomId must be set before findViews, because the Container is built from it.
        roomId = id;
        findViews();
        //游戏结果的监听
        subscriptions.add(RxBus.get().toObservable(GameResultEvent.class).subscribe((Consumer<GameResultEvent>) event -> GameModel.get().getGameInfoById(event.resultBean.getGameId()).subscribe(info -> {
            if (event.resultBean.getResultType().equals("draw")) {
                sendTipMessage("【" + info.getGameName() + "】" +
                        event.resultBean.getUsers().get(0).getName() + getString(R.string.against) +
                        event.resultBean.getUsers().get(1).getName() + getString(R.string.dogfall));
            } else {
                sendTipMessage("【" + info.getGameName() + "】" +
                        event.resultBean.getWinners().get(0).getName() + getString(R.string.defeat) +
                        event.resultBean.getFailers().get(0).getName());
            }
        })));

        //换一局
        subscriptions.add(RxBus.get().toObservable(ChangeUserEvent.class).subscribe((Consumer<ChangeUserEvent>) event -> startGame(event.gameInfo)));

        //换游戏
        subscriptions.add(RxBus.get().toObservable(ChangeGameEvent.class).observeOn(AndroidSchedulers.mainThread()).subscribe((Consumer<ChangeGameEvent>) event -> showGameChoiceDialog()));

        //取消游戏
        subscriptions.add(RxBus.get().toObservable(CancelGameEvent.class).observeOn(AndroidSchedulers.mainThread()).subscribe((Consumer<CancelGameEvent>) event -> inputModule.cancelUnfinishedGames()));
    }

    // 是否允许录音
    @Override
    public boolean isLongClickEnabled() {
        // Long-press recording is refused while a recording is already running.
        return !messageModule.isRecording();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        destroyed = false;
        // The hall id is turned into a String for init. The registration check is needed because
        // onCreate registers and onDestroyView unregisters, so a recreated view must re-register
        // here without registering twice.
        init(String.valueOf(PublicChatHallDataManager.get().getPublicChatHallId()));
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (aitManager != null) {
            aitManager.onActivityResult(requestCode, resultCode, data);
        }
        // The result reaches the AitManager first, if there is one, then the input-panel module.
        messageModule.onActivityResult(requestCode, resultCode, data);
    }

    // 消息被反垃圾拦截时提示
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAntiSpamEvent(AntiSpamEvent event) {
        Toast.makeText(getContext(), R.string.send_error_hint, Toast.LENGTH_SHORT).show();
    }

    // 返回按钮事件响应
    public boolean onBackPressed() {
        // && binds tighter than ||. Collapsing the panel is tried first, and the presenter's back
        // handling runs only if that consumed nothing. The result is true when either handled the
        // press.
        return messageModule != null && messageModule.collapse(true) || inputModule != null && inputModule.onBackPressed();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        subscriptions = new CompositeDisposable();
        // Registered without a check because onCreate runs once per instance; later registrations
        // go through onActivityCreated's check.
        EventBus.getDefault().register(this);
        destroyed = false;
        StatisticManager.Instance().onEvent(BasicConfig.INSTANCE.getAppContext(),
                StatisticsProtocol.Event.EVENT_FRIENDSHIP_HALL_CLICK, "进入交友大厅", null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Held in rootView so findViews can compare it with moduleRootView and look up child
        // views.
        rootView = inflater.inflate(R.layout.fragment_public_chat_hall_message, container, false);
        return rootView;
    }

    @Override
    public void onDestroy() {
        // An open gold-gift confirmation is dismissed before teardown so it does not outlive the
        // fragment.
        if (balanceDialog != null) {
            balanceDialog.dismiss();
        }
        destroyed = true;
        super.onDestroy();
        EventBus.getDefault().unregister(this);

        if (inputModule != null) {
            inputModule.onPause();
        }
        if (aitManager != null) {
            aitManager.reset();
        }

        // Dispose, unlike the clear in onDestroyView, ends the container for good; later adds are
        // disposed at once.
        if (subscriptions != null && !subscriptions.isDisposed()) {
            subscriptions.dispose();
        }
        if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
            countdownDisposable.dispose();
        }
        inputModule.cancelUnfinishedGames();
        // Resets ImGameMode's timing along with the unfinished games cancelled above.
        ImGameMode.get().resetTime();

        //最后销毁队列
        giftAnimationQueue.clear();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // destroyed is set here too, so async callbacks stop showing UI as soon as the view is
        // gone, not only at onDestroy.
        destroyed = true;
        EventBus.getDefault().unregister(this);
        if (subscriptions != null) {
            // Cleared rather than disposed so init can add subscriptions again if the view is
            // recreated.
            subscriptions.clear();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    // 接收到消息，在消息列表中显示。
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onIncomingMsg(PublicChatHallMsgIncomingEvent event) {
        // The single incoming message is wrapped in a list because the presenter takes batches.
        List<ChatRoomMessage> msgList = new ArrayList<>();
        ChatRoomMessage message = event.getChatRoomMessage();
        msgList.add(message);
        inputModule.onMessagesReceived(msgList);
        if (message.getAttachment() instanceof GameRespondAttachment) {
            GameRespondAttachment attachment = (GameRespondAttachment) message.getAttachment();
            // Only game responses whose second field is 371 are handled further. Of those, only a
            // game the current user started opens the game screen, using the game's URL and uuid.
            if (attachment.getSecond() != 371) return;
            //由自己发起的游戏，收到应答后进入游戏
            if (attachment.getImGameInfo().getStartUid() == AuthModel.get().getCurrentUid()) {
                PlayGameActivity.startPublic(getActivity(), attachment.getImGameInfo().getGameUrl(), AuthModel.get().getCurrentUid(), attachment.getImGameInfo().getUuId());
            }
        }
    }

    // 点击底部更多菜单立即滚动至底部
    @Override
    public void onInputPanelExpand() {
        // Called when the input panel expands.
        inputModule.scrollToBottomDelayed();
    }

    @Override
    public void onItemFooterClick(IMMessage message) {
        if (aitManager != null) {
            // The cast assumes the footer click came from a robot message. The robot's account and
            // name are inserted at the current cursor position in the input.
            RobotAttachment attachment = (RobotAttachment) message.getAttachment();
            com.netease.nimlib.sdk.uinfo.model.UserInfo userInfo = NimUIKit.getRobotInfoProvider().getRobotByAccount(attachment.getFromRobotAccount());
            aitManager.insertAitRobot(userInfo.getAccount(), userInfo.getName(), messageModule.getSelectionStart());
        }
    }

    //自己的信息变更
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginUserInfoUpdateEvent(LoginUserInfoUpdateEvent event) {
        // The message module is told whenever the logged-in user's own info changes.
        messageModule.onUserInfoUpdated();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (messageModule != null) {
            messageModule.onPause();
        }

        if (inputModule != null) {
            inputModule.stopAudio2();
        }

        // Tells the SDK that no session is on screen while the hall is paused; onResume sets the
        // hall room back.
        NIMSDK.getMsgService().setChattingAccount(MsgService.MSG_CHATTING_ACCOUNT_NONE, SessionTypeEnum.None);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (inputModule != null) {
            // The earphone mode is refreshed on every resume, since it may have changed while
            // paused.
            inputModule.refreshEarPhoneMode();
        }
        NIMSDK.getMsgService().setChattingAccount(PublicChatHallDataManager.get().getPublicChatHallId() + "", SessionTypeEnum.ChatRoom);
    }

    @Override
    public boolean sendMessage(IMMessage message) {
        // The incoming message must already be a ChatRoomMessage; the cast assumes it.
        ChatRoomMessage chatRoomMessage = (ChatRoomMessage) message;

        // When any mention is active, the typed message is replaced by a new custom message. Its
        // attachment uses the pair 28/282, and its info carries the parallel account and name
        // lists, the content and the new message's uuid.
        if (aitMembers.size() > 0) {
            AitFriendsAttachment attachment = new AitFriendsAttachment();
            attachment.setFirst(28);
            attachment.setSecond(282);
            chatRoomMessage = ChatRoomMessageBuilder.createChatRoomCustomMessage(this.roomId, attachment);
            AitFriendsInfo aitFriendsInfo = new AitFriendsInfo();
            aitFriendsInfo.setRoomId(roomId);
            aitFriendsInfo.setAtUids(aitAccounts);
            aitFriendsInfo.setAtNames(aitNames);
            // The content is prefixed with U+200E, the left-to-right mark, here and on the
            // outgoing message below.
            aitFriendsInfo.setContent("\u200E" + message.getContent());
            aitFriendsInfo.setMessageId(chatRoomMessage.getUuid());
            attachment.setAitFriendsInfo(aitFriendsInfo);
        }

        chatRoomMessage.setContent("\u200E" + message.getContent());
        // Stores the sender's member type in the remote extension for this room before sending.
        ChatRoomHelper.buildMemberTypeInRemoteExt(chatRoomMessage, roomId);
        // The result is observed on the main thread because the callback shows toasts and updates
        // the module.
        subscriptions.add(PublicChatHallModel.get().sendChatRoomMessage(chatRoomMessage, false).observeOn(AndroidSchedulers.mainThread()).subscribe((sentMessage, throwable) -> {
            List<Long> uids = new ArrayList<>();
            if (throwable != null) {
                // On failure only the error toast is shown; the mention lists and map are left as
                // they were.
                String errorMsg = throwable.getMessage();
                Toast.makeText(NimUIKit.getContext(), errorMsg, Toast.LENGTH_SHORT).show();
            } else {
                // 发送im消息
                if (aitMembers.size() > 0) {
                    // Called once before the loop of P2P notices.
                    AitMessageHelper.prepareSend();
                    // One P2P custom notice is sent to each mentioned account. Each notice carries
                    // the sender's uid and nickname (empty if no cached login info), the hall id,
                    // a hint text and router type 15. Each account is also parsed as a Long into
                    // uids for the record below.
                    for (String account : aitAccounts) {
                        AitMeAttachment attachment = new AitMeAttachment();
                        AitMeInfo aitMeInfo = new AitMeInfo();

                        com.dratavan.xchat_android_core.user.bean.UserInfo cacheLoginUserInfo = UserModel.get().getCacheLoginUserInfo();
                        aitMeInfo.setAtUid(String.valueOf(AuthModel.get().getCurrentUid()));
                        aitMeInfo.setAtName(cacheLoginUserInfo != null ? cacheLoginUserInfo.getNick() : "");
                        aitMeInfo.setRoomId(String.valueOf(PublicChatHallDataManager.get().getPublicChatHallId()));
                        aitMeInfo.setContent(getString(R.string.at_hint_text));
                        aitMeInfo.setRouterType(15);
                        attachment.setAitMeInfo(aitMeInfo);

                        CustomMessageConfig config = new CustomMessageConfig();
                        IMMessage aitMeMessage = MessageBuilder.createCustomMessage(account, SessionTypeEnum.P2P, "", attachment, config);

                        // The message id is filled in from the P2P message's own uuid after it is
                        // created.
                        aitMeInfo.setMessageId(aitMeMessage.getUuid());
                        NIMSDK.getMsgService().sendMessage(aitMeMessage, false);
                        uids.add(Long.parseLong(account));
                    }
                }

                //记录消息
                RecordMsgInfo msgInfo = new RecordMsgInfo();
                // Every record uses event type "4". Text messages store the cleaned content.
                // Custom messages store JSON with the same 28/282 pair as the mention attachment,
                // shaped {"first":28,"second":282,"data":{"atUids":[...],"content":...}}, where
                // atUids holds the numeric uids gathered above.
                msgInfo.setEventType("4");
                String msgType = "TEXT";
                if (sentMessage.getMsgType() == MsgTypeEnum.text) {
                    msgInfo.setAttach("\u200E" + RegexUtil.replaceAllZWNJ(sentMessage.getContent()));
                } else if (sentMessage.getMsgType() == MsgTypeEnum.custom) {
                    msgType = "CUSTOM";
                    JSONObject object = new JSONObject();
                    object.put("atUids", uids);
                    object.put("content", "\u200E" + RegexUtil.replaceAllZWNJ(sentMessage.getContent()));
                    JSONObject object1 = new JSONObject();
                    object1.put("first", 28);
                    object1.put("second", 282);
                    object1.put("data", object);
                    msgInfo.setAttach(JSON.toJSONString(object1));
                }
                // Avatar and nickname fall back to empty strings when no login user info is
                // cached.
                String avatar = UserModel.get().getCacheLoginUserInfo() != null ? UserModel.get().getCacheLoginUserInfo().getAvatar() : "";
                String nick = UserModel.get().getCacheLoginUserInfo() != null ? UserModel.get().getCacheLoginUserInfo().getNick() : "";
                // The sender account is parsed as a long, so it must be numeric.
                msgInfo.setFromAccount(Long.parseLong(sentMessage.getFromAccount()));
                msgInfo.setFromAvator(avatar);
                msgInfo.setFromClientType("AOS");
                msgInfo.setFromNick(nick);
                msgInfo.setMsgTimestamp(System.currentTimeMillis());
                msgInfo.setMsgType(msgType);
                msgInfo.setMsgidClient(sentMessage.getUuid());
                msgInfo.setRoomId(PublicChatHallDataManager.get().getPublicChatHallId());
                msgInfo.setCustomMsgType("1");
                // The record call is fired without handling its result.
                PublicChatHallModel.get().recordMessage(msgInfo).subscribe();

                //清理@的成员
                aitAccounts.clear();
                aitNames.clear();
                if (messageModule != null) {
                    messageModule.updateAitCount(0);
                }
                aitMembers.clear();
            }
        }));

        // The message is added to the local list right away, before the send result arrives.
        inputModule.sendMessage2(chatRoomMessage);

        if (aitManager != null) {
            // The AitManager is reset whatever the send outcome is.
            aitManager.reset();
        }

        // Always reports the message as handled.
        return true;
    }

    // 收起更多状态栏
    @Override
    public void shouldCollapseInputPanel() {
        // Collapses the input panel with false, where onBackPressed passes true.
        messageModule.collapse(false);
    }

    // 送金币礼物
    final void sendGoldGift(GiftInfo info, long uid, String nick, int count, GiftDialog.SendCallback callback) {
        goldGiftSending = true;
        // doFinally clears goldGiftSending on every outcome. doOnError shows a toast and fails the
        // callback. doOnSuccess checks the response in order: server error, destroyed fragment,
        // missing data, minimum amount. The empty consumers in subscribe keep RxJava from raising
        // an unhandled error after doOnError has run.
        Disposable subscribe = GiftModel.get().getGoldGiftNum().doFinally(() -> goldGiftSending = false).doOnError((Consumer<Throwable>) e -> {
            ToastUtil.show(getString(R.string.netword_error));
            callback.onFail();
        }).doOnSuccess(response -> {
            if (!response.isSuccess()) {
                if (!TextUtils.isEmpty(response.getError())) {
                    ToastUtil.show(response.getError());
                }
                callback.onFail();
                return;
            }

            if (destroyed) {
                callback.onFail();
                return;
            }

            if (response.getData() == null) {
                ToastUtil.show(getString(R.string.netword_error));
                callback.onFail();
                return;
            }
            try {
                // A minimum that is not numeric throws NumberFormatException, which the catch
                // below turns into a network-error toast and onFail. For example, with a minimum
                // of 10 and a count of 5, the tip toast is shown and the callback fails.
                int minGold = Integer.valueOf(response.getData().getMinGold());
                if (count < minGold) {
                    ToastUtil.show(getString(R.string.send_gold_gift_tip_error, String.valueOf(minGold)));
                    callback.onFail();
                    return;
                }
                // A dismissed dialog has already been set back to null by its own listener, so
                // this creates a new one only when none is alive.
                if (balanceDialog == null) {
                    balanceDialog = new ConfirmDialog(getActivity());
                    balanceDialog.setTitleText(getString(R.string.notice));
                    balanceDialog.setOnDismissListener(dialog -> balanceDialog = null);
                }
                if (balanceDialog.isShowing()) {
                    balanceDialog.dismiss();
                }
                // A missing balance is shown as "0". The prompt names the receiver by nickname, or
                // by uid when the nickname is empty.
                String gold = TextUtils.isEmpty(response.getData().getUserGold()) ? "0" : response.getData().getUserGold();
                String temp = getString(R.string.send_gold_gift_tip_one, TextUtils.isEmpty(nick) ? String.valueOf(uid) : nick, String.valueOf(count), gold);
                balanceDialog.setMessageText(temp);
                balanceDialog.show();
                // The confirm listener is attached after show; it receives the callback, receiver,
                // gift and count.
                balanceDialog.setOnConfirmListener(new GoldGiftConfirmListener(this, callback, uid, info, count));
            } catch (Exception e) {
                if (balanceDialog != null && balanceDialog.isShowing()) {
                    balanceDialog.dismiss();
                }
                ToastUtil.show(getString(R.string.netword_error));
                callback.onFail();
            }
        }).subscribe(response -> {
        }, e -> {
        });

        // Added to subscriptions so a pending request is disposed with the fragment.
        subscriptions.add(subscribe);
    }

    /**
     * 开始玩游戏，发送im消息
     */
    private void startGame(GameInfo info) {
        // The game attachment uses the fixed pair 35/351 and records the current user as the
        // starter.
        ImGameAttachment attachment = new ImGameAttachment(35, 351);
        ImGameInfo imGameInfo = new ImGameInfo().setStartTime(System.currentTimeMillis()).setGameInfo(info).setTime(ImGameMode.TIME)
                .setNick(UserModel.get().getCacheLoginUserInfo().getNick()).setStatus(1);
        imGameInfo.setStartUid(AuthModel.get().getCurrentUid());
        attachment.setImGameInfo(imGameInfo);

        // 结束未完成的游戏,并在外面的游戏面板也要取消掉
        if (ImGameMode.get().getImGameInfo() != null) {
            // A game started at time t0 counts as unfinished until t0 + ImGameMode.TIME * 1000 ms.
            // An unfinished game is cancelled locally and on the server, and the panel gets the
            // new game info.
            if (ImGameMode.get().getImGameInfo().getStartTime() + ImGameMode.TIME * 1000 > System.currentTimeMillis()) {
                inputModule.cancelUnfinishedGames();
                ImGameMode.get().cancelGame(ImGameMode.get().getImGameInfo().getUuId()).subscribe();
                inputModule.updateGameInfo(imGameInfo);
            }
        }

        ChatRoomMessage message = ChatRoomMessageBuilder.createChatRoomCustomMessage(PublicChatHallDataManager.get().getPublicChatHallId() + "",
                attachment);
        //游戏时间计数
        ImGameMode.get().startPubCountTime();
        PublicChatHallModel.get().sendChatRoomMessage(message, true)
                .subscribe((r, e) -> {
                    if (e != null) {
                        e.printStackTrace();
                    } else {
                        inputModule.sendMessage2(message);
                        inputModule.startCountDown();
                        // Only after a successful send does the game info receive the message's
                        // uuid and become the current game in ImGameMode.
                        ImGameMode.get().setImGameInfo(imGameInfo.setUuId(message.getUuid()));
                    }
                });
    }

    @Override
    public List<IMMessage> filterMessage(List<IMMessage> messages) {
        // Delegates to the interface's default filter, so incoming messages are filtered as in any
        // other ModuleProxy.
        return ModuleProxy.super.filterMessage(messages);
    }
}
