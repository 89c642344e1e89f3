/*
 * Exposes the fragment_me views as public final fields and carries three bindable variables: the
 * user info, a click handler and a click listener. Views reach the fields in two ways: 69 arrive
 * as constructor arguments from a subclass, and 38 more are looked up by id on the root during
 * construction. setClick stores one listener and attaches it to 29 of those views, 4 supplied and
 * 25 looked up, and then hands it to the subclass through setClickHandler. The static inflate and
 * bind methods create or attach a binding for fragment_me through the library's default component.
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
 * Binding of the fragment_me layout: its views and variables, bound by UserCenterBinding.
 */
public abstract class FragmentMeBinding extends ViewDataBinding {
    /**
     * Like every field up to tvUserName, this one is assigned once from the matching constructor
     * argument; being final, it keeps pointing at the same view for the binding's whole life,
     * whatever rebinding happens.
     */
    @NonNull
    public final android.widget.FrameLayout flAvatarHeadWearLayout;

    @NonNull
    public final android.widget.LinearLayout allReplysNick;

    @NonNull
    public final android.widget.LinearLayout allReplysTime;

    @NonNull
    public final android.widget.TextView incompleteNumber;

    @NonNull
    public final android.widget.RelativeLayout infoBar;

    @NonNull
    public final android.support.v7.widget.AppCompatImageView ivAvatarHeadWear;

    @NonNull
    public final android.support.v7.widget.AppCompatImageView ivBadge1;

    @NonNull
    public final android.support.v7.widget.AppCompatImageView ivBadge2;

    @NonNull
    public final android.support.v7.widget.AppCompatImageView ivBadge3;

    @NonNull
    public final android.support.v7.widget.AppCompatImageView ivBgUserHeader;

    /**
     * The constructor receives this view as a CircleImageView and stores it under this declared
     * type, so code reading the field sees only the declared type's methods unless it casts.
     */
    @NonNull
    public final android.support.v7.widget.AppCompatImageView avatar;

    @NonNull
    public final android.support.v7.widget.AppCompatImageView ivGoodNumber;

    @NonNull
    public final android.support.v7.widget.AppCompatImageView ivUserCharm;

    @NonNull
    public final android.support.v7.widget.AppCompatImageView ivUserCharm2;

    @NonNull
    public final android.widget.LinearLayout fansNick;

    @NonNull
    public final cn.com.bralavan.hayo.ui.widget.DABTextView charmLeval;

    @NonNull
    public final cn.com.bralavan.hayo.ui.widget.DABTextView expProgress;

    @NonNull
    public final android.support.v7.widget.AppCompatImageView ivUserLevel;

    @NonNull
    public final android.support.v7.widget.AppCompatImageView ivUserLevel2;

    @NonNull
    public final android.support.v7.widget.AppCompatImageView ivUserNobleLevel;

    @NonNull
    public final android.support.v7.widget.AppCompatImageView ivUserWealth;

    @NonNull
    public final android.support.v7.widget.AppCompatImageView ivUserWealth2;

    /**
     * One of the four constructor-supplied views that setClick wires, and the only image view
     * among them; the other three are tvUserAttentionText, tvUserFanText and tvUserFriendText.
     */
    @NonNull
    public final android.support.v7.widget.AppCompatImageView ivEdit;

    @NonNull
    public final android.widget.LinearLayout ivYearSvip;

    @NonNull
    public final android.widget.LinearLayout llIcon;

    @NonNull
    public final android.widget.LinearLayout llId;

    @NonNull
    public final android.widget.LinearLayout llAllReply;

    @NonNull
    public final com.coorchice.library.SuperTextView llAlreadyAuthGuild;

    @NonNull
    public final android.widget.LinearLayout llAuthGuild;

    @NonNull
    public final android.widget.LinearLayout llEditInfo;

    @NonNull
    public final android.widget.LinearLayout llEditMyTag;

    @NonNull
    public final android.widget.LinearLayout llFocus;

    @NonNull
    public final android.widget.LinearLayout llFocus2;

    @NonNull
    public final android.widget.LinearLayout llFriend;

    @NonNull
    public final android.widget.LinearLayout llMyAlbum;

    @NonNull
    public final android.widget.LinearLayout llMyFans;

    @NonNull
    public final android.widget.LinearLayout llMyFans2;

    @NonNull
    public final android.widget.LinearLayout llMyQuestion;

    @NonNull
    public final android.widget.LinearLayout llMySkill;

    @NonNull
    public final android.widget.LinearLayout llMyWallet;

    @NonNull
    public final android.widget.LinearLayout llMyWallet2;

    @NonNull
    public final android.widget.LinearLayout llNewGuest;

    @NonNull
    public final android.widget.LinearLayout llReceiveAddress;

    @NonNull
    public final android.widget.ImageView medal1;

    @NonNull
    public final android.widget.ImageView medal2;

    @NonNull
    public final android.widget.ImageView medal3;

    @NonNull
    public final android.widget.LinearLayout myItems;

    @NonNull
    public final android.widget.RelativeLayout llReceiveSkill;

    @NonNull
    public final android.widget.TextView llSetting;

    @NonNull
    public final android.widget.TextView tvCenterTitle;

    @NonNull
    public final android.widget.TextView tvConstellation;

    @NonNull
    public final cn.com.bralavan.hayo.ui.widget.DABTextView tvFriends;

    @NonNull
    public final android.widget.TextView tvItemAnchorsCenter;

    @NonNull
    public final android.widget.TextView tvItemBadge;

    @NonNull
    public final android.widget.TextView tvItemCarShop;

    @NonNull
    public final android.widget.TextView tvItemCharge;

    @NonNull
    public final android.widget.TextView tvItemEarnCoins;

    @NonNull
    public final android.widget.TextView tvItemMyLevel;

    @NonNull
    public final android.widget.TextView tvItemSetting;

    @NonNull
    public final android.widget.TextView tvModuleHall;

    @NonNull
    public final android.widget.TextView tvNobleRemainTime;

    /**
     * Wired by setClick to the same listener as tvUserAttentions, so a handler that must treat the
     * two differently has to tell them apart by the view passed to onClick.
     */
    @NonNull
    public final android.widget.TextView tvUserAttentionText;

    @NonNull
    public final android.widget.LinearLayout llStrikeRec;

    @NonNull
    public final android.widget.TextView tvUserFanText;

    @NonNull
    public final android.widget.LinearLayout llTaskCenter;

    @NonNull
    public final android.widget.TextView tvUserFriendText;

    @NonNull
    public final android.widget.LinearLayout tvApplyBalance;

    @NonNull
    public final android.widget.TextView tvUserId;

    @NonNull
    public final android.widget.TextView tvUserName;

    /**
     * From here to llRecommendPosition each field is filled by findViewById on the root, which
     * yields null when the inflated tree lacks the id; setClick calls setOnClickListener on every
     * one of them, so such a tree makes setClick throw NullPointerException.
     */
    @NonNull
    public final android.widget.TextView llUserName;

    @NonNull
    public final android.widget.RelativeLayout rlUserInfo;

    @NonNull
    public final android.widget.ImageView ivUserHead;

    @NonNull
    public final android.widget.FrameLayout flMeLevel;

    /**
     * Typed as a plain View, so the lookup applies no cast and a view of any class under this id
     * is accepted; the same holds for the other meItem fields, loadingMore and marketHiddenItem.
     */
    @NonNull
    public final android.view.View meItemMyLevel;

    @NonNull
    public final android.widget.FrameLayout flMeCharm;

    @NonNull
    public final android.view.View meItemWallet;

    @NonNull
    public final android.view.View meItemCharge;

    @NonNull
    public final android.view.View meItemRadish;

    @NonNull
    public final android.view.View meItemCarShop;

    @NonNull
    public final android.view.View meItemBadge;

    @NonNull
    public final android.view.View meItemNoble;

    @NonNull
    public final android.view.View meItemAnchorsCenter;

    @NonNull
    public final android.view.View meItemMyFamily;

    @NonNull
    public final android.view.View meItemSetting;

    @NonNull
    public final android.widget.LinearLayout llAuthen;

    @NonNull
    public final android.widget.LinearLayout llApprove;

    @NonNull
    public final android.widget.LinearLayout llKf;

    @NonNull
    public final android.widget.LinearLayout llModuleHall;

    @NonNull
    public final android.widget.LinearLayout llMedal;

    @NonNull
    public final android.view.View meItemTaskCenter;

    @NonNull
    public final android.widget.TextView tvUserAttentions;

    @NonNull
    public final android.widget.TextView tvUserFans;

    @NonNull
    public final android.widget.TextView tvUserFriends;

    @NonNull
    public final android.widget.LinearLayout llRecommendPosition;

    /**
     * This field and the looked-up ones after it are never dereferenced in this class, so a
     * missing id only leaves them null here, and code using them must check for null first.
     */
    @NonNull
    public final android.widget.FrameLayout statusLayout;

    @NonNull
    public final android.view.View loadingMore;

    @NonNull
    public final android.widget.ImageView ivNobleBadge;

    @NonNull
    public final android.widget.ImageView ivHeadWear;

    @NonNull
    public final android.widget.TextView tvTaskBadge;

    @NonNull
    public final android.view.View marketHiddenItem;

    @NonNull
    public final android.widget.TextView tvMedal;

    @NonNull
    public final android.support.v7.widget.AppCompatImageView ivCharmLevel;

    @NonNull
    public final android.widget.ImageView ivExperLevel;

    @NonNull
    public final android.support.v7.widget.AppCompatImageView ivWealthLevel;

    @NonNull
    public final android.widget.ImageView ivWealthLevelAlt;

    @NonNull
    public final android.widget.ImageView ivCharmLevelAlt;

    @NonNull
    public final android.widget.ImageView ivExperLevelAlt;

    /**
     * Read back by getUserInfo; this class never assigns it, so it stays null until a subclass's
     * setUserInfo stores a value.
     */
    @Bindable
    protected com.dratavan.xchat_android_core.user.bean.UserInfo mUserInfo;

    /**
     * setClick passes its own listener to setClickHandler, so whatever a subclass records here
     * follows every setClick call as well as direct calls.
     */
    @Bindable
    protected android.view.View.OnClickListener mClickHandler;

    /**
     * Assigned only by setClick, which does not call notifyPropertyChanged, so property observers
     * are not told when it changes.
     */
    @Bindable
    protected android.view.View.OnClickListener mClick;

    /**
     * Parameter order differs from field order: ivEdit comes right after ivBgUserHeader, avatar
     * after ivUserCharm2, and fansNick after ivUserWealth2. A subclass must follow the parameter
     * list; swapping two arguments of the same type would still compile and store the wrong view.
     */
    protected FragmentMeBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.FrameLayout flAvatarHeadWearLayout,
            android.widget.LinearLayout allReplysNick,
            android.widget.LinearLayout allReplysTime,
            android.widget.TextView incompleteNumber,
            android.widget.RelativeLayout infoBar,
            android.support.v7.widget.AppCompatImageView ivAvatarHeadWear,
            android.support.v7.widget.AppCompatImageView ivBadge1,
            android.support.v7.widget.AppCompatImageView ivBadge2,
            android.support.v7.widget.AppCompatImageView ivBadge3,
            android.support.v7.widget.AppCompatImageView ivBgUserHeader,
            android.support.v7.widget.AppCompatImageView ivEdit,
            android.support.v7.widget.AppCompatImageView ivGoodNumber,
            android.support.v7.widget.AppCompatImageView ivUserCharm,
            android.support.v7.widget.AppCompatImageView ivUserCharm2,
            cn.com.bralavan.hayo.common.widget.CircleImageView avatar,
            cn.com.bralavan.hayo.ui.widget.DABTextView charmLeval,
            cn.com.bralavan.hayo.ui.widget.DABTextView expProgress,
            android.support.v7.widget.AppCompatImageView ivUserLevel,
            android.support.v7.widget.AppCompatImageView ivUserLevel2,
            android.support.v7.widget.AppCompatImageView ivUserNobleLevel,
            android.support.v7.widget.AppCompatImageView ivUserWealth,
            android.support.v7.widget.AppCompatImageView ivUserWealth2,
            android.widget.LinearLayout fansNick,
            android.widget.LinearLayout ivYearSvip,
            android.widget.LinearLayout llIcon,
            android.widget.LinearLayout llId,
            android.widget.LinearLayout llAllReply,
            com.coorchice.library.SuperTextView llAlreadyAuthGuild,
            android.widget.LinearLayout llAuthGuild,
            android.widget.LinearLayout llEditInfo,
            android.widget.LinearLayout llEditMyTag,
            android.widget.LinearLayout llFocus,
            android.widget.LinearLayout llFocus2,
            android.widget.LinearLayout llFriend,
            android.widget.LinearLayout llMyAlbum,
            android.widget.LinearLayout llMyFans,
            android.widget.LinearLayout llMyFans2,
            android.widget.LinearLayout llMyQuestion,
            android.widget.LinearLayout llMySkill,
            android.widget.LinearLayout llMyWallet,
            android.widget.LinearLayout llMyWallet2,
            android.widget.LinearLayout llNewGuest,
            android.widget.LinearLayout llReceiveAddress,
            android.widget.ImageView medal1,
            android.widget.ImageView medal2,
            android.widget.ImageView medal3,
            android.widget.LinearLayout myItems,
            android.widget.RelativeLayout llReceiveSkill,
            android.widget.TextView llSetting,
            android.widget.TextView tvCenterTitle,
            android.widget.TextView tvConstellation,
            cn.com.bralavan.hayo.ui.widget.DABTextView tvFriends,
            android.widget.TextView tvItemAnchorsCenter,
            android.widget.TextView tvItemBadge,
            android.widget.TextView tvItemCarShop,
            android.widget.TextView tvItemCharge,
            android.widget.TextView tvItemEarnCoins,
            android.widget.TextView tvItemMyLevel,
            android.widget.TextView tvItemSetting,
            android.widget.TextView tvModuleHall,
            android.widget.TextView tvNobleRemainTime,
            android.widget.TextView tvUserAttentionText,
            android.widget.LinearLayout llStrikeRec,
            android.widget.TextView tvUserFanText,
            android.widget.LinearLayout llTaskCenter,
            android.widget.TextView tvUserFriendText,
            android.widget.LinearLayout tvApplyBalance,
            android.widget.TextView tvUserId,
            android.widget.TextView tvUserName) {
        // The superclass takes the subclass's count of observed local fields; this class registers
        // no observables itself.
        super(_bindingComponent, _root, _localFieldCount);
        // Each argument is stored as given with no null check, so a null argument leaves the
        // matching @NonNull field null.
        this.flAvatarHeadWearLayout = flAvatarHeadWearLayout;
        this.allReplysNick = allReplysNick;
        this.allReplysTime = allReplysTime;
        this.incompleteNumber = incompleteNumber;
        this.infoBar = infoBar;
        this.ivAvatarHeadWear = ivAvatarHeadWear;
        this.ivBadge1 = ivBadge1;
        this.ivBadge2 = ivBadge2;
        this.ivBadge3 = ivBadge3;
        this.ivBgUserHeader = ivBgUserHeader;
        this.avatar = avatar;
        this.ivGoodNumber = ivGoodNumber;
        this.ivUserCharm = ivUserCharm;
        this.ivUserCharm2 = ivUserCharm2;
        this.fansNick = fansNick;
        this.charmLeval = charmLeval;
        this.expProgress = expProgress;
        this.ivUserLevel = ivUserLevel;
        this.ivUserLevel2 = ivUserLevel2;
        this.ivUserNobleLevel = ivUserNobleLevel;
        this.ivUserWealth = ivUserWealth;
        this.ivUserWealth2 = ivUserWealth2;
        this.ivEdit = ivEdit;
        this.ivYearSvip = ivYearSvip;
        this.llIcon = llIcon;
        this.llId = llId;
        this.llAllReply = llAllReply;
        this.llAlreadyAuthGuild = llAlreadyAuthGuild;
        this.llAuthGuild = llAuthGuild;
        this.llEditInfo = llEditInfo;
        this.llEditMyTag = llEditMyTag;
        this.llFocus = llFocus;
        this.llFocus2 = llFocus2;
        this.llFriend = llFriend;
        this.llMyAlbum = llMyAlbum;
        this.llMyFans = llMyFans;
        this.llMyFans2 = llMyFans2;
        this.llMyQuestion = llMyQuestion;
        this.llMySkill = llMySkill;
        this.llMyWallet = llMyWallet;
        this.llMyWallet2 = llMyWallet2;
        this.llNewGuest = llNewGuest;
        this.llReceiveAddress = llReceiveAddress;
        this.medal1 = medal1;
        this.medal2 = medal2;
        this.medal3 = medal3;
        this.myItems = myItems;
        this.llReceiveSkill = llReceiveSkill;
        this.llSetting = llSetting;
        this.tvCenterTitle = tvCenterTitle;
        this.tvConstellation = tvConstellation;
        this.tvFriends = tvFriends;
        this.tvItemAnchorsCenter = tvItemAnchorsCenter;
        this.tvItemBadge = tvItemBadge;
        this.tvItemCarShop = tvItemCarShop;
        this.tvItemCharge = tvItemCharge;
        this.tvItemEarnCoins = tvItemEarnCoins;
        this.tvItemMyLevel = tvItemMyLevel;
        this.tvItemSetting = tvItemSetting;
        this.tvModuleHall = tvModuleHall;
        this.tvNobleRemainTime = tvNobleRemainTime;
        this.tvUserAttentionText = tvUserAttentionText;
        this.llStrikeRec = llStrikeRec;
        this.tvUserFanText = tvUserFanText;
        this.llTaskCenter = llTaskCenter;
        this.tvUserFriendText = tvUserFriendText;
        this.tvApplyBalance = tvApplyBalance;
        this.tvUserId = tvUserId;
        this.tvUserName = tvUserName;
        // Views that the screens reach by id besides the bound ones.
        this.llUserName = (android.widget.TextView) _root.findViewById(R.id.ll_user_name);
        // Each cast runs during construction, so a view of another class under one of these ids
        // throws ClassCastException before the binding exists.
        this.rlUserInfo = (android.widget.RelativeLayout) _root.findViewById(R.id.rl_user_info);
        this.ivUserHead = (android.widget.ImageView) _root.findViewById(R.id.iv_user_head);
        this.flMeLevel = (android.widget.FrameLayout) _root.findViewById(R.id.fl_me_level);
        this.meItemMyLevel = _root.findViewById(R.id.me_item_my_level);
        this.flMeCharm = (android.widget.FrameLayout) _root.findViewById(R.id.fl_me_charm);
        this.meItemWallet = _root.findViewById(R.id.me_item_wallet);
        this.meItemCharge = _root.findViewById(R.id.me_item_charge);
        this.meItemRadish = _root.findViewById(R.id.me_item_radish);
        this.meItemCarShop = _root.findViewById(R.id.me_item_car_shop);
        this.meItemBadge = _root.findViewById(R.id.me_item_badge);
        this.meItemNoble = _root.findViewById(R.id.me_item_noble);
        this.meItemAnchorsCenter = _root.findViewById(R.id.me_item_anchors_center);
        this.meItemMyFamily = _root.findViewById(R.id.me_item_my_family);
        this.meItemSetting = _root.findViewById(R.id.me_item_setting);
        this.llAuthen = (android.widget.LinearLayout) _root.findViewById(R.id.ll_authen);
        this.llApprove = (android.widget.LinearLayout) _root.findViewById(R.id.ll_approve);
        this.llKf = (android.widget.LinearLayout) _root.findViewById(R.id.ll_kf);
        this.llModuleHall = (android.widget.LinearLayout) _root.findViewById(R.id.ll_module_hall);
        this.llMedal = (android.widget.LinearLayout) _root.findViewById(R.id.ll_medal);
        this.meItemTaskCenter = _root.findViewById(R.id.me_item_task_center);
        this.tvUserAttentions = (android.widget.TextView) _root.findViewById(R.id.tv_user_attentions);
        this.tvUserFans = (android.widget.TextView) _root.findViewById(R.id.tv_user_fans);
        this.tvUserFriends = (android.widget.TextView) _root.findViewById(R.id.tv_user_friends);
        this.llRecommendPosition = (android.widget.LinearLayout) _root.findViewById(R.id.ll_recommend_position);
        this.statusLayout = (android.widget.FrameLayout) _root.findViewById(R.id.status_layout);
        this.loadingMore = _root.findViewById(R.id.loading_more);
        this.ivNobleBadge = (android.widget.ImageView) _root.findViewById(R.id.iv_noble_badge);
        this.ivHeadWear = (android.widget.ImageView) _root.findViewById(R.id.iv_head_wear);
        this.tvTaskBadge = (android.widget.TextView) _root.findViewById(R.id.tv_task_badge);
        this.marketHiddenItem = _root.findViewById(R.id.market_hidden_item);
        this.tvMedal = (android.widget.TextView) _root.findViewById(R.id.tv_medal);
        this.ivCharmLevel = (android.support.v7.widget.AppCompatImageView) _root.findViewById(R.id.iv_charm_level);
        this.ivExperLevel = (android.widget.ImageView) _root.findViewById(R.id.iv_exper_level);
        this.ivWealthLevel = (android.support.v7.widget.AppCompatImageView) _root.findViewById(R.id.iv_wealth_level);
        this.ivWealthLevelAlt = (android.widget.ImageView) _root.findViewById(R.id.iv_wealth_level_alt);
        this.ivCharmLevelAlt = (android.widget.ImageView) _root.findViewById(R.id.iv_charm_level_alt);
        this.ivExperLevelAlt = (android.widget.ImageView) _root.findViewById(R.id.iv_exper_level_alt);
    }

    /**
     * Implemented by a subclass; getUserInfo returns whatever that implementation leaves in
     * mUserInfo.
     */
    public abstract void setUserInfo(@Nullable com.dratavan.xchat_android_core.user.bean.UserInfo userInfo);

    @Nullable
    public com.dratavan.xchat_android_core.user.bean.UserInfo getUserInfo() {
        return mUserInfo;
    }

    /**
     * Also invoked at the end of setClick with the same listener, so an implementation runs on
     * every setClick as well as on direct calls.
     */
    public abstract void setClickHandler(@Nullable android.view.View.OnClickListener clickHandler);

    @Nullable
    public android.view.View.OnClickListener getClickHandler() {
        // This class never assigns mClickHandler, so the result depends entirely on the subclass's
        // setClickHandler.
        return mClickHandler;
    }

    /**
     * Works directly on the views instead of through a rebind: the listener is attached at once to
     * the 29 views below, so the call must come from the main thread like any view update, and
     * null detaches the listener from all of them. One listener serves every view, so its onClick
     * has to branch on the view it receives.
     */
    public void setClick(@Nullable android.view.View.OnClickListener click) {
        // getClick returns this value; no dirty flag is set and no rebind is requested.
        this.mClick = click;
        // Each call replaces whatever listener the view had before, including one set elsewhere,
        // and the calls are independent, so their order does not matter.
        this.flMeCharm.setOnClickListener(click);
        this.flMeLevel.setOnClickListener(click);
        this.ivEdit.setOnClickListener(click);
        this.ivUserHead.setOnClickListener(click);
        this.llApprove.setOnClickListener(click);
        this.llAuthen.setOnClickListener(click);
        this.llKf.setOnClickListener(click);
        this.llMedal.setOnClickListener(click);
        this.llModuleHall.setOnClickListener(click);
        this.llRecommendPosition.setOnClickListener(click);
        this.llUserName.setOnClickListener(click);
        this.meItemAnchorsCenter.setOnClickListener(click);
        this.meItemBadge.setOnClickListener(click);
        this.meItemCarShop.setOnClickListener(click);
        this.meItemCharge.setOnClickListener(click);
        this.meItemMyFamily.setOnClickListener(click);
        this.meItemMyLevel.setOnClickListener(click);
        this.meItemNoble.setOnClickListener(click);
        this.meItemRadish.setOnClickListener(click);
        this.meItemSetting.setOnClickListener(click);
        this.meItemTaskCenter.setOnClickListener(click);
        this.meItemWallet.setOnClickListener(click);
        this.rlUserInfo.setOnClickListener(click);
        this.tvUserAttentionText.setOnClickListener(click);
        this.tvUserAttentions.setOnClickListener(click);
        this.tvUserFanText.setOnClickListener(click);
        this.tvUserFans.setOnClickListener(click);
        this.tvUserFriendText.setOnClickListener(click);
        // Last of the direct attachments; setClickHandler runs only after all 29 views hold the
        // listener.
        this.tvUserFriends.setOnClickListener(click);
        // The layout's own views take the listener through the binding's variable; without it
        // executeBindings would clear them.
        setClickHandler(click);
    }

    @Nullable
    public android.view.View.OnClickListener getClick() {
        // Returns the last listener given to setClick, or null before the first call.
        return mClick;
    }

    @NonNull
    public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // inflateInternal inflates fragment_me with the default component and returns the binding
        // created for it, attaching the tree to root only when attachToRoot is true.
        return ViewDataBinding.<FragmentMeBinding>inflateInternal(inflater, R.layout.fragment_me, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated tree stays detached and the root's layout parameters are
        // not resolved against any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMeBinding bind(@NonNull View view) {
        // The view must already be the root of an inflated fragment_me tree; the cast expects the
        // returned binding to be a FragmentMeBinding and throws ClassCastException otherwise.
        return (FragmentMeBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_me);
    }
}
