/*
 * Holds the views of the fragment_chatroom_game_main layout and five bindable values, and creates
 * instances from that layout. A subclass passes twenty-six views to the protected constructor,
 * which stores them and then looks up ten more by id under the root. Room info and the two
 * visibility values are set through abstract setters. The gift-effect and password flags are
 * stored here and then forwarded to those setters, so setting either flag also changes a
 * visibility value.
 */
package cn.com.bralavan.hayo.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.com.bralavan.hayo.R;

/**
 * Binding of the fragment_chatroom_game_main layout: its views and variables, bound by RoomHeaderBinding.
 */
public abstract class ChatRoomGameBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.FrameLayout container;

    @NonNull
    public final android.widget.FrameLayout flBoxNotify;

    @NonNull
    public final android.widget.ImageView roomTopIcon;

    @NonNull
    public final android.widget.ImageView ivGameResult;

    @NonNull
    public final android.support.v7.widget.AppCompatImageView ivGoodNumber;

    @NonNull
    public final android.widget.ImageView ivHighAudio;

    /**
     * Holds the same view object as joinRoomNotice, because both fields are set from one
     * constructor argument.
     */
    @NonNull
    public final android.widget.ImageView ivJoinMember;

    /** ivJoinMember under the name the join-room callbacks use. */
    @NonNull
    public final android.widget.ImageView joinRoomNotice;

    @NonNull
    public final android.widget.ImageView ivKtvTreasureBox;

    @NonNull
    public final cn.com.bralavan.hayo.common.widget.CircleImageView ivRoomAvatar;

    @NonNull
    public final android.widget.ImageView ivRoomExit;

    @NonNull
    public final android.widget.ImageView ivRoomLocked;

    @NonNull
    public final com.makeramen.roundedimageview.RoundedImageView ivRoomRank1;

    @NonNull
    public final android.widget.ImageView ivRoomRank1Fg;

    @NonNull
    public final com.makeramen.roundedimageview.RoundedImageView ivRoomRank2;

    @NonNull
    public final android.widget.ImageView ivRoomRank2Fg;

    @NonNull
    public final com.makeramen.roundedimageview.RoundedImageView ivRoomRank3;

    @NonNull
    public final android.widget.ImageView ivRoomRank3Fg;

    @NonNull
    public final nl.dionsegijn.konfetti.KonfettiView konfettiView;

    @NonNull
    public final android.widget.LinearLayout layoutId;

    @NonNull
    public final android.widget.LinearLayout llRoomRank;

    @NonNull
    public final android.widget.LinearLayout llTitle;

    @NonNull
    public final com.opensource.svgaplayer.SVGAImageView roomCarSvga;

    @NonNull
    public final android.widget.TextView roomId;

    @NonNull
    public final android.widget.TextView roomTitle;

    @NonNull
    public final android.widget.RelativeLayout vRoomTop;

    /**
     * Wraps a view stub, so the gift view exists only after the stub is inflated; go through the
     * proxy rather than assuming the view is there.
     */
    @NonNull
    public final android.databinding.ViewStubProxy vsGiftView;

    /**
     * This is not a constructor argument: it is assigned by an id lookup in the constructor and
     * holds null when no view under the root carries status_layout.
     */
    @NonNull
    public final android.widget.FrameLayout statusLayout;

    @NonNull
    public final android.view.View loadingMore;

    @NonNull
    public final android.widget.ImageView ivRankAvatar1;

    @NonNull
    public final android.widget.ImageView ivRankAvatar2;

    @NonNull
    public final android.widget.ImageView ivRankAvatar3;

    @NonNull
    public final android.widget.ImageView ivRankSeat1;

    @NonNull
    public final android.widget.ImageView ivRankSeat2;

    @NonNull
    public final android.widget.ImageView ivRankSeat3;

    @NonNull
    public final android.widget.ImageView ivLuckyWheelEntry;

    @NonNull
    public final android.widget.LinearLayout boxNotifyContainer;

    /**
     * Read back by getRoomInfo; this class never assigns it, so it stays null until the subclass
     * setter stores a value.
     */
    @Bindable
    protected com.dratavan.xchat_android_core.room.bean.RoomInfo roomInfo;

    /**
     * Boxed, so null is a third state beside true and false; setGiftEffectOpen only ever forwards
     * a non-null value.
     */
    @Bindable
    protected Boolean topVisible;

    @Bindable
    protected Boolean bottomVisible;

    /**
     * Primitive, so it defaults to false; setGiftEffectOpen is the only writer in this class.
     */
    @Bindable
    protected boolean mGiftEffectOpen;

    /**
     * Defaults to false, and setHasPassword is its only writer here.
     */
    @Bindable
    protected boolean mHasPassword;

    protected ChatRoomGameBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.FrameLayout container,
            android.widget.FrameLayout flBoxNotify,
            android.widget.ImageView roomTopIcon,
            android.widget.ImageView ivGameResult,
            android.support.v7.widget.AppCompatImageView ivGoodNumber,
            android.widget.ImageView ivHighAudio,
            android.widget.ImageView ivJoinMember,
            android.widget.ImageView ivKtvTreasureBox,
            cn.com.bralavan.hayo.common.widget.CircleImageView ivRoomAvatar,
            android.widget.ImageView ivRoomExit,
            android.widget.ImageView ivRoomLocked,
            com.makeramen.roundedimageview.RoundedImageView ivRoomRank1,
            android.widget.ImageView ivRoomRank1Fg,
            com.makeramen.roundedimageview.RoundedImageView ivRoomRank2,
            android.widget.ImageView ivRoomRank2Fg,
            com.makeramen.roundedimageview.RoundedImageView ivRoomRank3,
            android.widget.ImageView ivRoomRank3Fg,
            nl.dionsegijn.konfetti.KonfettiView konfettiView,
            android.widget.LinearLayout layoutId,
            android.widget.LinearLayout llRoomRank,
            android.widget.LinearLayout llTitle,
            com.opensource.svgaplayer.SVGAImageView roomCarSvga,
            android.widget.TextView roomId,
            android.widget.TextView roomTitle,
            android.widget.RelativeLayout vRoomTop,
            android.databinding.ViewStubProxy vsGiftView) {
        // super must run first; it stores the root and sizes the observer slots before any view
        // field is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.flBoxNotify = flBoxNotify;
        this.roomTopIcon = roomTopIcon;
        this.ivGameResult = ivGameResult;
        this.ivGoodNumber = ivGoodNumber;
        this.ivHighAudio = ivHighAudio;
        this.ivJoinMember = ivJoinMember;
        // joinRoomNotice aliases ivJoinMember, so a listener or image set through either name
        // lands on the same view.
        this.joinRoomNotice = ivJoinMember;
        this.ivKtvTreasureBox = ivKtvTreasureBox;
        this.ivRoomAvatar = ivRoomAvatar;
        this.ivRoomExit = ivRoomExit;
        this.ivRoomLocked = ivRoomLocked;
        this.ivRoomRank1 = ivRoomRank1;
        this.ivRoomRank1Fg = ivRoomRank1Fg;
        this.ivRoomRank2 = ivRoomRank2;
        this.ivRoomRank2Fg = ivRoomRank2Fg;
        this.ivRoomRank3 = ivRoomRank3;
        this.ivRoomRank3Fg = ivRoomRank3Fg;
        this.konfettiView = konfettiView;
        this.layoutId = layoutId;
        this.llRoomRank = llRoomRank;
        this.llTitle = llTitle;
        this.roomCarSvga = roomCarSvga;
        this.roomId = roomId;
        this.roomTitle = roomTitle;
        this.vRoomTop = vRoomTop;
        this.vsGiftView = vsGiftView;
        // Views that the screens reach by id besides the bound ones.
        this.statusLayout = (android.widget.FrameLayout) _root.findViewById(R.id.status_layout);
        // There is no cast here, so loading_more may be any View subclass.
        this.loadingMore = _root.findViewById(R.id.loading_more);
        this.ivRankAvatar1 = (android.widget.ImageView) _root.findViewById(R.id.iv_rank_avatar1);
        this.ivRankAvatar2 = (android.widget.ImageView) _root.findViewById(R.id.iv_rank_avatar2);
        this.ivRankAvatar3 = (android.widget.ImageView) _root.findViewById(R.id.iv_rank_avatar3);
        this.ivRankSeat1 = (android.widget.ImageView) _root.findViewById(R.id.iv_rank_seat1);
        this.ivRankSeat2 = (android.widget.ImageView) _root.findViewById(R.id.iv_rank_seat2);
        this.ivRankSeat3 = (android.widget.ImageView) _root.findViewById(R.id.iv_rank_seat3);
        this.ivLuckyWheelEntry = (android.widget.ImageView) _root.findViewById(R.id.iv_lucky_wheel_entry);
        this.boxNotifyContainer = (android.widget.LinearLayout) _root.findViewById(R.id.box_notify_container);
    }

    /**
     * Abstract, so storing the value and refreshing the views both depend on the subclass.
     */
    public abstract void setRoomInfo(@Nullable com.dratavan.xchat_android_core.room.bean.RoomInfo roomInfo);

    @Nullable
    public com.dratavan.xchat_android_core.room.bean.RoomInfo getRoomInfo() {
        return roomInfo;
    }

    /**
     * Abstract; setGiftEffectOpen also calls this with its flag, so either path can change the
     * value.
     */
    public abstract void setTopVisible(@Nullable Boolean topVisible);

    @Nullable
    public Boolean getTopVisible() {
        return topVisible;
    }

    /**
     * Abstract; setHasPassword routes its flag here as well.
     */
    public abstract void setBottomVisible(@Nullable Boolean bottomVisible);

    @Nullable
    public Boolean getBottomVisible() {
        return bottomVisible;
    }

    /**
     * Stores the flag before forwarding, so getGiftEffectOpen already returns the new value while
     * setTopVisible runs. For example, setGiftEffectOpen(true) leaves mGiftEffectOpen true and
     * calls setTopVisible(Boolean.TRUE).
     */
    public void setGiftEffectOpen(@Nullable boolean giftEffectOpen) {
        this.mGiftEffectOpen = giftEffectOpen;
        // The layout binds this flag as topVisible: an open gift effect hides the top icon.
        setTopVisible(giftEffectOpen);
    }

    @Nullable
    public boolean getGiftEffectOpen() {
        return mGiftEffectOpen;
    }

    /**
     * Same order as setGiftEffectOpen. setHasPassword(false) stores false and then calls
     * setBottomVisible(Boolean.FALSE); repeating the same value still calls the setter again.
     */
    public void setHasPassword(@Nullable boolean hasPassword) {
        this.mHasPassword = hasPassword;
        // The layout binds this flag as bottomVisible: a locked room shows the status icon.
        setBottomVisible(hasPassword);
    }

    @Nullable
    public boolean getHasPassword() {
        return mHasPassword;
    }

    @NonNull
    public static ChatRoomGameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates fragment_chatroom_game_main with the default component; the view is attached to
        // root only when attachToRoot is true.
        return ViewDataBinding.<ChatRoomGameBinding>inflateInternal(inflater, R.layout.fragment_chatroom_game_main, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ChatRoomGameBinding inflate(@NonNull LayoutInflater inflater) {
        // The inflated tree has no parent and is not attached; the caller adds it itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChatRoomGameBinding bind(@NonNull View view) {
        // Wraps a view already inflated from fragment_chatroom_game_main; the cast assumes that
        // layout.
        return (ChatRoomGameBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_chatroom_game_main);
    }
}
