/*
 * Runs the audio/video room screen. It takes the room uid from the launching intent and asks the
 * presenter for room info. Depending on the result, it then shows a password dialog, asks a
 * CP-room owner to confirm the switch, or enters the room. Once the chat-room event stream reports
 * entry (event 1), it registers for NIM broadcast gift messages, loads monsters, starts any game
 * carried by the intent and installs the room fragment; later events drive kick-outs, notices,
 * background refreshes and monster dialogs. Room state lives in shared singletons such as
 * AvRoomDataManager, GameModel and RtcEngineManager, so a relaunch for the same room can skip the
 * info request. The static start methods look the room up behind a loading dialog when given a
 * FragmentActivity, and otherwise start the screen directly.
 */
package cn.com.bralavan.hayo.avroom.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.view.RoomView;
import cn.com.bralavan.hayo.avroom.fragment.RoomContributeFragment;
import cn.com.bralavan.hayo.avroom.fragment.AVRoomDialog;
import cn.com.bralavan.hayo.avroom.fragment.ChatRoomGameFragment;
import cn.com.bralavan.hayo.avroom.game.PlayGameActivity;
import cn.com.bralavan.hayo.avroom.presenter.AvRoomPresenter;
import cn.com.bralavan.hayo.base.BaseMvpActivity;
import cn.com.bralavan.hayo.common.widget.CircleImageView;
import cn.com.bralavan.hayo.common.widget.CustomImageSpan;
import cn.com.bralavan.hayo.common.widget.dialog.DialogManager;
import cn.com.bralavan.hayo.common.widget.dialog.BalanceDialogHelper;
import cn.com.bralavan.hayo.image.ImageLoader;
import cn.com.bralavan.hayo.monsterhunting.MonsterHuntingActivity;
import cn.com.bralavan.hayo.service.OpenBoxService;
import cn.com.bralavan.hayo.ui.user.UserInfoActivity;
import cn.com.bralavan.hayo.ui.widget.dialog.MonsterDialog;
import cn.com.bralavan.hayo.ui.widget.dialog.AllServiceGiftDialogBase;
import cn.com.bralavan.hayo.ui.widget.dialog.AllServiceGiftLevelOneDialog;
import cn.com.bralavan.hayo.ui.widget.dialog.AllServiceGiftLevelThreeDialog;
import cn.com.bralavan.hayo.ui.widget.dialog.AllServiceGiftLevelTwoDialog;
import cn.com.bralavan.hayo.ui.widget.marqueeview.DensityUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.netease.nim.uikit.common.util.log.sdk.wrapper.AbsNimLog;
import com.netease.nimlib.sdk.NIMSDK;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomKickOutEvent;
import com.netease.nimlib.sdk.msg.model.BroadcastMessage;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.orhanobut.logger.Logger;
import com.dratavan.xchat_android_core.DemoCache;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.auth.event.LogoutEvent;
import com.dratavan.xchat_android_core.bean.BaseProtocol;
import com.dratavan.xchat_android_core.im.game.ImGameMode;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.manager.IMNetEaseManager;
import com.dratavan.xchat_android_core.manager.RoomEvent;
import com.dratavan.xchat_android_core.manager.RtcEngineManager;
import com.dratavan.xchat_android_core.mentoring_relationship.event.MentoringStartCountingEvent;
import com.dratavan.xchat_android_core.mentoring_relationship.event.MentoringStopCountingEvent;
import com.dratavan.xchat_android_core.monsterhunting.bean.MonsterHuntingResult;
import com.dratavan.xchat_android_core.monsterhunting.bean.MonsterInfo;
import com.dratavan.xchat_android_core.monsterhunting.bean.MonsterProtocol;
import com.dratavan.xchat_android_core.monsterhunting.manager.MonsterDataManager;
import com.dratavan.xchat_android_core.noble.AllServiceGiftProtocol;
import com.dratavan.xchat_android_core.noble.NobleUtil;
import com.dratavan.xchat_android_core.redPacket.bean.ActionDialogInfo;
import com.dratavan.xchat_android_core.room.bean.RoomContributeDataInfo;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.dratavan.xchat_android_core.room.dragonball.DragonBallModel;
import com.dratavan.xchat_android_core.room.game.GameInfo;
import com.dratavan.xchat_android_core.room.game.GameModel;
import com.dratavan.xchat_android_core.room.model.AvRoomModel;
import com.dratavan.xchat_android_core.room.model.ManagerModel;
import com.dratavan.xchat_android_core.room.pk.event.PKStateEvent;
import com.dratavan.xchat_android_core.share.ShareModel;
import com.dratavan.xchat_android_core.user.UserModel;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_core.utils.StringUtils;
import com.dratavan.xchat_android_library.base.factory.PresenterBinding;
import com.dratavan.xchat_android_library.utils.ActivityUtils;
import com.dratavan.xchat_android_library.utils.NumberUtil;

import io.reactivex.Single;

import java.lang.ref.WeakReference;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The annotation names AvRoomPresenter as the presenter returned by getMvpPresenter, and this
 * activity is also its RoomView, receiving callbacks such as onRoomInfoLoaded, onError and
 * onMonsterInfo.
 */
@PresenterBinding(AvRoomPresenter.class)
public class AVRoomActivity extends BaseMvpActivity<RoomView, AvRoomPresenter> implements View.OnClickListener, RoomView
{
    /**
     * Full-screen background view. updateRoomBackground fills it with a loaded image, a parsed
     * SVGA animation or a built-in drawable, and onDestroy stops any animation still running on
     * it.
     */
    private SVGAImageView bgSvgaView;
    /**
     * Inflated at most once, by showOfflineRoom, which keeps the inflated layout in
     * roomOfflineLayout and looks up the four views below from it.
     */
    private ViewStub offlineStub;
    /**
     * These header views stay null until the offline layout is inflated; updateUserHeader returns
     * early while any of them is null.
     */
    private ImageView headWearView;
    private CircleImageView avatarView;
    private ImageView avatarBg;
    private TextView nickView;
    /**
     * Fragment hosted in main_container. It is only assigned a ChatRoomGameFragment in
     * refreshRoomFragment, for room types 3 and 5, and onNewIntent removes it and sets it back to
     * null when the room changes. Every forwarding callback checks it for null.
     */
    private RoomContributeFragment roomFragment;
    /**
     * Read from the SHOW_PWD_DIALOG extra, defaulting to true; it is one of the four conditions
     * onRoomInfoLoaded needs before it shows the password dialog.
     */
    private boolean showPwdDialog;
    private RelativeLayout roomOfflineLayout;
    private View bgOverlayView;
    /**
     * Dismissed by dismissDialogs on entry or error, and by onDestroy when it is still added.
     */
    AVRoomDialog pwdDialog;
    /**
     * Uid from the ROOM_UID extra, or 0 when the extra is absent. requestRoomInfo,
     * onRoomInfoUpdate and onNewIntent all compare against or send this value.
     */
    private long roomUid;
    /**
     * The last room info seen, set by onRoomInfoLoaded and enterRoomSuccess. showOfflineRoom and
     * the home-page button both read it.
     */
    private RoomInfo roomInfo;
    /**
     * A one-element array serving as a mutable holder, so the static updateRoomBackground can
     * remember the last background URL it loaded and skip reloading the same one.
     */
    private String[] bgUrlHolder = {""};
    private MonsterDialog monsterDialog;       //怪兽弹窗
    /**
     * Static, so it is shared by every instance. onPKStateEvent writes it and updateRoomBackground
     * reads it.
     */
    public static boolean pkCreating = false;
    private boolean resumed = true;

    @Override
    public boolean blackStatusBar()
    {
        return false;
    }

    @Override
    protected boolean needSteepStateBar()
    {
        return false;
    }

    @Override
    protected int setBgColor()
    {
        return R.color.black;
    }

    /**
     * Undoes onPause's red-packet suppression and asks ShareModel to show any pending red-packet
     * dialog. Queued full-server gifts are dropped on every resume. Volume keys are routed to the
     * voice-call stream while the room is in front.
     */
    @Override
    protected void onResume()
    {
        super.onResume();
        // Set true on each resume; only the plain exit path of onBackPressed sets it back to
        // false.
        AvRoomDataManager.get().roomNoDestory = true;
        if (giftList != null)
        {
            giftList.clear();
        }
        resumed = true;
        ShareModel.get().setDontShowRedPacketDialog(false);
        ShareModel.get().showRedPacketDialog();
        setVolumeControlStream(AudioManager.STREAM_VOICE_CALL);
    }

    private SVGAParser svgaParser;

    /**
     * Package-level hook that forwards owner info to updateUserHeader, for helpers that hold the
     * activity rather than being inside it.
     */
    static void setData(AVRoomActivity activity, UserInfo userInfo)
    {
        activity.updateUserHeader(userInfo);
    }

    /**
     * Skipped while the activity is not valid. Once the base class reports that instance state has
     * been saved, the screen finishes instead, because showing a DialogFragment commits a fragment
     * transaction, which is not allowed after onSaveInstanceState.
     */
    private void showRoomPwdDialog(RoomInfo roomInfo)
    {
        if (!isValid())
        {
            return;
        }
        if (afterOnSavedInstanceState)
        {
            finish();
            return;
        }

        // The dialog is given the room's password, and the AVRoomDialogListener below receives the
        // room info so it can act once the user confirms.
        pwdDialog = AVRoomDialog.newInstance(getString(R.string.input_pwd), getString(R.string.ok), getString(R.string.cancel), roomInfo.getRoomPwd());
        pwdDialog.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.TranslucentNoTitle);
        if (this.getSupportFragmentManager() == null)
            return;

        pwdDialog.show(this.getSupportFragmentManager(), "pwdDialog");
        pwdDialog.setOnConfirmListener(new AVRoomDialogListener(this, roomInfo));
    }

    /**
     * FIFO queue of full-server gift broadcasts. The head is the entry currently on screen, and
     * the dismiss listener in showGiftDialog pops it and shows the next one.
     */
    private LinkedList<AllServiceGiftProtocol.DataBean> giftList;
    private Dialog giftDialog;

    /**
     * Created once, on first use in observeGiftBroadcast, so register and unregister calls pass
     * the same observer instance to the SDK.
     */
    private GiftBroadcastObserver giftObserver;

    /**
     * Static and holding only a WeakReference, so registering it with the NIM SDK does not keep a
     * destroyed activity reachable. Messages are dropped once the activity has been collected or
     * is no longer valid.
     */
    private static class GiftBroadcastObserver implements Observer<BroadcastMessage>
    {
        private WeakReference<AVRoomActivity> mReference;

        GiftBroadcastObserver(AVRoomActivity reference)
        {
            this.mReference = new WeakReference<>(reference);
        }

        @Override
        public void onEvent(BroadcastMessage message)
        {
            if (message == null)
            {
                return;
            }
            String messageStr = message.getContent();
            Logger.i("全服礼物全局广播:" + messageStr);
            if (TextUtils.isEmpty(messageStr))
            {
                return;
            }
            AVRoomActivity activity = mReference.get();
            if (activity == null)
            {
                return;
            }
            if (activity.isValid())
            {
                //解析失败时为null
                JSONObject jsonObject = null;
                // Any parse exception is swallowed, leaving jsonObject null, so malformed
                // broadcasts are ignored at the check below.
                try
                {
                    jsonObject = JSON.parseObject(messageStr);
                }
                catch (Exception ignore)
                {

                }
                if (jsonObject == null)
                {
                    return;
                }
                // Only the string under "body" is passed on; broadcasts without that key are
                // ignored.
                if (jsonObject.containsKey("body"))
                {
                    String body = jsonObject.getString("body");
                    if (TextUtils.isEmpty(body))
                    {
                        return;
                    }
                    activity.handleGiftBroadcast(body);
                }
            }
        }
    }

    /**
     * Parses the body into BaseProtocol and handles only first == 3. Every such entry with a gift
     * URL is queued, but only second == 32 triggers display. If no dialog is showing,
     * showGiftDialog displays the head. If one is showing, the head is non-null right after the
     * add, so the method returns and the new entry waits in the queue for the dismiss listener.
     */
    protected void handleGiftBroadcast(String body)
    {
        BaseProtocol baseProtocol = null;
        try
        {
            baseProtocol = JSON.parseObject(body, BaseProtocol.class);
        }
        catch (Exception ignore)
        {
        }
        if (baseProtocol == null)
        {
            return;
        }
        int first = baseProtocol.getFirst();
        if (first == 3)
        {
            //全服礼物
            if (giftList == null)
            {
                // Created lazily; onResume clears it without discarding the list.
                giftList = new LinkedList<>();
            }
            int second = baseProtocol.getSecond();
            // The data object is turned back into a string and parsed again as DataBean; entries
            // that come out null or without a gift URL are dropped before queuing.
            AllServiceGiftProtocol.DataBean dataBean = JSON.parseObject(String.valueOf(baseProtocol.getData()), AllServiceGiftProtocol.DataBean.class);
            if (dataBean == null || dataBean.getGiftUrl() == null)
            {
                return;
            }
            giftList.add(dataBean);
            if (second == 32)
            {
                if (giftDialog != null && giftDialog.isShowing())
                {
                    AllServiceGiftProtocol.DataBean dataBean2 = giftList.peekFirst();
                    if (dataBean2 != null)
                    {
                        return;
                    }
                    if (isValid())
                    {
                        giftDialog.dismiss();
                    }
                }
                else
                {
                    showGiftDialog();
                }
            }
        }
    }

    /**
     * The level string goes through NumberUtil.toInt. A 2 gives the level-two dialog, a 3 the
     * level-three dialog, and any other value falls back to the level-one dialog.
     */
    private AllServiceGiftDialogBase generateAllServiceGiftDialog(Context context, AllServiceGiftProtocol.DataBean dataBean)
    {
        int levelNum = NumberUtil.toInt(dataBean.getLevelNum());
        switch (levelNum)
        {
            case 2:
                return new AllServiceGiftLevelTwoDialog(context, dataBean);
            case 3:
                return new AllServiceGiftLevelThreeDialog(context, dataBean);
            default:
                return new AllServiceGiftLevelOneDialog(context, dataBean);
        }
    }

    /**
     * Works from the shared current room info rather than the roomInfo field, and does nothing
     * while that is null. It refreshes the background, picks the fragment, puts it into
     * main_container, and asks the presenter for action dialogs of kind 2.
     */
    private void refreshRoomFragment()
    {
        final RoomInfo roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        if (roomInfo != null)
        {
            updateRoomBackground(this, roomInfo, bgSvgaView, bgUrlHolder, bgOverlayView);

            int roomType = roomInfo.getType();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            if (roomType == 3
                    || roomType == 5)
            {
                // An existing ChatRoomGameFragment is reused rather than recreated. For room types
                // other than 3 and 5, roomFragment keeps whatever value it already had.
                if (!(roomFragment instanceof ChatRoomGameFragment))
                {
                    roomFragment = ChatRoomGameFragment.newInstance(roomUid);
                }
            }
            if (roomFragment != null)
            {
                transaction.replace(R.id.main_container, roomFragment).commit();
            }
            getMvpPresenter().showActionDialog(2);
        }
    }

    /**
     * Prints each down, up and move action to standard output; actual handling is left entirely to
     * the superclass.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        switch (event.getAction())
        {
            case MotionEvent.ACTION_DOWN:
                System.out.println(" ACTION_DOWN");
                break;
            case MotionEvent.ACTION_UP:
                System.out.println(" ACTION_UP");
                break;
            case MotionEvent.ACTION_MOVE:
                System.out.println(" ACTION_MOVE");
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }

    /**
     * 游戏cp房，房主离开取消游戏
     */
    final void cancelGameIfNeeded()
    {
        // Runs only in a CP room with a game open and a non-empty game id, and only when the
        // current user is the one who started the game.
        if (AvRoomDataManager.get().isCpRoom() && AvRoomDataManager.get().isOpenGame()
                && !TextUtils.isEmpty(GameModel.get().getGameId())
                && AvRoomDataManager.get().mCurrentRoomInfo.getRoomGame().startUid == AuthModel.get().getCurrentUid())
        {
            // Status 2 is sent for the current game. The cancel-prepare message goes out only
            // after that update succeeds, while the pool removal below is fired independently.
            GameModel.get().updateGameStatus(AvRoomDataManager.get().getRoomUid(), 2, GameModel.get().getGameId(), GameModel.get().getGameName(), false)
                    .subscribe(aBoolean -> GameModel.get().sendCancelPrepare());
            GameModel.get().removePool(GameModel.get().getGameId()).subscribe();
        }
    }

    /**
     * Closes the DialogManager dialog, such as the waiting progress shown in onCreate or
     * onNewIntent, and the password dialog if one was created.
     */
    private void dismissDialogs()
    {
        getDialogManager().dismissDialog();
        if (pwdDialog != null)
        {
            pwdDialog.dismiss();
        }
    }

    /**
     * Reached from handleRoomEvent on event 1. The order is: cache the shared room info, start
     * listening for gift broadcasts, clear waiting dialogs, load monsters, and launch any game
     * from the intent. Owners and admins also fetch room info with a RoomCountryCheckCallback, and
     * onRoomReady finally installs the fragment and requests chat members.
     */
    public void enterRoomSuccess()
    {
        roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        Logger.i("进入房间成功：" + roomInfo.getRoomId());
        observeGiftBroadcast(true);
        dismissDialogs();
        getMvpPresenter().loadMonsterList();
        startGameFromIntent();
        if (AvRoomDataManager.get().isRoomOwner()
                || AvRoomDataManager.get().isRoomAdmin())
        {
            AvRoomModel.get().requestRoomInfoFromService(String.valueOf(roomInfo.getUid()), new RoomCountryCheckCallback(this));
        }
        onRoomReady();
    }

    /**
     * Needs giftList to exist, which handleGiftBroadcast ensures before calling. For example, with
     * A, B and C queued, A is shown; dismissing it polls A and shows B, and so on until the queue
     * is empty. If the activity is no longer valid, the rest of the queue is cleared instead.
     */
    private void showGiftDialog()
    {
        if (giftList.size() == 0)
        {
            return;
        }

        //加载礼物特效
        AllServiceGiftProtocol.DataBean dataBean = giftList.peekFirst();
        giftDialog = generateAllServiceGiftDialog(AVRoomActivity.this, dataBean);
        giftDialog.setOnDismissListener(dialog -> {
            giftList.pollFirst();
            if (giftList.peekFirst() == null)
            {
                return;
            }
            if (isValid())
            {
                showGiftDialog();
            }
            else
            {
                giftList.clear();
            }
        });
        giftDialog.show();
    }

    private void showGiftExpired()
    {
        toast(getString(R.string.gift_expired));
    }

    @Override
    public void showError(String msg)
    {
        toast(msg);
    }

    /**
     * Shared room data is released before finishing, so a later launch treats the room as a fresh
     * entry.
     */
    @Override
    public void exitForBlacklist()
    {
        dismissDialogs();
        AvRoomDataManager.get().release();
        toast(getString(R.string.add_black_list));
        finish();
    }

    /**
     * Shared by enterRoomSuccess and the presenter. It rebuilds the fragment and background from
     * the current room, then requests the normal chat member list.
     */
    @Override
    public void onRoomReady()
    {
        refreshRoomFragment();
        getMvpPresenter().requestNormalChatMember();
    }

    /**
     * 显示房间不可用视图
     */
    private void showOfflineRoom()
    {
        // Needs a loaded roomInfo; without one the screen just finishes. Either way, shared room
        // data is released at the end.
        if (roomInfo != null)
        {
            if (roomOfflineLayout == null)
            {
                roomOfflineLayout = (RelativeLayout) offlineStub.inflate();
                headWearView = roomOfflineLayout.findViewById(R.id.iv_head_wear);
                avatarView = roomOfflineLayout.findViewById(R.id.avatar);
                avatarBg = roomOfflineLayout.findViewById(R.id.avatar_bg);
                nickView = roomOfflineLayout.findViewById(R.id.nick);
            }
            // Setting any click listener, even null, makes the layout clickable, so taps on it do
            // not fall through to the room views underneath.
            roomOfflineLayout.setOnClickListener(null);
            roomOfflineLayout.setVisibility(View.VISIBLE);
            roomOfflineLayout.findViewById(R.id.home_page_btn).setOnClickListener(this);
            roomOfflineLayout.findViewById(R.id.back_btn).setOnClickListener(this);

            RoomInfo info = AvRoomDataManager.get().mCurrentRoomInfo;
            if (info != null)
            {
                updateRoomBackground(this, info, bgSvgaView, bgUrlHolder, bgOverlayView);
            }
            // OfflineOwnerInfoObserver receives the owner's info, which reaches updateUserHeader
            // through setData.
            UserModel.get().getUserInfo(roomInfo.getUid())
                    .subscribe(new OfflineOwnerInfoObserver(this));
        }
        else
        {
            finish();
        }
        AvRoomDataManager.get().release();
    }

    /**
     * 触发开始游戏事件，进入具体游戏
     */
    private void startGameFromIntent()
    {
        // The gameUrl, aiUid and gameInfo extras are put there by startGameRoom; gameInfo is read
        // without a null check, so a gameUrl always needs a matching gameInfo.
        String gameUrl = getIntent().getStringExtra("gameUrl");
        AbsNimLog.e("游戏地址" + String.valueOf(gameUrl));
        if (!TextUtils.isEmpty(gameUrl))
        {
            long aiUid = getIntent().getLongExtra("aiUid", 0L);
            GameInfo gameInfo = (GameInfo) getIntent().getSerializableExtra("gameInfo");
            PlayGameActivity.startWithAiUid(this, gameUrl, aiUid);
            // Status 5 is sent for the intent's game without waiting for a result.
            GameModel.get()
                    .updateGameStatus(AvRoomDataManager.get().getRoomUid(), 5, gameInfo.getGameId(), gameInfo.getGameName(), false)
                    .subscribe();
            if (aiUid == 0L)
            {
                GameModel.get().sendGameStartMsg(gameInfo);
            }
            else
            {
                // When findFreePositionNoOwner returns 0, the AI is seated at position 0;
                // otherwise the position comes from findFreePosition instead.
                int freePos = AvRoomDataManager.get().findFreePositionNoOwner();
                if (freePos == 0)
                {
                    getMvpPresenter().upAiMicroPhone(0, aiUid + "");
                }
                else
                {
                    freePos = AvRoomDataManager.get().findFreePosition();
                    getMvpPresenter().upAiMicroPhone(freePos, aiUid + "");
                }
            }
        }
    }

    /**
     * The result comes back through onRoomInfoLoaded.
     */
    private void requestRoomInfo()
    {
        getMvpPresenter().requestRoomInfo(String.valueOf(roomUid));
    }

    /**
     * The password dialog needs all four conditions: a first entry or room change, a non-empty
     * password, a room not owned by the current user, and showPwdDialog. For example, a visitor
     * launched with SHOW_PWD_DIALOG false goes straight to the later branches even when the room
     * has a password. A CP-room owner must confirm before switching; everyone else enters
     * directly.
     */
    @Override
    public void onRoomInfoLoaded(RoomInfo roomInfo)
    {
        this.roomInfo = roomInfo;
        if (AvRoomDataManager.get().isFirstEnterRoomOrChangeOtherRoom(roomInfo.getUid())
                && !TextUtils.isEmpty(roomInfo.getRoomPwd())
                && roomInfo.getUid() != AuthModel.get().getCurrentUid()
                && showPwdDialog
        )
        {
            // A finishing activity shows nothing, because the dialog would attach to a dying
            // screen.
            if (isFinishing()) return;
            showRoomPwdDialog(roomInfo);
        }
        else if (AvRoomDataManager.get().isCpRoom() && AvRoomDataManager.get().isRoomOwner())
        {
            getDialogManager().showOkCancelDialog(getString(R.string.switch_room_will_close_room), false, new RoomJoinConfirmListener(this, roomInfo));
        }
        else
        {
            getMvpPresenter().enterRoom(roomInfo);
        }
    }

    /**
     * The error code is ignored. Shared room data is released and the message is shown before
     * finishing.
     */
    @Override
    public void onError(int code, String error)
    {
        dismissDialogs();
        AvRoomDataManager.get().release();
        toast(error);
        finish();
    }

    @Override
    public void onEmptyAction(String action)
    {

    }

    /**
     * Only the DialogManager dialog is closed here; shared room data is left as it is.
     */
    @Override
    public void onRoomClosed(String message)
    {
        getDialogManager().dismissDialog();
        toast(message);
        finish();
    }

    /**
     * Instead of re-entering, the offline view is shown, and that also releases shared room data.
     */
    @Override
    public void reloadRoom()
    {
        dismissDialogs();
        showOfflineRoom();
    }

    @Override
    public void updateFragmentIndex(int index)
    {
        if (roomFragment != null)
        {
            roomFragment.onPageSelected(index);
        }
    }

    @Override
    public void onActionDialogLoaded(List<ActionDialogInfo> list)
    {
        // Action dialogs are forwarded only while the fragment exists and is visible; otherwise
        // the list is dropped.
        if (roomFragment != null && roomFragment.isVisible())
        {
            roomFragment.showActionDialogs(list);
        }
    }

    /**
     * Needs the offline header views, so it does nothing before showOfflineRoom has inflated them.
     * A null user only resets the avatar image.
     */
    void updateUserHeader(UserInfo userInfo)
    {
        if (avatarBg == null || avatarView == null || nickView == null)
        {
            return;
        }
        if (userInfo != null)
        {
            ImageLoader.loadSmallAvatar(this, userInfo.getAvatar(), avatarBg);
            ImageLoader.loadUserHeadChoice(this, userInfo.getAvatar(), avatarView, false);

            Drawable nobleDrawable = null;
            if (userInfo.getNobleInfo() != null)
            {
                nobleDrawable = NobleUtil.getDrawable(this, userInfo.getNobleInfo().getBadge());
                NobleUtil.loadResource(userInfo.getNobleInfo().getHeadWear(), headWearView, true);
            }
            // A leading space is added only when there is a badge, so the image span can cover it.
            // For example, nick "Amy" with a badge becomes " Amy", and the span over index 0 to 1
            // draws the badge in place of the space.
            String string = (nobleDrawable == null ? "" : " ") + userInfo.getNick();
            final SpannableStringBuilder style = new SpannableStringBuilder(string);
            if (nobleDrawable != null)
            {
                // The badge is sized to an 18dp square before it is wrapped in the span.
                nobleDrawable.setBounds(0, 0, DensityUtil.dip2px(this, 18.0F), DensityUtil.dip2px(this, 18.0F));
                CustomImageSpan span = new CustomImageSpan(nobleDrawable);
                style.setSpan(span, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }

            // Gender 1 gets the male icon and any other value gets the female icon, drawn to the
            // right of the nick.
            Drawable drawable = ContextCompat.getDrawable(this, userInfo.getGender() == 1 ? R.drawable.ic_male : R.drawable.ic_female);
            nickView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            nickView.setText(style);
        }
        else
        {
            avatarView.setImageResource(R.drawable.default_user_head);
        }
    }

    /**
     * Bound to this screen's lifecycle. Failures are shown as a toast, and only success clears
     * haveStartDragon. handleRoomEvent subscribes to it before handling a kick-out.
     */
    public Single<String> clearDragonBar()
    {
        return DragonBallModel.get().clearDragonBar()
                .compose(bindToLifecycle())
                .doOnError(throwable -> {
                    toast(throwable.getMessage());
                })
                .doOnSuccess(s -> AvRoomDataManager.get().haveStartDragon = false);
    }

    public void showBalanceInsufficient()
    {
        // The ChargeDialogListener handles the dialog's buttons.
        getDialogManager().showOkCancelDialog(getString(R.string.balance_insufficient_charge), true, new ChargeDialogListener(this));
    }

    @Override
    public void onRoomInfoUpdate(RoomInfo roomInfo)
    {
        // A running OpenBoxService is stopped on any room info update, whichever room it belongs
        // to.
        if (OpenBoxService.isRunning)
        {
            OpenBoxService.stop(this);
        }
        // The screen closes only when the update is for the room it was launched with.
        if (roomInfo != null && roomInfo.getUid() == roomUid)
        {
            finish();
        }
    }

    @Override
    public void updateContribution(RoomContributeDataInfo roomContributeDataInfo)
    {
        if (roomFragment != null)
        {
            roomFragment.onContributeData(roomContributeDataInfo);
        }
    }

    public void exitRoomAfterCancel()
    {
        // The presenter is told to exit before the screen finishes.
        getMvpPresenter().exitRoom();
        finish();
    }

    @Override
    public void onBackPressed()
    {
        // exitCancelGame(false) is evaluated only when readFirstExitRoom is true. If both hold,
        // saveFirstExitRoom is called before the prompt appears.
        if (DemoCache.readFirstExitRoom() && ImGameMode.get().exitCancelGame(false))
        {
            DemoCache.saveFirstExitRoom();
            getDialogManager().showOkCancelDialog(getString(R.string.minimizing_room_will_cancel_game), false, new AvRoomExitDialogListener(this));
        }
        else if (AvRoomDataManager.get().haveStartDragon)
        {
            // With the dragon bar started, the user confirms through AvRoomExitWithPartyListener
            // instead of leaving at once.
            getDialogManager().showOkCancelDialog(getString(R.string.cp_match_tip), false, new AvRoomExitWithPartyListener(this));
        }
        else
        {
            // Plain exit: cancel an owner-started CP game, let ImGameMode cancel its game, and
            // mark the room as destroyable before the default back handling runs.
            cancelGameIfNeeded();
            ImGameMode.get().exitCancelGame(true);
            AvRoomDataManager.get().roomNoDestory = false;
            super.onBackPressed();
        }
    }

    @Override
    protected void onPause()
    {
        // Red-packet dialogs are suppressed while paused; onResume lifts this.
        ShareModel.get().setDontShowRedPacketDialog(true);
        super.onPause();
        resumed = false;
    }

    /**
     * 点击事件
     */
    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.back_btn:
                finish();
                break;
            // 进入用户首页
            case R.id.home_page_btn:
                // Needs a loaded roomInfo. If it is missing, the button does nothing; otherwise it
                // opens the owner's profile and closes the room.
                RoomInfo info = roomInfo;
                if (info != null)
                {
                    UserInfoActivity.Launcher.start(this, info.getUid());
                    finish();
                }
                break;
            default:
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_room);
        gestureDetector = new GestureDetector(this, gestureListener);
        // Keeps the screen on for as long as the room is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        roomUid = getIntent().getLongExtra("ROOM_UID", 0L);
        showPwdDialog = getIntent().getBooleanExtra("SHOW_PWD_DIALOG", true);
        bgSvgaView = findViewById(R.id.svga_image_view_bg);
        offlineStub = findViewById(R.id.vs_room_offline);
        bgOverlayView = findViewById(R.id.view);
        svgaParser = new SVGAParser(AVRoomActivity.this);

        // The RTC mute state follows the shared isCloseMic flag, both through setMute and directly
        // on the isMute field.
        RtcEngineManager.get().setOpenAVRoomActivity(true);
        RtcEngineManager.get().setMute(AvRoomDataManager.get().isCloseMic);
        RtcEngineManager.get().isMute = AvRoomDataManager.get().isCloseMic;
        // Subscribed before the room request below is issued. The subscription is bound to the
        // lifecycle, so events stop with this screen.
        IMNetEaseManager.get().getChatRoomEventObservable()
                .compose(bindToLifecycle())
                .subscribe(this::handleRoomEvent);
        // Needed for the @Subscribe handlers and paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        // A new or different room shows waiting progress and requests info. Otherwise the room
        // already held in shared state is redrawn directly and microphone permission is requested.
        if (AvRoomDataManager.get().isFirstEnterRoomOrChangeOtherRoom(roomUid))
        {
            getDialogManager().showProgressCancelable(this, getString(R.string.waiting_text), false);
            requestRoomInfo();
        }
        else
        {
            refreshRoomFragment();
            checkPermission(() -> {
            }, R.string.ask_again, new String[]{Manifest.permission.RECORD_AUDIO});
        }
    }

    @Override
    protected void onDestroy()
    {
        // Close the DialogManager dialog before the window goes away.
        getDialogManager().dismissDialog();
        if (AvRoomDataManager.get().haveStartDragon)
        {
            // Not bound to this screen's life, which ends here: the clear still reaches the server.
            DragonBallModel.get().clearDragonBar()
                    .subscribe(s -> AvRoomDataManager.get().haveStartDragon = false, throwable -> {
                    });
        }
        // The password dialog is dismissed here only when it is attached and the activity is not
        // finishing.
        if (pwdDialog != null && pwdDialog.isAdded() && !isFinishing())
        {
            pwdDialog.dismiss();
            pwdDialog = null;
        }

        if (monsterDialog != null)
        {
            // The monster countdown is cancelled before dismissing, so it stops along with the
            // dialog.
            monsterDialog.cancelCountdown();
            monsterDialog.dismiss();
            monsterDialog = null;
        }

        if (bgSvgaView.isAnimating())
        {
            bgSvgaView.stopAnimation(true);
            bgSvgaView.clearAnimation();
        }
        EventBus.getDefault().unregister(this);
        RtcEngineManager.get().setOpenAVRoomActivity(false);
        super.onDestroy();

        // The dismiss listener is removed first so this dismissal does not poll the queue and try
        // to show the next gift on a destroyed activity.
        if (giftDialog != null && giftDialog.isShowing())
        {
            giftDialog.setOnDismissListener(null);
            giftDialog.dismiss();
            giftDialog = null;
        }
    }

    @Override
    protected void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls, such as in startGameFromIntent, see the new
        // extras.
        setIntent(intent);
        showPwdDialog = intent.getBooleanExtra("SHOW_PWD_DIALOG", true);
        long newRoomId = intent.getLongExtra("ROOM_UID", 0L);
        // The same non-zero uid only refreshes room info. For example, uid 42 while already in 42
        // calls requestRoomInfo and returns; an intent without ROOM_UID (0) never matches.
        if (newRoomId != 0 && newRoomId == roomUid)
        {
            requestRoomInfo();
            return;
        }
        // A stop-counting event is posted unless the launch came from mentoring and the master uid
        // equals the current room's uid; only that case posts a start event.
        if (!AvRoomDataManager.get().isFromMentoring())
        {
            EventBus.getDefault().post(new MentoringStopCountingEvent());
        }
        else
        {
            if (Objects.equals(AvRoomDataManager.get().getMasterUid(), AvRoomDataManager.get().mCurrentRoomInfo.getUid()))
            {
                EventBus.getDefault().post(new MentoringStartCountingEvent());
            }
            else
            {
                EventBus.getDefault().post(new MentoringStopCountingEvent());
            }
        }
        roomUid = newRoomId;
        if (roomFragment != null)
        {
            // The state-loss-tolerant commit lets the removal go through even if instance state
            // was already saved when the new intent arrives.
            getSupportFragmentManager()
                    .beginTransaction()
                    .remove(roomFragment)
                    .commitAllowingStateLoss();
            roomFragment = null;
        }
        // Only when AvRoomDataManager reports a first entry or room change is the old background
        // hidden and a cancelable waiting dialog shown while the new info is requested.
        if (AvRoomDataManager.get().isFirstEnterRoomOrChangeOtherRoom(roomUid))
        {
            bgSvgaView.clearAnimation();
            bgSvgaView.setVisibility(View.INVISIBLE);
            getDialogManager().showProgressCancelable(this, getString(R.string.waiting_text), true);
            requestRoomInfo();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogoutEvent(LogoutEvent event)
    {
        // Any logout closes the room screen; it runs on the main thread.
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPKStateEvent(PKStateEvent event)
    {
        // A null event counts as not creating. The background is redrawn so the shared pkCreating
        // flag takes effect.
        pkCreating = event != null && event.isCreate();
        RoomInfo info = AvRoomDataManager.get().mCurrentRoomInfo;
        if (info != null)
        {
            updateRoomBackground(this, info, bgSvgaView, bgUrlHolder, bgOverlayView);
        }
    }

    @Override
    public void onMonsterInfo(MonsterInfo info)
    {
        //保存当前场上怪兽
        MonsterDataManager.get().setMonsterInfo(info.getAppearRoomUid(), info);

        if (info.getMonsterStatus() == 2 && info.getBeforeDisappearSeconds() >= 0)
        {
            if (monsterDialog != null && monsterDialog.isShowing())
            {
                monsterDialog.dismiss();
            }
            MonsterHuntingActivity.start(this);
        }
    }

/**
 * 监听房间消息事件
 *
 * @param event 房间消息
 */
    private void handleRoomEvent(RoomEvent event)
    {
        // Null events and event 0 are ignored. Each numeric case below runs the matching handler
        // in this activity.
        if (event == null || event.getEvent() == 0)
        {
            return;
        }
        switch (event.getEvent())
        {
            case 1:
                enterRoomSuccess();
                break;
            case 2:
                // When the dragon bar was started and AvRoomDataManager.isOwner matches the event
                // account, the bar is cleared first. The BiConsumer then runs handleKickOut on
                // success or on error.
                if (AvRoomDataManager.get().haveStartDragon && AvRoomDataManager.get().isOwner(event.getAccount()))
                {
                    clearDragonBar()
                            .subscribe((s, throwable) -> handleKickOut(event.getReason()));
                }
                else
                {
                    handleKickOut(event.getReason());
                }
                break;
            case 11:
            case 12:
                // The manager toasts appear only when AvRoomDataManager.isOwner matches the event
                // account; 11 and 12 select which text is shown.
                if (AvRoomDataManager.get().isOwner(event.getAccount()))
                {
                    if (event.getEvent() == 11)
                    {
                        toast(R.string.set_room_manager);
                    }
                    else if (event.getEvent() == 12)
                    {
                        toast(R.string.remove_room_manager);
                    }
                }
                break;
            case 10:
                RoomInfo info = AvRoomDataManager.get().mCurrentRoomInfo;
                if (info != null)
                {
                    updateRoomBackground(this, info, bgSvgaView, bgUrlHolder, bgOverlayView);
                }
                break;
            case 16:
                showBalanceInsufficient();
                break;
            case 36:
                showGiftExpired();
                break;
            case 54:
                BalanceDialogHelper.showRadishInsufficient(context, getDialogManager());
                break;
            case 26:
                toast(getString(R.string.argio_network_unstable));
                break;
            case 27:
                toast(getString(R.string.argio_network_unstable_cant_connect_server));
                break;
            case 43:
                //更新当前房间的怪兽状态
                MonsterProtocol.DataBean dataBean = event.getMonsterStatusAttachment().getDataBean();
                Log.e("AVRoomActivity", "onRoomEventReceive: monster status changed: " + dataBean);
                RoomInfo roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
                // Acts only while the context is valid and the monster belongs to the current
                // room. Each new dialog replaces any that is already showing.
                if (ActivityUtils.isValidContext(this) && roomInfo != null && roomInfo.getUid() == dataBean.getAppearRoomUid())
                {
                    switch (dataBean.getMonsterStatus())
                    {
                        case 1:
                            // Dialogs appear for 45 to 180 seconds inclusive, or under 15. For
                            // example, 60 and 10 show a dialog, while 30 and 200 show nothing.
                            if (dataBean.getBeforeAppearSeconds() <= 180 && dataBean.getBeforeAppearSeconds() >= 45)
                            {
                                if (monsterDialog != null && monsterDialog.isShowing())
                                {
                                    monsterDialog.dismiss();
                                }
                                monsterDialog = new MonsterDialog(this, dataBean);
                                monsterDialog.show();
                            }
                            else if (dataBean.getBeforeAppearSeconds() < 15)
                            {
                                if (monsterDialog != null && monsterDialog.isShowing())
                                {
                                    monsterDialog.dismiss();
                                }
                                monsterDialog = new MonsterDialog(this, dataBean);
                                monsterDialog.show();
                            }
                            break;
                        case 2:
                            //判断是否在场上的房间
                            if (dataBean.getAppearRoomUid() == AvRoomDataManager.get().mCurrentRoomInfo.getUid())
                            {
                                if (ActivityUtils.isValidContext(this))
                                {
                                    getMvpPresenter().loadMonsterList();
                                }
                            }
                            break;
                        case 4:
                            if (monsterDialog != null && monsterDialog.isShowing())
                            {
                                monsterDialog.dismiss();
                            }
                            monsterDialog = new MonsterDialog(this, dataBean);
                            monsterDialog.show();
                            break;
                    }
                }
                break;
            case 44:
                //怪兽狩猎结果
                MonsterHuntingResult result = event.getMonsterHuntingResultAttachment().getResult();
                Log.e("AVRoomActivity", "onRoomEventReceive: monster result has come: " + result);
                RoomInfo roomInfo2 = AvRoomDataManager.get().mCurrentRoomInfo;
                // Results for other rooms, or that arrive after the context is no longer valid,
                // are ignored.
                if (ActivityUtils.isValidContext(this) && roomInfo2 != null && roomInfo2.getUid() == result.getMonster().getAppearRoomUid())
                {
                    MonsterProtocol.DataBean resultMonster = result.getMonster();
                    if (monsterDialog != null && monsterDialog.isShowing())
                    {
                        monsterDialog.dismiss();
                    }
                    monsterDialog = new MonsterDialog(this, resultMonster);
                    monsterDialog.show();
                }
                break;
            default:
                break;

        }
    }

    /**
     * A null event is ignored. Blacklisting and manager kicks show a toast and finish. An invalid
     * chat room keeps the activity open on the offline view, and every other reason just finishes.
     */
    private void handleKickOut(ChatRoomKickOutEvent roomKickOutEvent)
    {
        if (roomKickOutEvent == null)
        {
            return;
        }
        ChatRoomKickOutEvent.ChatRoomKickOutReason reason = roomKickOutEvent.getReason();
        getDialogManager().dismissDialog();
        if (reason == ChatRoomKickOutEvent.ChatRoomKickOutReason.BE_BLACKLISTED)
        {
            toast(getString(R.string.add_black_list));
            finish();
        }
        else if (reason == ChatRoomKickOutEvent.ChatRoomKickOutReason.CHAT_ROOM_INVALID)
        {
            showOfflineRoom();
        }
        else if (reason == ChatRoomKickOutEvent.ChatRoomKickOutReason.KICK_OUT_BY_MANAGER)
        {
            toast(getString(R.string.kick_member_by_manager));
            finish();
        }
        else
            finish();
    }

    /**
     * 更新房间背景
     *
     * @param roomInfo 房间信息实体
     */
    public static void updateRoomBackground(Context context, RoomInfo roomInfo, SVGAImageView bgSvgaView, String[] bgUrlHolder, View bgOverlayView)
    {
        if (roomInfo == null)
        {
            bgSvgaView.clearAnimation();
            bgSvgaView.setVisibility(View.GONE);
        }
        else if (!StringUtils.isBlank(roomInfo.getBackPic()))
        {
            int resourceType = NobleUtil.getResourceType(roomInfo.getBackPic());
            if (resourceType == 2)
            {
                bgSvgaView.clearAnimation();
                bgSvgaView.setVisibility(View.VISIBLE);
                //防止重复加载
                if (!roomInfo.getBackPic().equals(bgUrlHolder[0]))
                {
                    bgUrlHolder[0] = roomInfo.getBackPic();
                    ImageLoader.loadFullScreen(context, bgUrlHolder[0], bgSvgaView);
                }
            }
            else if (resourceType == 4)
            {
                bgSvgaView.clearAnimation();
                bgSvgaView.setVisibility(View.VISIBLE);
                if (!roomInfo.getBackPic().equals(bgUrlHolder[0]))
                {
                    // The holder is updated before parsing, so a malformed URL is not retried on
                    // later calls with the same value.
                    bgUrlHolder[0] = roomInfo.getBackPic();
                    try
                    {
                        SVGAParser parser = new SVGAParser(context);
                        parser.parse(new URL(bgUrlHolder[0]), new SvgaViewCallback(bgSvgaView));
                    }
                    catch (MalformedURLException e)
                    {
                        e.printStackTrace();
                    }
                }
            }
        }
        else
        {
            // 判断是默认背景还是CP背景
            // cp房
            if (roomInfo.getType() == 5)
            {
                bgSvgaView.clearAnimation();
                bgSvgaView.setVisibility(View.VISIBLE);
                // The overlay is hidden only in this CP branch; the other branches leave it as it
                // is.
                bgOverlayView.setVisibility(View.GONE);
                if (roomInfo.isOpenGame)
                {
                    bgSvgaView.setImageResource(R.drawable.room_cp_game_bg);
                }
                else
                {
                    bgSvgaView.setImageResource(R.drawable.bg_room_cp);
                }
            }
            else
            {
                bgSvgaView.clearAnimation();
                bgSvgaView.setVisibility(View.VISIBLE);
                if (AVRoomActivity.pkCreating)
                {
                    bgSvgaView.setImageResource(R.drawable.bg_room_normal);
                }
                else
                {
                    bgSvgaView.setImageResource(R.drawable.bg_room_normal);
                }
            }
        }
    }

    /**
     * Created in a field initializer, so it exists before onCreate builds the GestureDetector from
     * it.
     */
    private GestureDetector.OnGestureListener gestureListener = new RoomFlingGestureListener(this);

    private GestureDetector gestureDetector;

    public static void startFromMentoring(Context context, long uid)
    {
        Intent intent = new Intent(context, AVRoomActivity.class);
        intent.putExtra("ROOM_UID", uid);
        // The mentoring flag and master uid are stored in shared state before launch; onNewIntent
        // reads both to pick the counting event.
        AvRoomDataManager.get().setFromMentoring(true);
        AvRoomDataManager.get().setMasterUid(uid);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startRoomActivity(context, intent, uid);
    }

    protected void observeGiftBroadcast(boolean register)
    {
        if (giftObserver == null)
        {
            giftObserver = new GiftBroadcastObserver(this);
        }
        // Passing true registers the shared observer with NIM, and false unregisters it.
        NIMSDK.getMsgServiceObserve().observeBroadcastMessage(giftObserver, register);
    }

    public static void startRoom(Context context, long uid)
    {
        Intent intent = new Intent(context, AVRoomActivity.class);
        intent.putExtra("ROOM_UID", uid);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startRoomActivity(context, intent, uid);
    }

    /**
     * Starts the given intent as it is, apart from the flag, so the caller must already have set
     * the target and any start flags.
     */
    static void startWithPwdFlag(Context context, Intent intent, boolean b)
    {
        intent.putExtra("SHOW_PWD_DIALOG", b);
        context.startActivity(intent);
    }

    public static void startGameRoom(Context context, long roomId, GameInfo gameInfo, String roomGameMode, long aiUid)
    {
        Intent intent = new Intent(context, AVRoomActivity.class);
        intent.putExtra("ROOM_UID", roomId);
        intent.putExtra("gameInfo", gameInfo);
        // The roomGameMode argument becomes the gameUrl extra that startGameFromIntent checks.
        intent.putExtra("gameUrl", roomGameMode);
        intent.putExtra("aiUid", aiUid);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startRoomActivity(context, intent, roomId);
    }

    public static void startRoomWithType(Context context, long uid, int type)
    {
        Intent intent = new Intent(context, AVRoomActivity.class);
        intent.putExtra("ROOM_UID", uid);
        intent.putExtra("ROOM_TYPE", type);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startRoomActivity(context, intent, uid);
    }

    static void startWithManagerCheck(Context context, Intent intent, long uid, RoomInfo info)
    {
        // On an error or a non-manager result, the password dialog is shown; a confirmed manager
        // is started with the password flag set to false.
        ManagerModel.get().isManager(uid).subscribe((isManager, throwable) -> {
            if (throwable != null || !isManager)
            {
                showPwdDialogFor(context, intent, info);
            }
            else
            {
                startWithPwdFlag(context, intent, false);
            }
        });
    }

    public static void startRoomActivity(Context context, Intent intent, long uid)
    {
        try
        {
            // 非 FragmentActivity 时抛出异常，直接进入房间
            FragmentActivity activity = (FragmentActivity) context;
            startRoomById(context, intent, String.valueOf(uid));
        }
        catch (Exception e)
        {
            startWithPwdFlag(context, intent, true);
        }
    }

    private static void startRoomById(Context context, Intent intent, String uid)
    {
        if (TextUtils.isEmpty(uid))
        {
            return;
        }
        // The loading dialog is handed to RoomEnterCallback along with the intent, and that
        // callback receives the room info result.
        DialogManager dialogManager = new DialogManager(context);
        dialogManager.showLoadingDialog();
        AvRoomModel.get().requestRoomInfoFromService(uid, new RoomEnterCallback(dialogManager, uid, context, intent));
    }

    private static void showPwdDialogFor(Context activity, Intent intent, RoomInfo roomInfo)
    {
        // The context is cast to FragmentActivity, so callers must pass one. The confirm listener
        // gets the dialog, the context and the intent.
        AVRoomDialog pwdDialog = AVRoomDialog.newInstance(activity.getString(R.string.input_pwd), activity.getString(R.string.ok), activity.getString(R.string.cancel), roomInfo.getRoomPwd());
        pwdDialog.show(((FragmentActivity) activity).getSupportFragmentManager(), "pwdDialog");
        pwdDialog.setOnConfirmListener(new AVRoomEnterDialogListener(pwdDialog, activity, intent));
    }

}
