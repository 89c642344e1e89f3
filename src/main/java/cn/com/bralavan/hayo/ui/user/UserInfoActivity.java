/*
 * Shows a user's profile page: header with avatar, nickname, badges, medals and counters, a
 * three-tab pager, and a bottom follow/message bar when the profile belongs to someone else. init
 * reads the user id, builds views and fragments, registers for EventBus events and starts the
 * server fetch; the loaded UserInfo is pushed through bindUser, which fills the header, forwards
 * the data to the three fragments and starts further requests (room, like state, country flag,
 * medal backpack). Follow and like results arrive later as EventBus events and update the shared
 * followed flag and follow button. relationMode, chosen once in init from whether the viewed id
 * equals the logged-in id, decides which header action and which click targets are active.
 */
package cn.com.bralavan.hayo.ui.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.bralavan.hayo.ActivityNavigator;
import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.avroom.activity.AVRoomActivity;
import cn.com.bralavan.hayo.base.BaseBindingActivity;
import cn.com.bralavan.hayo.image.ImageLoader;
import cn.com.bralavan.hayo.common.widget.dialog.PopupDialog;
import cn.com.bralavan.hayo.databinding.MainPageBaseBinding;
import cn.com.bralavan.hayo.family.view.activity.FamilyHomeActivity;
import cn.com.bralavan.hayo.family.view.activity.FamilyMemberListActivity;
import cn.com.bralavan.hayo.family.view.activity.FamilyMemberSearchActivity;
import cn.com.bralavan.hayo.helper.RoomMenuHelper;
import cn.com.bralavan.hayo.home.fragment.ContactsActivity;
import cn.com.bralavan.hayo.ui.im.avtivity.BlackListManager;
import cn.com.bralavan.hayo.ui.im.avtivity.NimP2PMessageActivity;
import cn.com.bralavan.hayo.ui.user.adapter.TabNavigatorAdapter;
import cn.com.bralavan.hayo.ui.widget.DialogButton;
import cn.com.bralavan.hayo.ui.widget.UserInfoVisitorHelper;
import cn.com.bralavan.hayo.ui.widget.magicindicator.MagicIndicator;
import cn.com.bralavan.hayo.ui.widget.magicindicator.MagicIndicatorHelper;
import cn.com.bralavan.hayo.ui.widget.magicindicator.navigator.common.CommonNavigator;
import cn.com.bralavan.hayo.utils.GenderAgeHelper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.google.gson.Gson;
import com.netease.nim.uikit.common.util.log.sdk.wrapper.AbsNimLog;
import com.netease.nim.uikit.impl.cache.NimUserInfoCache;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomKickOutEvent;
import com.netease.nimlib.sdk.media.player.AudioPlayer;
import com.netease.nimlib.sdk.media.player.OnPlayListener;
import com.opensource.svgaplayer.SVGAParser;
import com.dratavan.xchat_android_core.audio.AudioModel;
import com.dratavan.xchat_android_core.audio.AudioPlayAndRecordManager;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.decoration.headwear.bean.HeadWearInfo;
import com.dratavan.xchat_android_core.home.bean.CountryInfo;
import com.dratavan.xchat_android_core.home.bean.TabInfo;
import com.dratavan.xchat_android_core.home.model.HomeModel;
import com.dratavan.xchat_android_core.im.friend.IMFriendModel;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.manager.IMNetEaseManager;
import com.dratavan.xchat_android_core.manager.RoomEvent;
import com.dratavan.xchat_android_core.noble.NobleInfo;
import com.dratavan.xchat_android_core.noble.NobleUtil;
import com.dratavan.xchat_android_core.praise.PraiseModel;
import com.dratavan.xchat_android_core.praise.event.IsLikedEvent;
import com.dratavan.xchat_android_core.praise.event.PraiseEvent;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.dratavan.xchat_android_core.room.model.AvRoomModel;
import com.dratavan.xchat_android_core.statistic.StatisticManager;
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol;
import com.dratavan.xchat_android_core.user.MedalModel;
import com.dratavan.xchat_android_core.user.UserModel;
import com.dratavan.xchat_android_core.user.VisitorModel;
import com.dratavan.xchat_android_core.user.bean.MedalInfo;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_core.user.bean.UserPhoto;
import com.dratavan.xchat_android_core.user.event.CurrentUserInfoCompleteEvent;
import com.dratavan.xchat_android_core.user.event.LoginUserInfoUpdateEvent;
import com.dratavan.xchat_android_core.utils.RegexUtil;
import com.dratavan.xchat_android_core.utils.StarUtils;
import com.dratavan.xchat_android_core.utils.StringUtils;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.dratavan.xchat_android_library.annotation.ActivityLayout;
import com.dratavan.xchat_android_library.utils.DeviceUtils;
import com.dratavan.xchat_android_library.utils.locale.LanguageManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

@ActivityLayout(R.layout.activity_user_info)
public class UserInfoActivity extends BaseBindingActivity<MainPageBaseBinding> implements UserPhotoRecyclerAdapter.OnPhotoClickListener, UserInfoVisitorHelper, TabNavigatorAdapter.TabClickListener {

    /**
     * Builds the launch intent for a profile. The "from" extra is 1 by default and 2 when opened
     * from one of the three family screens; initViews passes it on to UserInfoFragment.
     */
    public static final class Launcher {
        public static final String TAG = UserInfoActivity.class.getSimpleName();
        public static void start(Context context, long uid) {
            Intent intent = new Intent(context, UserInfoActivity.class);
            intent.putExtra("userId", uid);
            int i = 1;
            if (context instanceof FamilyHomeActivity || context instanceof FamilyMemberListActivity || context instanceof FamilyMemberSearchActivity) {
                i = 2;
            }
            // Starting an activity from a non-Activity context, such as an application context,
            // needs FLAG_ACTIVITY_NEW_TASK or the platform refuses the start.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            intent.putExtra("from", i);
            context.startActivity(intent);
        }
    }

    /**
     * Self reference used where an explicit Activity context is passed, as in showPhotos and the
     * contacts and visitor launches.
     */
    UserInfoActivity activity;
    /**
     * Viewed user's id from the "userId" extra; 0 when the extra is absent.
     */
    long userId;
    /**
     * Last loaded profile; null until the server fetch or a login-user event fills it, and
     * bindUser ignores null.
     */
    UserInfo userInfo;
    SVGAParser svgaImageLoader;
    boolean nobleVisible;
    private View llFollowView;
    private View llMessageView;
    private TextView tvMessage;
    private ImageView ivFollow;
    private TextView tvFollow;
    /**
     * Fragments created in initViews and fed the same UserInfo on every bindUser call, so they
     * must exist before any bind.
     */
    UserInfoFragment userInfoFragment;
    UserGiftWallFragment visitorFragmentHelper;
    UserCarStoreFragment medalHelper;
    /**
     * Tab indexes match the order the tabs are added in initViews; onTabClick compares the clicked
     * position against TAB_GIFT.
     */
    int tabCount = 3;
    int TAB_DATA = 0;
    int TAB_GIFT = 1;
    int TAB_STUNNER = 2;
    /**
     * Voice playback state: 0 means idle and shows the play icon, 1 means playing and shows the
     * suspend icon; any other value leaves the icon unchanged.
     */
    int playState = 0;
    /**
     * 1 for the logged-in user's own profile, 2 for another regular user, 0 for the assistant and
     * system accounts; it selects the header icon in updateEditIcon and the action in
     * handleHeaderAction.
     */
    int relationMode = 0;
    /**
     * Mirrors the follow button; set only through setFollowState so the icon, text and this flag
     * stay in step.
     */
    private boolean followed = false;

    /**
     * Room shown by the room entry; updateRoom replaces it only when empty or when the same room
     * id comes back.
     */
    private RoomInfo roomInfo = null;
    private int unusedCounter = 0;
    /**
     * Bottom follow/message bar and its child views exist only after the ViewStub is inflated in
     * init for another user's profile; on the own profile they stay null.
     */
    private RelativeLayout bottomViewLayout = null;

    private AudioPlayAndRecordManager audioManager = null;
    private AudioPlayer audioPlayer = null;
    OnPlayListener onPlayListener = new UserInfoVoicePlayListener(this);

    /**
     * Waits 500 ms on the io scheduler, then hands the image URL to AvatarLoadConsumer on the main
     * thread.
     */
    private void loadBackground(String str) {
        Observable.timer(500L, TimeUnit.MILLISECONDS).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(new AvatarLoadConsumer(this, str));
    }

    /**
     * Wires the shared audio manager's player with this page's listener, creates the three tab
     * fragments, then links the pager and the tab strip.
     */
    private void initViews() {
        audioManager = AudioPlayAndRecordManager.getInstance();

        audioPlayer = audioManager.getAudioPlayer(null, onPlayListener);

        mBinding.toolbar.setTitle("");

        userInfoFragment = UserInfoFragment.newInstance(userId, getIntent().getIntExtra("from", 1));
        visitorFragmentHelper = UserGiftWallFragment.newInstance(userId);
        medalHelper = UserCarStoreFragment.newInstance(userId);

        // A limit of 3 keeps all three fragments alive, so switching tabs never recreates them and
        // loses the data bindUser pushed into them.
        mBinding.vpMain.setOffscreenPageLimit(3);
        mBinding.vpMain.setAdapter(new UserInfoPagerAdapter(this, getSupportFragmentManager()));
        mBinding.vpMain.setCurrentItem(0);
        mBinding.vpMain.setOverScrollMode(View.OVER_SCROLL_NEVER);

        // TabInfo ids run 1 to 3 while pager positions run 0 to 2; the tab adapter starts with
        // position 0 selected, matching setCurrentItem(0).
        List<TabInfo> linkedList = new ArrayList<>(tabCount);
        linkedList.add(new TabInfo(1, getString(R.string.userinfo_data)));
        linkedList.add(new TabInfo(2, getString(R.string.userinfo_gift)));
        linkedList.add(new TabInfo(3, getString(R.string.userinfo_stunner)));

        MagicIndicator magicIndicator = this.mBinding.miSecondaryTabs;
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(false);
        TabNavigatorAdapter adapter = new TabNavigatorAdapter(this, linkedList, 0);
        adapter.setListener(this);
        commonNavigator.setAdapter(adapter);
        magicIndicator.setNavigator(commonNavigator);
        // Binds the indicator to the pager so swiping and tab clicks keep both in sync; onTabClick
        // also moves the pager explicitly.
        MagicIndicatorHelper.bind(magicIndicator, this.mBinding.vpMain);
    }

    private void setRoomEntryVisible(boolean bol) {
        mBinding.llRow12.setVisibility(bol ? View.VISIBLE : View.GONE);
    }

    /**
     * Registers this activity as the click listener for header views common to both profile kinds;
     * owner-only and visitor-only targets are added later in init.
     */
    private void bindClicks() {
        mBinding.ivIconFive.setOnClickListener(this);
        mBinding.ivIconOne.setOnClickListener(this);
        mBinding.llRow10.setOnClickListener(this);
        mBinding.llRow12.setOnClickListener(this);
        mBinding.stvPrimary.setOnClickListener(this);
        mBinding.llRow13.setOnClickListener(this);
        mBinding.llRow14.setOnClickListener(this);
        mBinding.civAvatar.setOnClickListener(this);

        mBinding.appBarLayout.addOnOffsetChangedListener(new AppBarExpandListener(this));
    }

    private void setFollowVisible(boolean bol) {
        mBinding.llRow14.setVisibility(bol ? View.VISIBLE : View.GONE);
    }

    /**
     * Called after every playState change and on each bind so the icon always matches the state.
     */
    final void updatePlayIcon() {
        int i = this.playState;
        Drawable res = null;
        if (i == 0) {
            res = ContextCompat.getDrawable(this, R.drawable.play);
        } else if (i == 1) {
            res = ContextCompat.getDrawable(this, R.drawable.suspend);
        }
        if (res != null) {
            mBinding.ivExtra4.setImageDrawable(res);
        }
    }

    /**
     * For 1 (own profile) logs the edit event and opens the edit page; for 2 (another user) shows
     * a popup with Block, unless the user is already blacklisted, followed by Report and a cancel
     * button. Mode 0 does nothing.
     */
    private void handleHeaderAction(int i) {
        if (i == 1) {
            StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_MY_INFO_PAGE_EDIT, "编辑资料");
            ActivityNavigator.startUserInfoModify(this, this.userId);
        } else if (i == 2) {
            UserInfo userInfo = this.userInfo;
            if (userInfo != null) {
                String valueOf = String.valueOf(userInfo.getUid());
                boolean isInBlackList = BlackListManager.getInstance().isInBlackList2(valueOf);
                List<DialogButton> popupDialogButtons = new ArrayList<>();
                if (!isInBlackList) {
                    popupDialogButtons.add(RoomMenuHelper.createBlockUserItem(getDialogManager(), valueOf));
                }
                popupDialogButtons.add(RoomMenuHelper.createReportItem(context, this.userInfo.getUid()));
                new PopupDialog(this, "", popupDialogButtons, getString(R.string.cancel), false).show();
            }
        }
    }

    /**
     * From 0, switches to 1, loads the user's voice URL and installs this page's player into the
     * shared manager if another player is current, then plays; from 1, switches to 0 and stops.
     * The caller checks the voice URL is not empty first.
     */
    private void togglePlay() {
        int i = this.playState;
        if (i == 0) {
            this.playState = 1;
            this.audioPlayer.setDataSource(this.userInfo.getUserVoice());
            if (this.audioPlayer != this.audioManager.getPlayer()) {
                this.audioManager.setPlayer(this.audioPlayer);
            }
            this.audioManager.play();
        } else if (i == 1) {
            this.playState = 0;
            this.audioManager.stopPlay();
        }
        updatePlayIcon();
    }

    /**
     * Fetches the country list, which arrives as a map of groups to country lists, and shows the
     * flag of the first country in each group whose id matches. The view stays hidden when nothing
     * matches, and errors are swallowed by an empty handler.
     */
    private void loadCountryFlag(int i) {
        HomeModel get = (HomeModel) HomeModel.get();
        int i2 = LanguageManager.getInstance().getOppositeLanguage();
        get.getCountryList(i2).compose(bindToLifecycle()).compose(RxHelper.handleBeanData()).compose(RxHelper.handleSchedulers())
            .doOnSuccess(stringListMap -> {
                Iterator<Map.Entry<String, List<CountryInfo>>> it = stringListMap.entrySet().iterator();
                while (it.hasNext()) {
                    Iterator<CountryInfo> it1 = it.next().getValue().iterator();
                    while (true) {
                        if (!it1.hasNext()) {
                            break;
                        }
                        CountryInfo next = it1.next();
                        if (next.getCountryId() == i) {
                            mBinding.civAvatarSecond.setVisibility(View.VISIBLE);
                            ImageLoader.loadImageNoAnimate(this, next.getCountryPic(), mBinding.civAvatarSecond);
                            break;
                        }
                    }
                }
            }).doOnError((Consumer<Throwable>) throwable -> {
        }).subscribe();
    }

    /**
     * 显示上传的照片
     *
     * @param position 被选中的上传照片
     */
    private void showPhotos(int position) {
        // Copies only pid and photo URL into fresh UserPhoto objects and sends them as an
        // ArrayList extra; requires userInfo to be loaded.
        ArrayList<UserPhoto> list = new ArrayList<>();
        for (UserPhoto userPhoto : this.userInfo.getPrivatePhoto()) {
            UserPhoto photo = new UserPhoto();
            photo.setPid(userPhoto.getPid());
            photo.setPhotoUrl(userPhoto.getPhotoUrl());
            list.add(photo);
        }
        Intent intent = new Intent(activity, ShowPhotoActivity.class);
        intent.putExtra("position", position);
        intent.putExtra("photoList", list);
        startActivity(intent);
    }

    /**
     * Dismisses any progress dialog before showing the message, so the failure paths of the room
     * lookup close their own dialog.
     */
    public void showError(String str) {
        getDialogManager().dismissDialog();
        toast(str);
    }

    @Override
    protected void init() {
        this.activity = this;
        this.userId = getIntent().getLongExtra("userId", 0L);

        initViews();
        bindClicks();

        // Registered here and unregistered in onDestroy; the @Subscribe methods receive
        // login-user, like and praise events in between.
        EventBus.getDefault().register(this);

        svgaImageLoader = new SVGAParser(this);
        UserModel.get().getUserInfoFromServer(this.userId).compose(bindToLifecycle()).subscribe(new UserInfoLoadObserver(this));
        mBinding.svgaImage.setCallback(new EmptySvgaCallback(this));
        mBinding.svgaImage.stopAnimation(true);
        mBinding.svgaImage.clearAnimation();
        mBinding.svgaImage.setVisibility(View.GONE);
        svgaImageLoader = new SVGAParser(this);

        // Own profile: enables owner-only click targets, hides the follow entry and the row shown
        // to visitors, and shows the row that leads to the visitor list.
        if (AuthModel.get().getCurrentUid() == userId) {
            relationMode = 1;
            mBinding.dabtvOne.setOnClickListener(this);
            mBinding.llRow15.setOnClickListener(this);
            mBinding.llRow4.setOnClickListener(this);
            mBinding.llRow1.setOnClickListener(this);
            mBinding.dabtvTwo.setOnClickListener(this);
            mBinding.tvSeven.setOnClickListener(this);

            setFollowVisible(false);
            mBinding.llRow13.setVisibility(View.GONE);
            mBinding.llRow9.setVisibility(View.VISIBLE);
            mBinding.llRow9.setOnClickListener(this);

            if (bottomViewLayout != null) {
                bottomViewLayout.setVisibility(View.GONE);
            }
        } else {
            // Another profile: the assistant and system accounts get mode 0, which hides the
            // header action; every other user gets mode 2.
            if (userId == NimP2PMessageActivity.assistantAccountId || userId == NimP2PMessageActivity.systemAccountId) {
                relationMode = 0;
            } else {
                relationMode = 2;
            }

            setFollowVisible(true);
            mBinding.llRow13.setVisibility(View.VISIBLE);
            mBinding.llRow9.setVisibility(View.GONE);

            // The null check makes the stub inflate only once; a ViewStub cannot be inflated a
            // second time.
            if (bottomViewLayout == null) {
                ViewStub viewStub = mBinding.viewStub.getViewStub();
                View view = viewStub.inflate();
                bottomViewLayout = view.findViewById(R.id.bottom_view_layout);
                llFollowView = view.findViewById(R.id.ll_follow);
                llMessageView = view.findViewById(R.id.ll_message);
                tvMessage = view.findViewById(R.id.tv_message);
                ivFollow = view.findViewById(R.id.iv_follow);
                tvFollow = view.findViewById(R.id.tv_follow);
                llFollowView.setOnClickListener(this);
                llMessageView.setOnClickListener(this);
            }

            // Records this view with the server, passing the device id and the "android" platform
            // string; the result is only logged.
            VisitorModel.get().access(this.userId, DeviceUtils.getDeviceId(this), "android").compose(RxHelper.handleSchedulers()).doOnSuccess(serviceResult -> {
                Log.d("UserInfoLog", "access user: " + serviceResult.toString());
            }).subscribe();

        }

        // True selects the light icon variants, used while the header is expanded over the dark
        // background.
        updateEditIcon(relationMode, true);

        setBackIcon(true);
        setLoadingVisible(false);

        // Event code 2 carrying a CHAT_ROOM_INVALID kick-out reason hides the room entry. The
        // subscription is added to mCompositeDisposable so it can be disposed with the page.
        mCompositeDisposable.add(IMNetEaseManager.get().getChatRoomEventObservable().subscribe((Consumer<RoomEvent>) roomEvent -> {
            if (roomEvent != null && roomEvent.getEvent() == 2) {
                ChatRoomKickOutEvent reason = roomEvent.getReason();
                if (reason != null && reason.getReason() == ChatRoomKickOutEvent.ChatRoomKickOutReason.CHAT_ROOM_INVALID) {
                    setRoomEntryVisible(false);
                }
            }
        }));

        // Visitor counts are requested with type 0 for the own profile and 1 for others.
        int type = 1;
        if (AuthModel.get().getCurrentUid() == this.userId) {
            type = 0;
        }
        // The owner also sees today's count and a new-visitor marker when newVisitMark is above 0;
        // everyone sees totalNum. For example, {totalNum:7, todayNum:2, newVisitMark:1} shows 2
        // today, 7 total and the marker.
        VisitorModel.get().getVisitorCount(this.userId, type).compose(RxHelper.handleSchedulers()).doOnSuccess(serviceResult -> {
            if (serviceResult.getData() != null) {
                JSONObject visitorCount = new JSONObject(serviceResult.getData().toString());
                int i = visitorCount.getInt("totalNum");
                if (AuthModel.get().getCurrentUid() == this.userId) {
                    int i2 = visitorCount.getInt("newVisitMark");
                    int i3 = visitorCount.getInt("todayNum");
                    mBinding.dabtvThree.setText(String.valueOf(i3));
                    if (i2 > 0) {
                        mBinding.stvSecondary.setVisibility(View.VISIBLE);
                    } else {
                        mBinding.stvSecondary.setVisibility(View.GONE);
                    }
                }
                mBinding.dabtvFive.setText(String.valueOf(i));
                mBinding.dabtvFour.setText(String.valueOf(i));
                Log.d("UserInfoLog", "getVisitorCount: " + visitorCount.toString());
            }
        }).subscribe();
    }

    @Override
    public void onClick(View view) {
        // Some cases list several ids for the same action so every part of a counter row opens the
        // same screen.
        switch (view.getId()) {
            case R.id.iv_edit:
                handleHeaderAction(this.relationMode);
                break;
            case R.id.iv_user_back:
                finish();
                break;
            case R.id.ll_attention_count:
            case R.id.tv_attention_count:
            case R.id.tv_user_attention_text:
                StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_MY_INFO_PAGE_FOLLOW, "关注");
                ContactsActivity.start(activity, 1);
                break;
            case R.id.ll_fans_count:
            case R.id.tv_fans_count:
            case R.id.tv_user_fan_text:
                StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_MY_INFO_PAGE_FOLLOWER, "粉丝");
                ContactsActivity.start(activity, 2);
                break;
            // Already following: asks for confirmation, with a different text when the user is
            // also a friend, and leaves unfollowing to UnfollowDialogListener. Otherwise shows a
            // progress dialog and sends a follow request; the result comes back through onPraise,
            // which closes the dialog.
            case R.id.ll_follow:
                if (this.userInfo == null) {
                    toast(getString(R.string.userinfo_empty));
                    return;
                } else if (this.followed) {
                    String str2 = IMFriendModel.get().isMyFriend(String.valueOf(this.userInfo.getUid())) ? getString(R.string.sure_cancel_follow_not_friend_desc) : getString(R.string.sure_cancel_follow_desc);
                    getDialogManager().showOkCancelDialog(str2, true, new UnfollowDialogListener(this));
                    break;
                } else {
                    StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_USER_INFO_PAGE_FOLLOW, "关注");
                    getDialogManager().showProgressDialog(activity, getString(R.string.waiting_text));
                    PraiseModel.get().praise(this.userInfo.getUid(), true).subscribe();
                    break;
                }
            // Opens the medal wall only on the own profile; taps elsewhere do nothing.
            case R.id.ll_medal:
                if (AuthModel.get().getCurrentUid() == this.userId) {
                    MedalWallActivity.start(activity);
                    break;
                }
                break;
            // Opens the chat directly when the IM user cache already holds this user; otherwise
            // fetches the user remotely and lets P2PStartCallback continue.
            case R.id.ll_message:
                if (NimUserInfoCache.getInstance().getUserInfo(String.valueOf(this.userId)) != null) {
                    NimP2PMessageActivity.start(this, String.valueOf(this.userId));
                } else {
                    NimUserInfoCache.getInstance().getUserInfoFromRemote(String.valueOf(this.userId), new P2PStartCallback(this));
                }
                break;
            case R.id.ll_my_visitor:
                this.mBinding.stvSecondary.setVisibility(View.GONE);
                MyVisitorActivity.start(activity);
                break;
            // Plays or stops the recorded voice when one exists; on the own profile with no voice,
            // requests the owner's voice list and hands it to VoiceListObserver.
            case R.id.ll_playstate:
                if (userInfo != null) {
                    String userVoice = userInfo.getUserVoice();
                    if (!StringUtils.isEmpty(userVoice)) {
                        togglePlay();
                    } else if (userId == AuthModel.get().getCurrentUid()) {
                        AudioModel.get()
                                .getMyVoiceInfoList(AuthModel.get().getCurrentUid())
                                .subscribe(new VoiceListObserver(this));
                    }
                }
                break;
            case R.id.ll_user_room:
                // enter the room of the viewed user
                if (this.roomInfo != null) {
                    AbsNimLog.i(UserInfoActivity.Launcher.TAG, "进入的房间:  " + this.roomInfo.getUid());
                    AVRoomActivity.startRoomWithType(this, this.roomInfo.getUid(), this.roomInfo.getType());
                }
                break;
            case R.id.ll_where:
                // look up the room the viewed user is in and enter it
                getDialogManager().showProgressDialog(this, getString(R.string.pls_waiting));
                // Every branch closes the progress dialog, through showError or enterRoom. A
                // thrown error shows its message, a failed result shows its error text, a success
                // enters the room, and a null result shows a generic error.
                AvRoomModel.get().getUserRoom(this.userId).subscribe((roomResult, throwable) -> {
                    if (throwable != null) {
                        showError(throwable.getMessage());
                    } else if (roomResult != null && roomResult.isSuccess()) {
                        enterRoom(roomResult.getData());
                    } else if (roomResult != null && !roomResult.isSuccess()) {
                        showError(roomResult.getError());
                    } else {
                        showError(getString(R.string.unknown_error));
                    }
                });
                break;
            default:
        }
    }

    /**
     * Only a change to the logged-in user matters, and only when that user is the one on screen;
     * the cached login user then becomes the displayed profile.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCurrentUserInfoUpdate(LoginUserInfoUpdateEvent loginUserInfoUpdateEvent) {
        if (UserModel.get().getCacheLoginUserInfo().getUid() == userId) {
            this.userInfo = UserModel.get().getCacheLoginUserInfo();
            bindUser(this.userInfo);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (audioManager.isPlaying()) {
            audioManager.stopPlay();
        }
        if (onPlayListener != null)
            onPlayListener = null;

        if (audioPlayer != null) {
            audioPlayer.setOnPlayListener(null);
        }
        if (audioManager != null) {
            audioManager.release();
        }

        if (this.mBinding.svgaImage.isAnimating()) {
            this.mBinding.svgaImage.stopAnimation(true);
        }
    }

    /**
     * Answer to the isPraised query sent from bindUser.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onIsLiked(IsLikedEvent isLikedEvent) {
        setFollowState(isLikedEvent.isLiked);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPraise(PraiseEvent praiseEvent) {
        // Events for other users are ignored, and so is the own profile, whose follow views were
        // never inflated; setFollowState touches those views.
        if (praiseEvent.getLikedUid() == this.userId && this.userId != AuthModel.get().getCurrentUid()) {
            if (praiseEvent.isFailed()) {
                getDialogManager().dismissDialog();
                toast(praiseEvent.getError());
                return;
            }
            getDialogManager().dismissDialog();
            toast(praiseEvent.isPraise() ? R.string.fan_success : R.string.cancel_fan_success);
            setFollowState(praiseEvent.isPraise());
        }
    }

    /**
     * Rebinds on every return to the page, so counts and state edited elsewhere show up again; on
     * the first resume userInfo is usually still null and bindUser does nothing.
     */
    @Override
    public void onResume() {
        super.onResume();
        this.bindUser(this.userInfo);
    }

    final void setBackIcon(boolean z) {
        this.mBinding.ivIconFive
            .setImageResource(z ? R.drawable.rtl_arrow_left_white : R.drawable.rtl_common_ic_back);
    }

    /**
     * A noble user gets the noble row and a dimmed constellation text color; anyone else gets the
     * row hidden and white text.
     */
    private void setNobleState(boolean visible) {
        this.nobleVisible = visible;
        mBinding.llRow11.setVisibility(visible ? View.VISIBLE : View.GONE);
        int color = ContextCompat.getColor(this, R.color.white_op_30);
        mBinding.tvOne.setTextColor(visible ? color : Color.WHITE);
    }

    private void setFollowState(boolean b) {
        this.followed = b;
        ivFollow.setImageResource(b ? R.mipmap.ic_attened : R.mipmap.icon_new_attention);
        tvFollow.setText(getString(b ? R.string.followed : R.string.follow));
    }

    /**
     * Toggles the header view that bindUser also fills with the nickname.
     */
    final void setLoadingVisible(boolean z) {
        mBinding.tvEight.setVisibility(z ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onTabClick(int i) {
        this.mBinding.vpMain.setCurrentItem(i);
        if (i == TAB_GIFT) {
            if (AuthModel.get().getCurrentUid() == userId) {
                StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_MY_INFO_PAGE_GIFT, "我的礼物");
            } else {
                StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_USER_INFO_PAGE_GIFT, "TA的礼物");
            }
        }
    }

    /**
     * update room info
     *
     * @param roomInfo roominfo
     */
    public void updateRoom(RoomInfo roomInfo) {
        // A null room hides the entry without touching the stored room.
        if (roomInfo == null) {
            setRoomEntryVisible(false);
            return;
        }

        // The stored room is replaced only by fresh data for the same room id or when none is
        // stored; a different room id keeps the old one. Visibility always follows the argument,
        // for example a valid room on another user's profile shows the entry.
        if (this.roomInfo != null && this.roomInfo.getRoomId() == roomInfo.getRoomId()) {
            this.roomInfo = roomInfo;
        } else if (this.roomInfo == null) {
            this.roomInfo = roomInfo;
        }

        setRoomEntryVisible(roomInfo.isValid() && relationMode != 1);
    }

    /**
     * 进入当前所处于的房间
     *
     * @param roomInfo 需要进入的房间
     */
    public void enterRoom(RoomInfo roomInfo) {
        // Closes the waiting dialog started by the room lookup before any outcome.
        getDialogManager().dismissDialog();
        // 当前用户所在的房间数据
        RoomInfo currentRoomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        // A room with uid 0 or less, or no room, means the user is not in a room. Matching the
        // current room's uid shows a toast instead of re-entering.
        if (roomInfo != null && roomInfo.getUid() > 0) {
            if (currentRoomInfo != null && currentRoomInfo.getUid() == roomInfo.getUid()) {
                toast(getString(R.string.already_in_same_rooom));
                return;
            }
            AVRoomActivity.startRoomWithType(this, roomInfo.getUid(), roomInfo.getType());
        } else {
            toast(getString(R.string.user_not_in_room));
        }
    }

    /**
     * Same handling as the LoginUserInfoUpdateEvent overload, for the event fired when the current
     * user's info finishes loading.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCurrentUserInfoUpdate(CurrentUserInfoCompleteEvent currentUserInfoCompleteEvent) {
        if (UserModel.get().getCacheLoginUserInfo().getUid() == userId) {
            this.userInfo = UserModel.get().getCacheLoginUserInfo();
            bindUser(this.userInfo);
        }
    }

    private void loadRoomInfo(UserInfo userInfo) {
        AvRoomModel get = AvRoomModel.get();
        // Bound to the lifecycle so the result is dropped after the page is gone; runs on every
        // bindUser call.
        get.requestRoomInfoByUser(String.valueOf(userInfo.getUid())).compose(bindToLifecycle()).subscribe(roomInfo -> updateRoom(roomInfo));
    }

    /**
     * Mode 1 shows the edit icon, mode 2 the more icon, any other mode hides it; z picks the light
     * or dark variant and the status bar is set light when the dark variant is used.
     */
    void updateEditIcon(int i, boolean z) {
        if (i == 1) {
            this.mBinding.ivIconOne.setVisibility(View.VISIBLE);
            this.mBinding.ivIconOne
                .setImageResource(z ? R.drawable.icon_user_info_edit : R.drawable.icon_edit_black);
        } else if (i == 2) {
            this.mBinding.ivIconOne.setVisibility(View.VISIBLE);
            this.mBinding.ivIconOne
                .setImageResource(z ? R.drawable.icon_home_page_more : R.drawable.icon_home_page_more_black);
        } else {
            this.mBinding.ivIconOne.setVisibility(View.GONE);
        }
        setLightStatusBar(this, !z);
    }

    /**
     * Fills the whole header from userInfo and pushes it to the three fragments; a null userInfo
     * leaves everything as is.
     */
    final void bindUser(UserInfo userInfo) {
        if (userInfo != null) {
            updatePlayIcon();
            ImageLoader.loadUserHeadChoice(this, userInfo.getAvatar(), mBinding.civAvatar, true);
            loadRoomInfo(userInfo);
            mBinding.tvFive.setText(RegexUtil.getPrintableString(userInfo.getNick()));
            mBinding.tvEight.setText(RegexUtil.getPrintableString(userInfo.getNick()));
            GenderAgeHelper.setGenderAge(mBinding.ivIconTwo, mBinding.tvTitle, userInfo.getGender(), userInfo.getBirth());
            Drawable drawable = ContextCompat.getDrawable(this,
                userInfo.getGender() == 1 ? R.drawable.ic_male : R.drawable.ic_female);
            // An empty description shows the default intro text dimmed; otherwise line breaks
            // become spaces so the intro stays on one line, for example "hi\r\nthere" becomes "hi
            // there".
            if (TextUtils.isEmpty(userInfo.getUserDesc())) {
                mBinding.tvFour.setText(R.string.default_instro);
                mBinding.tvFour.setTextColor(ContextCompat.getColor(this, R.color.white_transparent_40));
            } else {
                String content = userInfo.getUserDesc();
                if (!TextUtils.isEmpty(content)) {
                    mBinding.tvFour.setTextColor(ContextCompat.getColor(this, R.color.white));
                    mBinding.tvFour.setVisibility(View.VISIBLE);
                    content = content.replaceAll("\n", " ");
                    content = content.replaceAll("\r", " ");
                    mBinding.tvFour.setText(content);
                }
            }

            mBinding.dabtvOne.setText(String.valueOf(userInfo.getFollowNum()));
            mBinding.dabtvTwo.setText(String.valueOf(userInfo.getFansNum()));
            // A null constellation hides the label instead of showing empty text.
            String constellation = StarUtils.getConstellation(new Date(userInfo.getBirth()));
            if (constellation == null) {
                mBinding.tvOne.setVisibility(View.GONE);
            } else {
                mBinding.tvOne.setText(constellation);
                mBinding.tvOne.setVisibility(View.VISIBLE);
            }
            String skillTag;
            // The skill tag icon is shown only when a non-empty tag exists; this branch never
            // hides it.
            if (userInfo.getUserInfoSkillVo() != null
                && !TextUtils.isEmpty(skillTag = userInfo.getUserInfoSkillVo().getSkillTag())) {
                ImageLoader.loadImageNoAnimate(this, skillTag, mBinding.ivIconFour);
                this.mBinding.ivIconFour.setVisibility(View.VISIBLE);
            }
            mBinding.tvSix.setText("ID " + userInfo.getErbanNo());

            // These badge views are reset to hidden on every bind.
            mBinding.ivIconSix.setVisibility(View.GONE);
            mBinding.ivIconSeven.setVisibility(View.GONE);
            mBinding.ivIconNine.setVisibility(View.GONE);
            NobleInfo nobleInfo = userInfo.getNobleInfo();
            HeadWearInfo userHeadwear = userInfo.getUserHeadwear();
            // Noble users get their level badge and the zone background, falling back to the
            // avatar when the zone background is empty; other users get no badge and the avatar as
            // background.
            if (nobleInfo != null) {
                setNobleState(true);
                String zoneBg = nobleInfo.getZoneBg();
                if (TextUtils.isEmpty(zoneBg)) {
                    loadBackground(userInfo.getAvatar());
                } else {
                    loadBackground(zoneBg);
                }
                NobleUtil.loadResource(NobleUtil.getBadgeByLevel(nobleInfo.getLevel()), mBinding.ivIconEight);
            } else {
                setNobleState(false);
                mBinding.ivIconEight.setImageDrawable(null);
                loadBackground(userInfo.getAvatar());
            }
            // The user's own headwear wins over the noble headwear; with neither, the cover stays
            // hidden.
            loadHeadwear(userHeadwear, nobleInfo);
            // Shows the voice length with a trailing double quote, for example 12 gives 12".
            mBinding.tvTwo.setText(userInfo.getVoiceDura() + "\"");
            if (userInfo.isHasPrettyErbanNo()) {
            }
            // Asks the server whether the viewer follows this user; the answer arrives as
            // IsLikedEvent in onIsLiked.
            if (AuthModel.get().getCurrentUid() != userInfo.getUid()) {
                PraiseModel.get().isPraised(AuthModel.get().getCurrentUid(), userInfo.getUid()).subscribe();
            }

            userInfoFragment.setUserInfo(userInfo);
            visitorFragmentHelper.setUserInfo(userInfo);
            medalHelper.setUserInfo(userInfo);
            loadCountryFlag(userInfo.getCountryId());
            // Only the first three medals get an icon, in ivExtra1 to ivExtra3; later medals have
            // no view and are skipped.
            if (userInfo.getMedals() != null && userInfo.getMedals().size() > 0) {
                for (int i = 0; i < userInfo.getMedals().size(); i++) {
                    ImageView imageView = null;
                    if (i == 0) {
                        imageView = mBinding.ivExtra1;
                        mBinding.ivExtra1.setVisibility(View.VISIBLE);
                    }
                    if (i == 1) {
                        imageView = mBinding.ivExtra2;
                        mBinding.ivExtra2.setVisibility(View.VISIBLE);
                    }
                    if (i == 2) {
                        imageView = mBinding.ivExtra3;
                        mBinding.ivExtra3.setVisibility(View.VISIBLE);
                    }
                    if (!TextUtils.isEmpty(userInfo.getMedals().get(i).getMedalIcon()) && imageView != null) {
                        ImageLoader.loadImageNoAnimate(this, userInfo.getMedals().get(i).getMedalIcon(), imageView);
                    }
                }
            } else {
                mBinding.ivExtra1.setVisibility(View.GONE);
                mBinding.ivExtra2.setVisibility(View.GONE);
                mBinding.ivExtra3.setVisibility(View.GONE);
            }
            mBinding.stvPrimary.setText(getString(R.string.medal, String.valueOf(userInfo.getMedalCount())));

            // Converts the response data to a fastjson object, then parses each medal array with
            // Gson into MedalInfo lists. Activity medals are placed before achievement medals in
            // the wall list.
            MedalModel.get().getMedalBackpack(userId).doOnSuccess(serviceResult -> {
                Log.d("UserInfoLog", "getMedalBackpack: " + serviceResult.toString());
                if (serviceResult.getData() != null) {
                    com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(JSON.toJSONString(serviceResult.getData()));
                    JSONArray achievementMedal = jsonObject.getJSONArray("achievementMedals");
                    JSONArray activityMedal = jsonObject.getJSONArray("activityMedals");

                    if (userInfoFragment != null) {
                        List<MedalInfo> achievementMedals = new Gson().fromJson(JSON.toJSONString(achievementMedal), new UserMedalTypeToken(this).getType());
                        List<MedalInfo> activityMedals = new Gson().fromJson(JSON.toJSONString(activityMedal), new UserMedalListToken(this).getType());

                        List<MedalInfo> medalInfoNewList = new ArrayList<>();

                        medalInfoNewList.addAll(activityMedals);
                        medalInfoNewList.addAll(achievementMedals);
                        userInfoFragment.updateMedalWall(medalInfoNewList);
                    }
                }
            }).subscribe();
        }
    }

    /**
     * Clears and hides the cover first so a previous bind's headwear never lingers.
     */
    private void loadHeadwear(HeadWearInfo headWearInfo, NobleInfo nobleInfo) {
        mBinding.ivCover.setImageDrawable(null);
        mBinding.ivCover.setVisibility(View.GONE);
        if (headWearInfo != null) {
            mBinding.ivCover.setVisibility(View.VISIBLE);
            NobleUtil.loadHeadWear(headWearInfo.getPic(), this.mBinding.ivCover);
        } else if (nobleInfo != null) {
            mBinding.ivCover.setVisibility(View.VISIBLE);
            NobleUtil.loadResource(nobleInfo.getHeadWear(), this.mBinding.ivCover, true);
        }
    }

    public static void setLightStatusBar(Activity activity, boolean z) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = activity.getWindow().getDecorView();
            if (decorView != null) {
                int systemUiVisibility = decorView.getSystemUiVisibility();
                // The complement clears the light status bar bit and keeps
                // every other visibility flag. The other branch sets it. Nothing changes
                // below API 23.
                decorView.setSystemUiVisibility(z ? systemUiVisibility | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : systemUiVisibility & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        }
    }

    @Override
    public void onPhotoClick(int i, UserPhoto photo, boolean isSelfInfo) {
        if (isSelfInfo) {
            if (i > 0) {
                //预览图片
                showPhotos(i - 1);
            } else {
                ActivityNavigator.openReportPage(this, this.userId);
            }
        } else {
            showPhotos(i);
        }
    }
}
