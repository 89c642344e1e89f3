/*
 * Exposes the views of the activity_room_setting layout and routes clicks on many of them to one
 * listener. Thirty-four views, including the vsLabels stub proxy, are passed to the constructor,
 * and twenty-two more are looked up by id in the root before it returns, so every field is fixed
 * from then on. setClick stores a listener, attaches it directly to thirteen views, and then
 * passes it to the abstract setClickHandler so the layout's bound views use it as well. Instances
 * come from inflate, which creates the layout, or from bind, which wraps an existing root, and
 * both go through the default binding component.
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
 * Binding of the activity_room_setting layout: its views and variables, bound by RoomSettingsBinding.
 */
public abstract class RoomSettingsBindingBase extends ViewDataBinding {
    @NonNull
    public final android.widget.RelativeLayout audioLayout;

    @NonNull
    public final android.widget.RelativeLayout blackLayout;

    @NonNull
    public final android.widget.RelativeLayout giftLayout;

    @NonNull
    public final android.widget.ImageView ivArrow;

    /**
     * ivAvatar itself is not among the views that setClick wires. Clicks on the avatar reach the
     * shared listener through layoutAvatar.
     */
    @NonNull
    public final cn.com.bralavan.hayo.common.widget.CircleImageView ivAvatar;

    @NonNull
    public final android.widget.ImageView ivCountry;

    @NonNull
    public final android.widget.ImageView actionIcon;

    @NonNull
    public final android.widget.RelativeLayout entryLayout;

    @NonNull
    public final android.widget.RelativeLayout optionLayout;

    @NonNull
    public final android.widget.RelativeLayout settingLayout;

    @NonNull
    public final android.widget.LinearLayout layoutPwdResult;

    @NonNull
    public final android.widget.RelativeLayout rowLayout;

    @NonNull
    public final android.widget.RelativeLayout managerLayout;

    @NonNull
    public final android.widget.TextView nameText;

    /**
     * Neither pwdEdit nor pwdText is wired by setClick. The password entry that gets the shared
     * listener is tvPassword.
     */
    @NonNull
    public final android.widget.EditText pwdEdit;

    @NonNull
    public final android.widget.TextView pwdText;

    @NonNull
    public final android.widget.RelativeLayout queuingMicroModeLayout;

    @NonNull
    public final android.widget.RelativeLayout rlPwd;

    @NonNull
    public final android.widget.RelativeLayout roomBgLayout;

    @NonNull
    public final android.support.constraint.ConstraintLayout roomPureModeLayout;

    @NonNull
    public final android.widget.RelativeLayout screenLayout;

    /**
     * This is a real Switch with its own checked state. switchGift, switchScreen,
     * switchQueuingMicroMode and switchRoomPureMode are ImageViews and have no such state.
     * setClick does not wire switchAudio.
     */
    @NonNull
    public final android.widget.Switch switchAudio;

    @NonNull
    public final android.widget.ImageView entryIcon;

    @NonNull
    public final android.widget.ImageView optionIcon;

    @NonNull
    public final android.widget.ImageView settingIcon;

    @NonNull
    public final android.widget.ImageView rowIcon;

    @NonNull
    public final cn.com.bralavan.hayo.base.TitleBar titleBar;

    @NonNull
    public final android.widget.TextView actionText;

    @NonNull
    public final android.widget.TextView tvRoomCountry;

    @NonNull
    public final android.widget.TextView tvRoomLabel;

    @NonNull
    public final android.widget.TextView tvRoomName;

    @NonNull
    public final android.widget.TextView tvRoomPureMode;

    @NonNull
    public final android.widget.TextView tvTipsRoomPureMode;

    /**
     * The stub's content is in the tree only after it is inflated. Check isInflated() on the proxy
     * and reach that content through getRoot() or getBinding().
     */
    @NonNull
    public final android.databinding.ViewStubProxy vsLabels;

    @NonNull
    public final android.widget.ImageView layoutAvatar;

    @NonNull
    public final android.widget.FrameLayout layoutRoomNameEdit;

    @NonNull
    public final android.widget.FrameLayout layoutLabel;

    @NonNull
    public final android.widget.ImageView ivRoomLock;

    @NonNull
    public final android.widget.TextView tvPassword;

    /**
     * Because this is an ImageView, any on or off look has to be set on the image by the code that
     * handles its click, which arrives through setClick.
     */
    @NonNull
    public final android.widget.ImageView switchGift;

    @NonNull
    public final android.widget.ImageView switchScreen;

    @NonNull
    public final android.widget.ImageView switchQueuingMicroMode;

    @NonNull
    public final android.widget.ImageView switchRoomPureMode;

    @NonNull
    public final android.widget.FrameLayout layoutCountry;

    @NonNull
    public final android.widget.FrameLayout content;

    @NonNull
    public final cn.com.bralavan.hayo.ui.widget.ToolbarWithRightText toolbar;

    @NonNull
    public final android.widget.FrameLayout statusLayout;

    @NonNull
    public final android.view.View loadingMore;

    @NonNull
    public final android.view.View pureModeTip;

    /**
     * A CheckBox found by id and left out of setClick. A screen that needs its changes has to
     * listen to it separately.
     */
    @NonNull
    public final android.widget.CheckBox switchAudioQuality;

    @NonNull
    public final android.widget.FrameLayout ownerOnlyLayout;

    @NonNull
    public final android.widget.TextView tvRoomTag;

    @NonNull
    public final android.widget.FrameLayout layoutPassword;

    @NonNull
    public final android.widget.FrameLayout restrictedSettingLayout;

    @NonNull
    public final android.widget.FrameLayout nonCpRoomLayout;

    @NonNull
    public final android.widget.TextView tvCountry;

    /**
     * The binding variable, written through the abstract setClickHandler and returned by
     * getClickHandler. It is distinct from mClick.
     */
    @Bindable
    protected android.view.View.OnClickListener clickHandler;

    /**
     * Holds the listener last given to setClick and is returned by getClick. No other method in
     * this class assigns it.
     */
    @Bindable
    protected android.view.View.OnClickListener mClick;

    /**
     * _localFieldCount is handed to ViewDataBinding unchanged. All thirty-four arguments are
     * stored in parameter order before any lookup by id runs.
     */
    protected RoomSettingsBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.RelativeLayout audioLayout,
            android.widget.RelativeLayout blackLayout,
            android.widget.RelativeLayout giftLayout,
            android.widget.ImageView ivArrow,
            cn.com.bralavan.hayo.common.widget.CircleImageView ivAvatar,
            android.widget.ImageView ivCountry,
            android.widget.ImageView actionIcon,
            android.widget.RelativeLayout entryLayout,
            android.widget.RelativeLayout optionLayout,
            android.widget.RelativeLayout settingLayout,
            android.widget.LinearLayout layoutPwdResult,
            android.widget.RelativeLayout rowLayout,
            android.widget.RelativeLayout managerLayout,
            android.widget.TextView nameText,
            android.widget.EditText pwdEdit,
            android.widget.TextView pwdText,
            android.widget.RelativeLayout queuingMicroModeLayout,
            android.widget.RelativeLayout rlPwd,
            android.widget.RelativeLayout roomBgLayout,
            android.support.constraint.ConstraintLayout roomPureModeLayout,
            android.widget.RelativeLayout screenLayout,
            android.widget.Switch switchAudio,
            android.widget.ImageView entryIcon,
            android.widget.ImageView optionIcon,
            android.widget.ImageView settingIcon,
            android.widget.ImageView rowIcon,
            cn.com.bralavan.hayo.base.TitleBar titleBar,
            android.widget.TextView actionText,
            android.widget.TextView tvRoomCountry,
            android.widget.TextView tvRoomLabel,
            android.widget.TextView tvRoomName,
            android.widget.TextView tvRoomPureMode,
            android.widget.TextView tvTipsRoomPureMode,
            android.databinding.ViewStubProxy vsLabels) {
        super(_bindingComponent, _root, _localFieldCount);
        this.audioLayout = audioLayout;
        this.blackLayout = blackLayout;
        this.giftLayout = giftLayout;
        this.ivArrow = ivArrow;
        this.ivAvatar = ivAvatar;
        this.ivCountry = ivCountry;
        this.actionIcon = actionIcon;
        this.entryLayout = entryLayout;
        this.optionLayout = optionLayout;
        this.settingLayout = settingLayout;
        this.layoutPwdResult = layoutPwdResult;
        this.rowLayout = rowLayout;
        this.managerLayout = managerLayout;
        this.nameText = nameText;
        this.pwdEdit = pwdEdit;
        this.pwdText = pwdText;
        this.queuingMicroModeLayout = queuingMicroModeLayout;
        this.rlPwd = rlPwd;
        this.roomBgLayout = roomBgLayout;
        this.roomPureModeLayout = roomPureModeLayout;
        this.screenLayout = screenLayout;
        this.switchAudio = switchAudio;
        this.entryIcon = entryIcon;
        this.optionIcon = optionIcon;
        this.settingIcon = settingIcon;
        this.rowIcon = rowIcon;
        this.titleBar = titleBar;
        this.actionText = actionText;
        this.tvRoomCountry = tvRoomCountry;
        this.tvRoomLabel = tvRoomLabel;
        this.tvRoomName = tvRoomName;
        this.tvRoomPureMode = tvRoomPureMode;
        this.tvTipsRoomPureMode = tvTipsRoomPureMode;
        this.vsLabels = vsLabels;
        // Views that the screens reach by id besides the bound ones.
        this.layoutAvatar = (android.widget.ImageView) _root.findViewById(R.id.layout_avatar);
        // findViewById returns the first view with the id anywhere under _root. Each cast throws
        // ClassCastException during construction if that view is of another type, for example if
        // switchGift were not an ImageView.
        this.layoutRoomNameEdit = (android.widget.FrameLayout) _root.findViewById(R.id.layout_room_name_edit);
        this.layoutLabel = (android.widget.FrameLayout) _root.findViewById(R.id.layout_label);
        this.ivRoomLock = (android.widget.ImageView) _root.findViewById(R.id.iv_room_lock);
        this.tvPassword = (android.widget.TextView) _root.findViewById(R.id.tv_password);
        this.switchGift = (android.widget.ImageView) _root.findViewById(R.id.switch_gift);
        this.switchScreen = (android.widget.ImageView) _root.findViewById(R.id.switch_screen);
        this.switchQueuingMicroMode = (android.widget.ImageView) _root.findViewById(R.id.switch_queuing_micro_mode);
        this.switchRoomPureMode = (android.widget.ImageView) _root.findViewById(R.id.switch_room_pure_mode);
        this.layoutCountry = (android.widget.FrameLayout) _root.findViewById(R.id.layout_country);
        // content, toolbar, statusLayout and loadingMore are found by the same ids as in the other
        // bindings of this package. Here titleBar comes from the constructor instead of a lookup.
        this.content = (android.widget.FrameLayout) _root.findViewById(R.id.content);
        this.toolbar = (cn.com.bralavan.hayo.ui.widget.ToolbarWithRightText) _root.findViewById(R.id.toolbar);
        this.statusLayout = (android.widget.FrameLayout) _root.findViewById(R.id.status_layout);
        this.loadingMore = _root.findViewById(R.id.loading_more);
        this.pureModeTip = _root.findViewById(R.id.pure_mode_tip);
        this.switchAudioQuality = (android.widget.CheckBox) _root.findViewById(R.id.switch_audio_quality);
        this.ownerOnlyLayout = (android.widget.FrameLayout) _root.findViewById(R.id.owner_only_layout);
        this.tvRoomTag = (android.widget.TextView) _root.findViewById(R.id.tv_room_tag);
        this.layoutPassword = (android.widget.FrameLayout) _root.findViewById(R.id.layout_password);
        this.restrictedSettingLayout = (android.widget.FrameLayout) _root.findViewById(R.id.restricted_setting_layout);
        this.nonCpRoomLayout = (android.widget.FrameLayout) _root.findViewById(R.id.non_cp_room_layout);
        this.tvCountry = (android.widget.TextView) _root.findViewById(R.id.tv_country);
    }

    /**
     * Implemented by the library's subclass. Calling it alone skips the thirteen direct
     * setOnClickListener calls made by setClick.
     */
    public abstract void setClickHandler(@Nullable android.view.View.OnClickListener clickHandler);

    @Nullable
    public android.view.View.OnClickListener getClickHandler() {
        return clickHandler;
    }

    /**
     * One listener serves thirteen views plus the bound ones, so it must branch on v.getId().
     * Passing null removes these listeners, but views made clickable by an earlier listener stay
     * clickable.
     */
    public void setClick(@Nullable android.view.View.OnClickListener click) {
        // Stored before wiring so that getClick matches what the views hold.
        this.mClick = click;
        this.blackLayout.setOnClickListener(click);
        this.ivRoomLock.setOnClickListener(click);
        this.layoutAvatar.setOnClickListener(click);
        this.layoutCountry.setOnClickListener(click);
        this.layoutLabel.setOnClickListener(click);
        this.layoutRoomNameEdit.setOnClickListener(click);
        this.managerLayout.setOnClickListener(click);
        this.roomBgLayout.setOnClickListener(click);
        this.switchGift.setOnClickListener(click);
        this.switchQueuingMicroMode.setOnClickListener(click);
        this.switchRoomPureMode.setOnClickListener(click);
        this.switchScreen.setOnClickListener(click);
        this.tvPassword.setOnClickListener(click);
        // The layout's own views take the listener through the binding's variable; without it
        // executeBindings would clear them.
        setClickHandler(click);
    }

    /**
     * Returns only what setClick stored. The variable set through setClickHandler is read with
     * getClickHandler.
     */
    @Nullable
    public android.view.View.OnClickListener getClick() {
        return mClick;
    }

    @NonNull
    public static RoomSettingsBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // A non-null root with attachToRoot false only lends layout params. With true, the layout
        // is added to root.
        return ViewDataBinding.<RoomSettingsBindingBase>inflateInternal(inflater, R.layout.activity_room_setting, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RoomSettingsBindingBase inflate(@NonNull LayoutInflater inflater) {
        // With a null root and no attachment, the caller must place getRoot() itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RoomSettingsBindingBase bind(@NonNull View view) {
        // The view must be the root of an activity_room_setting layout. The cast depends on the
        // library returning this class's subclass for that layout id.
        return (RoomSettingsBindingBase) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_room_setting);
    }
}
