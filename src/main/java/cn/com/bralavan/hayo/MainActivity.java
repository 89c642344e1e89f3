/*
 * Hosts the app's home screen, where a bottom tab bar switches among fragments kept alive in one
 * container, and a floating round avatar offers a way back into the voice room the user is still
 * in. On creation it warms a Flutter engine, starts auto-login, registers chat message view
 * holders with NimUIKit and subscribes to EventBus. Most later work arrives as EventBus callbacks
 * on the main thread or as room events from the base class. Login success drives the follow-up
 * steps: region sync, sign-in detail, upgrade check, unread badge and a one-time launch deep link.
 * A shared Timer refreshes a halo animation around the avatar once per second while the entry is
 * visible, and the lifecycle methods stop, restart and cancel it.
 */
package cn.com.bralavan.hayo;

import app.upgrade.UpgradeChecker;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import cn.com.bralavan.hayo.application.XChatApplication;
import cn.com.bralavan.hayo.audio.VoiceMatchFragment;
import cn.com.bralavan.hayo.avroom.activity.AVRoomActivity;
import cn.com.bralavan.hayo.avroom.ktv.KtvMusicManager;
import cn.com.bralavan.hayo.base.BaseMvpActivity;
import cn.com.bralavan.hayo.common.widget.CircleImageView;
import cn.com.bralavan.hayo.common.widget.DragLayout;
import cn.com.bralavan.hayo.event.EmptyHolderOne;
import cn.com.bralavan.hayo.family.view.activity.FamilyHomeActivity;
import cn.com.bralavan.hayo.home.dialog.RecommendRoomDialog;
import cn.com.bralavan.hayo.home.fragment.FindTabFragment;
import cn.com.bralavan.hayo.home.fragment.MeFragment;
import cn.com.bralavan.hayo.home.fragment.MsgFragment;
import cn.com.bralavan.hayo.home.fragment.NewMainFragment;
import cn.com.bralavan.hayo.home.presenter.MainPresenter;
import cn.com.bralavan.hayo.hall.HallManager;
import cn.com.bralavan.hayo.image.face.FaceImageLoader;
import cn.com.bralavan.hayo.image.ImageLoader;
import cn.com.bralavan.hayo.mvp.roomview.SignInView;
import cn.com.bralavan.hayo.luckymoney.viewholder.LuckyMoneyMsgViewHolder;
import cn.com.bralavan.hayo.luckymoney.viewholder.LuckyMoneyTipsViewHolder;
import cn.com.bralavan.hayo.module_hall.secretcode.SecretCodeManager;
import cn.com.bralavan.hayo.public_chat_hall.msg.viewholder.MsgViewHolderAitMe;
import cn.com.bralavan.hayo.reciever.NotificationClickReceiver;
import cn.com.bralavan.hayo.service.OpenBoxService;
import cn.com.bralavan.hayo.share.viewholder.InAppSharingMsgViewHolder;
import cn.com.bralavan.hayo.ui.im.actions.DecorationAction;
import cn.com.bralavan.hayo.ui.im.actions.GiftAction;
import cn.com.bralavan.hayo.ui.im.actions.RotateImageAction;
import cn.com.bralavan.hayo.ui.im.avtivity.NimP2PMessageActivity;
import cn.com.bralavan.hayo.ui.im.chat.MsgViewHolderContent;
import cn.com.bralavan.hayo.ui.im.chat.MsgViewHolderGame;
import cn.com.bralavan.hayo.ui.im.chat.MsgViewHolderGift;
import cn.com.bralavan.hayo.ui.im.chat.MsgViewHolderLevel;
import cn.com.bralavan.hayo.ui.im.chat.MsgViewHolderLottery;
import cn.com.bralavan.hayo.ui.im.chat.MsgViewHolderOnline;
import cn.com.bralavan.hayo.ui.im.chat.MsgViewHolderRedPacket;
import cn.com.bralavan.hayo.ui.im.chat.MsgViewHolderRoomMember;
import cn.com.bralavan.hayo.ui.im.chat.MsgViewHolderText;
import cn.com.bralavan.hayo.ui.im.chat.MsgViewHolderTip;
import cn.com.bralavan.hayo.ui.im.chat.MsgViewHolderVoiceBottleSayHi;
import cn.com.bralavan.hayo.ui.im.chat.SignInNoticeMsgViewHolder;
import cn.com.bralavan.hayo.ui.im.chat.SysMsgViewHolder;
import cn.com.bralavan.hayo.ui.im.chat.SysMsgVoiceViewHolder;
import cn.com.bralavan.hayo.ui.login.LoginActivity;
import cn.com.bralavan.hayo.ui.webview.CommonWebViewActivity;
import cn.com.bralavan.hayo.ui.widget.LevelUpDialog;
import cn.com.bralavan.hayo.ui.widget.LivingIconView;
import cn.com.bralavan.hayo.ui.widget.LotteryDialog;
import cn.com.bralavan.hayo.ui.widget.MainTabLayout;
import cn.com.bralavan.hayo.ui.widget.RecallDialog;
import cn.com.bralavan.hayo.ui.widget.RedPacketDialog;
import cn.com.bralavan.hayo.ui.widget.SignInDialog;
import cn.com.bralavan.hayo.ui.widget.magicindicator.buildins.UIUtil;
import cn.com.bralavan.hayo.utils.ActivityReleaseUtil;

import com.mcxiaoke.packer.helper.PackerNg;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.contact.ContactEventListener;
import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nim.uikit.api.model.session.SessionEventListener;
import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nim.uikit.common.util.string.StringUtil;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomKickOutEvent;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.orhanobut.logger.Logger;
import com.qiyukf.unicorn.api.Unicorn;
import com.tencent.bugly.crashreport.CrashReport;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.dratavan.tutu.mentoring_relationship.viewholder.ApprenticeMissionFourViewHolder;
import com.dratavan.tutu.mentoring_relationship.viewholder.ApprenticeMissionOneViewHolder;
import com.dratavan.tutu.mentoring_relationship.viewholder.ApprenticeMissionThreeViewHolder;
import com.dratavan.tutu.mentoring_relationship.viewholder.ApprenticeMissionTwoViewHolder;
import com.dratavan.tutu.mentoring_relationship.viewholder.MasterMissionFourViewHolder;
import com.dratavan.tutu.mentoring_relationship.viewholder.MasterMissionOneViewHolder;
import com.dratavan.tutu.mentoring_relationship.viewholder.MasterMissionThreeViewHolder;
import com.dratavan.tutu.mentoring_relationship.viewholder.MasterMissionTwoViewHolder;
import com.dratavan.tutu.mentoring_relationship.viewholder.MentoringSharingRoomViewHolder;
import com.dratavan.tutu.mentoring_relationship.viewholder.MentoringTipsViewHolder;
import com.dratavan.xchat_android_core.activity.bean.LotteryInfo;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.auth.event.KickOutEvent;
import com.dratavan.xchat_android_core.auth.event.LoginEvent;
import com.dratavan.xchat_android_core.auth.event.LogoutEvent;
import com.dratavan.xchat_android_core.customer_server.event.CustomerServerMsgEvent;
import com.dratavan.xchat_android_core.home.model.HomeModel;
import com.dratavan.xchat_android_core.im.custom.bean.AssistantAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.CarAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.CarveUpGoldThirdLevelAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.GiftAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.ImGameAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.ImTipAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.InAppSharingFamilyAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.InAppSharingRoomAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.InAppSharingTeamAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.LevelUpAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.LotteryAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.LuckyMoneyAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.LuckyMoneyTipsAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.NobleAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.NoticeAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.OpenRoomNotiAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.OpenSignInAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.RedPacketAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.RoomMemberAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.SysMsgAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.SysMsgVoiceAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.VoiceBottleSayHiAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.VoiceBottleShakeHeartAttachment;
import com.dratavan.xchat_android_core.level.event.CharmLevelUpEvent;
import com.dratavan.xchat_android_core.level.event.LevelUpEvent;
import com.dratavan.xchat_android_core.level.event.TimeUpEvent;
import com.dratavan.xchat_android_core.linked.bean.LinkedInfo;
import com.dratavan.xchat_android_core.linked.event.LinkMeInfoUpdateEvent;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.manager.IMMessageManager;
import com.dratavan.xchat_android_core.manager.RoomEvent;
import com.dratavan.xchat_android_core.manager.RtcEngineManager;
import com.dratavan.xchat_android_core.market_verify.MarketVerifyModel;
import com.dratavan.xchat_android_core.market_verify.event.MarketVerifyUpdateEvent;
import com.dratavan.xchat_android_core.mentoring_relationship.attachment.MentoringApprenticeMissionFourAttachment;
import com.dratavan.xchat_android_core.mentoring_relationship.attachment.MentoringApprenticeMissionOneAttachment;
import com.dratavan.xchat_android_core.mentoring_relationship.attachment.MentoringApprenticeMissionThreeAttachment;
import com.dratavan.xchat_android_core.mentoring_relationship.attachment.MentoringApprenticeMissionTwoAttachment;
import com.dratavan.xchat_android_core.mentoring_relationship.attachment.MentoringMasterMissionFourAttachment;
import com.dratavan.xchat_android_core.mentoring_relationship.attachment.MentoringMasterMissionOneAttachment;
import com.dratavan.xchat_android_core.mentoring_relationship.attachment.MentoringMasterMissionThreeAttachment;
import com.dratavan.xchat_android_core.mentoring_relationship.attachment.MentoringMasterMissionTwoAttachment;
import com.dratavan.xchat_android_core.mentoring_relationship.attachment.MentoringMissionTipsAttachment;
import com.dratavan.xchat_android_core.mentoring_relationship.attachment.MentoringSharingRoomAttachment;
import com.dratavan.xchat_android_core.noble.NobleUtil;
import com.dratavan.xchat_android_core.public_chat_hall.attachment.AitMeAttachment;
import com.dratavan.xchat_android_core.radish.event.SignInSuccessEvent;
import com.dratavan.xchat_android_core.radish.signin.bean.SignDetailInfo;
import com.dratavan.xchat_android_core.recall.bean.CheckLostUserInfo;
import com.dratavan.xchat_android_core.recall.event.CheckLostUserEvent;
import com.dratavan.xchat_android_core.redPacket.bean.RedPacketInfoV2;
import com.dratavan.xchat_android_core.redPacket.event.AllowShowRedPacketDialog;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.dratavan.xchat_android_core.share.ShareModel;
import com.dratavan.xchat_android_core.statistic.StatisticManager;
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol;
import com.dratavan.xchat_android_core.user.UserModel;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_core.user.bean.UserRecommendRoomInfo;
import com.dratavan.xchat_android_core.user.event.CurrentUserInfoCompleteEvent;
import com.dratavan.xchat_android_core.user.event.LoadLoginUserInfoEvent;
import com.dratavan.xchat_android_core.user.event.LoginUserInfoUpdateEvent;
import com.dratavan.xchat_android_core.user.event.NeedCompleteInfoEvent;
import com.dratavan.xchat_android_core.utils.SharedPreferenceUtils;
import com.dratavan.xchat_android_library.base.factory.PresenterBinding;
import com.dratavan.xchat_android_library.utils.TimeUtils;
import com.dratavan.xchat_android_library.utils.locale.LanguageManager;
import com.dratavan.xchat_android_library.utils.pref.PreferenceHelper;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.FlutterEngineCache;
import io.flutter.embedding.engine.dart.DartExecutor;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Main screen activity. The annotation ties it to MainPresenter, which is reached through
 * getMvpPresenter() for leaving rooms and loading the sign-in detail. The SignInView interface is
 * how that presenter reports back, through onSignDetailLoaded and onNoticeReceived.
 */
@PresenterBinding(MainPresenter.class)
public class MainActivity extends BaseMvpActivity<SignInView, MainPresenter> implements MainTabLayout.OnTabSelectedListener, SignInView {
    /**
     * Called by MainTabLayout once initViews sets this activity as its tab listener. It only
     * forwards the position to showMainFragment, which also records it in mainPosition.
     */
    @SuppressLint("RestrictedApi")
    @Override
    public void onTabSelected(int position) {
        showMainFragment(position);
    }

    /**
     * Container whose background drawable showMainFragment swaps for each tab.
     */
    private ViewGroup rootLayout;
    private MainTabLayout tabLayout;
    /**
     * Floating room entry that holds the rotating avatar, the halo and the close button. Its
     * visibility is the flag that onPause, onResume and hideRoomEntry check before touching the
     * halo timer.
     */
    private DragLayout avatarLayout;
    private CircleImageView avatarImage;
    private LivingIconView livingIconView;
    /**
     * Halo behind the avatar. Its background is replaced by the animation from loadHaloAnimation
     * and cleared whenever the timer task stops.
     */
    private ImageView haloImage;
    private View closeView;
    /**
     * Current tab index, saved under key_main_position across recreation. The value 4 is the voice
     * match tab, used when no state was saved.
     */
    private int mainPosition = 4;
    /**
     * Both listeners are built with this activity and handed to NimUIKit when the view holders are
     * registered. onDestroy drops them and clears NimUIKit's references.
     */
    private ContactEventListener contactListener = new ContactClickListener(this);
    private SessionEventListener sessionListener = new SessionClickListener(this);
    /**
     * The task now scheduled on timer, or null before the first start. startRoomEntryTimer cancels
     * it before scheduling a fresh one, because a cancelled TimerTask cannot be scheduled again.
     */
    private TimerTask roomEntryTimerTask;
    /**
     * Set from the sign-in detail and the sign-in events. It is true when the detail reports
     * isSign 1 or a sign-in has just succeeded, and false when the detail says otherwise or a
     * notice arrives.
     */
    private boolean signInPending = true;

    /**
     * Opens the sign-in dialog at most once per calendar day on this device. It only does so for a
     * cached login user whose nick and avatar are both non-empty, so an account still filling in
     * its profile is skipped.
     */
    private void checkSignIn() {
        UserInfo cacheLoginUserInfo = UserModel.get().getCacheLoginUserInfo();
        if (cacheLoginUserInfo == null) {
            return;
        }
        if (TextUtils.isEmpty(cacheLoginUserInfo.getNick()) ||
                TextUtils.isEmpty(cacheLoginUserInfo.getAvatar())) {
            return;
        }
        // The stored value is the time the dialog was last opened. With nothing stored, the
        // default 0 never falls on today, so the first check after install shows the dialog.
        long saveDate = (long) SharedPreferenceUtils.get("signInDate", 0L);
        if (TimeUtils.isSameDay(System.currentTimeMillis(), saveDate)) {
            return;
        }
        SignInDialog.start(this, false);
        // Writing the time right after opening the dialog stops the second trigger from opening
        // another one the same day. Both the user-info-complete and the load-login-user-info
        // events call this method.
        SharedPreferenceUtils.put("signInDate", System.currentTimeMillis());
    }


    /**
     * Reconciles the server-side region with the app language. The app language type is set to
     * follow the region, and the region is pushed back to the server when it is empty or differs
     * from the language the app was using.
     */
    @SuppressLint("CheckResult")
    private void syncLanguageRegion() {
        // Skips users without a cached profile or nick, the same accounts that are still
        // completing their info.
        if (UserModel.get().getCacheLoginUserInfo() == null || TextUtils.isEmpty(UserModel.get().getCacheLoginUserInfo().getNick())) {
            return;
        }
        // Fetches the current user's info. bindUntilEvent disposes the request if the activity is
        // destroyed first, and the empty error handlers keep failures silent.
        UserModel.get().getUserInfo(AuthModel.get().getCurrentUid(), true)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .doOnError(throwable -> {
                })
                .doOnSuccess(userInfo -> {
                    if (userInfo == null) {
                        return;
                    }
                    String region = userInfo.getRegion();
                    // Read before setLanguageType below, so it reflects the language in use when
                    // the response arrived. Example: with the app in Arabic and region "en",
                    // langType is "ar", the language type is set to 1, and then
                    // updateUserRegion("ar") runs.
                    String langType = LanguageManager.getInstance().isArabic() ? "ar" : "en";
                    // Region "ar" selects type 2. Any other value, including empty or null,
                    // selects 1, because the equals call is made on the literal.
                    LanguageManager.getInstance().setLanguageType("ar".equals(region) ? 2 : 1);
                    if (TextUtils.isEmpty(region) || !langType.equals(region)) {
                        updateUserRegion(langType);
                    }
                }).subscribe(userInfo -> {
                }, throwable -> {
                });
    }


    /**
     * One background thread shared by every halo refresh task. It is cancelled in onDestroy, after
     * which it accepts no further tasks.
     */
    private Timer timer = new Timer();

    /**
     * Setup order matters here. The layout must be inflated before initViews looks up the views,
     * and the views must exist before the click listeners, intent handling and tab selection use
     * them. EventBus registration comes last, so events posted before it are not delivered to this
     * activity.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the last tab after recreation. onRestoreInstanceState later reads the same key
        // again and gets the same value.
        if (savedInstanceState != null) {
            mainPosition = savedInstanceState.getInt("key_main_position");
        }
        setContentView(R.layout.activity_main);

        // 预先创建并缓存 Flutter 引擎
        FlutterEngine flutterEngine = new FlutterEngine(this);
        // Starts the default Dart entrypoint now and caches the engine under "flutter_engine".
        // Screens that look it up by that key then get an engine that is already running instead
        // of a cold start.
        flutterEngine.getDartExecutor().executeDartEntrypoint(DartExecutor.DartEntrypoint.createDefault());
        FlutterEngineCache.getInstance().put("flutter_engine", flutterEngine);

        // Auto-login runs asynchronously, and its result is handled by MainSubscriber, which holds
        // this activity.
        AuthModel.get().autoLogin()
                .subscribe(new MainSubscriber(this));
        initTitleBar(getString(R.string.app_name));
        initViews();
        initClickListeners();
        requestStoragePermission();
        handleLaunchIntent();
        selectDefaultTab();
        loadRoomAvatar();
        registerP2PMessageViewHolders();
        registerTeamMessageViewHolders();
        EventBus.getDefault().register(this);
        initSecretCode();
    }

    /**
     * One packaging channel, read by PackerNg from the installed package, always opens on tab 0.
     * Every other channel opens on the saved or default mainPosition.
     */
    private void selectDefaultTab() {
        String channel = PackerNg.getChannel(this);
        if ("baidutg".equals(channel)) {
            tabLayout.selectTab(0);
        } else {
            tabLayout.selectTab(mainPosition);
        }
    }

    /**
     * Shows the floating room entry only while a current room exists; with no room, nothing
     * changes here. A room without its own avatar falls back to its owner's user avatar, fetched
     * by uid, and a failed fetch leaves the entry as it was.
     */
    @SuppressLint("CheckResult")
    private void loadRoomAvatar() {
        RoomInfo roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        if (roomInfo != null) {
            if (!TextUtils.isEmpty(roomInfo.getAvatar())) {
                showRoomAvatar(roomInfo.getAvatar());
            } else {
                UserModel.get().getUserInfo(roomInfo.getUid())
                        .subscribe(userInfo -> showRoomAvatar(userInfo.getAvatar()), throwable -> {
                        });
            }
        }
    }

    /**
     * Each call restarts the halo timer and the rotate animation, so repeated room-info updates
     * reset the effect rather than stacking timers.
     */
    final void showRoomAvatar(String avatar) {
        avatarLayout.clearAnimation();
        avatarLayout.setVisibility(View.VISIBLE);

        startRoomEntryTimer();
        avatarImage.startAnimation(AnimationUtils.loadAnimation(this, R.anim.rotate_anim));
        ImageLoader.loadUserHeadDefault(this, avatar, avatarImage);
    }

    /**
     * Sends only the uid and region in a fresh UserInfo. The update's result and errors are not
     * observed.
     */
    private void updateUserRegion(String langType) {
        UserInfo userInfo = new UserInfo();
        userInfo.setUid(AuthModel.get().getCurrentUid());
        userInfo.setRegion(langType);
        UserModel.get().requestUpdateUserInfo(userInfo).subscribe();
    }

    /**
     * Same as launch with no extras.
     */
    public static void start(Context context) {
        launch(context, null);
    }

    /**
     * Hides every known tab fragment that is visible, adds the selected one on first use, shows
     * it, and commits all of this in one transaction. Fragments are therefore created lazily and
     * kept alive rather than replaced.
     */
    private void showMainFragment(int position) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        Fragment fragment = fm.findFragmentByTag(NewMainFragment.TAG);
        Fragment findMainFragment = fm.findFragmentByTag("FindTabFragment");
        Fragment interactiveFragment = fm.findFragmentByTag("VoiceMatchFragment");
        Fragment msgFragment = fm.findFragmentByTag("MsgFragment");
        Fragment userFragment = fm.findFragmentByTag("MeFragment");
        // A fragment tagged RankingFragment is only hidden here; this class never adds one.
        Fragment FinfpsRankingFragment = fm.findFragmentByTag("RankingFragment");
        if (fragment != null && fragment.isVisible()) {
            fragmentTransaction.hide(fragment);
        }
        if (findMainFragment != null && findMainFragment.isVisible()) {
            fragmentTransaction.hide(findMainFragment);
        }
        if (interactiveFragment != null && interactiveFragment.isVisible()) {
            fragmentTransaction.hide(interactiveFragment);
        }

        if (msgFragment != null && msgFragment.isVisible()) {
            fragmentTransaction.hide(msgFragment);
        }
        if (userFragment != null && userFragment.isVisible()) {
            fragmentTransaction.hide(userFragment);
        }
        if (FinfpsRankingFragment != null && FinfpsRankingFragment.isVisible()) {
            fragmentTransaction.hide(FinfpsRankingFragment);
        }

        // The voice match fragment is added on the first call whatever the position, together with
        // its background. The switch below may then overwrite the background for the chosen tab.
        if (interactiveFragment == null) {
            /*互动*/
            rootLayout.setBackgroundResource(R.drawable.bg_my_voice);
            interactiveFragment = VoiceMatchFragment.newInstance();
            fragmentTransaction.add(R.id.main_fragment, interactiveFragment, "VoiceMatchFragment");
        }


        // Tab positions are 0 home, 1 messages, 2 find, 3 me and 4 voice match. Any other value
        // commits only the hides, plus the first-time voice match add.
        switch (position) {
            case 0:
                rootLayout.setBackgroundResource(R.drawable.bg_main_me_user_info);
                /*首页*/
                if (fragment == null) {
                    fragment = new NewMainFragment();
                    fragmentTransaction.add(R.id.main_fragment, fragment, NewMainFragment.TAG);
                }
                fragmentTransaction.show(fragment);
                break;
            case 2:
                rootLayout.setBackgroundResource(0);
                /*发现*/
                if (findMainFragment == null) {
                    findMainFragment = FindTabFragment.newInstance();
                    fragmentTransaction.add(R.id.main_fragment, findMainFragment, "FindTabFragment");
                }
                fragmentTransaction.show(findMainFragment);
                break;
            case 4:
                rootLayout.setBackgroundResource(R.drawable.bg_my_voice);
                /*互动*/
                if (interactiveFragment == null) {
                    interactiveFragment = VoiceMatchFragment.newInstance();
                    fragmentTransaction.add(R.id.main_fragment, interactiveFragment, "VoiceMatchFragment");
                }
                fragmentTransaction.show(interactiveFragment);
                break;
            case 1:
                rootLayout.setBackgroundResource(0);
                /*消息*/
                if (msgFragment == null) {
                    msgFragment = new MsgFragment();
                    fragmentTransaction.add(R.id.main_fragment, msgFragment, "MsgFragment");
                }
                fragmentTransaction.show(msgFragment);
                break;
            case 3:
                rootLayout.setBackgroundResource(R.drawable.bg_main_me_user_info);
                /*我的*/
                if (userFragment == null) {
                    userFragment = new MeFragment();
                    fragmentTransaction.add(R.id.main_fragment, userFragment, "MeFragment");
                }
                fragmentTransaction.show(userFragment);
                break;
            default:
                break;
        }
        // commitAllowingStateLoss lets the change go through even after state was saved, at the
        // cost of it not being in that saved state. Skipping the commit on a destroyed activity
        // avoids the exception the fragment manager throws in that case. mainPosition is updated
        // either way.
        if (!isDestroyed()) {
            fragmentTransaction.commitAllowingStateLoss();
        }
        mainPosition = position;
    }

    /**
     * Stops the avatar rotation, and when the entry was visible it also cancels the halo task and
     * clears the halo. The entry is then hidden.
     */
    private void hideRoomEntry() {
        avatarImage.clearAnimation();
        if (avatarLayout.getVisibility() == View.VISIBLE) {
            if (roomEntryTimerTask != null) {
                roomEntryTimerTask.cancel();
            }
            haloImage.setBackground(null);
            haloImage.clearAnimation();
        }
        avatarLayout.setVisibility(View.GONE);
    }

    /**
     * The entry starts hidden until loadRoomAvatar finds a room.
     */
    private void initClickListeners() {
        avatarLayout.setVisibility(View.GONE);
        // Tapping the avatar logs a statistics event and then reopens the current room by its uid,
        // or shows a toast when the room info is gone.
        avatarImage.setOnClickListener(v -> {
            //统计
            StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_HOME_ROOM_SMALL_ENTRANCE, "首页点击房间悬浮入口");
            RoomInfo currentRoomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
            if (currentRoomInfo != null) {
                AVRoomActivity.startRoom(this, currentRoomInfo.getUid());
            } else {
                toast(getString(R.string.roominfo_null));
            }
        });
        // Leaving is delegated to the presenter; the entry itself is hidden when onRoomLeft runs.
        closeView.setOnClickListener(v -> getMvpPresenter().leaveRoom());
    }

    /**
     * Configures one-to-one chat sessions in NimUIKit: the extra input actions, stickers, and a
     * view holder class for each custom attachment type. Several attachment types share
     * MsgViewHolderText, and the public hall types are registered by HallManager.
     */
    private void registerP2PMessageViewHolders() {
        SessionCustomization customization = new SessionCustomization();
        ArrayList<BaseAction> actions = new ArrayList<>();
        actions.add(new RotateImageAction());
        actions.add(new GiftAction());
        actions.add(new DecorationAction());
        customization.actions = actions;
        customization.withSticker = true;
        NimUIKit.setCommonP2PSessionCustomization(customization);
        NimUIKit.registerMsgItemViewHolder(OpenRoomNotiAttachment.class, MsgViewHolderOnline.class);
        NimUIKit.registerMsgItemViewHolder(GiftAttachment.class, MsgViewHolderGift.class);
        NimUIKit.registerMsgItemViewHolder(NoticeAttachment.class, MsgViewHolderContent.class);
        NimUIKit.registerMsgItemViewHolder(RedPacketAttachment.class, MsgViewHolderRedPacket.class);
        NimUIKit.registerMsgItemViewHolder(LotteryAttachment.class, MsgViewHolderLottery.class);
        NimUIKit.registerMsgItemViewHolder(NobleAttachment.class, MsgViewHolderText.class);
        NimUIKit.registerMsgItemViewHolder(CarAttachment.class, MsgViewHolderText.class);
        NimUIKit.registerMsgItemViewHolder(AssistantAttachment.class, MsgViewHolderText.class);
        NimUIKit.registerMsgItemViewHolder(InAppSharingRoomAttachment.class, InAppSharingMsgViewHolder.class);
        NimUIKit.registerMsgItemViewHolder(InAppSharingFamilyAttachment.class, InAppSharingMsgViewHolder.class);
        NimUIKit.registerMsgItemViewHolder(InAppSharingTeamAttachment.class, InAppSharingMsgViewHolder.class);
        NimUIKit.registerMsgItemViewHolder(SysMsgAttachment.class, SysMsgViewHolder.class);
        NimUIKit.registerMsgItemViewHolder(LevelUpAttachment.class, MsgViewHolderLevel.class);
        NimUIKit.registerMsgItemViewHolder(AitMeAttachment.class, MsgViewHolderAitMe.class);
        NimUIKit.registerMsgItemViewHolder(SysMsgVoiceAttachment.class, SysMsgVoiceViewHolder.class);
        NimUIKit.registerMsgItemViewHolder(VoiceBottleSayHiAttachment.class, MsgViewHolderVoiceBottleSayHi.class);
        NimUIKit.registerMsgItemViewHolder(VoiceBottleShakeHeartAttachment.class, MsgViewHolderText.class);
        //师徒系统
        NimUIKit.registerMsgItemViewHolder(MentoringMasterMissionOneAttachment.class, MasterMissionOneViewHolder.class);
        NimUIKit.registerMsgItemViewHolder(MentoringMasterMissionTwoAttachment.class, MasterMissionTwoViewHolder.class);
        NimUIKit.registerMsgItemViewHolder(MentoringMasterMissionThreeAttachment.class, MasterMissionThreeViewHolder.class);
        NimUIKit.registerMsgItemViewHolder(MentoringMasterMissionFourAttachment.class, MasterMissionFourViewHolder.class);
        NimUIKit.registerMsgItemViewHolder(MentoringSharingRoomAttachment.class, MentoringSharingRoomViewHolder.class);
        NimUIKit.registerMsgItemViewHolder(MentoringApprenticeMissionOneAttachment.class, ApprenticeMissionOneViewHolder.class);
        NimUIKit.registerMsgItemViewHolder(MentoringApprenticeMissionTwoAttachment.class, ApprenticeMissionTwoViewHolder.class);
        NimUIKit.registerMsgItemViewHolder(MentoringApprenticeMissionThreeAttachment.class, ApprenticeMissionThreeViewHolder.class);
        NimUIKit.registerMsgItemViewHolder(MentoringApprenticeMissionFourAttachment.class, ApprenticeMissionFourViewHolder.class);
        NimUIKit.registerMsgItemViewHolder(MentoringMissionTipsAttachment.class, MentoringTipsViewHolder.class);
        //游戏
        NimUIKit.registerMsgItemViewHolder(ImGameAttachment.class, MsgViewHolderGame.class);
        //ImTip
        NimUIKit.registerMsgItemViewHolder(ImTipAttachment.class, MsgViewHolderTip.class);
        //公屏
        HallManager.getInstance().registerMsgViewHolder();
        //签到公告
        NimUIKit.registerMsgItemViewHolder(OpenSignInAttachment.class, SignInNoticeMsgViewHolder.class);
        NimUIKit.registerMsgItemViewHolder(CarveUpGoldThirdLevelAttachment.class, MsgViewHolderText.class);
        NimUIKit.registerMsgItemViewHolder(RoomMemberAttachment.class, MsgViewHolderRoomMember.class);
        // The session and contact listeners are set here, and set again with the same objects in
        // registerTeamMessageViewHolders.
        NimUIKit.setSessionListener(sessionListener);
        NimUIKit.setContactEventListener(contactListener);
    }

    /**
     * Team sessions get only the rotate-image action plus stickers, along with their own lucky
     * money holders. The three in-app sharing attachments are mapped to the same holder as in the
     * one-to-one setup.
     */
    private void registerTeamMessageViewHolders() {
        SessionCustomization customization = new SessionCustomization();
        ArrayList<BaseAction> actions = new ArrayList<>();
        actions.add(new RotateImageAction());
        customization.actions = actions;
        customization.withSticker = true;
        NimUIKit.setCommonTeamSessionCustomization(customization);
        NimUIKit.registerMsgItemViewHolder(LuckyMoneyAttachment.class, LuckyMoneyMsgViewHolder.class);
        NimUIKit.registerMsgItemViewHolder(InAppSharingRoomAttachment.class, InAppSharingMsgViewHolder.class);
        NimUIKit.registerMsgItemViewHolder(InAppSharingFamilyAttachment.class, InAppSharingMsgViewHolder.class);
        NimUIKit.registerMsgItemViewHolder(InAppSharingTeamAttachment.class, InAppSharingMsgViewHolder.class);
        NimUIKit.registerMsgItemViewHolder(LuckyMoneyTipsAttachment.class, LuckyMoneyTipsViewHolder.class);
        NimUIKit.setSessionListener(sessionListener);
        NimUIKit.setContactEventListener(contactListener);
    }


    /**
     * Looks up every view used elsewhere. It must run after setContentView and before any method
     * that touches these fields.
     */
    private void initViews() {
        rootLayout = findViewById(R.id.rootView);
        tabLayout = findViewById(R.id.main_tab_layout);
        avatarLayout = findViewById(R.id.avatar_image_layout);
        avatarImage = findViewById(R.id.avatar_image);
        livingIconView = findViewById(R.id.liv_user);
        haloImage = findViewById(R.id.iv_halo);
        closeView = findViewById(R.id.view_close);
        livingIconView.setColor(Color.WHITE);
        // Makes this activity the tab listener, so selecting a tab ends in onTabSelected.
        tabLayout.setOnTabClickListener(this);

    }

    /**
     * Acts on the launch intent, and on each new one through onNewIntent. The extras are checked
     * in a fixed order, and only the first matching branch runs.
     */
    private void handleLaunchIntent() {
        Intent intent = getIntent();
        if (intent.hasExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT")) {
            // The notification extra carries a serialized list of messages, and only its last
            // element decides where to go.
            ArrayList recentContacts = (ArrayList) intent.
                    getSerializableExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT");
            if (recentContacts == null || recentContacts.isEmpty()) {
                return;
            }
            // A person's message opens its chat (NimMiddleActivity acts on the custom ones).
            IMMessage message = (IMMessage) recentContacts.get(recentContacts.size() - 1);
            if (message.getSessionType() == SessionTypeEnum.P2P && message.getMsgType() != MsgTypeEnum.custom) {
                NimP2PMessageActivity.start(this, message.getSessionId());
            }

        } else if (intent.hasExtra("APP_QUIT")) {
            // A quit request logs out, which leaves the room and opens the login screen.
            onLogout();
            return;
        } else if (intent.hasExtra("EXTRA_JUMP_P2P")) {
            // The account sits inside a nested Intent under "data", not in this intent's own
            // extras. An empty account opens nothing.
            Intent data = intent.getParcelableExtra("data");
            String account = data.getStringExtra("account");
            if (!TextUtils.isEmpty(account)) {
                NimP2PMessageActivity.start(this, account);
            }
        } else if (intent.hasExtra("url") && intent.hasExtra("type")) {// 记录当前时间，登录成功后再处理跳转
            // The deep link is not opened here; only the time is kept. onLoginSuccess opens the
            // link if login completes within 2000 ms of this moment.
            launchTimeMillis = System.currentTimeMillis();
        } else if (intent.hasExtra("gameTab") && intent.getBooleanExtra("gameTab", false)) { // 启动app切换到游戏tab
            if (tabLayout != null) {
                tabLayout.selectTab(5);
            }
        } else if (intent.hasExtra("mainTab") && intent.getBooleanExtra("mainTab", false)) { // 启动app切换到主页tab
            if (tabLayout != null) {
                // Selecting home is delayed by 600 ms so it runs after selectDefaultTab, which
                // onCreate calls right after this method.
                tabLayout.postDelayed(() -> {
                    tabLayout.selectTab(0);
                }, 600);
            }
        }

    }

    /**
     * Set once the launch deep link has been acted on. It is never reset here, so at most one
     * url/type pair is opened per activity instance, even if later intents carry another.
     */
    private boolean urlHandled;
    /**
     * Time at which the url/type intent was seen. It stays 0 when there was none, and then the
     * 2000 ms window in onLoginSuccess cannot match.
     */
    private long launchTimeMillis;

    /**
     * Fills SecretCodeManager's cache at startup; onLogoutEvent clears it.
     */
    private void initSecretCode() {
        SecretCodeManager.getInstance().preloadCache();
    }

    /**
     * 申请存储权限
     */
    private void requestStoragePermission() {
        // The granted callback is empty, so this only asks for the two storage permissions and
        // nothing waits on the result.
        checkPermission(() -> {
        }, R.string.ask_again, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE});
    }

    /**
     * Runs loadHaloAnimation every 1000 ms after a first delay of 1000 ms. Any earlier task is
     * cancelled first, so only one runs at a time.
     */
    private void startRoomEntryTimer() {
        if (roomEntryTimerTask != null) {
            roomEntryTimerTask.cancel();
        }
        roomEntryTimerTask = new AvatarRefreshTask(this);
        timer.schedule(roomEntryTimerTask, 1000, 1000);
    }

    /**
     * Static, so the task holds only the explicit activity reference. run() executes on the
     * Timer's thread and hops to the UI thread, because views may only be touched there.
     */
    static class AvatarRefreshTask extends TimerTask {
        private MainActivity mainActivity;

        public AvatarRefreshTask(MainActivity mainActivity) {
            this.mainActivity = mainActivity;
        }

        @Override
        public void run() {
            mainActivity.runOnUiThread(mainActivity::loadHaloAnimation);
        }

    }

    /**
     * Loads a circular animated face image, 82 dp square, in the given colour, with the last
     * argument set to three quarters of that pixel size. The image is installed as the halo only
     * when the halo is idle.
     */
    final void loadHaloAnimation() {
        FaceImageLoader.loadFaceCircle(context,
                UIUtil.dip2px(context, 82.0),
                UIUtil.dip2px(context, 82.0),
                NobleUtil.getColor("#00DBDB"),
                UIUtil.dip2px(context, 82.0) * 3 / 4).setCallback(((resource, oom) -> {
            // An existing AnimationDrawable counts as busy unless it is showing its last frame, so
            // a halo that is still playing is not restarted by the next one-second tick. Example:
            // with 8 frames and frame 3 current, the new image is dropped; on frame 7 it replaces
            // the old one and starts. A null resource leaves the halo unchanged.
            boolean visible = true;
            if (haloImage.getBackground() != null) {
                if (haloImage.getBackground() instanceof AnimationDrawable) {
                    AnimationDrawable drawable = (AnimationDrawable) haloImage.getBackground();
                    if (drawable.getCurrent() != drawable.getFrame(drawable.getNumberOfFrames() - 1)) {
                        visible = false;
                    }
                }
            }
            if (visible && resource != null) {
                haloImage.setBackground(resource);
                resource.start();
            }

        }));
    }


    /**
     * Opens the red packet dialog only when the packet info asks for an alert.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void allowShowRedPacketDialog(AllowShowRedPacketDialog event) {
        if (!event.redPacketInfoV2.isNeedAlert()) {
            return;
        }
        RedPacketDialog.start(MainActivity.this, event.redPacketInfoV2);
    }

    /**
     * Runs on each LoginEvent. It selects the voice match tab, tags crash reports with the uid,
     * and syncs the region. It then asks the presenter for today's sign-in detail (answered in
     * onSignDetailLoaded), checks for upgrades, refreshes the message badge and opens the launch
     * deep link once.
     */
    @SuppressLint("CheckResult")
    public void onLoginSuccess(long uid) {
        Logger.e("MainActivity", "onLogin Success ~~~~");
        tabLayout.selectTab(4);
        CrashReport.setUserId(this, "" + uid);
        Log.i("checkLostUser", "onLogin");
        onLoginUidChanged(uid);
        //地区
        syncLanguageRegion();
        if (getMvpPresenter() != null) {
            getMvpPresenter().loadSignInDetail();
        }
        UpgradeChecker.checkAndShowUpgrade(this);
        // The badge counts unread IM messages plus the customer service unread count. The same sum
        // is recomputed on user info and recent contact events.
        int count = IMMessageManager.get().queryUnreadMsg() + Unicorn.getUnreadCount();
        tabLayout.setMsgNum(count);
        // 启动时携带的跳转只处理一次
        if (!urlHandled) {
            // Example: with the deep link intent at time t, a login at t+1500 ms opens the target.
            // A login at t+2500 ms skips it, and urlHandled stays false.
            if (System.currentTimeMillis() - launchTimeMillis <= 2000) {
                if (getIntent().hasExtra("url") && getIntent().hasExtra("type")) {
                    // Marked as handled before navigating, so a later login event cannot open the
                    // link again.
                    urlHandled = true;
                    int type = getIntent().getIntExtra("type", 0);
                    String value = getIntent().getStringExtra("url");
                    // Type 3 opens the url in the web view. Type 2 treats the value as a room uid,
                    // and Long.valueOf throws NumberFormatException if the value is not a number.
                    // Other types are marked as handled but open nothing.
                    if (type == 3) {
                        // webUrl
                        Intent intent = new Intent(this, CommonWebViewActivity.class);
                        intent.putExtra("url", value);
                        startActivity(intent);
                    } else if (type == 2) {
                        AVRoomActivity.startRoom(MainActivity.this, Long.valueOf(value));
                    }
                }
            }
        }
    }

    private void onLoginUidChanged(long uid) {
    }

    /**
     * Any room info change just reloads the floating avatar.
     */
    public void onRoomInfoUpdated(RoomInfo roomInfo) {
        loadRoomAvatar();
    }

    @Override
    public void onRoomLeft(RoomInfo roomInfo) {
        hideRoomEntry();
        NotificationClickReceiver.cancelInRoom(this);
        if (OpenBoxService.isRunning) {
            OpenBoxService.stop(this);
        }
        if (RtcEngineManager.get().isOpenKtv() && roomInfo != null) {
            //如果当前唱K这删除当前人的点歌单
            KtvMusicManager.INSTANCE.deleteUserAllChooseMusic(roomInfo.getUid()).subscribe();
            RtcEngineManager.get().closeKtvModel();
        }
    }

    /**
     * Shows the recommended room dialog with a listener that keeps both this activity and the room
     * info for its callbacks.
     */
    void showRecommendRoomDialog(final UserRecommendRoomInfo roomInfo) {
        RecommendRoomDialog recommendRoomDialog = new RecommendRoomDialog(this);
        recommendRoomDialog.setListener(new RecommendRoomDialogListener(this, roomInfo));
        recommendRoomDialog.show();
    }


    /**
     * Back sends the whole task to the background instead of finishing, so the home screen and its
     * fragments stay alive. onKeyDown does the same for the back key.
     */
    @Override
    public void onBackPressed() {
        moveTaskToBack(true);
    }

    /**
     * **********************  login/logout  ********************************
     */

    public void onLogout() {
        Logger.e("MainActivity", "onLogout Success ~~~~");
        getMvpPresenter().leaveRoom();
        LoginActivity.launch(this);
    }

    public void goToLogin() {
        LoginActivity.launch(this);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onKickedOutEvent(KickOutEvent event) {
        toast(getString(R.string.kick_out_app_tip));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLinkMeInfoUpdateEvent(LinkMeInfoUpdateEvent event) {
        // Type "2" with a room uid enters that room, with the uid parsed by Long.valueOf. Type "4"
        // with a family id opens the family home. The room case is checked first, and anything
        // else is ignored.
        LinkedInfo linkedInfo = event.getLinkedInfo();
        if (!StringUtil.isEmpty(linkedInfo.getRoomUid()) && linkedInfo.getType().equals("2")) {
            AVRoomActivity.startRoom(this, Long.valueOf(linkedInfo.getRoomUid()));
        } else if (!StringUtil.isEmpty(linkedInfo.getFamilyId()) && linkedInfo.getType().equals("4")) {
            FamilyHomeActivity.start(this, linkedInfo.getFamilyId());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent event) {
        onLoginSuccess(AuthModel.get().getCurrentUid());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginUserInfoUpdateEvent(LoginUserInfoUpdateEvent event) {
        // Refreshes the badge with the same sum of IM and customer service unread counts.
        int unreadCount = IMMessageManager.get().queryUnreadMsg() + Unicorn.getUnreadCount();
        tabLayout.setMsgNum(unreadCount);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNeedCompleteInfo(NeedCompleteInfoEvent event) {
        // Dismisses the base class's dialog before opening the add-info screen, so the dialog does
        // not stay over the new screen.
        getDialogManager().dismissDialog();
        ActivityNavigator.startAddUserInfo(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogoutEvent(LogoutEvent event) {
        // Clears the secret code cache preloaded in onCreate, then runs the normal logout.
        SecretCodeManager.getInstance().clearCache();
        onLogout();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMarketVerifyUpdateEvent(MarketVerifyUpdateEvent event) {
        MarketVerifyModel.get().isMarketChecking();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveRecentContactChanged(List<RecentContact> messages) {
        // Recent contact changes arrive as a plain List. The badge is recomputed from its sources,
        // not from the list.
        int totalUnreadCount = IMMessageManager.get().queryUnreadMsg() + Unicorn.getUnreadCount();
        tabLayout.setMsgNum(totalUnreadCount);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveLotteryActivity(LotteryInfo info) {
        LotteryDialog.start(this, info);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveRecallStatus(CheckLostUserEvent event) {
        // The recall dialog appears only under four conditions: there is a cached login user, the
        // "go_back_once" preference is still false, the check did not fail, and the user is lost
        // but has not claimed the award.
        if (UserModel.get().getCacheLoginUserInfo() == null) {
            return;
        }
        CheckLostUserInfo info = event.getData();
        Object isFirstResonseCheckLostStatus = SharedPreferenceUtils.get("go_back_once", false);
        if ((Boolean) isFirstResonseCheckLostStatus || event.isFailed()) {
            return;
        }
        if (info.isLostUser() && !info.isClaimedAward()) {
            RecallDialog.start(this);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("CheckResult")
    public void onCurrentUserInfoCompleteEvent(CurrentUserInfoCompleteEvent event) {
        // Once the profile info is complete, this asks for recommended rooms, with the result
        // going to RecommendRoomErrorConsumer, which holds this activity. It then checks the daily
        // sign-in.
        HomeModel.get().loadRecommendRoom(String.valueOf(AuthModel.get().getCurrentUid()))
                .subscribe(new RecommendRoomErrorConsumer(this));
        checkSignIn();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onupDataLanguage(EmptyHolderOne event) {
        // An EmptyHolderOne event finishes this activity outright.
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCustomerServerMsgEvent(CustomerServerMsgEvent event) {
        // Here the customer service count comes from the event, not from Unicorn.getUnreadCount as
        // in the other badge updates.
        int normalUnreadCount = IMMessageManager.get().queryUnreadMsg() + event.unreadCount;
        tabLayout.setMsgNum(normalUnreadCount);
    }

    public static void launch(Context context, Intent extras) {
        Intent intent = new Intent();
        intent.setClass(context, MainActivity.class);
        // CLEAR_TOP with SINGLE_TOP reuses an existing instance in the task. Activities above it
        // are closed, and it receives the extras in onNewIntent instead of being recreated.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (extras != null) {
            intent.putExtras(extras);
        }
        context.startActivity(intent);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVoiceMatchShowEvent(VoiceMatchFragment.VisibilityEvent event) {
        // Hides the floating entry while the voice match fragment reports itself visible. When
        // that fragment is hidden, the entry returns only if a current room exists.
        if (event.visible) {
            avatarLayout.setVisibility(View.GONE);
        } else if (AvRoomDataManager.get().mCurrentRoomInfo != null) {
            avatarLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onReceiveChatRoomEvent(RoomEvent roomEvent) {
        // Runs the base handling first. Null or code 0 is ignored. Code 1 refreshes the avatar, 2
        // is a kick-out, 20 is treated as leaving the room carried by the event, and 24 reloads
        // the avatar; other codes do nothing.
        super.onReceiveChatRoomEvent(roomEvent);
        if (roomEvent == null || roomEvent.getEvent() == 0) return;
        switch (roomEvent.getEvent()) {
            case 1:
                onRoomInfoUpdated(AvRoomDataManager.get().mCurrentRoomInfo);
                break;
            case 2:
                ChatRoomKickOutEvent kickOutEvent = roomEvent.getReason();
                if (kickOutEvent == null) return;
                ChatRoomKickOutEvent.ChatRoomKickOutReason reason = kickOutEvent.getReason();
                // Only these four kick-out reasons close the floating entry through onRoomLeft;
                // any other reason leaves it in place.
                if (reason == ChatRoomKickOutEvent.ChatRoomKickOutReason.BE_BLACKLISTED ||
                        reason == ChatRoomKickOutEvent.ChatRoomKickOutReason.KICK_OUT_BY_MANAGER ||
                        reason == ChatRoomKickOutEvent.ChatRoomKickOutReason.KICK_OUT_BY_CONFLICT_LOGIN ||
                        reason == ChatRoomKickOutEvent.ChatRoomKickOutReason.CHAT_ROOM_INVALID) {
                    onRoomLeft(AvRoomDataManager.get().mCurrentRoomInfo);
                }
                break;
            case 20:
                onRoomLeft(roomEvent.getRoomInfo());
                break;
            case 24:
                loadRoomAvatar();
                break;
            default:
                break;
        }

    }

    @Override
    protected void onNewIntent(Intent intent) {
        // setIntent comes first, so handleLaunchIntent and onLoginSuccess read the new extras.
        // Without a ticket the user is sent to login, and the intent is not handled.
        setIntent(intent);
        String ticket = AuthModel.get().getTicket();
        if (TextUtils.isEmpty(ticket)) {
            goToLogin();
        } else {
            handleLaunchIntent();
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoadLoginUserInfoEvent(LoadLoginUserInfoEvent event) {
        checkSignIn();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSignInSuccessEvent(SignInSuccessEvent event) {
        // A successful sign-in marks today as done.
        signInPending = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // While paused, the halo task is stopped and the halo cleared, but only when the entry is
        // visible. onResume restarts the timer under the same condition.
        if (avatarLayout.getVisibility() == View.VISIBLE) {
            if (roomEntryTimerTask != null) {
                roomEntryTimerTask.cancel();
            }
            haloImage.setBackground(null);
            haloImage.clearAnimation();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (avatarLayout.getVisibility() == View.VISIBLE) {
            startRoomEntryTimer();
        }
        XChatApplication.onMainActivityResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the current tab for onCreate and onRestoreInstanceState to read back.
        outState.putInt("key_main_position", mainPosition);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            mainPosition = savedInstanceState.getInt("key_main_position");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveCharmLevelUpActivity(CharmLevelUpEvent event) {
        // The three level-up handlers pass 2, 1 and 3 to LevelUpDialog for charm, level and time
        // events respectively. None of them shows the dialog while roomNoDestory is true.
        if (!AvRoomDataManager.get().roomNoDestory) {
            LevelUpDialog.start(this, event.getLevelName(), 2);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveLevelUpActivity(LevelUpEvent event) {
        if (!AvRoomDataManager.get().roomNoDestory) {
            LevelUpDialog.start(this, event.getLevelName(), 1);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveTimeLevelUpActivity(TimeUpEvent event) {
        if (!AvRoomDataManager.get().roomNoDestory) {
            LevelUpDialog.start(this, event.getLevelName(), 3);
        }
    }


    //收到红包消息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveNewPacket(RedPacketInfoV2 redPacket) {
        // Marks a red packet point in preferences, stores the packet on ShareModel, and then asks
        // ShareModel to show its dialog.
        PreferenceHelper.getInstance(this).putBoolean("redPacketPoint", true);
        ShareModel.get().setRedPacketInfoV2(redPacket);
        ShareModel.get().showRedPacketDialog();
    }


    /*************************** SIGN IN ***********************************/
    @Override
    public void onSignDetailLoaded(SignDetailInfo signDetailInfo) {
        // A null detail counts as not signed in.
        if (signDetailInfo != null && signDetailInfo.getIsSign() == 1) {
            signInPending = true;
        } else {
            signInPending = false;
        }
    }

    @Override
    public void onNoticeReceived(String notice) {
        signInPending = false;
    }

    @Override
    protected void onDestroy() {
        ActivityReleaseUtil.release(this);
        // Cancelling the timer stops pending halo refreshes and any later scheduling.
        timer.cancel();
        super.onDestroy();
        sessionListener = null;
        contactListener = null;
        // The listeners are nulled and removed from NimUIKit, so it no longer holds objects that
        // reference this activity. EventBus is then unregistered to match the registration in
        // onCreate.
        NimUIKit.setSessionListener(null);
        NimUIKit.setContactEventListener(null);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key and moves the task to the background, the same as onBackPressed;
        // other keys get the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            moveTaskToBack(true);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
