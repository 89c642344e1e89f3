/*
 * Runs the top layer of a game voice room: it hosts an AvRoomGameFragment child in the container,
 * and fills the header (title, avatar, ID, password flag, top-three contributor avatars) from
 * AvRoomDataManager's current room info. It also plays overlay effects on top of the child:
 * car-entry SVGA animations, gift and magic animations, box-prize banners and a game-result icon
 * with confetti. Data arrives through three channels that are tied to the fragment lifecycle:
 * IMNetEaseManager chat-room events, RxBus GameEvents, and EventBus events for role and
 * animation-switch changes. onFindViews must run before the other methods, because they use the
 * binding, views and SVGA parser it sets up. Banner messages are shared with a 6-second interval
 * timer through pendingMessages and messageShown.
 */
package cn.com.bralavan.hayo.avroom.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.text.Html;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.avroom.treasurebox.BoxEnableChecker;
import cn.com.bralavan.hayo.avroom.widget.GiftV2View;
import cn.com.bralavan.hayo.avroom.widget.MessageView;
import cn.com.bralavan.hayo.databinding.ChatRoomGameBinding;
import cn.com.bralavan.hayo.friend.view.SelectFriendActivity;
import cn.com.bralavan.hayo.image.ImageLoader;
import cn.com.bralavan.hayo.ui.widget.ShareDialog;
import cn.com.bralavan.hayo.ui.widget.magicindicator.util.UIUtil;
import cn.com.bralavan.hayo.ui.widget.marqueeview.DensityUtil;
import cn.sharesdk.framework.Platform;

import com.coorchice.library.SuperTextView;
import com.netease.nim.uikit.common.util.string.StringUtil;
import com.netease.nim.uikit.common.util.sys.ClipboardUtil;
import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.dratavan.xchat_android_core.UriProvider;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.gift.bean.GiftMultiReceiverInfo;
import com.dratavan.xchat_android_core.gift.bean.GiftReceiveInfo;
import com.dratavan.xchat_android_core.gift.bean.MultiGiftReceiveInfo;
import com.dratavan.xchat_android_core.im.custom.bean.CarAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.RoomBoxPrizeAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.RoomInfoAttachment;
import com.dratavan.xchat_android_core.magic.bean.MagicReceivedInfo;
import com.dratavan.xchat_android_core.magic.bean.MultiMagicReceivedInfo;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.manager.IMNetEaseManager;
import com.dratavan.xchat_android_core.manager.RoomEvent;
import com.dratavan.xchat_android_core.manager.event.RoomRoleEvent;
import com.dratavan.xchat_android_core.redPacket.bean.ActionDialogInfo;
import com.dratavan.xchat_android_core.room.bean.RoomContributeDataInfo;
import com.dratavan.xchat_android_core.room.bean.RoomContributeUserInfo;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.dratavan.xchat_android_core.room.game.GameEvent;
import com.dratavan.xchat_android_core.room.game.GameResultInfo;
import com.dratavan.xchat_android_core.room.member.MemberModel;
import com.dratavan.xchat_android_core.room.queuing_mic.event.HasAnimationEffect;
import com.dratavan.xchat_android_core.share.ShareModel;
import com.dratavan.xchat_android_core.statistic.StatisticManager;
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol;
import com.dratavan.xchat_android_core.user.UserModel;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_core.utils.RegexUtil;
import com.dratavan.xchat_android_library.rxbus.RxBus;
import com.dratavan.xchat_android_library.utils.ListUtils;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;
import com.dratavan.xchat_android_library.utils.locale.LanguageManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;
import io.reactivex.Observable;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import nl.dionsegijn.konfetti.ParticleSystem;
import nl.dionsegijn.konfetti.models.Shape;
import nl.dionsegijn.konfetti.models.Size;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChatRoomGameFragment extends RoomContributeFragment implements View.OnClickListener, ShareDialog.ShareListener {

    /**
     * Public and starts at -1; no method here reads or writes it.
     */
    public int pendingState = -1;
    private ShareDialog shareDialog;
    private TextView roomTitleView;
    private ImageView exitView;
    private TextView roomIdView;
    //坐骑
    SVGAImageView carSvgaView;
    private ViewStub giftViewStub;
    private GiftV2View giftView;
    private SVGAParser svgaParser;
    /**
     * Read from the ROOM_UID argument in onInitArguments; stays 0 if the argument is absent.
     */
    private long roomUid;
    //是否播放坐骑
    boolean carEffectPlaying;
    /**
     * Effect URLs collected by handleCarEnter, and only while mIsNeedGiftEffect is true; the URL
     * that is played straight away is appended here too.
     */
    List<String> giftEffectQueue = new ArrayList<>();
    ChatRoomGameBinding binding;
    AppCompatImageView goodNumberView;
    //主界面
    AvRoomGameFragment contentFragment;

    //副界面
    private GameListFragment secondaryFragment;

    private Animation boxAnimation;
    //等待显示的宝箱消息
    private List<ChatRoomMessage> pendingMessages;
    private Disposable messageDisposable;
    /**
     * True right after a timer is started, so that the timer's first tick (at time 0) shows the
     * head message instead of removing it.
     */
    private boolean messageShown;

    /**
     * Only the room uid is passed, under ROOM_UID, so it survives re-creation through the fragment
     * arguments.
     */
    public static ChatRoomGameFragment newInstance(long roomUid) {
        ChatRoomGameFragment fragment = new ChatRoomGameFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("ROOM_UID", roomUid);
        fragment.setArguments(bundle);
        return fragment;
    }

    UserInfo userInfo;
    @Override
    protected void onInitArguments(Bundle b) {
        super.onInitArguments(b);
        if (b != null) {
            roomUid = b.getLong("ROOM_UID", 0);
        }
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_chatroom_game_main;
    }

    /**
     * 播放坐骑特效
     */
    final void playCarEffect(String effect) {
        if (TextUtils.isEmpty(effect)) return;
        if (!AvRoomDataManager.get().mIsNeedGiftEffect) return;
        carEffectPlaying = true;
        try {
            svgaParser.parse(new URL(effect), new SvgaLoadListener(ChatRoomGameFragment.this));
        } catch (MalformedURLException e) {
            e.printStackTrace();
            carEffectPlaying = false;
        }
    }

    /**
     * Passes the pager position on to the child fragment's setOnlineNum; this assumes
     * contentFragment was created in initiate.
     */
    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        contentFragment.setOnlineNum(position);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        contentFragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onPlatformSelected(Platform platform) {
        // Nothing is shared when no room is current. The share request is disposed on DESTROY;
        // ConfirmRunnable runs on both success and error, and ToastResultObserver receives the
        // result.
        RoomInfo roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        if (roomInfo == null) return;
        ShareModel.get().shareRoom(platform, roomInfo.getUid(), roomInfo.getTitle())
                .compose(this.bindUntilEvent(FragmentEvent.DESTROY))
                .doFinally(new ConfirmRunnable(this))
                .subscribe(new ToastResultObserver(this));
    }

    @Override
    public void onShareFriend() {
        // Closes the dialog before opening the friend picker.
        shareDialog.dismiss();
        SelectFriendActivity.startForOperator100(getActivity());
    }

    @Override
    public void onCopyLink() {
        RoomInfo roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        if (roomInfo != null) {
            String h5RoomUrl = UriProvider.H5_BASE_URL + "modules/share/share_room.html?shareUid="
                    + String.valueOf(AuthModel.get().getCurrentUid()) + "&uid="
                    + String.valueOf(roomInfo.getUid());
            boolean result = ClipboardUtil.clipboardCopyUrl(BasicConfig.INSTANCE.getAppContext(), h5RoomUrl);
            if (result) {
                toast(getString(R.string.copy_success));
            }
        }
    }

    public void showShareDialog() {
        // Any visible dialog is dismissed first, so only one ShareDialog is on screen, and
        // shareDialog always points at the latest one.
        if (shareDialog != null && shareDialog.isShowing())
            shareDialog.dismiss();

        shareDialog = new ShareDialog(getActivity());
        shareDialog.setListener(this);
        shareDialog.show();
        // CP rooms and other rooms report separate statistic events for the same click.
        if (AvRoomDataManager.get().isCpRoom()) {
            StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_CP_ROOM_SHARE_CLICK, "分享房间");
        } else {
            StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_MP_ROOM_SHARE_CLICK, "分享房间");
        }
    }

    @Override
    public void onContributeData(RoomContributeDataInfo roomContributeDateInfo) {
        // All three podium slots are reset first, so a shorter ranking than last time leaves no
        // stale avatars. With two entries, for example, slots 1 and 2 load avatars and slot 3
        // stays empty on its default seat image.
        super.onContributeData(roomContributeDateInfo);

        //清除
        binding.ivRankAvatar1.setImageDrawable(null);
        binding.ivRankAvatar2.setImageDrawable(null);
        binding.ivRankAvatar3.setImageDrawable(null);
        binding.ivRankSeat1.setImageResource(R.mipmap.ic_room_rank_seat_1);
        binding.ivRankSeat2.setImageResource(R.mipmap.ic_room_rank_seat_2);
        binding.ivRankSeat3.setImageResource(R.mipmap.ic_room_rank_seat_3);

        ArrayList<RoomContributeUserInfo> contributeList =
                roomContributeDateInfo.getRankings();

        //没数据
        if (ListUtils.isListEmpty(contributeList)) {
            return;
        }

        RoomContributeUserInfo userInfo;
        if (contributeList.size() >= 1) {
            userInfo = contributeList.get(0);
            ImageLoader.loadUrlUserHeadDefault(userInfo.getAvatar(), binding.ivRankAvatar1);
        }
        if (contributeList.size() >= 2) {
            userInfo = contributeList.get(1);
            ImageLoader.loadUrlUserHeadDefault(userInfo.getAvatar(), binding.ivRankAvatar2);
        }
        if (contributeList.size() >= 3) {
            userInfo = contributeList.get(2);
            ImageLoader.loadUrlUserHeadDefault(userInfo.getAvatar(), binding.ivRankAvatar3);
        }
    }

    /**
     * Gift and magic display is skipped while the fragment is not resumed. The ViewStub is
     * inflated on first use only: a stub can be inflated once, and later calls reuse the
     * GiftV2View it returned.
     */
    private void showMultiReceiverGift(GiftMultiReceiverInfo giftMultiReceiverInfo) {
        if (giftMultiReceiverInfo == null || !this.isResumed()) return;
        if (giftView == null) {
            giftView = (GiftV2View) giftViewStub.inflate();
        }
        giftView.showMultiReceiverGift(giftMultiReceiverInfo);
    }

    private void showGift(GiftReceiveInfo giftReceiveInfo) {
        if (giftReceiveInfo == null || !this.isResumed()) return;
        if (giftView == null) {
            giftView = (GiftV2View) giftViewStub.inflate();
        }
        giftView.showGift(giftReceiveInfo);
    }

    private void showMultiGift(MultiGiftReceiveInfo multiGiftReceiveInfo) {
        if (multiGiftReceiveInfo == null || !this.isResumed()) return;
        if (giftView == null) {
            giftView = (GiftV2View) giftViewStub.inflate();
        }
        giftView.showMultiGift(multiGiftReceiveInfo);
    }

    private void showMagic(MagicReceivedInfo magicReceivedInfo) {
        if (magicReceivedInfo == null || !this.isResumed()) return;
        if (giftView == null) {
            giftView = (GiftV2View) giftViewStub.inflate();
        }
        giftView.showMagic(magicReceivedInfo);
    }

    private void showMultiMagic(MultiMagicReceivedInfo multiMagicReceivedInfo) {
        if (multiMagicReceivedInfo == null || !this.isResumed()) return;
        if (giftView == null) {
            giftView = (GiftV2View) giftViewStub.inflate();
        }
        giftView.showMultiMagic(multiMagicReceivedInfo);
    }

    private void addRoomStatusMessage() {
        // A closed screen takes priority; the tip about gift effects is added only when the screen
        // is open and the room has animation effects disabled. Both messages go to
        // IMNetEaseManager's close-screen message list.
        if (AvRoomDataManager.get().mCurrentRoomInfo != null && AvRoomDataManager.get().mCurrentRoomInfo.isCloseScreen()) {
            RoomInfoAttachment roomInfoAttachment = new RoomInfoAttachment(20, 203);
            ChatRoomMessage chatRoomMessage = ChatRoomMessageBuilder.createChatRoomCustomMessage(String.valueOf(AvRoomDataManager.get().getRoomId()), roomInfoAttachment);
            chatRoomMessage.setContent(getString(R.string.admin_closed_screen));
            IMNetEaseManager.get().addCloseScreenMessages(chatRoomMessage);
        } else if (AvRoomDataManager.get().mCurrentRoomInfo != null && !AvRoomDataManager.get().mCurrentRoomInfo.isHasAnimationEffect()) {
            // An empty tip message is built first; its content is then replaced with the localized
            // gift-effects text.
            ChatRoomMessage chatRoomMessage = ChatRoomMessageBuilder.createTipMessage("");
            chatRoomMessage.setContent(getString(R.string.gift_effects));
            IMNetEaseManager.get().addCloseScreenMessages(chatRoomMessage);
        }
    }

    /**
     * 显示加入房间的提示
     */
    final void showJoinNoticeDialog() {
        // The dialog's buttons are handled by JoinRoomConfirmListener, which holds this fragment.
        getDialogManager().showFourTextFull(
                getString(R.string.notice),
                getString(R.string.room_member_will_join_tip),
                getString(R.string.ok),
                getString(R.string.cancel),
                true, true, new JoinRoomConfirmListener(this)
        );
    }

    /**
     * 刷新房主
     */
    private void refreshRoomOwner() {
        // The room info is bound to the layout at once, while the owner's user info arrives later
        // through ErbanNoObserver. Without a current room, nothing is bound.
        RoomInfo roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        if (roomInfo == null) {
            return;
        }
        UserModel.get().getUserInfo(roomInfo.getUid())
                .subscribe(new ErbanNoObserver(this, roomInfo));
        binding.setRoomInfo(roomInfo);
    }

    /**
     * 显示离开房间的提示
     */
    private void showLeaveDialog() {
        // Confirm and cancel are handled by LeaveRoomDialogListener; the exit button's click
        // reaches this method through onClick.
        getDialogManager().showFourTextFull(
                getString(R.string.leave_the_room),
                getString(R.string.leave_the_room_tips),
                getString(R.string.keep),
                getString(R.string.exit), true, true,
                new LeaveRoomDialogListener(this));
    }

    public void hideLuckyWheelEntry() {
        binding.ivLuckyWheelEntry.setVisibility(View.GONE);
    }

    @Override
    public void initiate() {
        // A new child fragment replaces whatever is in the container. commitAllowingStateLoss lets
        // the commit go through even after the activity has saved its state, without throwing.
        contentFragment = new AvRoomGameFragment();
        contentFragment.setParentHost(this);
        getChildFragmentManager().beginTransaction().replace(R.id.container, contentFragment)
                .commitAllowingStateLoss();
        // The room's animation setting is copied into mIsNeedGiftEffect only if haveSelfChange is
        // false, so a choice the user made locally is kept.
        if (!AvRoomDataManager.get().haveSelfChange && AvRoomDataManager.get().mCurrentRoomInfo != null) {
            AvRoomDataManager.get().mIsNeedGiftEffect = AvRoomDataManager.get().mCurrentRoomInfo.isHasAnimationEffect();
        }
        // Only event code 49 is taken here; its message is queued for the box banner. The
        // subscription ends with the fragment lifecycle.
        IMNetEaseManager.get().getChatRoomEventObservable()
                .compose(bindToLifecycle())
                .filter((Predicate<RoomEvent>) roomEvent -> roomEvent.getEvent() == 49)
                .subscribe((Consumer<RoomEvent>) roomEvent -> queueBoxMessage(roomEvent.getChatRoomMessage()));

        //监听游戏类型
        observeGameResult();
    }

    /**
     * 显示活动
     */
    @Override
    public void showActionDialogs(List<ActionDialogInfo> infos) {
        // Banners are updated only once the child fragment is attached; earlier calls are dropped.
        if (contentFragment != null && contentFragment.isAdded()) {
            contentFragment.updateActionBanner(infos);
        }
    }

    public void bindLuckyWheelEntry() {
        // A null or true result hides the entry; false shows it and sets a ClickHandler. An error
        // also leaves the entry hidden.
        BoxEnableChecker.checkBoxUnavailable()
                .subscribe(visible -> {
                    if (visible == null || visible) {
                        binding.ivLuckyWheelEntry.setVisibility(View.GONE);
                        return;
                    }

                    binding.ivLuckyWheelEntry.setVisibility(View.VISIBLE);
                    binding.ivLuckyWheelEntry.setOnClickListener(new ClickHandler(this));
                },
                // 默认隐藏
                throwable -> binding.ivLuckyWheelEntry.setVisibility(View.GONE));
    }

    public void refreshGiftEffectSwitch() {
        // This uses the same haveSelfChange rule as initiate; the binding then shows whichever
        // value mIsNeedGiftEffect ends up with.
        if (!AvRoomDataManager.get().haveSelfChange && AvRoomDataManager.get().mCurrentRoomInfo != null) {
            AvRoomDataManager.get().mIsNeedGiftEffect = AvRoomDataManager.get().mCurrentRoomInfo.isHasAnimationEffect();
        }
        binding.setGiftEffectOpen(AvRoomDataManager.get().mIsNeedGiftEffect);
    }

    public void refreshRoomInfo() {
        RoomInfo roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;

        // Nothing changes when no room is current. The result icon is hidden when games are off,
        // but it is never shown here: only a game event in observeGameResult makes it visible.
        if (roomInfo != null) {
            binding.setRoomInfo(roomInfo);
            //状态
            if (!roomInfo.isOpenGame) {
                binding.ivGameResult.setVisibility(View.GONE);
            }

            //礼物特效
            refreshGiftEffectSwitch();

            //标题
            roomTitleView.setText(RegexUtil.getPrintableString(roomInfo.getTitle()));

            if (!TextUtils.isEmpty(roomInfo.getAvatar()))
                ImageLoader.loadUserHeadSized100(getContext(), roomInfo.getAvatar(), binding.ivRoomAvatar, true);

            // The password flag follows whether getRoomPwd is non-empty, so clearing the password
            // also clears the flag.
            if (!StringUtil.isEmpty(roomInfo.getRoomPwd())) {
                binding.setHasPassword(true);
            } else {
                binding.setHasPassword(false);
            }

            refreshRoomOwner();
            loadFirstMember();
        }
    }

    final void loadFirstMember() {
        // Requests the member list for the room owner's uid with arguments 1 and 1;
        // RoomMemberLoadConsumer handles the result.
        RoomInfo roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        if (roomInfo == null) {
            return;
        }

        MemberModel.get().getRoomMemberList(roomInfo.getUid(), 1, 1)
                .subscribe(new RoomMemberLoadConsumer(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_room_exit:
                StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_ROOM_EXIT_CLICK, "关闭房间");
                showLeaveDialog();
                break;
            // The rank dialog opens only when a room is current, because it needs the owner uid.
            case R.id.ll_room_rank:
                if (AvRoomDataManager.get().mCurrentRoomInfo != null) {
                    StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_ROOM_RANK, "房间榜");
                    RoomRankEventDialog roomRankDialog = RoomRankEventDialog.newInstance(AvRoomDataManager.get().mCurrentRoomInfo.getUid());
                    roomRankDialog.show(getChildFragmentManager(), "dialog_fragment_room_rank");
                }
                break;
        }
    }

    /**
     * 监听游戏结果
     */
    @SuppressLint("CheckResult")
    private void observeGameResult() {
        // Events are delivered on the main thread and stop when the lifecycle ends. Type 6 sets
        // the result icon; any other type hides it.
        RxBus.getInstance().toObservable(GameEvent.class)
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((Consumer<GameEvent>) event -> {
                    if (event.getType() == 6) {
                        // Result events are ignored outside game mode, so the icon stays as it
                        // was.
                        if (!AvRoomDataManager.get().gameModel) return;

                        binding.ivGameResult.setVisibility(View.VISIBLE);
                        GameResultInfo.ResultBean result = event.getResultInfo();
                        // The first winner and the first loser are compared with the current uid.
                        // A draw shows the draw icon; a win plays confetti; a loss shows the
                        // defeated icon. A viewer who is neither player sees the victory icon.
                        if ("draw".equals(result.getResultType())) {
                            //平手图标
                            binding.ivGameResult.setImageResource(R.drawable.room_cp_game_draw);

                        } else if (result.getWinners().get(0).getUid() == AuthModel.get().getCurrentUid()) {
                            playVictoryConfetti();
                        } else if (result.getFailers().get(0).getUid() == AuthModel.get().getCurrentUid()) {
                            binding.ivGameResult.setImageResource(R.drawable.room_cp_game_defeated);
                        } else {
                            binding.ivGameResult.setImageResource(R.drawable.room_cp_game_victory);
                        }
                    } else {
                        binding.ivGameResult.setVisibility(View.GONE);
                    }
                });
    }

    @SuppressLint("CheckResult")
    private void handleCarEnter(String roomUid, String effect, boolean isNeedDownloadUserInfo) {
        if (isNeedDownloadUserInfo) {
            UserModel.get().getUserInfoFromServer(Long.valueOf(roomUid)).subscribe(userInfo -> {
                if (userInfo == null || userInfo.getCarInfo() == null
                        || !userInfo.getCarInfo().isUsing() || userInfo.getCarInfo().getStatus() != 3
                        || (userInfo.getNobleInfo() != null && userInfo.getNobleInfo().isNobleEnterHide())) {
                    return;
                }

                if (AvRoomDataManager.get().mIsNeedGiftEffect)
                    giftEffectQueue.add(userInfo.getCarInfo().getEffect());

                // A new effect starts only when nothing is animating or loading; otherwise it
                // stays only in giftEffectQueue.
                if (!carSvgaView.isAnimating() && !carEffectPlaying) {
                    playCarEffect(userInfo.getCarInfo().getEffect());
                }
                IMNetEaseManager.get().sendCarPlayRoomMsgBySdk(userInfo.getCarInfo(), userInfo.getUid(),
                        userInfo.getNick()).subscribe();
            });
        } else {
            if (TextUtils.isEmpty(effect)) return;
            if (AvRoomDataManager.get().mIsNeedGiftEffect)
                giftEffectQueue.add(effect);

            if (!carSvgaView.isAnimating() && !carEffectPlaying) {
                playCarEffect(effect);
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy; without it, the @Subscribe methods below would
        // get no events.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        // Running car animation is stopped and cleared, and the gift view is released, before
        // teardown. The box-banner timer is disposed last, so no tick touches views after destroy.
        // Only the latest messageDisposable is disposed.
        if (carSvgaView.isAnimating()) {
            carSvgaView.stopAnimation(true);
            carSvgaView.clearAnimation();
        }
        if (giftView != null) giftView.release();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        if (messageDisposable != null) {
            messageDisposable.dispose();
        }

    }

    @Override
    public void onFindViews() {
        // The binding can be null if the root view has no data binding; the lucky-wheel entry
        // starts hidden until bindLuckyWheelEntry decides.
        binding = DataBindingUtil.bind(mView);
        if (binding != null) {
            binding.ivLuckyWheelEntry.setVisibility(View.GONE);
        }
        roomTitleView = (TextView) mView.findViewById(R.id.room_title);
        exitView = (ImageView) mView.findViewById(R.id.iv_room_exit);
        roomIdView = (TextView) mView.findViewById(R.id.room_id);
        carSvgaView = mView.findViewById(R.id.room_car_svga);
        giftViewStub = mView.findViewById(R.id.vs_gift_view);
        goodNumberView = mView.findViewById(R.id.iv_good_number);
        // The SVGA parser and the car view's callback are set up here; playCarEffect and the
        // car-entry handling depend on both.
        svgaParser = new SVGAParser(mContext);
        carSvgaView.setVisibility(View.GONE);
        carSvgaView.setCallback(new GiftAnimationCallback(this));
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Title and ID are reset (the ID shows "ID:0") before the new intent reaches both child
        // fragments; each child is skipped if it is null.
        roomTitleView.setText("");
        showRoomId(0, 0);
        if (contentFragment != null) contentFragment.onNewIntent(intent);
        if (secondaryFragment != null) secondaryFragment.onNewIntent(intent);
    }

    @Override
    public void onResume() {
        super.onResume();

        // The header is refreshed on every resume. The event subscription made here ends with the
        // lifecycle, and a new one is made on each resume.
        refreshRoomInfo();

        IMNetEaseManager.get().getChatRoomEventObservable()
                .compose(bindToLifecycle())
                .subscribe((Consumer<RoomEvent>) roomEvent -> {

                    if (roomEvent == null) {
                        return;
                    }

                    int event = roomEvent.getEvent();
                    // Effect events (33 to 40, and 53) are handled and then return, as do unknown
                    // codes. Only codes 1 and 10 reach the refresh below the switch, and only code
                    // 1 also triggers the car-entry check for the current user.
                    switch (event) {
                        case 1:
                            RoomInfo roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
                            addRoomStatusMessage();//设置屏蔽或者新的礼物特效开启状态
                            break;
                        case 10:
                            break;
                        case 33:
                            // Car effects are dropped while not resumed; the attachment's effect
                            // URL is played directly, with no server lookup.
                            if (!this.isResumed())
                                return;
                            CarAttachment mCarAttachment = roomEvent.mRoomCarMsgAttachment;
                            if (mCarAttachment != null) {
                                handleCarEnter(null, mCarAttachment.effect, false);
                            }
                            return;
                        case 34:
                            showGift(roomEvent.getGiftReceiveInfo());
                            return;
                        case 35:
                            showMultiGift(roomEvent.getMultiGiftReceiveInfo());
                            return;
                        case 39:
                            showMagic(roomEvent.getMagicReceivedInfo());
                            return;
                        case 40:
                            showMultiMagic(roomEvent.getMultiMagicReceivedInfo());
                            return;
                        case 53:
                            showMultiReceiverGift(roomEvent.getGiftMultiReceiverInfo());
                            return;
                        default:
                            return;
                    }

                    if (!this.isResumed()) {
                        return;
                    }

                    refreshRoomInfo();
                    if (event == 1) {
                        handleCarEnter(String.valueOf(AuthModel.get().getCurrentUid()), null, true);
                    }
                });
    }

    /**
     * 用户角色变更
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRoomRoleChange(RoomRoleEvent roomEvent) {
        // Roles 1 to 4 hide the join-member button, and role 5 shows it with its click listener.
        // Any other role leaves the button as it was.
        int roomRole = AvRoomDataManager.get().roomRole;
        switch (roomRole) {
            case 1:
            case 2:
            case 3:
            case 4:
                binding.ivJoinMember.setVisibility(View.GONE);
                break;
            case 5:
                binding.ivJoinMember.setVisibility(View.VISIBLE);
                binding.ivJoinMember.setImageResource(R.mipmap.ic_room_join_member);
                binding.ivJoinMember.setOnClickListener(new JoinMemberClickListener(this));
                break;
            default:
                break;
        }
    }

    @Override
    public void onSetListener() {
        // The room ID view uses the shared onClick too, but its id has no case there.
        exitView.setOnClickListener(this);
        roomIdView.setOnClickListener(this);
        binding.llRoomRank.setOnClickListener(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateHasAnimation(HasAnimationEffect hasAnimationEffect) {
        // Re-runs the haveSelfChange rule and rebinds the gift-effect switch whenever this event
        // arrives on the main thread.
        refreshGiftEffectSwitch();
    }

    /**
     * 显示房间id
     */
    final void showRoomId(long roomId, int prettyErbanNo) {
        // Only roomId reaches the text; it is passed through Html.fromHtml, giving for example
        // "ID:12345".
        String strErbandNo = "ID:" + roomId;
        roomIdView.setText(Html.fromHtml(strErbandNo));
    }

    private void showLuckyWheelNotify(RoomBoxPrizeAttachment attachment) {
        // The nick and the per-item prize count are put into a localized HTML string. The
        // container is cleared first, so only one banner is visible at a time. boxAnimation is
        // loaded once and shared with showBoxNotify, and each call replaces its listener with
        // AnimationEndHandlerTwo.
        SuperTextView boxNotify = (SuperTextView) LayoutInflater.from(mContext).inflate(R.layout.layout_lucky_wheel_notify, null);
        String nick = attachment.getNick();
        long prizeCount = attachment.getEachPrizeNum();
        boxNotify.setText(Html.fromHtml(BasicConfig.INSTANCE.getAppContext()
                .getString(R.string.lucky_wheel_win_message, nick, String.valueOf(prizeCount))));
        boxNotify.setOnClickListener(new RoomBoxPrizeClickListener(this, attachment));

        if (boxAnimation == null) {
            boxAnimation = AnimationUtils.loadAnimation(mContext, R.anim.anim_box_notify);
        }
        binding.boxNotifyContainer.removeAllViews();
        binding.boxNotifyContainer.setVisibility(View.VISIBLE);
        binding.boxNotifyContainer.addView(boxNotify);
        binding.boxNotifyContainer.startAnimation(boxAnimation);
        boxAnimation.setAnimationListener(new AnimationEndHandlerTwo(this));
    }

    private void queueBoxMessage(ChatRoomMessage chatRoomMessage) {
        // The list grows as messages arrive. A new timer starts on the very first message, or when
        // this message is the only one pending after an earlier run emptied the list. Example: A
        // arrives at t=0, so a timer starts and tick 0 shows A, since messageShown is true. B
        // arrives at t=3 and is only appended. At t=6, A is removed and B is shown; at t=12, B is
        // removed, the list is empty, and takeWhile ends the timer.
        if (pendingMessages == null) {
            pendingMessages = new ArrayList<>();
        }
        pendingMessages.add(chatRoomMessage);
        if (messageDisposable == null || pendingMessages.size() == 1) {
            messageShown = true;
            messageDisposable = Observable.interval(0L, 6L, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext((Consumer<Long>) aLong -> {
                        // Each tick after the first removes the message shown on the previous
                        // tick; the head entry is then displayed by the subscriber.
                        if (pendingMessages.size() > 0 && !messageShown) {
                            pendingMessages.remove(0);
                        }
                        messageShown = false;
                    })
                    .takeWhile((Predicate<Long>) aLong -> pendingMessages.size() > 0 && pendingMessages.get(0) != null)
                    .subscribe(aLong -> {
                        ChatRoomMessage message = pendingMessages.get(0);
                        RoomBoxPrizeAttachment attachment = (RoomBoxPrizeAttachment) message.getAttachment();
                        // Box type 5 uses the lucky-wheel layout; every other type uses the
                        // egg-prize layout.
                        if (attachment.getBoxType() == 5) {
                            showLuckyWheelNotify(attachment);
                        } else {
                            showBoxNotify(attachment);
                        }
                    });
        }
    }

    private void showBoxNotify(RoomBoxPrizeAttachment attachment) {
        SuperTextView boxNotify = (SuperTextView) LayoutInflater.from(mContext).inflate(R.layout.layout_box_notify, null);
        String nick = attachment.getNick();
        String prizeName = attachment.getPrizeName();
        // The nick is cut with an ending ellipsis to fit 46dp in the banner's paint.
        nick = TextUtils.ellipsize(nick, boxNotify.getPaint(), UIUtil.dip2px(mContext, 46), TextUtils.TruncateAt.END).toString();

        MessageView.SpanBuilder sb;
        // The prize image is drawn as a 30dp square between the text spans.
        int length = DensityUtil.dip2px(mContext, 30);
        // In Arabic, the same five parts are appended in reverse order. The nick is in opaque
        // white; the other text is white with 0x99 alpha.
        if (!LanguageManager.getInstance().isArabic()) {
            sb = new MessageView.SpanBuilder(boxNotify);
            sb.appendSpan(getString(R.string.crack_egg_amazing), new ForegroundColorSpan(0x99ffffff));
            sb.appendSpan(nick + " ", new ForegroundColorSpan(Color.WHITE));
            sb.appendSpan(getString(R.string.crack_egg_got_the), new ForegroundColorSpan(0x99ffffff));
            sb.appendDrawable(attachment.getPrizeImgUrl(), length, length);
            sb.appendSpan(getString(R.string.crack_egg_from_crack_egg), new ForegroundColorSpan(0x99ffffff));
        } else {
            sb = new MessageView.SpanBuilder(boxNotify);
            sb.appendSpan(getString(R.string.crack_egg_from_crack_egg), new ForegroundColorSpan(0x99ffffff));
            sb.appendDrawable(attachment.getPrizeImgUrl(), length, length);
            sb.appendSpan(getString(R.string.crack_egg_got_the), new ForegroundColorSpan(0x99ffffff));
            sb.appendSpan(nick + " ", new ForegroundColorSpan(Color.WHITE));
            sb.appendSpan(getString(R.string.crack_egg_amazing), new ForegroundColorSpan(0x99ffffff));
        }
        boxNotify.setText(sb.build());

        if (boxAnimation == null) {
            boxAnimation = AnimationUtils.loadAnimation(mContext, R.anim.anim_box_notify);
        }
        binding.boxNotifyContainer.removeAllViews();
        binding.boxNotifyContainer.setVisibility(View.VISIBLE);
        binding.boxNotifyContainer.addView(boxNotify);
        binding.boxNotifyContainer.startAnimation(boxAnimation);
        // Same container handling as the lucky-wheel banner, with AnimationEndHandler as the
        // listener.
        boxAnimation.setAnimationListener(new AnimationEndHandler(this));
    }

    private void playVictoryConfetti() {
        // The victory icon is set here, because this is the only path in observeGameResult that
        // does not set an icon itself.
        binding.ivGameResult.setImageResource(R.drawable.room_cp_game_victory);

        ParticleSystem particleSystem = binding.konfettiView.build();
        // Five colours, a 0 to 359 degree spread, speed 1 to 5, a 2000 ms fade-out lifetime, and
        // two rectangle sizes.
        particleSystem.addColors(new int[]{Color.parseColor("#fe3864"), Color.parseColor("#64ffa6"), Color.parseColor("#ffdb00"), Color.parseColor("#73eaff"), Color.parseColor("#d350ff")});
        particleSystem.setDirection(0.0, 359.0);
        particleSystem.setSpeed(1f, 5f);
        particleSystem.setFadeOutEnabled(true);
        particleSystem.setTimeToLive(2000L);
        particleSystem.addShapes(new Shape[]{Shape.RECT});
        particleSystem.addSizes(new Size[]{new Size(12, 5f), new Size(16, 6f)});
        particleSystem.setPosition(-50f, Float.valueOf(binding.konfettiView.getWidth() + 50f), -50f, Float.valueOf(-50f));
        particleSystem.burst(60);
    }
}
