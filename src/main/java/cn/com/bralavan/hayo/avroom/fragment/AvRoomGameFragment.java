/*
 * Runs the voice room's main screen: the mic seat grid, the bottom action bar, the chat list and
 * text input, plus the KTV, game, PK, lucky wheel, magic bang, treasure box and gift flows. Nearly
 * all state is read from the shared AvRoomDataManager singleton, and each incoming signal
 * recomputes the affected widgets from it. Signals arrive on the chat room event observable
 * (dispatched by integer code in onRoomEvent), on RxBus streams subscribed in initiate and
 * openKtvMode, and on EventBus handlers registered in onCreate. Mic, message and mission work goes
 * through HomePartyPresenter. onFindViews must run before onSetListener and initiate, because both
 * use the views and binding it assigns.
 */
package cn.com.bralavan.hayo.avroom.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.helper.BottomViewListener;
import cn.com.bralavan.hayo.helper.KeyboardObserver;
import cn.com.bralavan.hayo.helper.RoomMenuHelper;
import cn.com.bralavan.hayo.view.MicView;
import cn.com.bralavan.hayo.audio.widget.MusicPlayerView;
import cn.com.bralavan.hayo.avroom.activity.AVRoomActivity;
import cn.com.bralavan.hayo.avroom.activity.RoomOnlineUserActivity;
import cn.com.bralavan.hayo.avroom.activity.RoomTitleEditActivity;
import cn.com.bralavan.hayo.avroom.adapter.MicActionListener;
import cn.com.bralavan.hayo.avroom.dialog.MicQueueDialogView;
import cn.com.bralavan.hayo.avroom.dialog.PkDialogView;
import cn.com.bralavan.hayo.avroom.dialog.PkScoreBoardDialog;
import cn.com.bralavan.hayo.avroom.dialog.MicQueueDialog;
import cn.com.bralavan.hayo.avroom.dialog.RoomOperationDialog;
import cn.com.bralavan.hayo.avroom.game.GameSelectDialog;
import cn.com.bralavan.hayo.avroom.guessgame.GameListDialog;
import cn.com.bralavan.hayo.avroom.guessgame.GuessGameSponsorDialog;
import cn.com.bralavan.hayo.avroom.helper.RoomViewModel;
import cn.com.bralavan.hayo.avroom.ktv.KtvMusicManager;
import cn.com.bralavan.hayo.avroom.ktv.KtvSongListActivity;
import cn.com.bralavan.hayo.avroom.luckywheel.LuckyWheelActivity;
import cn.com.bralavan.hayo.avroom.magicbang.MagicBangActivity;
import cn.com.bralavan.hayo.avroom.magicbang.MagicBangMinimizeView;
import cn.com.bralavan.hayo.avroom.magicbang.MagicBangPrizeDialog;
import cn.com.bralavan.hayo.avroom.presenter.HomePartyPresenter;
import cn.com.bralavan.hayo.avroom.treasurebox.BoxEnableChecker;
import cn.com.bralavan.hayo.avroom.treasurebox.TreasureBoxActivity;
import cn.com.bralavan.hayo.avroom.widget.BottomView;
import cn.com.bralavan.hayo.avroom.widget.DialogMenuItem;
import cn.com.bralavan.hayo.avroom.widget.MessageView;
import cn.com.bralavan.hayo.avroom.widget.MicroView;
import cn.com.bralavan.hayo.avroom.widget.PKBoardView;
import cn.com.bralavan.hayo.base.BaseMvpActivity;
import cn.com.bralavan.hayo.common.widget.dialog.DialogManager;
import cn.com.bralavan.hayo.databinding.AbstractAvroomRoomBinding;
import cn.com.bralavan.hayo.event.EmptyHolderTwo;
import cn.com.bralavan.hayo.home.adapter.ActionBannerAdapter;
import cn.com.bralavan.hayo.ui.im.avtivity.NimP2PMessageActivity;
import cn.com.bralavan.hayo.ui.widget.DialogButton;
import cn.com.bralavan.hayo.ui.widget.GiftDialog;
import cn.com.bralavan.hayo.ui.widget.UserInfoCardDialog;
import cn.com.bralavan.hayo.ui.widget.marqueeview.AvRoomNobleWelcomeView;
import cn.com.bralavan.hayo.ui.widget.marqueeview.AvRoomOpenNobleNoticeView;
import cn.com.bralavan.hayo.ui.widget.dialog.NobleOpenDialog;
import cn.com.bralavan.hayo.ui.widget.face.FaceDialog;
import cn.com.bralavan.hayo.utils.KeyboardUtils;
import cn.com.bralavan.hayo.utils.OSUtils;

import com.coorchice.library.SuperTextView;
import com.jph.takephoto.app.ImagePreviewActivity;
import com.jph.takephoto.app.MvpTakePhotoFragment;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import com.netease.nim.uikit.common.antispam.AntiSpamEvent;
import com.netease.nim.uikit.common.util.log.sdk.wrapper.AbsNimLog;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomKickOutEvent;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomStatusChangeData;
import com.orhanobut.logger.Logger;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.dratavan.tutu.room_chat.activity.RoomMsgActivity;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.bean.RoomMicInfo;
import com.dratavan.xchat_android_core.bean.RoomQueueInfo;
import com.dratavan.xchat_android_core.bean.attachmsg.RoomQueueMsgAttachment;
import com.dratavan.xchat_android_core.gift.GiftModel;
import com.dratavan.xchat_android_core.gift.bean.GiftInfo;
import com.dratavan.xchat_android_core.gift.bean.GiftMultiReceiverInfo;
import com.dratavan.xchat_android_core.gift.bean.GiftReceiveInfo;
import com.dratavan.xchat_android_core.gift.bean.GoldGiftNumBean;
import com.dratavan.xchat_android_core.gift.bean.MultiGiftReceiveInfo;
import com.dratavan.xchat_android_core.im.custom.bean.ImGameAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.LuckyWheelMembersAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.LuckyWheelResultAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.MagicBangResultAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.NobleAttachment;
import com.dratavan.xchat_android_core.im.game.ImGameInfo;
import com.dratavan.xchat_android_core.im.game.ImGameMode;
import com.dratavan.xchat_android_core.initial.InitialModel;
import com.dratavan.xchat_android_core.magic.MagicModel;
import com.dratavan.xchat_android_core.magic.bean.MagicInfo;
import com.dratavan.xchat_android_core.magic.bean.MagicReceivedInfo;
import com.dratavan.xchat_android_core.magic.bean.MultiMagicReceivedInfo;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.manager.IMNetEaseManager;
import com.dratavan.xchat_android_core.manager.RoomEvent;
import com.dratavan.xchat_android_core.manager.RtcEngineManager;
import com.dratavan.xchat_android_core.market_verify.MarketVerifyModel;
import com.dratavan.xchat_android_core.mentoring_relationship.event.MentoringCountingEvent;
import com.dratavan.xchat_android_core.mentoring_relationship.event.MentoringCountingFinishEvent;
import com.dratavan.xchat_android_core.mentoring_relationship.event.MentoringStartCountingEvent;
import com.dratavan.xchat_android_core.mentoring_relationship.event.MentoringStopCountingEvent;
import com.dratavan.xchat_android_core.mentoring_relationship.model.MentoringRelationshipModel;
import com.dratavan.xchat_android_core.noble.NobleInfo;
import com.dratavan.xchat_android_core.numbergame.NumberGameModel;
import com.dratavan.xchat_android_core.pay.PayModel;
import com.dratavan.xchat_android_core.pay.bean.WalletInfo;
import com.dratavan.xchat_android_core.pay.event.GetWalletInfoEvent;
import com.dratavan.xchat_android_core.pay.event.UpdateWalletInfoEvent;
import com.dratavan.xchat_android_core.player.PlayerModel;
import com.dratavan.xchat_android_core.redPacket.bean.ActionDialogInfo;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.dratavan.xchat_android_core.room.face.DynamicFaceModel;
import com.dratavan.xchat_android_core.room.face.FaceInfo;
import com.dratavan.xchat_android_core.room.game.AiPlayEndEvent;
import com.dratavan.xchat_android_core.room.game.ChangeGameEvent;
import com.dratavan.xchat_android_core.room.game.ChangeUserEvent;
import com.dratavan.xchat_android_core.room.game.GameEvent;
import com.dratavan.xchat_android_core.room.game.GameModel;
import com.dratavan.xchat_android_core.room.ktv.KtvModel;
import com.dratavan.xchat_android_core.room.ktv.event.KtvEvent;
import com.dratavan.xchat_android_core.room.ktv.event.MusicCountEvent;
import com.dratavan.xchat_android_core.room.luckywheel.LuckyWheelModel;
import com.dratavan.xchat_android_core.room.luckywheel.bean.LuckyWheelSummary;
import com.dratavan.xchat_android_core.room.luckywheel.event.LuckyWheelEvent;
import com.dratavan.xchat_android_core.room.magicbang.MagicBangModel;
import com.dratavan.xchat_android_core.room.magicbang.bean.MagicBangRewardResult;
import com.dratavan.xchat_android_core.room.member.MemberModel;
import com.dratavan.xchat_android_core.room.member.bean.RoomMemberEvent;
import com.dratavan.xchat_android_core.room.model.AvRoomModel;
import com.dratavan.xchat_android_core.room.model.MicQueueModel;
import com.dratavan.xchat_android_core.room.pk.event.PKStateEvent;
import com.dratavan.xchat_android_core.room.pk.model.PkModel;
import com.dratavan.xchat_android_core.room.queue.bean.MicMemberInfo;
import com.dratavan.xchat_android_core.room.queuing_mic.event.QueuingMicEmptyEvent;
import com.dratavan.xchat_android_core.room.queuing_mic.event.QueuingMicNotEmptyEvent;
import com.dratavan.xchat_android_core.statistic.StatisticManager;
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol;
import com.dratavan.xchat_android_core.user.UserModel;
import com.dratavan.xchat_android_core.user.bean.BaseInfo;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_core.utils.net.ServerException;
import com.dratavan.xchat_android_library.base.annotation.RequiresPresenter;
import com.dratavan.xchat_android_library.rxbus.RxBus;
import com.dratavan.xchat_android_library.utils.ActivityUtils;
import com.dratavan.xchat_android_library.utils.ParseUtils;
import com.dratavan.xchat_android_library.utils.ListUtils;
import com.dratavan.xchat_android_library.utils.ToastUtil;
import com.dratavan.xchat_android_library.utils.DateUtils;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;
import com.dratavan.xchat_android_library.utils.file.FileUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The presenter is created from the annotation. The fragment also serves as the gift dialog's send
 * listener, the MicView callback target, the mic grid's item listener and the PK board's action
 * listener, so several components call back into it directly.
 */
@RequiresPresenter(HomePartyPresenter.class)
public class AvRoomGameFragment extends MvpTakePhotoFragment<MicView, HomePartyPresenter> implements View.OnClickListener, GiftDialog.SendListener, MicView,
        MicActionListener, PKBoardView.ActionListener {


    /**
     * Queue dialog for normal mic queuing. It stays null until the bottom bar's queue button is
     * tapped, and every tap replaces it with a new instance. isQueueDialogShowing is the
     * null-guarded way to test it.
     */
    private MicQueueDialog micQueueDialog;

    /**
     * Queue dialog used while PK mode is open. onJoinQueue replaces it on each call, and
     * isPkDialogShowing guards access while it is still null.
     */
    private MicQueueDialogView pkDialog;

    /**
     * Stub for the mentoring countdown. updateMentoringTimer inflates it on first need, and its
     * inflate listener also stores the inflated view in mentoringTimerView.
     */
    private ViewStub mentoringStub;

    /**
     * Stays null until the mentoring stub has been inflated. Each handler that hides it therefore
     * checks for null first.
     */
    private View mentoringTimerView;
    /**
     * Looked up again on every updateMentoringTimer call. The countdown event handlers and
     * updateMentoringView null-check these views because they exist only after the stub has
     * inflated.
     */
    private ImageView countdownBg, clockIcon;
    /**
     * Receives the formatted remaining time from MentoringCountingEvent, or 0 when counting
     * finishes.
     */
    private TextView countdownText;

    /**
     * Set each time the take-photo button runs. The camera then writes to photoFile, which is
     * built from this name.
     */
    private String photoName;

    /**
     * Target file for camera capture. Its parent directory is created on demand before the camera
     * is opened.
     */
    private File photoFile;

    /**
     * Red dot on the member entry. It is visible whenever AvRoomDataManager's red tip count is
     * above zero, and refreshRedTip, roomMember and event 657 all recompute it.
     */
    private ImageView roomMemberRedTip;



    private WalletInfo walletInfo;

    /**
     * Chat message carried by the latest lucky wheel result event. It is stored just before
     * luckyWheelRunnable is rescheduled, and each new result replaces the previous one.
     */
    ChatRoomMessage luckyWheelMessage;

    /**
     * Loaded once in onFindViews. It is started when the minimized lucky wheel icon appears and
     * stopped when the icon is hidden.
     */
    private AnimationDrawable luckyLightAnim;


    /**
     * Built in onFindViews. initiate uses it for unclaimed prizes, and event 58 uses it for the
     * current user's reward.
     */
    private MagicBangPrizeDialog magicBangPopup;

    /**
     * Accumulates energy from gift and magic events, computed as price times count times
     * receivers. It is released in onDestroy.
     */
    private MagicBangMinimizeView magicBangMinimizeView;

    /**
     * Captured once in initiate. All on-mic checks in this class compare against it rather than
     * asking AuthModel again.
     */
    private long currentUid;


    /**
     * Rank and member list clicks open their dialogs only while this is non-null, and they pass
     * its uid to the dialog.
     */
    UserInfo selectedUser;

    MessageView messageView;
    private BottomView bottomView;
    RelativeLayout inputLayout;
    private ImageView sendImageBtn;
    private EditText inputEdit;
    private ImageView inputSendBtn;

    /**
     * Null until musicPlayerStub is inflated. That happens only in showNormalViews and only while
     * the user is on mic, so every other use checks for null first.
     */
    MusicPlayerView musicPlayerView;

    ViewStub musicPlayerStub;


    /**
     * Mic seat grid found by id. Its adapter is notified after every seat change, and the fragment
     * is its item click listener.
     */
    private MicroView microView;

    /**
     * KTV song entry. It is visible only while KTV is open and PK mode is off; updatePkBoard and
     * showRoomGameUi enforce this.
     */
    private SuperTextView ktvSongButton;

    /**
     * PK scoreboard. updatePkBoard shows or hides it from the room's PK flag and posts a
     * PKStateEvent only when its visibility actually changes.
     */
    PKBoardView pkBoardView;

    /**
     * Inflated from nobleWelcomeStub the first time a noble welcome has to be shown, then reused.
     * A ViewStub can be inflated only once.
     */
    private AvRoomNobleWelcomeView nobleWelcomeView;

    private ViewStub nobleWelcomeStub;

    /**
     * Lazily inflated on the first noble-open notice and reused afterwards.
     */
    private AvRoomOpenNobleNoticeView openNobleNoticeView;

    private ViewStub openNobleNoticeStub;

    /**
     * Last banner list passed to updateActionBanner.
     */
    private List<ActionDialogInfo> actionDialogInfos;


    /**
     * Subscription to the chat room event stream made in initiate. It is not bound to the
     * lifecycle, so onDestroy disposes it by hand.
     */
    private Disposable subscription;
    /**
     * Data binding for the root view, created in onFindViews. Most visibility changes go through
     * it.
     */
    AbstractAvroomRoomBinding binding;

    /**
     * Listener for KtvEvent type 1. openKtvMode replaces it, disposing any previous one so only
     * one is active, and exitKtvMode disposes it.
     */
    private Disposable ktvSubscription;
    //ktv模式
    boolean ktvMode = false;
    //游戏模式
    private boolean gameMode = false;
    //关闭屏幕状态
    private boolean screenClosed;
    //极简模式
    private boolean pureMode;

    /**
     * Parent fragment handed in through setParentHost.
     */
    ChatRoomGameFragment parentHost;

    /**
     * Posted on mView after a lucky wheel result, using a delay derived from the number of losers.
     * It is removed before each repost and in onDestroy so that at most one is pending.
     */
    private Runnable luckyWheelRunnable = new FlushMessagesTask(this);

    /**
     * Attached to the activity's keyboard observer by registerQueueListener, which onSetListener
     * calls.
     */
    private KeyboardObserver.KeyboardListener queueListener = new HideOnChangeListener(this);

    /**
     * Created on the first face button tap and reused afterwards. Its dismiss listener and market
     * filter are set once, at creation.
     */
    FaceDialog faceDialog = null;

    /**
     * Created on the first gift button tap with target uid 0, then reused, so the dialog keeps its
     * state between openings.
     */
    GiftDialog giftDialog = null;

    /** The room title dialog while it is open; RoomTitleDialogDismissListener clears it. */
    android.support.v4.app.DialogFragment roomTitleDialog = null;


    /**
     * Entering is a no-op when already in game mode. It only takes effect in a CP room with
     * current room info, so gameMode stays false elsewhere and a later call can try again.
     */
    final void enterGameMode() {
        if (gameMode) {
            return;
        }
        RoomInfo info = AvRoomDataManager.get().mCurrentRoomInfo;
        if (info != null) {
            // Only CP rooms switch to the game panel. In any other room the method returns without
            // changing a flag.
            boolean cpRoom = AvRoomDataManager.get().isCpRoom();
            if (cpRoom) {
                // The shared gameModel flag is set as well as the local one. showCloseGameDialog
                // reads the shared flag to choose its warning text.
                AvRoomDataManager.get().gameModel = true;
                gameMode = true;
                binding.microView.scheduleMicImagesRefresh();
                binding.gameView.setVisibility(View.VISIBLE);
                binding.gameView.setGameStatus(AvRoomDataManager.get().getGameStatus());
                binding.bottomView.setGameBtnClosed();
                binding.gameView.setCloseClick(view1 -> showCloseGameDialog());
                // Hides the number game, game entry, banner and music player so the game panel
                // owns the space. It also pauses music that is playing.
                hideGameViews();

                // The flag is published on the activity-scoped RoomViewModel, so any observer
                // sharing that activity sees the game panel state.
                if (getActivity() != null) {
                    RoomViewModel viewModel = ViewModelProviders.of(getActivity()).get(RoomViewModel.class);
                    viewModel.getGameOpen().setValue(true);
                }
            }
        }
    }
    @SuppressLint("CheckResult")
    private void openKtvMode() {
        // Guarded so that repeated room refreshes don't reset the music manager or resubscribe.
        if (ktvMode) {
            return;
        }
        ktvMode = true;
        binding.microView.openKtvMode();
        showRoomGameUi();
        // Song state from any earlier KTV session is cleared before the new subscription starts.
        KtvMusicManager.INSTANCE.reset();
        // Dropping the old subscription before replacing it keeps a single type 1 listener, so one
        // close event triggers closeKtvMode2 only once.
        if (ktvSubscription != null) {
            ktvSubscription.dispose();
        }
        // type 1 为关闭ktv
        ktvSubscription = RxBus.get().toObservable(KtvEvent.class)
                .compose(this.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .filter((Predicate<KtvEvent>) ktvEvent -> ktvEvent.getType() == 1)
                .subscribe((Consumer<KtvEvent>) ktvEvent -> closeKtvMode2());
    }

    @SuppressLint("CheckResult")
    final void openLuckyWheel() {
        // The wheel state is queried each time. The lambda runs only while the fragment lifecycle
        // is active.
        LuckyWheelModel.get().getWheelInfo().compose(bindToLifecycle()).subscribe(response -> {
            Log.d("RoomLog", "openLuckyTurntable getWheelInfo: " + response.toString());
            int code = response.getCode();
            Log.d("RoomLog", "openLuckyTurntable code: " + code + ",isManager=" + AvRoomDataManager.get().isManager());
            // Managers go straight to the wheel screen whatever code the server returned. The
            // response code only gates the other users.
            if (AvRoomDataManager.get().isManager()) {
                LuckyWheelActivity.start(getActivity());
                return;
            }
            // A non-200 code means an ordinary user can't open the wheel. Instead they post a chat
            // text saying so, unless the room screen is closed, in which case they only get a
            // toast.
            if (code != 200) {
                RoomInfo mCurrentRoomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
                if (mCurrentRoomInfo == null) {
                    return;
                }
                if (mCurrentRoomInfo.isCloseScreen()) {
                    toast(getString(R.string.room_screen_is_off));
                    return;
                }
                getMvpPresenter().sendTextMessage(getString(R.string.lucky_wheel_not_open_tips));
                // Auto-scroll is turned on so the sender sees their own notice.
                messageView.setNeedAutoScroll(true);
            } else {
                LuckyWheelActivity.start(getActivity());
            }
        });
    }


    /**
     * Asks before toggling game mode. The confirm action is handled by GameModeToggleListener.
     */
    private void showCloseGameDialog() {
        boolean isPlaying = AvRoomDataManager.get().gameModel;
        // Text choice: if the shared gameModel flag is set, the dialog asks about stopping play.
        // Otherwise it warns that songs will be deleted when KTV is on, or that quick play will
        // open when it is not.
        String tips = isPlaying ? getString(R.string.sure_not_playing_for_a_while) : getString(ktvMode ? R.string.close_ktv_will_del_song_are_u_sure_close_ktv_and_switch_game : R.string.will_open_quick_play_are_u_sure);
        getDialogManager().showOkCancelDialog(tips, true, new GameModeToggleListener(this));
    }

    private void pickFromGallery() {
        String name = "picture_" + System.currentTimeMillis() + ".jpg";
        // A timestamped name such as picture_1700000000000.jpg is created, and its parent
        // directory is made if missing.
        File file = FileUtils.createFile(mContext, name);
        if (!file.getParentFile().exists())
            file.getParentFile().mkdirs();
        Uri imageUri = Uri.fromFile(file);

        CompressConfig compressConfig = new CompressConfig.Builder().create();
        getTakePhoto().onEnableCompress(compressConfig, true);

        CropOptions cropOptions = new CropOptions.Builder().setWithOwnCrop(true).create();
        // Results come back through takeSuccess or takeFail from the take-photo base class.
        getTakePhoto().onPickFromGallery();
    }

    private void startDragon() {
        // A null list means the dynamic faces haven't loaded yet, so the user sees the preparing
        // toast.
        List<FaceInfo> infoList = DynamicFaceModel.get().getFaceInfos();
        if (infoList == null) {
            toast(getString(R.string.dating_match_is_being_prepared));
            return;
        }
        FaceInfo f = null;
        // The loop doesn't break, so if several entries have id 40 the last one wins. With no
        // match the method returns silently.
        for (FaceInfo info : infoList) {
            if (info.getId() == 40) {
                f = info;
            }
        }
        if (f == null) {
            return;
        }
        // Toggle behaviour: an active dragon is cleared, and otherwise a new one is started
        // through the presenter.
        if (AvRoomDataManager.get().haveStartDragon) {
            HomePartyPresenter presenter = getMvpPresenter();
            // The bi-consumer runs on both success and error, so the bar and cancel button are
            // hidden even when clearing fails. An error is only printed.
            presenter.clearDragonBar2().subscribe((s, throwable) -> {
                if (throwable != null) {
                    throwable.printStackTrace();
                }
                binding.dragonBar.setVisibility(View.INVISIBLE);
                binding.cancelDragon.setVisibility(View.INVISIBLE);
            });
        } else {
            HomePartyPresenter presenter = getMvpPresenter();
            // The bar is shown only on success. There is no error handler here.
            presenter.getDragonBar2(f).subscribe(info1 -> {
                binding.dragonBar.setVisibility(View.VISIBLE);
                binding.cancelDragon.setVisibility(View.VISIBLE);
            });

        }
    }


    private void stopMedia() {
        // Releases the message list and the mic image animations. The music player is released
        // only if it was ever inflated.
        messageView.release();
        microView.clearMicImages();
        if (musicPlayerView != null) {
            musicPlayerView.release();
            binding.musicPlayerLayout.setVisibility(View.GONE);
        }
    }

    private void showPhotoOptions() {
        // Photo options require a cached login user with level data. Without it the user gets a
        // toast and no dialog.
        UserInfo userInfo = UserModel.get().getCacheLoginUserInfo();
        if (userInfo == null || userInfo.getUserLevelVo() == null) {
            ToastUtil.show(R.string.userinfo_empty);
            return;
        }
        // Each capture gets a fresh timestamped file stored in photoName and photoFile, and the
        // camera is pointed at that file's Uri.
        DialogButton takeButton = new DialogButton(getString(R.string.take_a_photo), () -> {
            photoName = "picture_" + System.currentTimeMillis() + ".jpg";
            photoFile = FileUtils.createFile(mContext, photoName);
            if (!photoFile.getParentFile().exists())
                photoFile.getParentFile().mkdirs();
            Uri imageUri = Uri.fromFile(photoFile);

            CompressConfig compressConfig = new CompressConfig.Builder().create();
            getTakePhoto().onEnableCompress(compressConfig, false);

            CropOptions cropOptions = new CropOptions.Builder().setWithOwnCrop(true).create();
            getTakePhoto().onPickFromCapture(imageUri);
        });
        // The album choice reuses pickFromGallery, which onActivityResult also calls again on
        // result code 10002.
        DialogButton pickButton = new DialogButton(getString(R.string.album), () -> {
            pickFromGallery();
        });
        List<DialogButton> buttonList = new ArrayList<>();
        buttonList.add(takeButton);
        buttonList.add(pickButton);
        // Shows both choices in a popup list with a cancel entry.
        getDialogManager().showPopupList(buttonList, getString(R.string.cancel));
    }

    private void sendChatMessage() {
        // Nothing is sent without current room info. A closed screen yields a toast, and the input
        // text is then kept.
        RoomInfo mCurrentRoomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        if (mCurrentRoomInfo == null) {
            return;
        }
        if (mCurrentRoomInfo.isCloseScreen()) {
            toast(getString(R.string.room_screen_is_off));
            return;
        }
        // Sends the raw input text, turns on auto-scroll and clears the box only after the send
        // has been requested.
        getMvpPresenter().sendTextMessage(inputEdit.getText().toString());
        messageView.setNeedAutoScroll(true);
        inputEdit.setText("");
    }

    private void updateDragonButtons() {
        // The dragon layout appears only when every condition holds: the room has a dragon game,
        // the user is on mic, no market check is running, and the room is not in KTV, PK or CP
        // mode.
        boolean onMic = AvRoomDataManager.get().isOnMic(currentUid);
        if (AvRoomDataManager.get().hasDragonGame() && onMic && !MarketVerifyModel.get().isMarketChecking() &&
                !ktvMode && !AvRoomDataManager.get().isOpenPKMode() && !ktvMode && !AvRoomDataManager.get().isCpRoom()) {
            binding.dragonLayout.setVisibility(View.VISIBLE);
            // Inside the visible layout, bar and cancel button mirror haveStartDragon. INVISIBLE
            // keeps their space so the layout doesn't jump.
            if (AvRoomDataManager.get().haveStartDragon) {
                binding.dragonBar.setVisibility(View.VISIBLE);
                binding.cancelDragon.setVisibility(View.VISIBLE);
            } else {
                binding.dragonBar.setVisibility(View.INVISIBLE);
                binding.cancelDragon.setVisibility(View.INVISIBLE);
            }
        } else {
            binding.dragonLayout.setVisibility(View.GONE);
        }
    }


    private void refreshMicState() {
        // onMic is computed before the room check. Without current room info the method returns
        // before touching any button.
        boolean onMic = AvRoomDataManager.get().isOnMic(currentUid);

        RoomInfo mCurrentRoomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        if (mCurrentRoomInfo == null) return;
        // The room owner's profile is fetched asynchronously, and MusicPlayerUserInfoObserver
        // receives both the profile and the on-mic flag captured here.
        UserModel.get().getUserInfo(mCurrentRoomInfo.getUid())
                .subscribe(new MusicPlayerUserInfoObserver(this, onMic));
        updateDragonButtons();
        if (onMic) {
            bottomView.showMicLayouts();
        } else {
            bottomView.hideMicLayouts();
        }
        // This enable state is provisional. refreshMicButtons runs right after and may disable the
        // button again, for example for an audience role or a room-muted seat.
        bottomView.setMicBtnEnable(onMic);
        refreshMicButtons();
        // The remote mute button shows the inverse of isRemoteMute, so it reads open while remote
        // audio is playing.
        bottomView.setRemoteMuteOpen(!RtcEngineManager.get().isRemoteMute);
    }

    private void showGameChoice() {
        GameListDialog gameListDialog = new GameListDialog(mContext);
        // GuessGameListener receives the pick from the game list dialog.
        gameListDialog.setListener(new GuessGameListener(this));
        gameListDialog.show();
    }

    private void showGameSponsor() {
        GameSelectDialog gameSelectDialog = new GameSelectDialog(getActivity(), false);
        // A pick is sent as a room game invite only while ImGameMode's room timer is 0. Otherwise
        // the toast shows the minimum interval taken from gameFrequency.
        gameSelectDialog.setListener(gameInfo -> {
            StatisticManager.Instance().onEvent(StatisticsProtocol.Event.mp_room_game_choice, "选择游戏" + gameInfo.getGameName());
            if (ImGameMode.get().getRoomTime() == 0) {
                ImGameMode.get().sendRoomSponsorGameMsg(gameInfo);
            } else {
                ToastUtil.show(getString(R.string.initiate_game_interval, String.valueOf(ImGameMode.gameFrequency)));
            }
        });
        gameSelectDialog.show();
    }

    private void showRoomGameUi() {
        // Switches the layout into KTV: the binding flag, the KTV panel, and the song button
        // unless PK is on, because PK takes that slot.
        binding.setKtvOpen(true);
        binding.ktvLayout.setVisibility(View.VISIBLE);
        if (!AvRoomDataManager.get().isOpenPKMode()) {
            ktvSongButton.setVisibility(View.VISIBLE);
        }
        hideGameViews();

        // The bottom bar re-checks which KTV controls this user may use. resetRoomUi later passes
        // false to undo it.
        binding.bottomView.checkKtvPrivilege(true);
        // KTV open state is shared through the activity-scoped view model, just as game state is.
        if (getActivity() != null) {
            RoomViewModel viewModel = ViewModelProviders.of(getActivity()).get(RoomViewModel.class);
            viewModel.getKtvOpen().setValue(true);
        }
    }


    private void registerQueueListener() {
        // Attaching is not reversed anywhere in this class.
        KeyboardObserver.attachListener(getActivity(), queueListener);
    }


    final void showGuessGame() {
        GuessGameSponsorDialog guessGameSponsorDialog = new GuessGameSponsorDialog(mContext);
        guessGameSponsorDialog.show();
    }

    /**
     * Starts a number guessing round. It is reached from the number game entry in onClick.
     */
    final void sendNumberGame() {
        WalletInfo walletInfo = PayModel.get().getCurrentWalletInfo();
        // The balance is checked only when a cached wallet exists. With no cached wallet the
        // request goes ahead and the server decides.
        if (walletInfo != null) {
            // Example: 5 gold against a price of 10 stops here. Event 16 is pushed into the shared
            // chat room event stream, and onRoomEvent in this class has no case for it.
            if (walletInfo.getGoldNum() < NumberGameModel.getInstance().getPrice()) {
                // 16 为余额不足事件
                IMNetEaseManager.get().getChatRoomEventObservable().onNext(new RoomEvent().setEvent(16));
                return;
            }
        }

        // The random number is sent as the message argument. The request runs on io, and results
        // come back on the main thread.
        long uid = NumberGameModel.getInstance().getRandomNumber();
        //请求发起猜数字消息
        NumberGameModel.getInstance().sendNumberGameMsg(uid).compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError((Consumer<Throwable>) throwable -> {
                    // Errors without a message are dropped silently.
                    if (!TextUtils.isEmpty(throwable.getMessage())) {
                        toast(throwable.getMessage());
                    }
                })
                .doOnSuccess(response -> {
                    // A null response gets the generic network toast. A failed response shows the
                    // server message only when one is present.
                    if (response == null) {
                        toast(getString(R.string.netword_error));
                    } else if (!response.isSuccess()) {
                        if (!TextUtils.isEmpty(response.getMessage())) {
                            toast(response.getMessage());
                        }
                    }
                }).subscribe();
    }

    private void updateMentoringTimer() {
        // The timer belongs to the mentoring flow only, and then only when room info exists. Any
        // other state hides it.
        if (AvRoomDataManager.get().isFromMentoring() && AvRoomDataManager.get().mCurrentRoomInfo != null) {
            // Inflates the stub once. The inflate listener set in onFindViews also assigns
            // mentoringTimerView.
            if (null == mentoringTimerView) {
                mentoringTimerView = mentoringStub.inflate();
            }

            // The child views are looked up and restyled on every call. This resets size 16 and
            // the countdown background that updateMentoringView may have changed.
            countdownText = mentoringTimerView.findViewById(R.id.tv_time);
            countdownText.setTextSize(16);
            clockIcon = mentoringTimerView.findViewById(R.id.iv_clock);
            countdownBg = mentoringTimerView.findViewById(R.id.iv_countdown_timer_bg);
            countdownBg.setImageResource(R.drawable.mentoring_count_down_timer_bg);

            // The countdown is shown only when the master uid recorded for the flow equals the
            // room owner's uid.
            if (Objects.equals(AvRoomDataManager.get().getMasterUid(),
                    AvRoomDataManager.get().mCurrentRoomInfo.getUid())) {
                mentoringStub.setVisibility(View.VISIBLE);
                // If the countdown has already reached 0, the text shows zero and the mission is
                // reported at once instead of waiting for a finish event.
                if (MentoringRelationshipModel.get().getMillisUntilFinished() == 0L) {
                    countdownText.setText(DateUtils.formatTime(0L, false));
                    getMvpPresenter().reportMission();
                }
            }
        } else {
            // Hiding both the stub and any inflated view covers the case where inflation already
            // happened and the case where it didn't.
            if (mentoringStub != null) {
                mentoringStub.setVisibility(View.GONE);
            }
            if (mentoringTimerView != null) {
                mentoringTimerView.setVisibility(View.GONE);
            }
        }
    }

    private void refreshMicButtons() {
        // Button states: without room info, or in the audience role, the mic button is disabled
        // and closed.
        if (AvRoomDataManager.get().mCurrentRoomInfo != null) {
            if (RtcEngineManager.get().isAudienceRole) {
                //观众模式
                bottomView.setMicBtnEnable(false);
                bottomView.setMicBtnOpen(false);
            } else {
                // Looks up the user's own seat entry. The extra account comparison makes sure the
                // entry really belongs to the current uid before its mute flag is trusted.
                RoomQueueInfo memberInfo = AvRoomDataManager.get().getRoomQueueMemberInfoByAccount(String.valueOf(currentUid));
                if (memberInfo != null && memberInfo.mChatRoomMember != null &&
                        Objects.equals(String.valueOf(currentUid), memberInfo.mChatRoomMember.getAccount())) {
                    // A seat muted by the room disables the button entirely and ends the method,
                    // so the local mute state is not consulted.
                    if (memberInfo.mRoomMicInfo != null && memberInfo.mRoomMicInfo.isMicMute()) {
                        bottomView.setMicBtnEnable(false);
                        bottomView.setMicBtnOpen(false);
                        return;
                    }
                }
                // Otherwise the button is enabled and its open state follows local mute. isMute
                // true shows it closed.
                if (RtcEngineManager.get().isMute) {
                    bottomView.setMicBtnEnable(true);
                    bottomView.setMicBtnOpen(false);
                } else {
                    bottomView.setMicBtnEnable(true);
                    bottomView.setMicBtnOpen(true);
                }
            }
        } else {
            bottomView.setMicBtnEnable(false);
            bottomView.setMicBtnOpen(false);
        }
    }

    private void updatePkBoard() {
        // When PK is on, a PKStateEvent with create=true is posted only on the GONE to VISIBLE
        // transition, so repeated refreshes don't post it again.
        if (AvRoomDataManager.get().isOpenPKMode()) {
            if (pkBoardView.getVisibility() == View.GONE) {
                PKStateEvent pkStateEvent = new PKStateEvent();
                pkStateEvent.setCreate(true);
                EventBus.getDefault().post(pkStateEvent);
            }
            pkBoardView.setVisibility(View.VISIBLE);
            // With no cached PK info the board is loaded by room uid through PkDataObserver.
            // Otherwise the cached data is redrawn.
            if (PkModel.get().getCurPkInfo() == null) {
                PkModel.get().loadPKDataByRoomId(AvRoomDataManager.get().getRoomUid()).subscribe(new PkDataObserver(this));
            } else {
                pkBoardView.refreshBoard();
            }
            ktvSongButton.setVisibility(View.GONE);
            // PK and the dragon game don't run together. A running dragon is cleared through the
            // activity, and the dragons message is sent after it is cleared.
            if (AvRoomDataManager.get().haveStartDragon) {
                ((AVRoomActivity) getActivity()).clearDragonBar().subscribe(s -> {
                    binding.dragonBar.setVisibility(View.INVISIBLE);
                    binding.cancelDragon.setVisibility(View.INVISIBLE);
                    getMvpPresenter().sendDragonsMessage();
                });
            }
        } else {
            // Leaving PK posts create=false only when the board was visible, then gives the song
            // button back if KTV is open.
            if (pkBoardView.getVisibility() == View.VISIBLE) {
                PKStateEvent pkStateEvent = new PKStateEvent();
                pkStateEvent.setCreate(false);
                EventBus.getDefault().post(pkStateEvent);
            }
            pkBoardView.setVisibility(View.GONE);
            if (AvRoomDataManager.get().isOpenKTV()) {
                ktvSongButton.setVisibility(View.VISIBLE);
            }
        }
        // Runs last because PK and KTV state both feed the dragon visibility test.
        updateDragonButtons();
    }

    private void updateQueueDialogs() {
        if (AvRoomDataManager.get().mCurrentRoomInfo != null) {
            // The queuing button serves both normal queuing and PK mode, since PK taps open the PK
            // queue.
            bottomView.setQueuingMicButton(AvRoomDataManager.get().isQueuingMicro() || AvRoomDataManager.get().isOpenPKMode());
            // A dialog whose mode has just turned off is dismissed, so a user can't keep acting in
            // a queue that no longer exists.
            if (!AvRoomDataManager.get().isQueuingMicro() && isQueueDialogShowing()) {
                micQueueDialog.dismiss();
            }
            if (!AvRoomDataManager.get().isOpenPKMode() && isPkDialogShowing()) {
                pkDialog.dismiss();
            }
        }
    }

    private void refreshRemoteMute() {
        if (AvRoomDataManager.get().mCurrentRoomInfo != null) {
            bottomView.setRemoteMuteOpen(!RtcEngineManager.get().isRemoteMute);
        }
    }

    private void updateScreenState() {
        if (AvRoomDataManager.get().mCurrentRoomInfo != null) {
            // Acts only on a change. For example, if the stored value is false and the room now
            // reports closed, the stored value becomes true, chat data is released, the list is
            // cleared and the screen message is sent. A later update that still reports closed
            // does nothing.
            if (screenClosed != AvRoomDataManager.get().mCurrentRoomInfo.isCloseScreen()) {
                screenClosed = AvRoomDataManager.get().mCurrentRoomInfo.isCloseScreen();
                if (screenClosed) {
                    AvRoomDataManager.get().chatRoomDataRelease(false);
                    binding.messageView.clearMessages();
                }
                // Sent on both opening and closing. initiate seeds screenClosed from the room so
                // that entering does not trigger a send.
                getMvpPresenter().sendScreenMessage(screenClosed);
            }
        }
    }

    /**
     * Main reconciliation pass. It runs from initiate and from room events 1, 10, 11 and 12, and
     * it brings the mode flags and the visible sections in line with the shared room state.
     */
    private void refreshRoomUi() {
        if (AvRoomDataManager.get().mCurrentRoomInfo != null) {
            binding.tvOnlineNum.setText(AvRoomDataManager.get().mCurrentRoomInfo.onlineNum + "");
        }

        // Play together is visible only when all of these hold: no market check, the room allows
        // it, the user is admin or owner, KTV is closed and the room is not a CP room.
        binding.ivPlayTogether.setVisibility(
                !MarketVerifyModel.get().isMarketChecking()
                        && AvRoomDataManager.get().isAllowedToPlayTogether()
                        && (AvRoomDataManager.get().isRoomAdmin() || AvRoomDataManager.get().isRoomOwner())
                        && !AvRoomDataManager.get().isOpenKTV()
                        && !AvRoomDataManager.get().isCpRoom() ? View.VISIBLE : View.GONE);

        refreshMicState();

        // The enter and exit calls are idempotent through the mode flags, so calling one every
        // refresh only acts on a real change.
        if (AvRoomDataManager.get().isOpenKTV()) {
            openKtvMode();
        } else {
            exitKtvMode();
        }

        if (AvRoomDataManager.get().isOpenGame()) {
            enterGameMode();
        } else {
            exitGameMode();
        }

        // Seat cells are redrawn and image refresh is rescheduled, but only once the grid has an
        // adapter.
        if (microView.getAdapter() != null) {
            microView.getAdapter().notifyDataSetChanged();
            microView.scheduleMicImagesRefresh();
        }

        // Game views are decided after both mode calls, because exiting one mode may run
        // showNormalViews while the other mode is still active.
        if (gameMode || ktvMode) {
            hideGameViews();
        } else {
            showNormalViews();
        }
        binding.actionBanner.setVisibility(ktvMode || gameMode ? View.GONE : View.VISIBLE);

        // This replaces the close click set in enterGameMode with one that also records the panel
        // close statistic.
        binding.gameView.setCloseClick(view1 -> {
            StatisticManager.Instance().onEvent(StatisticsProtocol.Event.roomcp_gamechose_close_click, "游戏面板关闭");
            showCloseGameDialog();
        });
    }

    private void notifyQueueAccount(String account) {
        // Blank accounts are ignored. Otherwise the account is removed from whichever queue dialog
        // matches the room's current mode and is open.
        if (TextUtils.isEmpty(account)) {
            return;
        }
        if (AvRoomDataManager.get().isQueuingMicro() && isQueueDialogShowing()) {
            micQueueDialog.removeMemberByUid(account);
        }
        if (AvRoomDataManager.get().isOpenPKMode() && isPkDialogShowing()) {
            pkDialog.removeMember(account);
        }
    }

    private void cancelQueuing() {
        // Normal queue: the server cancel is bound to fragment destruction. An open dialog
        // receives the new queue info, and with no dialog the local in-queue flag is cleared
        // directly.
        if (AvRoomDataManager.get().isQueuingMicro() && AvRoomDataManager.get().myIsInQueue) {
            MicQueueModel.get().cancelApplyForQueuing(AvRoomDataManager.get().getRoomUid(), AuthModel.get().getCurrentUid())
                    .compose(bindUntilEvent(FragmentEvent.DESTROY))
                    .subscribe(queueInfo -> {
                        if (isQueueDialogShowing()) {
                            micQueueDialog.setQueueInfo(queueInfo);
                        } else {
                            AvRoomDataManager.get().myIsInQueue = false;
                        }
                    });
        }
        // The PK queue follows the same pattern through PkModel. Both branches can run when both
        // room flags are set.
        if (AvRoomDataManager.get().isOpenPKMode() && AvRoomDataManager.get().myIsInQueue) {
            PkModel.get().leavePKMicQueue().compose(bindUntilEvent(FragmentEvent.DESTROY))
                    .subscribe(queueInfo -> {
                        if (isPkDialogShowing()) {
                            pkDialog.setQueueInfo(queueInfo);
                        } else {
                            AvRoomDataManager.get().myIsInQueue = false;
                        }
                    });
        }
    }

    private void hideGameViews() {
        binding.numberGameLayout.setVisibility(View.GONE);
        binding.gameEntry.setVisibility(View.GONE);
        // INVISIBLE rather than GONE keeps the banner's space while a mode panel is shown.
        binding.actionBanner.setVisibility(View.INVISIBLE);

        // The music player is touched only if it was inflated. Playing music is paused so that it
        // does not overlap KTV or a game.
        if (musicPlayerView != null) {
            musicPlayerView.setVisibility(View.GONE);
            binding.musicPlayerLayout.setVisibility(View.GONE);
            // 1 为播放中
            if (PlayerModel.get().getState() == PlayerModel.STATE_PLAY) {
                PlayerModel.get().pause();
            }
        }
        updateDragonButtons();

        // The parent fragment, when it is a ChatRoomGameFragment, shows the lucky wheel entry in
        // these modes, and showNormalViews asks it to hide the entry again.
        if (getParentFragment() != null && getParentFragment() instanceof ChatRoomGameFragment) {
            ((ChatRoomGameFragment) getParentFragment()).bindLuckyWheelEntry();
        }
        binding.gameEntry.setVisibility(View.GONE);
    }

    private void showNormalViews() {

        // Treasure box visibility comes from an asynchronous check. A false result shows the box,
        // plus the CP variant in CP rooms. A true result, null or an error hides both.
        BoxEnableChecker.checkBoxUnavailable().subscribe(
                aBoolean -> {
                    // Number game and game entry end up hidden in every branch of this callback.
                    if (aBoolean != null && !aBoolean) {
                        if (AvRoomDataManager.get().isCpRoom()) {
                            binding.numberGameLayout.setVisibility(View.GONE);
                            binding.gameEntry.setVisibility(View.GONE);
                            binding.treasureBox.setVisibility(View.VISIBLE);
                            binding.treasureBoxCp.setVisibility(View.VISIBLE);
                        } else {
                            binding.numberGameLayout.setVisibility(View.GONE);
                            binding.gameEntry.setVisibility(View.GONE);
                            binding.treasureBox.setVisibility(View.VISIBLE);
                            binding.treasureBoxCp.setVisibility(View.GONE);
                        }
                    } else {
                        binding.numberGameLayout.setVisibility(View.GONE);
                        binding.gameEntry.setVisibility(View.GONE);
                        binding.treasureBox.setVisibility(View.GONE);
                        binding.treasureBoxCp.setVisibility(View.GONE);
                    }

                }, throwable -> {
                    binding.numberGameLayout.setVisibility(View.GONE);
                    binding.gameEntry.setVisibility(View.GONE);
                    binding.treasureBoxCp.setVisibility(View.GONE);
                    binding.treasureBox.setVisibility(View.GONE);

                });

        if (getParentFragment() != null && getParentFragment() instanceof ChatRoomGameFragment) {
            ((ChatRoomGameFragment) getParentFragment()).hideLuckyWheelEntry();
        }
        binding.actionBanner.setVisibility(View.VISIBLE);
        // The music player is inflated and shown only for users on mic. Users off mic keep
        // whatever state it already had.
        if (AvRoomDataManager.get().isOnMic(currentUid)) {
            if (null == musicPlayerView) {
                musicPlayerView = (MusicPlayerView) musicPlayerStub.inflate();
            }
            musicPlayerView.setVisibility(View.VISIBLE);
            binding.musicPlayerLayout.setVisibility(View.VISIBLE);
        }
        updateDragonButtons();
    }

    private void cleanDragonBar() {
        // The local flag is cleared before the server call, so the dragon counts as stopped even
        // if clearing fails. The views are hidden only after success.
        AbsNimLog.e("cleanDragonBar");
        //发送清除龙珠消息
        if (AvRoomDataManager.get().haveStartDragon) {
            AvRoomDataManager.get().haveStartDragon = false;
            ((AVRoomActivity) getActivity()).clearDragonBar().subscribe(s -> {
                binding.dragonBar.setVisibility(View.INVISIBLE);
                binding.cancelDragon.setVisibility(View.INVISIBLE);
            });
        }
    }

    final void exitGameMode() {
        // No-op unless game mode is on. Otherwise it undoes enterGameMode: both flags, panel,
        // bottom button, normal views and the view model value.
        if (!gameMode) {
            return;
        }
        gameMode = false;
        AvRoomDataManager.get().gameModel = false;
        binding.microView.scheduleMicImagesRefresh();
        binding.gameView.setVisibility(View.GONE);
        binding.bottomView.setGameBtnOpen();
        showNormalViews();
        if (getActivity() != null) {
            RoomViewModel viewModel = ViewModelProviders.of(getActivity()).get(RoomViewModel.class);
            viewModel.getGameOpen().setValue(false);
        }
    }

    final void exitKtvMode() {
        // No-op unless KTV is on. resetRoomUi restores the layout, and the close listener is
        // disposed.
        if (!ktvMode) {
            return;
        }
        ktvMode = false;
        binding.microView.closeKtvMode();
        resetRoomUi();
        if (ktvSubscription != null) {
            ktvSubscription.dispose();
        }
    }

    private void closeKtvMode2() {
        // Shows a waiting dialog while the server closes KTV for the current room.
        // DeleteAllMusicObserver receives the outcome.
        getDialogManager().showWaitingDialog(mContext);
        KtvModel.get().closeKtvMode(AvRoomDataManager.get().mCurrentRoomInfo.getUid())
                .compose(bindToLifecycle())
                .subscribe(new DeleteAllMusicObserver(this));
    }

    private void autoUpMic() {
        // Auto up-mic applies only to CP rooms, and only while findFreePosition reports a free
        // seat. Integer.MIN_VALUE means there is none.
        if (!AvRoomDataManager.get().isCpRoom())
            return;
        int freePosition = AvRoomDataManager.get().findFreePosition();
        if (freePosition == Integer.MIN_VALUE)
            return;
        // The owner always goes to position -1, which the comment in showMicOptions calls the
        // owner seat.
        if (AvRoomDataManager.get().isRoomOwner()) {
            getMvpPresenter().upMicWithCheck(-1, AuthModel.get().getCurrentUid() + "", false);
        } else {
            // A non-owner takes seat 0 when findFreePositionNoOwner returns 0, or seat -1 when
            // findFreePosition returned -1. Any other combination leaves them off mic.
            int freePositionNoOwner = AvRoomDataManager.get().findFreePositionNoOwner();
            if (freePositionNoOwner == 0) {
                getMvpPresenter().upMicWithCheck(freePositionNoOwner, AuthModel.get().getCurrentUid() + "", false);
            } else if (freePosition == -1) {
                getMvpPresenter().upMicWithCheck(freePosition, AuthModel.get().getCurrentUid() + "", false);
            }
        }
    }

    private void resetRoomUi() {
        // Undoes the KTV layout: flag, panel, song button and the parent's lucky wheel entry.
        binding.setKtvOpen(false);
        binding.ktvLayout.setVisibility(View.GONE);
        ktvSongButton.setVisibility(View.GONE);
        if (getParentFragment() != null && getParentFragment() instanceof ChatRoomGameFragment) {
            ((ChatRoomGameFragment) getParentFragment()).hideLuckyWheelEntry();
        }
        // Normal views return only when neither mode is still active.
        if (!gameMode && !ktvMode) {
            showNormalViews();
        }
        binding.bottomView.checkKtvPrivilege(false);
    }

    private void refreshRedTip() {
        if (AvRoomDataManager.get() != null && AvRoomDataManager.get().isRoomOwner()) {
            // The response is not read. Visibility follows the red tip count held by
            // AvRoomDataManager, and errors are swallowed.
            MemberModel.get().getMemberUnReadNum()
                    .doOnSuccess(response -> roomMemberRedTip.setVisibility(AvRoomDataManager.get().getRedTipNum() > 0L ? View.VISIBLE : View.GONE))
                    .doOnError((Consumer<Throwable>) t -> {
                    }).subscribe();
        }
    }

    private boolean isQueueDialogShowing() {
        return micQueueDialog != null && micQueueDialog.isShowing();
    }

    private boolean isPkDialogShowing() {
        return pkDialog != null && pkDialog.isShowing();
    }

    @Override
    public void onKickMic() {
        refreshMicButtons();
        toast(R.string.kick_mic_tip);
    }


    void removeManager(String account) {
        // A manager on mic is taken down from their seat first. Long.valueOf throws if the account
        // isn't numeric.
        if (AvRoomDataManager.get().isOnMic(Long.valueOf(account))) {
            int position = AvRoomDataManager.get().getMicPosition(Long.valueOf(account));
            getMvpPresenter().downMic(position, true);
        }
        // Removing through the iterator lets every matching entry go without a
        // ConcurrentModificationException.
        ListIterator<ChatRoomMember> iterator = AvRoomDataManager.get().mRoomManagerList.listIterator();
        while (iterator.hasNext()) {
            ChatRoomMember manager = iterator.next();
            if (Objects.equals(manager.getAccount(), account)) {
                iterator.remove();
            }
        }
        // Losing the owner also clears the stored creator member.
        if (AvRoomDataManager.get().isRoomOwner(account)) {
            AvRoomDataManager.get().mRoomCreateMember = null;
        }
    }

    @Override
    public void clearInput() {
        inputEdit.setText("");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void displayEmptyQueuingMic(QueuingMicEmptyEvent event) {
        // An empty queue switches the queuing button's background. displayNotEmptyQueuingMic sets
        // it back.
        bottomView.setQueuingMicButtonBackground(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void displayMentoringCountDownTimer(MentoringCountingEvent event) {
        long timer = event.getMillisUntilFinished();
        // Text is updated only after the timer stub has inflated. Earlier ticks are dropped.
        if (countdownText != null) {
            countdownText.setText(DateUtils.formatTime(timer, false));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void displayMentoringCountDownTimerFinished(MentoringCountingFinishEvent event) {
        // The mission is reported even when the timer view was never inflated.
        if (countdownText != null) {
            countdownText.setText(DateUtils.formatTime(0L, false));
        }
        getMvpPresenter().reportMission();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void displayNotEmptyQueuingMic(QueuingMicNotEmptyEvent event) {
        bottomView.setQueuingMicButtonBackground(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void hideMentoringCountDownTimer(MentoringStopCountingEvent event) {
        // Hides both the stub and any inflated view, so it works before and after inflation.
        if (mentoringStub != null) {
            mentoringStub.setVisibility(View.GONE);
        }
        if (mentoringTimerView != null) {
            mentoringTimerView.setVisibility(View.GONE);
        }
    }

    public void hideKeyboard() {
        // Uses the binding's input field, the same view as inputEdit.
        KeyboardUtils.hideSoftInput(getActivity(), binding.inputEdit);
    }

    @Override
    @SuppressLint("CheckResult")
    public void initiate() {
        // currentUid is captured first because every refresh below tests on-mic state with it.
        currentUid = AuthModel.get().getCurrentUid();
        binding.setRoomInfo(AvRoomDataManager.get().mCurrentRoomInfo);
        // Seeding screenClosed from the room keeps updateScreenState from treating the current
        // state as a change.
        screenClosed = AvRoomDataManager.get().isCloseScreen();
        pureMode = AvRoomDataManager.get().isOpenPureMode();
        // Reset first, then refresh: the KTV layout starts cleared, and refreshRoomUi then reopens
        // any mode the room has on.
        resetRoomUi();
        refreshRoomUi();
        refreshMicButtons();
        updateQueueDialogs();
        updatePkBoard();
        microView.setOnMicroItemClickListener(this);
        binding.tvNumberGamePrice.setText(String.valueOf(NumberGameModel.getInstance().getPrice()));

        refreshRedTip();
        // The stream is shared and not bound to the lifecycle. onDestroy disposes it.
        subscription = IMNetEaseManager.get().getChatRoomEventObservable()
                .subscribe((Consumer<RoomEvent>) event -> onRoomEvent(event));
        //初始化数据
        if (AvRoomDataManager.get().mCurrentRoomInfo != null &&
                IMNetEaseManager.get().mCacheRoomQueueInfo != null &&
                !AvRoomDataManager.get().isFirstEnterRoomOrChangeOtherRoom(AvRoomDataManager.get().mCurrentRoomInfo.getUid())) {
            // Cached mic info is replayed only when the user is returning to the same room, not on
            // a first entry or a room change.
            getMvpPresenter().queryMicInfo(IMNetEaseManager.get().mCacheRoomQueueInfo);
        }

        // Updates the picked song count while the view exists.
        RxBus.get().toObservable(MusicCountEvent.class)
                .compose(this.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((Consumer<MusicCountEvent>) musicCountEvent -> binding.tvPointedNum.setText(getContext().getString(R.string.pointed_num, String.valueOf(musicCountEvent.getCount()))));


        RxBus.get().toObservable(GameEvent.class).compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((Consumer<GameEvent>) gameEvent -> onGameEvent(gameEvent));
        // An AI player is kicked 2 seconds after its play-end event.
        RxBus.get().toObservable(AiPlayEndEvent.class)
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .observeOn(AndroidSchedulers.mainThread())
                .delay(2L, TimeUnit.SECONDS)
                .subscribe((Consumer<AiPlayEndEvent>) aiPlayEndEvent -> getMvpPresenter().kickAiPlayer(aiPlayEndEvent));

        // EmptyHolderTwo opens the room title in read-only form.
        RxBus.get().toObservable(EmptyHolderTwo.class).compose(bindToLifecycle())
                .subscribe((Consumer<EmptyHolderTwo>) empty -> showRoomTitleEdit(false));

        //换个对手
        RxBus.get().toObservable(ChangeUserEvent.class)
                .compose(bindToLifecycle())
                .subscribe((Consumer<ChangeUserEvent>) changeUserEvent -> ImGameMode.get().sendRoomSponsorGameMsg(changeUserEvent.gameInfo));
        //换个游戏
        RxBus.get().toObservable(ChangeGameEvent.class)
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((Consumer<ChangeGameEvent>) changeGameEvent -> {
                    if (!AvRoomDataManager.get().isCpRoom())
                        showGameSponsor();
                });


        // If the wheel is already open (code 200) when the fragment starts, its screen opens
        // automatically.
        LuckyWheelModel.get().getWheelInfo().compose(bindToLifecycle()).subscribe(luckyWheelInfoInitRespStatus -> {
            if (luckyWheelInfoInitRespStatus.getCode() == 200) {
                LuckyWheelActivity.start(getActivity());
            }
        });

        // Magic bang energy is loaded. While it hasn't expired, an unclaimed prize (receive status
        // 0 with prize data) is shown, as the lucky star form when its lucky flag is set and the
        // common form otherwise.
        MagicBangModel.get().getEnergyInfo(AvRoomDataManager.get().getRoomUid()).compose(bindToLifecycle()).subscribe(energyInfo -> {
            magicBangMinimizeView.setData(energyInfo);
            if (!energyInfo.isExpire()) {
                MagicBangModel.get().getPrizeRecord().compose(bindToLifecycle()).subscribe(prizeRecordInfo -> {
                    if (prizeRecordInfo != null
                            && prizeRecordInfo.getReceiveStatus() == 0
                            && prizeRecordInfo.getPrizeVo() != null) {
                        if (prizeRecordInfo.getPrizeVo().isLuckyFlag()) {
                            magicBangPopup.showLuckyStarPrize(prizeRecordInfo.getPrizePoolType(), prizeRecordInfo.getPrizeVo());
                        } else {
                            magicBangPopup.showCommonPrize(prizeRecordInfo.getPrizePoolType(), prizeRecordInfo.getPrizeVo());
                        }
                    }
                });
            }
        });
    }

    public void openTreasureBox() {
        // Opens the box screen, then logs the click under the CP or normal room event.
        TreasureBoxActivity.start(getActivity());
        if (AvRoomDataManager.get().isCpRoom()) {
            StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_CP_ROOM_SMASH_EGG_CLICK, "砸蛋入口");
        } else {
            StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_MP_ROOM_SMASH_EGG_CLICK, "砸蛋入口");
        }
    }

    public void onMicChanged() {
        // Seat changes only need the mic button recomputed here.
        refreshMicButtons();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Invite result: request 200 with result 100 carries account, nick and position. A missing
        // account or position, where Integer.MIN_VALUE is the default, aborts the invite.
        if (requestCode == 200 && resultCode == 100) {
            if (data != null && data.getExtras() != null) {
                String account = data.getExtras().getString("account");
                String nick = data.getExtras().getString("nick");
                if (TextUtils.isEmpty(account)) {
                    return;
                }
                int position = data.getExtras().getInt("position", Integer.MIN_VALUE);
                if (position == Integer.MIN_VALUE) {
                    return;
                }
                getMvpPresenter().inviteMic(new BaseInfo(account, nick), position);
            }
        } else if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            // Share result: the room is shared to the chosen session. The session type defaults to
            // 1 when absent.
            String sessionId = data.getStringExtra("EXTRA_TARGET_UID");
            data.getStringExtra("EXTRA_TARGET_NAME");
            int sessionType = data.getIntExtra("EXTRA_SESSION_TYPE", 1);
            IMNetEaseManager.get().sendSharingRoomMessage(sessionType, sessionId);
        } else if (requestCode == 10001) {
            if (resultCode == Activity.RESULT_OK) {
                if (data == null) {
                    return;
                }
                String filePath = data.getStringExtra("path");
                if (TextUtils.isEmpty(filePath)) {
                    return;
                }
                getMvpPresenter().sendImageMessage(filePath);
            } else if (resultCode == 10002) {
                pickFromGallery();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAntiSpamEvent(AntiSpamEvent event) {
        // Sent messages rejected by the anti-spam check get a failure toast.
        toast(getString(R.string.send_failed_tip));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.input_send:
                StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_ROOM_SEND_MESSAGE, "发送消息");
                sendChatMessage();
                break;
            case R.id.iv_game:
                showGameChoice();
                break;
            case R.id.stv_ktv_song:
                KtvSongListActivity.start(mContext, false);
                break;

            case R.id.play_together:
                // A tap is ignored while a face animation is showing. A missing play-together face
                // gives a load-failed toast.
                if (!DynamicFaceModel.get().isShowingFace()) {
                    FaceInfo faceInfo = DynamicFaceModel.get().getPlayTogetherFace();
                    if (faceInfo != null) {
                        DynamicFaceModel.get().sendAllFace(faceInfo);
                    } else {
                        toast(R.string.load_failed);
                    }
                }
                break;
            case R.id.play_dragon:
                startDragon();
                break;
            // This button only starts the dragon. Once it is running the tap is ignored, whereas
            // play_dragon toggles it.
            case R.id.iv_dragon_start_button:
                if (AvRoomDataManager.get().haveStartDragon) {
                    return;
                }
                startDragon();
                break;
            // Cancel clears through the activity and sends the dragons message after success.
            case R.id.cancel_dragon:
                ((AVRoomActivity) getActivity()).clearDragonBar().subscribe(s -> {
                    binding.dragonBar.setVisibility(View.INVISIBLE);
                    binding.cancelDragon.setVisibility(View.INVISIBLE);
                    getMvpPresenter().sendDragonsMessage();
                });
                break;
            case R.id.contribute_list:
            case R.id.iv_ktv_contribute_list:
                if (AvRoomDataManager.get().isCpRoom()) {
                    StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_CP_ROOM_RANKING_LIST_CLICK, "房间榜");
                } else {
                    StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_MP_ROOM_RANKING_LIST_CLICK, "房间榜");
                }
                // A dialog already present under this tag blocks a second copy.
                if (getChildFragmentManager().findFragmentByTag("dialog_fragment_room_rank") != null) {
                    return;
                }
                if (selectedUser != null) {
                    RoomRankEventDialog.newInstance(selectedUser.getUid()).show(getChildFragmentManager(), "dialog_fragment_room_rank");
                }
                break;
            case R.id.member_list:
                if (getChildFragmentManager().findFragmentByTag("dialog_fragment_member_list") != null) {
                    return;
                }
                if (selectedUser != null) {
                    RoomRankDialog.newInstance(selectedUser.getUid(), AvRoomDataManager.get().isRoomOwner()).show(getChildFragmentManager(), "dialog_fragment_member_list");
                }
                break;
            // Closes the text input and keyboard before showing the photo choices.
            case R.id.iv_send_image:
                binding.inputEdit.clearFocus();
                binding.inputLayout.setVisibility(View.GONE);
                hideKeyboard();
                showPhotoOptions();
                break;
            case R.id.tv_room_introduction:
                showRoomTitleEdit(AvRoomDataManager.get().isRoomOwner() || AvRoomDataManager.get().isRoomAdmin());
                break;
            // Opening the wheel screen hides the minimized icon and clears the stored minimize
            // status.
            case R.id.iv_lucky_wheel:
                LuckyWheelActivity.start(getActivity());
                setLuckyWheelVisible(false);
                LuckyWheelModel.get().setMinimizeStatus(false);
                break;
            case R.id.iv_magic_bang:
                StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_CLICK_MAGIC_BANG, "点击魔法棒图标");
                MagicBangActivity.start(getActivity());
                break;
            case R.id.iv_treasure_box_cp:
            case R.id.iv_treasure_box:
                openTreasureBox();
                break;
            case R.id.ll_room_online_number:
                StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_ROOM_ONLINE_USER, "在线列表");
                RoomOnlineUserActivity.start(getActivity());
                break;
            case R.id.iv_room_more:
                // Uses a fresh listener instance to run the same handler as the bottom bar's more
                // button.
                new BottomActionListener().onMoreClick();
                break;
            case R.id.ll_numberGame:
                sendNumberGame();
                break;
            default:
                break;
        }

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here pairs with the unregister in onDestroy, so the subscribed handlers
        // receive events for the fragment's whole lifetime.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        // Disposes the manual room event subscription and nulls it.
        if (subscription != null) {
            subscription.dispose();
            subscription = null;
        }
        EventBus.getDefault().unregister(this);
        // Drops any pending lucky wheel flush before the fragment goes away.
        mView.removeCallbacks(luckyWheelRunnable);

        magicBangMinimizeView.release();
        super.onDestroy();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releasing media only after the view is destroyed frees the message list, seat images and
        // player.
        stopMedia();
    }

    @Override
    public void onFindViews() {
        magicBangPopup = new MagicBangPrizeDialog(mContext);
        // Binds the inflated root view. The fragment is the lifecycle owner so that LiveData in
        // the layout updates, and clicks route to onClick.
        binding = DataBindingUtil.bind(mView);
        binding.setLifecycleOwner(this);
        binding.setClick(this);
        binding.setKtvOpen(false);
        roomMemberRedTip = mView.findViewById(R.id.room_member_redTip);
        messageView = mView.findViewById(R.id.message_view);
        bottomView = mView.findViewById(R.id.bottom_view);
        inputLayout = mView.findViewById(R.id.input_layout);
        sendImageBtn = mView.findViewById(R.id.iv_send_image);
        inputEdit = mView.findViewById(R.id.input_edit);
        inputSendBtn = mView.findViewById(R.id.input_send);
        musicPlayerStub = mView.findViewById(R.id.vs_music_player);
        // Hidden until refreshRoomUi evaluates its conditions.
        binding.ivPlayTogether.setVisibility(View.GONE);
        microView = mView.findViewById(R.id.micro_view);
        ktvSongButton = mView.findViewById(R.id.stv_ktv_song);
        pkBoardView = mView.findViewById(R.id.layout_pk_board);
        pkBoardView.setOnActionListener(this);
        luckyLightAnim = (AnimationDrawable) getResources().getDrawable(R.drawable.anim_lucky_light);

        nobleWelcomeStub = mView.findViewById(R.id.vs_avroom_noble_welcome);
        openNobleNoticeStub = mView.findViewById(R.id.vs_noble_open_notice);
        magicBangMinimizeView = mView.findViewById(R.id.iv_magic_bang);
        messageView.setDialogManager(getDialogManager());
        // A tap on a name in the message list opens that user's card.
        messageView.setClickConsumer(s -> showUserCard(s));
        messageView.setGuessGamePkClick(new GuessGamePkDialogConsumer(this));
        // Game invite taps in the message list go to acceptGameInvite.
        messageView.setOnClickListener((message, imGameInfo) -> acceptGameInvite(message, imGameInfo));
        mentoringStub = mView.findViewById(R.id.vs_avroom_mentoring_count_down_timer);
        // Covers inflation from either path, so mentoringTimerView is set even if another caller
        // inflates the stub.
        mentoringStub.setOnInflateListener((stub, inflated) ->
                mentoringTimerView = inflated);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetWalletInfo(GetWalletInfoEvent event) {
        // Caches the latest wallet from PayModel when wallet info arrives.
        walletInfo = PayModel.get().getCurrentWalletInfo();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLuckyWheelEvent(LuckyWheelEvent event) {
        // Minimizing shows the icon only when the lucky wheel switch is on. Any other event hides
        // it.
        if (event.isMinimize) {
            if (InitialModel.get().isLuckyWheelSwitch()) {
                setLuckyWheelVisible(true);
            }
        } else {
            setLuckyWheelVisible(false);
        }
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_av_room_game;
    }


    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Media stops only when the intent names a different, nonzero room. For example, ROOM_UID
        // 0 (absent) keeps it running.
        long currentRoomUid = intent.getLongExtra("ROOM_UID", 0L);
        if (currentRoomUid != 0 && currentRoomUid != AvRoomDataManager.get().mCurrentRoomInfo.getUid()) {
            stopMedia();
        }
        // The online count always resets to 0 until the next update.
        binding.tvOnlineNum.setText("0");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Volume is refreshed only once the player has been inflated.
        if (musicPlayerView != null) {
            musicPlayerView.refreshVolume();
        }
        if (AvRoomDataManager.get().mCurrentRoomInfo != null) {
            binding.tvOnlineNum.setText(AvRoomDataManager.get().mCurrentRoomInfo.onlineNum + "");
        }
        refreshMicButtons();
        ChatRoomStatusChangeData chatRoomStatusChangeData = AvRoomDataManager.get().chatRoomStatusChangeData;
        // The user's room entry is reported only while the chat room status is LOGINED.
        if (chatRoomStatusChangeData != null && chatRoomStatusChangeData
                .status == StatusCode.LOGINED) {
            getMvpPresenter().reportUserRoomIn();
        }
        // The mentoring timer is re-evaluated on every resume.
        updateMentoringTimer();
    }

    @SuppressLint("CheckResult")
    @Override
    public void onSendGiftBtnClick(GiftInfo giftInfo, long targetUid, String content, int giftNum, String key,
                                   boolean isMutiple, GiftDialog.SendCallback callback) {
        RoomInfo roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        if (roomInfo == null) {
            return;
        }
        // Three routes: gold gifts need a server check first, gifts the user may send go straight
        // to the server, and anything else opens the noble dialog and fails the callback.
        if (GiftModel.get().canSendGoldGiftOrNot(giftInfo)) {
            checkGoldGift(giftInfo, targetUid, giftNum, roomInfo, callback);
        } else if (GiftModel.get().canUseNobleGiftOrNot(giftInfo)) {
            GiftModel.get().sendRoomGift(giftInfo.getGiftId(), targetUid, roomInfo.getUid(),
                    giftNum, giftInfo.getGoldPrice(), key, isMutiple, giftInfo.getConsumeType()
            ).compose(bindUntilEvent(FragmentEvent.DESTROY))
                    .subscribe(new RoomGiftSendObserver(this, callback));
        } else {
            //判断用户贵族等级
            UserInfo cacheLoginUserInfo = UserModel.get().getCacheLoginUserInfo();
            // Users without noble info count as level 0 when compared against the gift's level.
            int nobleLevel = 0;
            if (cacheLoginUserInfo != null && cacheLoginUserInfo.getNobleInfo() != null) {
                nobleLevel = cacheLoginUserInfo.getNobleInfo().getLevel();
            }
            new NobleOpenDialog(mContext, nobleLevel, giftInfo.getLevel(), getString(R.string.send_the_gift)).show();
            if (callback != null) {
                callback.onFail();
            }
        }
        // CP rooms log the tap whichever route was taken.
        if (AvRoomDataManager.get().isCpRoom()) {
            StatisticManager.Instance().onEvent(StatisticsProtocol.Event.roomcp_gift_send_click, "礼物赠送按钮");
        }
    }

    @Override
    public void onSetListener() {
        bottomView.setBottomViewListener(new BottomActionListener());
        bottomView.setMagicBtnEnable(true);
        bottomView.hideGameBtnInMarket();
        binding.llOnlineNumber.setOnClickListener(this);
        sendImageBtn.setOnClickListener(this);
        inputSendBtn.setOnClickListener(this);
        binding.tvRoomIntroduction.setOnClickListener(this);
        // Both the description and the KTV top area open the room title, through onListChanged.
        microView.findViewById(R.id.desc_layout).setOnClickListener(view -> onListChanged());
        microView.findViewById(R.id.ll_ktv_top).setOnClickListener(view -> onListChanged());
        // A touch on the input overlay closes input and keyboard. Returning false lets the touch
        // continue to other handlers.
        inputLayout.setOnTouchListener((view, motionEvent) -> {
            inputEdit.clearFocus();
            inputLayout.setVisibility(View.GONE);
            KeyboardUtils.hideSoftInput(getActivity(), inputEdit);
            return false;
        });
        registerQueueListener();
        // Input filters run in array order: ZwnjFilter first, then a cap of 300 characters.
        ZwnjFilter pb = new ZwnjFilter(this);
        InputFilter.LengthFilter pb2 = new InputFilter.LengthFilter(300);
        inputEdit.setFilters(new InputFilter[]{pb, pb2});
    }

    @Override
    public void onUserInfo(long uid) {
        // Only positive uids open a card.
        if (uid > 0) {
            showUserCard(String.valueOf(uid));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWalletInfoUpdate(UpdateWalletInfoEvent event) {
        walletInfo = PayModel.get().getCurrentWalletInfo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void roomMember(RoomMemberEvent event) {
        if (roomMemberRedTip != null) {
            // The red dot follows the stored count, shown when it is above 0.
            roomMemberRedTip.setVisibility(AvRoomDataManager.get().getRedTipNum() > 0L ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void takeFail(TResult result, String msg) {
        toast(msg);
    }

    @Override
    public void takeSuccess(TResult result) {
        // Requires a result with a compressed path. A missing path does nothing.
        if (result == null) return;
        String imagePath = result.getImage().getCompressPath();
        if (TextUtils.isEmpty(imagePath)) return;
        // Images from another source (FromType OTHER) go straight to sending on MIUI or Flyme, and
        // open ImagePreviewActivity on other systems. Camera images are sent directly.
        if (result.getImage().getFromType() == TImage.FromType.OTHER) {
            if (OSUtils.isMiui() || OSUtils.isFlyme()) {
                getMvpPresenter().sendImageMessage(imagePath);

            } else {
                ImagePreviewActivity.start(getActivity(), imagePath);
            }
        } else {
            getMvpPresenter().sendImageMessage(imagePath);
        }
    }


    private void showUserCard(String account) {
        //查看别人的资料卡
        List<DialogMenuItem> menuItemList = RoomMenuHelper.buildRoomMenu(mContext,
                ParseUtils.toLong(account), true, true, true, this);
        UserInfoCardDialog userInfoCardDialog = new UserInfoCardDialog(mContext,
                ParseUtils.toLong(account), menuItemList, true);
        userInfoCardDialog.show();
    }

    private void embraceOnMic(int position) {
        // The tip is shown only while the hosting activity is valid. Queuing is then cancelled,
        // since the user has been moved onto a seat.
        if (ActivityUtils.isValid(getBaseActivity())) {
            ((BaseMvpActivity) getActivity()).getDialogManager().showTipDialog(getString(R.string.embrace_on_mic), true);
        }
        cancelQueuing();
    }

    public void updateActionBanner(List<ActionDialogInfo> act) {
        actionDialogInfos = act;
        // Empty lists and market checks hide the banner. INVISIBLE keeps its space.
        if (ListUtils.isEmpty(act) || MarketVerifyModel.get().isMarketChecking()) {
            binding.actionBanner.setVisibility(View.INVISIBLE);
            return;
        }

        if (!ktvMode && !gameMode) {
            binding.actionBanner.setVisibility(View.VISIBLE);
        }
        // The banner scrolls only with more than one item. For example, 1 item gives a static
        // banner.
        boolean isCanScroll = act.size() > 1;
        BannerIndicatorDrawables drawable = new BannerIndicatorDrawables(this, this.mContext, -1, this.mContext.getResources().getColor(R.color.color_66FFFFFF), isCanScroll);
        binding.actionBanner.setHintView(drawable);
        ActionBannerAdapter adapter = new ActionBannerAdapter(mContext, act);
        binding.actionBanner.setAdapter(adapter);
        // Items change every 3000 ms with a 500 ms animation.
        binding.actionBanner.setPlayDelay(3000);
        binding.actionBanner.setAnimationDurtion(500);
        if (!ktvMode && !gameMode) {
            binding.actionBanner.setVisibility(View.VISIBLE);
        }

        adapter.notifyDataSetChanged();
        // Gives the pager a 30 px bottom margin, making room for the indicator.
        ViewGroup viewPager = binding.actionBanner.getViewPager();
        RelativeLayout.LayoutParams layoutParmas = (RelativeLayout.LayoutParams) viewPager.getLayoutParams();
        layoutParmas.setMargins(0, 0, 0, 30);
        viewPager.setLayoutParams(layoutParmas);
    }

    @Override
    public void updateMentoringView() {
        // Turns the timer into a prompt to send a gift to the master, each part only if it was
        // inflated.
        if (countdownBg != null) {
            countdownBg.setImageResource(R.drawable.mentoring_go_to_send_gift_to_master);
        }
        if (clockIcon != null) {
            clockIcon.setImageResource(R.mipmap.ic_mentoring_gift);
        }
        if (countdownText != null) {
            countdownText.setTextSize(13);
            countdownText.setText(R.string.text_go_to_send_gift_to_master);

            // Tapping ends the mentoring flow, opens a private chat with the room owner and
            // finishes the room activity.
            countdownText.setOnClickListener(view -> {
                AvRoomDataManager.get().setMasterUid(0L);
                AvRoomDataManager.get().setFromMentoring(false);
                if (getActivity() != null) {
                    NimP2PMessageActivity.start(getActivity(),
                            String.valueOf(AvRoomDataManager.get().mCurrentRoomInfo.getUid()));
                    getActivity().finish();
                }
            });
        }
    }

    @Override
    public void onMicLongClick(int position) {
        // A long press is passed to the presenter with no member.
        getMvpPresenter().onMicClick(position, null);
    }

    @Override
    public void onListChanged() {
        // Owners and admins get the edit screen, and everyone else gets the read-only title.
        showRoomTitleEdit(AvRoomDataManager.get().isRoomOwner() || AvRoomDataManager.get().isRoomAdmin());
    }

    public void setOnlineNum(int onlineNum) {
        binding.tvOnlineNum.setText("" + onlineNum);
    }

    void onMicUp(int position) {
        // Seat image for that position is cleared, the grid is redrawn and the game panel's player
        // list is refreshed.
        refreshMicState();
        refreshMicButtons();
        binding.microView.clearMicImage(position);
        microView.getAdapter().notifyDataSetChanged();
        binding.gameView.refreshPlayers();
    }

    void upMicAndOpen(int position) {
        // The open-mic flag is set before the up-mic request, so it is already in place when the
        // seat is taken.
        AvRoomDataManager.get().mIsNeedOpenMic = true;
        getMvpPresenter().upMicWithCheck(position, String.valueOf(AuthModel.get().getCurrentUid()), true);
        if (ActivityUtils.isValid(getBaseActivity())) {
            ((BaseMvpActivity) getActivity()).getDialogManager().showTipDialog(getString(R.string.embrace_on_mic), true);
        }
        // Being put on a seat ends any queuing.
        cancelQueuing();
    }

    void onMicDown(int position) {
        // Like onMicUp, but the game panel refreshes player state instead of clearing a seat
        // image.
        refreshMicState();
        refreshMicButtons();
        microView.getAdapter().notifyDataSetChanged();
        binding.gameView.refreshPlayerState();
    }

    @Override
    public void onJoinQueue() {
        // Each call builds a new PK queue dialog. PkJoinDialogListener handles its actions.
        pkDialog = new MicQueueDialogView(mContext);
        pkDialog.setListener(new PkJoinDialogListener(this));
        pkDialog.show();
    }

    // type 3 开启游戏，4 关闭游戏
    private void onGameEvent(GameEvent gameEvent) {
        // Types other than 3 and 4 are ignored.
        int type = gameEvent.getType();
        if (type == 3) {
            enterGameMode();
        } else if (type == 4) {
            exitGameMode();
        }
    }

    void changeGameModel(boolean open) {
        // Needs current room info. GameSwitchObserver receives the requested state and the result.
        if (AvRoomDataManager.get().mCurrentRoomInfo == null) {
            return;
        }
        GameModel.get().changeGameModel(AvRoomDataManager.get().mCurrentRoomInfo.getUid(), open).subscribe(new GameSwitchObserver(this, open));
    }


    private void showRoomTitleEdit(boolean isRoomOwner) {
        // The parameter says whether to allow editing, and callers pass owner or admin. Without
        // room info nothing opens.
        RoomInfo roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        if (roomInfo == null) {
            return;
        }
        if (isRoomOwner) {
            StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_ROOM_MODIFY_NOTICE, "修改房间公告");
            RoomTitleEditActivity.start(getActivity(), roomInfo.getRoomDesc(), roomInfo.getIntroduction());
        } else {
            // Viewers get the read-only dialog on the activity's fragment manager under the tag
            // roomTitle.
            RoomTitleDialog.newInstance(roomInfo.getRoomDesc(), roomInfo.getIntroduction())
                    .show(getActivity().getSupportFragmentManager(), "roomTitle");
        }
    }

    @Override
    public void onUserClick(int position) {
        RoomQueueInfo queueInfo = AvRoomDataManager.get().getRoomQueueMemberInfoByMicPosition(position);
        // An empty seat or blank account does nothing.
        if (queueInfo == null || queueInfo.mChatRoomMember == null)
            return;
        String account = queueInfo.mChatRoomMember.getAccount();
        if (TextUtils.isEmpty(account)) return;

        // Both branches open the user card. Only a tap on someone else's seat by a non-admin,
        // non-owner logs the send-gift statistic.
        if (account.equals(String.valueOf(AuthModel.get().getCurrentUid())) ||
                AvRoomDataManager.get().isRoomAdmin() || AvRoomDataManager.get().isRoomOwner()) {
            showUserCard(account);
        } else {
            StatisticManager.Instance().onEvent(StatisticsProtocol.Event.data_card_gift_send_click, "资料卡片-送礼物");
            showUserCard(account);
        }
    }

    @Override
    public void refreshMicAdapter() {
        // Redraws only when the grid and its adapter exist.
        if (null != microView && microView.getAdapter() != null) {
            microView.getAdapter().notifyDataSetChanged();
        }
    }

    void onMicPositionChanged(int position, int posState) {
        // Redraws the grid, then recomputes the mic button through onMicChanged.
        microView.getAdapter().notifyDataSetChanged();
        onMicChanged();
    }

    @Override
    public void onPkEnded() {
        // Shows the result of the cached PK info.
        new PkDialogView(getContext(), PkModel.get().getCurPkInfo()).show();
    }


    public void setParentHost(ChatRoomGameFragment parentHost) {
        this.parentHost = parentHost;
    }

    public void startPkTimer(PKBoardView.TimerCallback callback) {
        // The callback is started before the request. PkBoardStatusObserver receives the callback
        // and the outcome.
        callback.onStart();
        PkModel.get().toPKAgain().subscribe(new PkBoardStatusObserver(this, callback));
    }

    @Override
    public void onPkMatchConfirm(int micPosition, String nick, boolean matching, RoomInfo roomInfo) {
        // The match only goes ahead after OK. RoomEnterConfirm carries the seat, nick, matching
        // flag and room.
        getDialogManager().showOkCancelDialog(getString(R.string.matching_this_action_will_decide_to_do), false, new RoomEnterConfirm(this, micPosition, nick, matching, roomInfo));
    }

    public void startPk(PKBoardView.TimerCallback callback) {
        // Starts a PK round in the same way as startPkTimer, using the alternate observer.
        callback.onStart();
        PkModel.get().beginPK().subscribe(new PkBoardStatusObserverAlt(this, callback));
    }


    @SuppressLint("CheckResult")
    private void acceptGameInvite(ChatRoomMessage message, ImGameInfo imGameInfo) {
        // Requests a game URL using the inviter's account and nick, the user's own uid and cached
        // nick, the game id and channel, and the invite message uuid.
        StatisticManager.Instance().onEvent(StatisticsProtocol.Event.mp_room_game_accept, "点击接受");
        ImGameMode.get().getGameUrl(ParseUtils.toLong(message.getFromAccount()), imGameInfo.getNick(),
                AuthModel.get().getCurrentUid(), UserModel.get().getCacheLoginUserInfo()
                        .getNick(),
                imGameInfo.getGameInfo().getGameId(),
                imGameInfo.getGameInfo().getGameChannel(), message.getUuid()).compose(bindToLifecycle())
                .doOnError(new GameSendErrorConsumer(this, imGameInfo, message))
                .subscribe(gameUrlInfo -> {
                    ImGameMode.get().sendRoomGameReponseMsg(gameUrlInfo.getGameUrl(), message, new GameAcceptCallback(this, message, gameUrlInfo));
                });
    }

    @SuppressLint("CheckResult")
    @Override
    public void onSendGiftBtnClick(GiftInfo giftInfo, List<MicMemberInfo> list, int giftNum, String key, boolean isMutiple, boolean isBagGift, GiftDialog.SendCallback callback) {
        RoomInfo roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        if (roomInfo == null) {
            return;
        }

        // Parallel uid and nick lists, kept in receiver order. The batch confirm names receivers
        // from their first two entries.
        List<Long> uidList = new ArrayList<>();
        List<String> nickList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            MicMemberInfo memberInfo = list.get(i);
            uidList.add(memberInfo.getUid());
            nickList.add(memberInfo.getNick());
        }

        if (GiftModel.get().canSendGoldGiftOrNot(giftInfo)) {
            // A gold batch needs at least one receiver. This also gives sendGoldGiftBatch a
            // trailing comma to remove.
            if (uidList.size() <= 0) {
                callback.onFail();
                return;
            }
            checkGoldGiftBatch(giftInfo, giftNum, callback, roomInfo, uidList, nickList);
        } else if (GiftModel.get().canUseNobleGiftOrNot(giftInfo)) {
            // Allowed gifts are sent as a batch, including the bag flag. The request is bound to
            // fragment destruction.
            GiftModel.get().sendBatchGiftV2(
                    giftInfo.getGiftId(),
                    giftNum,
                    giftInfo.getGoldPrice(),
                    uidList,
                    roomInfo.getUid(),
                    key,
                    isMutiple,
                    giftInfo.getConsumeType(),
                    isBagGift
            ).compose(bindUntilEvent(FragmentEvent.DESTROY))
                    .subscribe(new GiftMultiSendConsumer(this, callback));
        } else {
            //判断用户贵族等级
            UserInfo cacheLoginUserInfo = UserModel.get().getCacheLoginUserInfo();
            int nobleLevel = 0;
            if (cacheLoginUserInfo != null && cacheLoginUserInfo.getNobleInfo() != null) {
                nobleLevel = cacheLoginUserInfo.getNobleInfo().getLevel();
            }
            new NobleOpenDialog(mContext, nobleLevel, giftInfo.getLevel(), getString(R.string.send_the_gift)).show();
            // Unlike the single-receiver version, this path calls the callback without a null
            // check.
            callback.onFail();
        }
        if (AvRoomDataManager.get().isCpRoom()) {
            StatisticManager.Instance().onEvent(StatisticsProtocol.Event.roomcp_gift_send_click, "礼物赠送按钮");
        }
    }

    public void deleteSongAndSwitch(int position, String account, boolean fromQueue, RoomInfo roomInfo) {
        // The user's songs are deleted first, and the seat change happens only after the delete
        // succeeds.
        KtvMusicManager.INSTANCE.deleteUserAllChooseMusic().subscribe(s -> {
            getMvpPresenter().upMic(position, account, fromQueue, roomInfo);
        });
    }


    public void setLuckyWheelVisible(boolean visible) {
        // Showing installs and starts the lights animation, and hiding stops it first.
        if (visible) {
            binding.luckyWheelLayout.setVisibility(View.VISIBLE);
            binding.ivLuckyWheel.setImageDrawable(luckyLightAnim);
            luckyLightAnim.start();
        } else {
            luckyLightAnim.stop();
            binding.luckyWheelLayout.setVisibility(View.GONE);
        }
    }


    private void onRoomEvent(RoomEvent roomEvent) {
        // A null event is ignored. Otherwise handling is chosen by the event's integer code. The
        // returns inside cases 30 and 31 are harmless, since nothing runs after the switch.
        if (roomEvent == null) {
            return;
        }
        switch (roomEvent.getEvent()) {
            case 1:
                Logger.i("进入房间事件");
                //进入房间
                autoUpMic();
                // A noble whose entry is not hidden announces their arrival, and the welcome view
                // is shown only after that message is sent.
                UserModel.get().getUserInfoFromServer(currentUid)
                        .subscribe(userInfo -> {
                            if (null != userInfo && null != userInfo.getNobleInfo() && !userInfo.getNobleInfo().isNobleEnterHide()) {
                                IMNetEaseManager.get().sendNobleInRoomMsgBySdk(userInfo.getNobleInfo(), userInfo.getNick(), userInfo.getUid())
                                        .subscribe(success -> {
                                            if (nobleWelcomeView == null) {
                                                nobleWelcomeView = (AvRoomNobleWelcomeView) nobleWelcomeStub.inflate();
                                            }
                                            nobleWelcomeView.show(userInfo.getNobleInfo(), userInfo.getNick());
                                        });
                            }
                        });
                // After entry, the same refreshes run as for a room update.
                refreshRoomUi();
                refreshRemoteMute();
                updateQueueDialogs();
                updatePkBoard();
                // The mentoring countdown starts only when the recorded master is the room owner.
                // Otherwise it is stopped.
                if (AvRoomDataManager.get().isFromMentoring() && Objects.equals(AvRoomDataManager.get().getMasterUid(),
                        AvRoomDataManager.get().mCurrentRoomInfo.getUid())) {
                    EventBus.getDefault().post(new MentoringStartCountingEvent());
                } else {
                    EventBus.getDefault().post(new MentoringStopCountingEvent());
                }
                break;
            case 2:
                //被踢出房间
                ChatRoomKickOutEvent kickOutEvent = roomEvent.getReason();
                //当房间被关闭，则停止播放音乐
                if (kickOutEvent != null && kickOutEvent.getReason() == ChatRoomKickOutEvent.ChatRoomKickOutReason.CHAT_ROOM_INVALID) {
                    // Music stops only when the removal reason is an invalid room.
                    stopMedia();
                }
                if (isQueueDialogShowing()) {
                    micQueueDialog.dismiss();
                }
                //退出房间时取消排队
                if (AvRoomDataManager.get().isQueuingMicro() && AvRoomDataManager.get().myIsInQueue) {
                    // The cancel request is not bound to the lifecycle, so it is not dropped when
                    // the user leaves.
                    MicQueueModel.get().cancelApplyForQueuing(AvRoomDataManager.get().getRoomUid(), AuthModel.get().getCurrentUid()).subscribe();
                }

                // A user who does not own the room leaves the mentoring flow.
                if (AvRoomDataManager.get().mCurrentRoomInfo != null && AvRoomDataManager.get().isFromMentoring()
                        && !Objects.equals(AuthModel.get().getCurrentUid(), AvRoomDataManager.get().mCurrentRoomInfo.getUid())) {
                    EventBus.getDefault().post(new MentoringStopCountingEvent());
                    AvRoomDataManager.get().setFromMentoring(false);
                }
                break;
            case 4:
                // The dragon is cleared, songs are deleted while in KTV, and the kick toast is
                // shown.
                cleanDragonBar();
                if (ktvMode) {
                    KtvMusicManager.INSTANCE.deleteUserAllChooseMusic().subscribe();
                }
                ToastUtil.show(mContext.getResources().getString(R.string.kick_mic_tip));
                break;
            case 5:
                // If the event is about this user, they are put on the seat with the mic open.
                // Otherwise the account is removed from the queue dialogs.
                if (AvRoomDataManager.get().isOwner(roomEvent.getAccount())) {
                    upMicAndOpen(roomEvent.getMicPosition());
                } else {
                    notifyQueueAccount(roomEvent.getAccount());
                }
                break;
            case 6:
                // Refreshes seat state. If the event is about this user, the service-side down-mic
                // runs too.
                onMicUp(roomEvent.getMicPosition());
                if (AvRoomDataManager.get().isOwner(roomEvent.getAccount())) {
                    AvRoomModel.get().downMicForOurService();
                }
                break;
            case 7:
                // The game pool is removed first if needed, then the seat change is applied.
                if (GameModel.get().needRemovePool()) {
                    GameModel.get().removePool(GameModel.get().getGameId()).subscribe();
                }
                onMicPositionChanged(roomEvent.getMicPosition(), roomEvent.getPosState());
                break;
            case 8:
                removeManager(roomEvent.getAccount());
                break;
            case 9:
                // Refreshes seat state and updates the PK queue dialog. If the event is about this
                // user, the service-side up-mic runs.
                onMicDown(roomEvent.getMicPosition());
                if (pkDialog != null && pkDialog.isShowing()) {
                    String account = roomEvent.getAccount();
                    pkDialog.onMemberDownMic(account);
                }
                if (!TextUtils.isEmpty(roomEvent.getAccount()) && AvRoomDataManager.get().isOwner(roomEvent.getAccount())) {
                    AvRoomModel.get().upMicForOurService();
                }
                break;
            case 10:
                Logger.i("房间更新事件");
                // Rebinds room info, applies any screen state change and runs the full refresh.
                binding.setRoomInfo(AvRoomDataManager.get().mCurrentRoomInfo);
                updateScreenState();
                refreshRoomUi();
                refreshRemoteMute();
                updateQueueDialogs();
                updatePkBoard();
                break;
            case 11:
                refreshRoomUi();
                updatePkBoard();
                // If the event is about this user, queuing is cancelled, and any open dialog is
                // refreshed once the user is no longer in its queue.
                if (AvRoomDataManager.get().isOwner(roomEvent.getAccount())) {
                    cancelQueuing();
                    if (AvRoomDataManager.get().isQueuingMicro()
                            && !AvRoomDataManager.get().myIsInQueue && isQueueDialogShowing()) {
                        micQueueDialog.refresh();
                    }
                    if (AvRoomDataManager.get().isOpenPKMode()
                            && !AvRoomDataManager.get().myIsInQueue && isPkDialogShowing()) {
                        pkDialog.refresh();
                    }
                }
                break;
            case 12:
                refreshRoomUi();
                updatePkBoard();
                // Refreshes, and if the event is about this user, refreshes whichever dialog is
                // open.
                if (AvRoomDataManager.get().isOwner(roomEvent.getAccount()) && isQueueDialogShowing()) {
                    micQueueDialog.refresh();
                }
                if (AvRoomDataManager.get().isOwner(roomEvent.getAccount()) && isPkDialogShowing()) {
                    pkDialog.refresh();
                }
                break;
            case 20:
                // Ends the mentoring flow and stops the countdown.
                AvRoomDataManager.get().setFromMentoring(false);
                EventBus.getDefault().post(new MentoringStopCountingEvent());
                break;
            case 24:
                // A successful re-login is reported again, then the mic info carried by the event
                // is applied.
                if (roomEvent.isReLoginSuccess()) {
                    getMvpPresenter().reportUserRoomIn();
                }
                getMvpPresenter().queryMicInfo(roomEvent.roomQueueInfo);
                break;
            case 25:
                // If the event is about this user, the dragon is cleared, KTV songs are deleted,
                // the crowded-down toast is shown and the service-side down-mic runs.
                if (AvRoomDataManager.get().isOwner(roomEvent.getAccount())) {
                    cleanDragonBar();
                    if (ktvMode) {
                        KtvMusicManager.INSTANCE.deleteUserAllChooseMusic().subscribe();
                    }
                    toast(R.string.crowded_down);
                    AvRoomModel.get().downMicForOurService();
                }
                break;
            case 30: {
                NobleAttachment nobleAttachment = roomEvent.mRoomNobleMsgAttachment;
                if (nobleAttachment != null) {
                    NobleInfo nobleInfo = nobleAttachment.nobleInfo;
                    if (nobleInfo == null) {
                        return;
                    }
                    if (nobleWelcomeView == null) {
                        nobleWelcomeView = (AvRoomNobleWelcomeView) nobleWelcomeStub.inflate();
                    }
                    nobleWelcomeView.show(nobleInfo, roomEvent.mRoomNobleMsgAttachment.nick);
                }
                break;
            }
            case 31: {
                if (roomEvent.mRoomNobleMsgAttachment != null) {
                    Log.d("RoomLog", "onReceiveRoomEvent: mRoomNobleMsgAttachment=" + roomEvent.mRoomNobleMsgAttachment.toString());
                    NobleInfo nobleInfo = roomEvent.mRoomNobleMsgAttachment.nobleInfo;
                    if (nobleInfo == null) {
                        return;
                    }
                    if (openNobleNoticeView == null) {
                        openNobleNoticeView = (AvRoomOpenNobleNoticeView) openNobleNoticeStub.inflate();
                    }
                    NobleAttachment nobleAttachment = roomEvent.mRoomNobleMsgAttachment;
                    openNobleNoticeView.show(nobleAttachment.roomErbanNo, nobleInfo, nobleAttachment.nick, nobleAttachment.type);
                }
                break;
            }
            case 32:
                microView.getAdapter().notifyDataSetChanged();
                break;
            // Energy is price times count. For example, a 10 gold gift sent 5 times adds 50.
            case 34:
                GiftReceiveInfo giftReceiveInfo = roomEvent.getGiftReceiveInfo();
                if (giftReceiveInfo != null && giftReceiveInfo.getGift() != null) {
                    int energy = giftReceiveInfo.getGift().getGoldPrice() * giftReceiveInfo.getGiftNum();
                    magicBangMinimizeView.addEnergy(energy);
                }
                break;
            case 35:
                MultiGiftReceiveInfo multiGiftReceiveInfo = roomEvent.getMultiGiftReceiveInfo();
                if (multiGiftReceiveInfo != null && multiGiftReceiveInfo.getGift() != null) {
                    // Multiplies by receiver count as well. For example, 10 × 5 × 3 receivers adds
                    // 150.
                    int energy1 = multiGiftReceiveInfo.getGift().getGoldPrice() * multiGiftReceiveInfo.getGiftNum() * multiGiftReceiveInfo.getTargetUids().size();
                    magicBangMinimizeView.addEnergy(energy1);
                }
                break;
            case 39:
                MagicReceivedInfo magicReceivedInfo = roomEvent.getMagicReceivedInfo();
                if (magicReceivedInfo != null) {
                    // Magic energy uses the locally known magic price, and unknown magic ids add
                    // nothing.
                    MagicInfo magicInfo = MagicModel.get().getMagicInfo(magicReceivedInfo.getMagicId());
                    if (magicInfo != null) {
                        int energy1 = magicInfo.getPrice() * magicReceivedInfo.getNumber();
                        magicBangMinimizeView.addEnergy(energy1);
                    }
                }
                break;
            case 40:
                MultiMagicReceivedInfo multiMagicReceivedInfo = roomEvent.getMultiMagicReceivedInfo();
                if (multiMagicReceivedInfo != null) {
                    MagicInfo magicInfo = MagicModel.get().getMagicInfo(multiMagicReceivedInfo.getMagicId());
                    if (magicInfo != null) {
                        int energy1 = magicInfo.getPrice() * multiMagicReceivedInfo.getNumber() * multiMagicReceivedInfo.getTargetUids().size();
                        magicBangMinimizeView.addEnergy(energy1);
                    }
                }
                break;
            case 50:
                updatePkBoard();
                break;
            case 51:
                if (AvRoomDataManager.get().isOwner(roomEvent.getAccount())) {
                    embraceOnMic(roomEvent.getMicPosition());
                } else {
                    notifyQueueAccount(roomEvent.getAccount());
                }
                break;
            case 52:
                // The score board opens only when the cached PK status is 2.
                if (PkModel.get().getCurPkInfo() != null && PkModel.get().getCurPkInfo().getPkStatus() == 2) {
                    new PkScoreBoardDialog(getContext()).show();
                }
                break;
            case 53:
                GiftMultiReceiverInfo giftMultiReceiverInfo = roomEvent.getGiftMultiReceiverInfo();
                if (giftMultiReceiverInfo != null && giftMultiReceiverInfo.getGift() != null) {
                    int energy2 = giftMultiReceiverInfo.getGift().getGoldPrice() * giftMultiReceiverInfo.getGiftNum() * giftMultiReceiverInfo.getTargetUsers().size();
                    magicBangMinimizeView.addEnergy(energy2);
                }
                break;
            case 55:
                if (roomEvent.getCustomAttachment() instanceof LuckyWheelMembersAttachment) {
                    LuckyWheelSummary summary = ((LuckyWheelMembersAttachment) roomEvent.getCustomAttachment()).getLuckyWheelSummary();
                    // The icon appears only when the switch is on and the summary's game status is
                    // 0.
                    if (InitialModel.get().isLuckyWheelSwitch() && summary.getGameStatus() == 0) {
                        setLuckyWheelVisible(true);
                    }
                }
                break;
            case 56:
                if (roomEvent.getCustomAttachment() instanceof LuckyWheelResultAttachment) {
                    LuckyWheelResultAttachment resultAttachment = (LuckyWheelResultAttachment) roomEvent.getCustomAttachment();
                    // The delay grows with the number of players. For example, 2 losers give count
                    // 3 and a delay of (3 × 4 + 3) × 1000 = 15000 ms. Any pending run is cancelled
                    // first.
                    int count =
                            resultAttachment.getLuckyWheelGameResult().getLosers().size() + 1;
                    luckyWheelMessage = roomEvent.getChatRoomMessage();

                    mView.removeCallbacks(luckyWheelRunnable);
                    mView.postDelayed(luckyWheelRunnable, (count * 4 + 3) * 1000);
                }
                break;
            case 57:
                setLuckyWheelVisible(false);
                break;
            case 58:
                if (roomEvent.getCustomAttachment() instanceof MagicBangResultAttachment) {
                    MagicBangResultAttachment attachment1 = (MagicBangResultAttachment) roomEvent.getCustomAttachment();
                    MagicBangRewardResult rewardResult = attachment1.getMagicBangRewardResult();
                    if (rewardResult.getResult() != null) {
                        // The result map is keyed by uid string. Only a prize for the current user
                        // opens the counter dialog.
                        Integer integer = rewardResult.getResult().get(String.valueOf(AuthModel.get().getCurrentUid()));
                        if (integer != null) {
                            magicBangPopup.showCounterDialog(rewardResult.getEggLevel(), MagicBangModel.get().getPrizeById(integer));
                        }
                    }
                }
                break;
            case 200:
            case 201:
                // The queue attachment's uid is removed from the open queue dialogs.
                RoomQueueMsgAttachment attachment = roomEvent.getQueueMsgAttachment();
                if (attachment != null) {
                    notifyQueueAccount(attachment.uid);
                }
                break;
            case 657:
                // Only the owner updates the dot. A missing attachment counts as 1 unread.
                if (binding != null && binding.microView != null && binding.microView.getAdapter() != null
                        && AvRoomDataManager.get() != null && AvRoomDataManager.get().isRoomOwner()) {
                    AvRoomDataManager.get().setRedTipNum(roomEvent.getRoomMemberAttachment() != null ? roomEvent.getRoomMemberAttachment().getUnReadApply() : 1L);
                    roomMemberRedTip.setVisibility(AvRoomDataManager.get().getRedTipNum() <= 0L ? View.GONE : View.VISIBLE);
                }
                break;
            default:
                break;
        }
    }

    private void checkGoldGift(GiftInfo giftInfo, long uid, int giftNum, RoomInfo roomInfo, GiftDialog.SendCallback callback) {

        // Fetches the gold gift rules first, bound to fragment destruction.
        GiftModel.get().getGoldGiftNum().compose(bindUntilEvent(FragmentEvent.DESTROY))
                .doOnError((Consumer<Throwable>) throwable -> {
                    ToastUtil.show(getString(R.string.netword_error));
                    callback.onFail();

                })
                .doOnSuccess(response -> {
                    // Success continues to sendGoldGift. A failure shows the server error when
                    // present and fails either way.
                    if (response.isSuccess()) {
                        sendGoldGift(giftInfo, uid, giftNum, response.getData(), roomInfo, callback);
                    } else {
                        if (!TextUtils.isEmpty(response.getError())) {
                            ToastUtil.show(response.getError());
                            callback.onFail();
                        } else {
                            callback.onFail();
                        }
                    }
                })
                .subscribe();
    }

    private void sendGoldGift(GiftInfo giftInfo, long uid, final int giftNum, GoldGiftNumBean data, RoomInfo roomInfo,
                              final GiftDialog.SendCallback callback) {
        // No rule data fails immediately.
        if (data == null) {
            callback.onFail();
            return;
        }
        try {
            // A non-numeric minimum throws, and the catch fails the callback with a network toast.
            int min = Integer.valueOf(data.getMinGold());
            int num = Integer.valueOf(giftNum);
            // Example: a minimum of 10 with giftNum 5 gives the error toast naming 10.
            if (num < min) {
                ToastUtil.show(getString(R.string.send_gold_gift_tip_error, String.valueOf(min)));
                callback.onFail();
            } else {
                // The confirm text uses the receiver's nick when they are a known member,
                // otherwise their uid. Gold defaults to "0" when blank.
                String nick = String.valueOf(uid);
                ChatRoomMember chatRoomMember =
                        AvRoomDataManager.get().getChatRoomMember(String.valueOf(uid));
                if (chatRoomMember != null) {
                    nick = chatRoomMember.getNick();
                }
                String userGold = "0";
                if (!TextUtils.isEmpty(data.getUserGold())) {
                    userGold = data.getUserGold();
                }
                String tip = getString(R.string.send_gold_gift_tip_one, nick, String.valueOf(giftNum), userGold);
                // GoldGiftConfirmListener sends the gift after the user confirms.
                getDialogManager().showCancelDefineDialog(getActivity(), getString(R.string.notice),
                        tip, false, true,
                        new GoldGiftConfirmListener(this, uid, roomInfo, giftInfo, giftNum, callback));
            }
        } catch (Exception e) {
            if (getDialogManager() != null) {
                getDialogManager().dismissDialog();
            }
            callback.onFail();
            ToastUtil.show(getString(R.string.netword_error));
        }
    }

    private void checkGoldGiftBatch(GiftInfo giftInfo, int giftNum, GiftDialog.SendCallback callback,
                                    RoomInfo roomInfo, List<Long> uidList, List<String> nickList) {
        GiftModel.get().getGoldGiftNum().compose(bindUntilEvent(FragmentEvent.DESTROY))
                .doOnError((Consumer<Throwable>) throwable -> {
                    ToastUtil.show(getString(R.string.netword_error));
                    callback.onFail();
                })
                .doOnSuccess(response -> {
                    if (response.isSuccess()) {
                        // Unlike the single-receiver check, null data is rejected here before
                        // parsing.
                        if (response.getData() == null) {
                            ToastUtil.show(getString(R.string.netword_error));
                            callback.onFail();
                            return;
                        }
                        sendGoldGiftBatch(giftInfo, giftNum, callback, response.getData(), roomInfo, uidList, nickList);
                    } else {
                        if (!TextUtils.isEmpty(response.getError())) {
                            ToastUtil.show(response.getError());
                            callback.onFail();
                        } else {
                            callback.onFail();
                        }
                    }
                }).subscribe();
    }


    private void sendGoldGiftBatch(GiftInfo giftInfo, final int giftNum, final GiftDialog.SendCallback callback,
                                   GoldGiftNumBean data, RoomInfo roomInfo, List<Long> uidList, List<String> nickList) {
        if (data == null) {
            callback.onFail();
            return;
        }
        try {
            // Same minimum check as sendGoldGift, with the same catch behaviour.
            int min = Integer.valueOf(data.getMinGold());
            int num = Integer.valueOf(giftNum);
            if (num < min) {
                ToastUtil.show(getString(R.string.send_gold_gift_tip_error, String.valueOf(min)));
                callback.onFail();
            } else {
                // Builds a comma list: uids 101, 102, 103 give "101,102,103" once the trailing
                // comma is removed.
                StringBuilder uids = new StringBuilder();
                for (int i = 0; i < uidList.size(); i++) {
                    uids.append(uidList.get(i));
                    uids.append(",");
                }
                uids.deleteCharAt(uids.length() - 1);

                String tip = "";
                // One receiver: named by nick when exactly one non-empty nick exists, else by uid.
                if (uidList.size() <= 1) {
                    String nick = uids.toString();
                    if (nickList.size() == 1 && !TextUtils.isEmpty(nickList.get(0))) {
                        nick = nickList.get(0);
                    }
                    String userGold = "0";
                    if (!TextUtils.isEmpty(data.getUserGold())) {
                        userGold = data.getUserGold();
                    }
                    tip = getString(R.string.send_gold_gift_tip_one, nick, String.valueOf(giftNum), userGold);
                } else {
                    // Several receivers: the tip names the first two, each falling back to its uid
                    // when its nick is empty.
                    String name1 = String.valueOf(uidList.get(0));
                    String name2 = String.valueOf(uidList.get(1));
                    if (nickList.size() == 1) {
                        if (!TextUtils.isEmpty(nickList.get(0))) {
                            name1 = nickList.get(0);
                        }
                    } else if (nickList.size() > 1) {
                        if (!TextUtils.isEmpty(nickList.get(0))) {
                            name1 = nickList.get(0);
                        }
                        if (!TextUtils.isEmpty(nickList.get(1))) {
                            name2 = nickList.get(1);
                        }
                    }
                    String userGold = "0";
                    if (!TextUtils.isEmpty(data.getUserGold())) {
                        userGold = data.getUserGold();
                    }
                    tip = getString(R.string.send_gold_gift_tip_multi, name1, name2, String.valueOf(giftNum), userGold);
                }
                // The listener receives the joined uid builder.
                getDialogManager().showCancelDefineDialog(getActivity(), getString(R.string.notice),
                        tip, false, true,
                        new MultiGoldGiftConfirmListener(this, uids, roomInfo, giftInfo, giftNum, callback));
            }
        } catch (Exception e) {
            if (getDialogManager() != null) {
                getDialogManager().dismissDialog();
            }
            callback.onFail();
            ToastUtil.show(getString(R.string.netword_error));
        }
    }

    @Override
    public void showMicOptions(RoomMicInfo roomMicInfo, int position, long uid) {
        // Order: take mic, invite, lock (skipped in PK mode), then mute. The mute label flips with
        // the seat's mute state.
        List<DialogButton> dialogButtons = new ArrayList<>(4);
        DialogButton inviteButton = new DialogButton(getString(R.string.embrace_up_mic), new RoomInviteClickListener(this, position));
        DialogButton muteButton = new DialogButton(getString(roomMicInfo.isMicMute() ? R.string.no_forbid_mic : R.string.forbid_mic),
                new MicMuteClickListener(this, roomMicInfo, position));
        String lockMicText;
        String lockMicByQueueText;
        boolean isQueuingMicro = AvRoomDataManager.get().isQueuingMicro();
        // -1 为房主麦位
        boolean isOwnerPosition = position == -1;
        // Queue-style lock labels apply only while queuing on a non-owner seat. A locked seat
        // shows the unlock text.
        lockMicText = getString(isQueuingMicro && !isOwnerPosition ? R.string.unlock_mic_queue : R.string.unlock_mic);
        lockMicByQueueText = getString(isQueuingMicro && !isOwnerPosition ? R.string.lock_mic_queue : R.string.lock_mic);
        DialogButton lockButton = new DialogButton(roomMicInfo.isMicLock() ? lockMicText : lockMicByQueueText,
                new MicLockClickListener(this, roomMicInfo, position));
        dialogButtons.add(new DialogButton(getString(R.string.take_the_mic), new MicUpClickListener(this, position, uid)));
        dialogButtons.add(inviteButton);
        if (!AvRoomDataManager.get().isOpenPKMode()) {
            dialogButtons.add(lockButton);
        }
        dialogButtons.add(muteButton);
        getDialogManager().showPopupList(dialogButtons, getString(R.string.cancel));
    }

    @Override
    public void onMemberSelected(int position, ChatRoomMember member) {
        // Audio permission is requested with an empty granted callback. The presenter click below
        // runs straight away without waiting for the answer.
        if (getActivity() != null && getActivity() instanceof BaseMvpActivity) {
            ((BaseMvpActivity) getActivity()).checkPermission(() -> {

            }, R.string.ask_again, new String[]{"android.permission.RECORD_AUDIO"});
        }
        getMvpPresenter().onMicClick(position, member);
    }

    @Override
    public void onStartPkClick(PKBoardView.TimerCallback callback) {

        // Only managers may start PK.
        if (!AvRoomDataManager.get().isManager()) return;

        if (PkModel.get().getCurPkInfo() != null) {
            // When the cached status is 3, the user is asked to open PK again, handled by
            // PKBoardCallback. Every other case asks to start.
            if (PkModel.get().getCurPkInfo().getPkStatus() == 3) {
                getDialogManager().showOkDialogWithCallback(getString(R.string.open_pk_again), new PKBoardCallback(this, callback));
                return;
            }
        }

        getDialogManager().showOkDialogWithCallback(getString(R.string.ready_start_pk), new PkBoardDialogListener(this, callback));
    }

    @Override
    public void showChangeMicDialog(int position, String account, boolean fromQueue, RoomInfo roomInfo) {
        // OpenRoomDialogListener receives the seat, account, queue flag and room once the user
        // confirms.
        getDialogManager().showTitledOkCancel((CharSequence) getString(R.string.switch_mic_will_del_your_song),
                (CharSequence) getString(R.string.change_wheat),
                (DialogManager.DialogCallback) new OpenRoomDialogListener(this, position, account, fromQueue, roomInfo));
    }

    void onGameUrlError(Throwable throwable, ImGameInfo imGameInfo, ChatRoomMessage message) {
        // Only server errors are handled, and all others are ignored.
        if (throwable instanceof ServerException) {
            int code = ((ServerException) throwable).code;
            // Code 20004 offers to enter the game anyway. Codes other than 20002 and 20003 only
            // toast.
            if (code == 20004) {
                new DialogManager(mContext)
                        .showOkCancelDialog(getString(R.string.game_has_started_whether_to_enter_game), true,
                                new WatchGameConfirm(this, imGameInfo, message));
            } else if (code != 20002 && code != 20003) {
                ToastUtil.show(throwable.getMessage());
            } else {
                // For 20002 and 20003 the invite is marked as accepted by this user and the
                // message's game status is set to 2.
                ToastUtil.show(throwable.getMessage());
                ((ImGameAttachment) message.getAttachment()).getImGameInfo()
                        .setAcceptUid(AuthModel.get().getCurrentUid());
                messageView.updateGameStatus(message.getUuid(), 2);
            }
        }
    }

    @Override
    public void onSendMagicBtnClick(MagicInfo magicInfo, long targetUid, GiftDialog.SendCallback callback) {
    }

    /**
     * Inner class, so it works directly on the fragment's fields and dialogs.
     */
    class BottomActionListener extends BottomViewListener {
        final AvRoomGameFragment owner = AvRoomGameFragment.this, fragment = AvRoomGameFragment.this;
        private BottomActionListener() {
        }

        @Override
        public void onMicQueueClick() {
            // In PK mode the queue button opens the PK queue instead.
            if (AvRoomDataManager.get().isOpenPKMode()) {
                onJoinQueue();
                return;
            }
            // A new queue dialog each tap. MicQueueDialogListener handles its actions.
            micQueueDialog = new MicQueueDialog(mContext);
            micQueueDialog.setOnQueueActionListener(new MicQueueDialogListener(this));
            micQueueDialog.show();
        }

        @Override
        public void onMoreClick() {
            StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_ROOM_MORE, "点击更多");
            // A new operations dialog each tap. RoomOperationListener handles its choices.
            RoomOperationDialog dialog = new RoomOperationDialog(mContext);
            dialog.setListener(new RoomOperationListener(this));
            dialog.show();
        }

        @Override
        public void onOpenMicClick() {
            RoomQueueInfo roomQueueInfo = AvRoomDataManager.get().getRoomQueueMemberInfoByAccount(String.valueOf(AuthModel.get().getCurrentUid()));
            // Local mute can be toggled only from your own seat, when the seat is not room-muted
            // and the user is not in the audience role.
            if (roomQueueInfo == null || roomQueueInfo.mRoomMicInfo == null || roomQueueInfo.mRoomMicInfo.isMicMute() || RtcEngineManager.get().isAudienceRole) {
                return;
            }
            // The statistic label uses the flag from before the toggle. Both flags then mirror the
            // new mute state.
            boolean originMuteState = AvRoomDataManager.get().mIsNeedOpenMic;
            RtcEngineManager.get().setMute(!RtcEngineManager.get().isMute);
            AvRoomDataManager.get().mIsNeedOpenMic = RtcEngineManager.get().isMute;
            AvRoomDataManager.get().isCloseMic = RtcEngineManager.get().isMute;
            refreshMicButtons();
            StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_ROOM_MICROPHONE, originMuteState ? "开麦" : "闭麦");
        }

        @Override
        public void onRemoteMuteClick() {
            // The new state is the inverse of the current one, and the statistic is logged only
            // when muting starts.
            boolean remoteMuteState = !RtcEngineManager.get().isRemoteMute;
            if (remoteMuteState) {
                StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_ROOM_VOICE, "打开声音/静音");
            }
            RtcEngineManager.get().setRemoteMute(remoteMuteState);
            refreshRemoteMute();
        }

        @Override
        public void onMsgClick() {
            RoomMsgActivity.startWithTransition(mContext);
        }

        @Override
        public void onFaceClick() {
            if (AvRoomDataManager.get().isCpRoom()) {
                StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_CP_ROOM_EMOTICON_CLICK, "表情面板按钮");
            } else {
                StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_MP_ROOM_EMOTICON_CLICK, "表情面板按钮");
            }
            // Faces are limited to users on mic and the owner.
            if (AvRoomDataManager.get().isOnMic(currentUid) || AvRoomDataManager.get().isRoomOwner()) {
                if (faceDialog == null) {
                    faceDialog = new FaceDialog(getContext());
                    faceDialog.setOnDismissListener(new FaceDialogDismissListener(this));
                    faceDialog.setFaceFilter(new MarketFaceFilter(this));
                }
                if (!faceDialog.isShowing()) {
                    faceDialog.show();
                }
            } else {
                toast(getString(R.string.send_emjoy_music_on_mic));
            }
        }

        @Override
        public void onSendGiftClick() {
            if (giftDialog == null) {
                giftDialog = new GiftDialog(getContext(), 0L, true);
                giftDialog.setListener(AvRoomGameFragment.this);
                giftDialog.setOnDismissListener(new GiftDialogDismissListener(this));
            }
            // A dialog that is already showing, or a finishing activity, blocks showing.
            if (!giftDialog.isShowing() && !getActivity().isFinishing()) {
                giftDialog.show();
            }
            StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_ROOM_GIFT_CLICK, "点击礼物按钮");
        }

        /** The bottom bar's magic button opens the gift panel on its magic tab. */
        @Override
        public void onSendMagicClick() {
            // A new dialog each tap in its magic mode. It is not cached like giftDialog.
            GiftDialog magicDialog = new GiftDialog(getContext(), 0L, true, true);
            magicDialog.setListener(AvRoomGameFragment.this);
            magicDialog.show();
        }

        @Override
        public void onInputClick() {
            // Shows the input, gives the field focus and opens the keyboard.
            inputLayout.setVisibility(View.VISIBLE);
            inputEdit.setFocusableInTouchMode(true);
            inputEdit.requestFocus();
            KeyboardUtils.showSoftInput(getContext(), inputEdit);
            StatisticManager.Instance().onEvent(BasicConfig.INSTANCE.getAppContext(), StatisticsProtocol.Event.EVENT_ROOM_INPUT_BOX_CLICK, "底部文字输入框点击", null);
        }

        @Override
        public void onCloseGameClick() {
            // Runs the base handler, then asks for confirmation before closing.
            super.onCloseGameClick();
            showCloseGameDialog();
        }
    }
}
