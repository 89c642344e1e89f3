/*
 * Declares the typed view references and bindable variables for the voice-room screen layout, and
 * leaves the binding logic to a subclass. The constructor takes every view the subclass pulls out
 * of its bindings array and stores each one in a public final field. It then fills a second set of
 * fields: five aliases that point at the same instances under the names the screen uses, and the
 * rest looked up by id under the root. The four ViewStubProxy fields wrap stubs whose content is
 * inflated later. The visible, room info and click-listener variables go through abstract setters,
 * so the subclass can flag them dirty and rebind; the KTV flag is only stored.
 */
package cn.com.bralavan.hayo.databinding;

import android.databinding.Bindable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import cn.com.bralavan.hayo.avroom.game.GameView;
import cn.com.bralavan.hayo.avroom.magicbang.MagicBangMinimizeView;
import cn.com.bralavan.hayo.avroom.widget.BottomView;
import cn.com.bralavan.hayo.avroom.widget.MessageView;
import cn.com.bralavan.hayo.avroom.widget.MicroView;
import cn.com.bralavan.hayo.avroom.widget.PKBoardView;

import com.coorchice.library.SuperTextView;
import com.jude.rollviewpager.RollPagerView;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;

/**
 * Subclasses must pass the views in the constructor's parameter order; a wrong cast or order fails
 * in the subclass's own cast, not here.
 */
public abstract class AbstractAvroomRoomBinding extends android.databinding.ViewDataBinding {

    @NonNull
    public final RollPagerView rollPager;

    @NonNull
    public final BottomView bottomView;

    @NonNull
    public final AppCompatImageView ivMenu;

    @NonNull
    public final LinearLayout llTop;

    @NonNull
    public final GameView gameView;

    @NonNull
    public final EditText inputEdit;

    @NonNull
    public final RelativeLayout inputLayout;

    @NonNull
    public final AppCompatImageView inputSend;

    @NonNull
    public final AppCompatImageView ivGiftEntry;

    @NonNull
    public final AppCompatImageView ivMicEntry;

    @NonNull
    public final LinearLayout llLeft;

    @NonNull
    public final FrameLayout flMagic;

    @NonNull
    public final MagicBangMinimizeView magicBangMinimize;

    @NonNull
    public final AppCompatImageView ivSendImage;

    @NonNull
    public final AppCompatImageView ivCloseBang;

    @NonNull
    public final AppCompatImageView ivRoomMore;

    @NonNull
    public final RelativeLayout layoutDragon;

    @NonNull
    public final PKBoardView pkBoardView;

    @NonNull
    public final LinearLayout llActivity;

    @NonNull
    public final LinearLayout llGameContainer;

    @NonNull
    public final RelativeLayout rlRoomMenu;

    @NonNull
    public final LinearLayout llOnlineNumber;

    @NonNull
    public final ImageView ivLuckyWheelLight;

    @NonNull
    public final LinearLayout llBottomBar;

    @NonNull
    public final MessageView messageView;

    @NonNull
    public final MicroView microView;

    @NonNull
    public final AppCompatImageView ivGameEntry;

    @NonNull
    public final AppCompatImageView ivActivity;

    @NonNull
    public final RelativeLayout rlMicroView;

    @NonNull
    public final AppCompatImageView ivMemberRedTip;

    @NonNull
    public final Space spaceRightOfOnline;

    @NonNull
    public final SuperTextView stvNoble;

    @NonNull
    public final TextView tvNumberGameMoney;

    @NonNull
    public final TextView tvAvatarName;

    @NonNull
    public final TextView tvRoomOnlineNumber;

    @NonNull
    public final View vCpActivityNull;

    /**
     * Holds a stub rather than a view: its layout is not inflated until the stub is, and
     * getBinding() stays null until then.
     */
    @NonNull
    public final android.databinding.ViewStubProxy vsMentoringCountDown;

    @NonNull
    public final android.databinding.ViewStubProxy vsNobleWelcome;

    @NonNull
    public final android.databinding.ViewStubProxy vsMusicPlayer;

    @NonNull
    public final android.databinding.ViewStubProxy vsNobleOpenNotice;

    /**
     * The room screen reads these under its own names: the first five are views above under
     * another name, the rest are found by id in the layout.
     */
    public final RollPagerView actionBanner;
    public final AppCompatImageView gameEntry;
    public final TextView tvOnlineNum;
    public final RelativeLayout dragonLayout;
    public final ImageView ivLuckyWheel;
    public final View dragonBar, cancelDragon, treasureBox, treasureBoxCp;
    public final FrameLayout musicPlayerLayout, ktvLayout, numberGameLayout, luckyWheelLayout;
    public final ImageView ivPlayTogether;
    public final TextView tvRoomIntroduction, tvNumberGamePrice, tvPointedNum;
    /** The background shown with the music player; it follows the player's visibility. */
    public final ImageView countdownBg;

    /** Whether the room is in KTV mode; the screen shows the KTV views itself. */
    @Bindable
    protected boolean mKtvOpen;

    /**
     * Boxed, so it can be null; the subclass unboxes null as false, which hides the game
     * container.
     */
    @Bindable
    protected Boolean mVisible;

    /**
     * The subclass's bindings read only its type; a null room counts as type 0 there.
     */
    @Bindable
    protected RoomInfo mRoomInfo;

    /**
     * One listener shared by every clickable view the subclass wires, so it must tell clicks apart
     * by view.
     */
    @Bindable
    protected android.view.View.OnClickListener mClickListener;

    /**
     * Sets the fields in parameter order; the subclass supplies each argument from its bindings
     * array and wraps each stub in a ViewStubProxy before the call.
     */
    protected AbstractAvroomRoomBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                        RollPagerView rollPager, BottomView bottomView, AppCompatImageView ivMenu, LinearLayout llTop, GameView gameView, EditText inputEdit, RelativeLayout inputLayout, AppCompatImageView inputSend, AppCompatImageView ivGiftEntry, AppCompatImageView ivMicEntry, LinearLayout llLeft, FrameLayout flMagic, MagicBangMinimizeView magicBangMinimize, AppCompatImageView ivSendImage, AppCompatImageView ivCloseBang, AppCompatImageView ivRoomMore, RelativeLayout layoutDragon, PKBoardView pkBoardView, LinearLayout llActivity, LinearLayout llGameContainer, RelativeLayout rlRoomMenu, LinearLayout llOnlineNumber, ImageView ivLuckyWheelLight, LinearLayout llBottomBar, MessageView messageView, MicroView microView, AppCompatImageView ivGameEntry, AppCompatImageView ivActivity, RelativeLayout rlMicroView, AppCompatImageView ivMemberRedTip, Space spaceRightOfOnline, SuperTextView stvNoble, TextView tvNumberGameMoney, TextView tvAvatarName, TextView tvRoomOnlineNumber, View vCpActivityNull, android.databinding.ViewStubProxy vsMentoringCountDown, android.databinding.ViewStubProxy vsNobleWelcome, android.databinding.ViewStubProxy vsMusicPlayer, android.databinding.ViewStubProxy vsNobleOpenNotice) {
        // _localFieldCount is the number of observable fields the binding watches; the subclass
        // shown passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.rollPager = rollPager;
        this.bottomView = bottomView;
        this.ivMenu = ivMenu;
        this.llTop = llTop;
        this.gameView = gameView;
        this.inputEdit = inputEdit;
        this.inputLayout = inputLayout;
        this.inputSend = inputSend;
        this.ivGiftEntry = ivGiftEntry;
        this.ivMicEntry = ivMicEntry;
        this.llLeft = llLeft;
        this.flMagic = flMagic;
        this.magicBangMinimize = magicBangMinimize;
        this.ivSendImage = ivSendImage;
        this.ivCloseBang = ivCloseBang;
        this.ivRoomMore = ivRoomMore;
        this.layoutDragon = layoutDragon;
        this.pkBoardView = pkBoardView;
        this.llActivity = llActivity;
        this.llGameContainer = llGameContainer;
        this.rlRoomMenu = rlRoomMenu;
        this.llOnlineNumber = llOnlineNumber;
        this.ivLuckyWheelLight = ivLuckyWheelLight;
        this.llBottomBar = llBottomBar;
        this.messageView = messageView;
        this.microView = microView;
        this.ivGameEntry = ivGameEntry;
        this.ivActivity = ivActivity;
        this.rlMicroView = rlMicroView;
        this.ivMemberRedTip = ivMemberRedTip;
        this.spaceRightOfOnline = spaceRightOfOnline;
        this.stvNoble = stvNoble;
        this.tvNumberGameMoney = tvNumberGameMoney;
        this.tvAvatarName = tvAvatarName;
        this.tvRoomOnlineNumber = tvRoomOnlineNumber;
        this.vCpActivityNull = vCpActivityNull;
        this.vsMentoringCountDown = vsMentoringCountDown;
        this.vsNobleWelcome = vsNobleWelcome;
        this.vsMusicPlayer = vsMusicPlayer;
        this.vsNobleOpenNotice = vsNobleOpenNotice;
        // Aliases: actionBanner and rollPager, gameEntry and ivGameEntry, and the other three
        // pairs each refer to one view object, so nothing is looked up twice.
        this.actionBanner = rollPager;
        this.gameEntry = ivGameEntry;
        this.tvOnlineNum = tvRoomOnlineNumber;
        this.dragonLayout = layoutDragon;
        this.ivLuckyWheel = ivLuckyWheelLight;
        // findViewById searches the tree under the root once, here at construction, and returns
        // null when the id is absent, including ids inside a stub that has not been inflated yet,
        // so these fields may be null.
        this.dragonBar = _root.findViewById(cn.com.bralavan.hayo.R.id.dragon_bar);
        this.cancelDragon = _root.findViewById(cn.com.bralavan.hayo.R.id.cancel_dragon);
        this.treasureBox = _root.findViewById(cn.com.bralavan.hayo.R.id.treasure_box);
        this.treasureBoxCp = _root.findViewById(cn.com.bralavan.hayo.R.id.treasure_box_cp);
        this.musicPlayerLayout = _root.findViewById(cn.com.bralavan.hayo.R.id.music_player_layout);
        this.ktvLayout = _root.findViewById(cn.com.bralavan.hayo.R.id.ktv_layout);
        this.numberGameLayout = _root.findViewById(cn.com.bralavan.hayo.R.id.number_game_layout);
        this.luckyWheelLayout = _root.findViewById(cn.com.bralavan.hayo.R.id.lucky_wheel_layout);
        this.ivPlayTogether = _root.findViewById(cn.com.bralavan.hayo.R.id.iv_play_together);
        this.tvRoomIntroduction = _root.findViewById(cn.com.bralavan.hayo.R.id.tv_room_introduction);
        this.tvNumberGamePrice = _root.findViewById(cn.com.bralavan.hayo.R.id.tv_number_game_price);
        this.tvPointedNum = _root.findViewById(cn.com.bralavan.hayo.R.id.tv_pointed_num);
        this.countdownBg = _root.findViewById(cn.com.bralavan.hayo.R.id.countdown_bg);
    }

    /**
     * Only stores the value: it sets no dirty flag, sends no property change and requests no
     * rebind, so no binding expression reacts to it.
     */
    public void setKtvOpen(boolean ktvOpen) {
        this.mKtvOpen = ktvOpen;
    }

    /** The screen's name for setClickListener. */
    public void setClick(@Nullable android.view.View.OnClickListener click) {
        // Delegates, so the listener goes through the subclass's dirty flag and rebind like any
        // other set.
        setClickListener(click);
    }

    /**
     * The subclass stores the value, sets its dirty bit, notifies observers and schedules a
     * rebind.
     */
    public abstract void setVisible(@Nullable Boolean visible);

    public abstract void setRoomInfo(@Nullable RoomInfo roomInfo);

    /**
     * The subclass hands this one listener to every clickable view it binds.
     */
    public abstract void setClickListener(@Nullable android.view.View.OnClickListener clickListener);

}
