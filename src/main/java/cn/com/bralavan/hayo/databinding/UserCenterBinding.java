/*
 * Binds the user center screen to two variables. A UserInfo feeds the avatar, name, id, follow and
 * fan counts, charm and experience levels and a live-tag image, and one click listener is shared
 * by 27 views. Each setter records its dirty bit (0x1 for the user, 0x2 for the listener),
 * notifies its property id and requests a rebind; invalidateAll sets 0x4. executeBindings takes
 * and clears the bits, refreshes the user-derived views under mask 0x5 and reassigns the listeners
 * under mask 0x6. A change to one variable therefore leaves the other's views alone, while a full
 * rebind refreshes both.
 */
package cn.com.bralavan.hayo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.ui.widget.DABTextView;

public class UserCenterBinding extends FragmentMeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 35 to 71 are views found only by id; slots 0 to 34 are not listed here and are filled
     * from binding tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tv_center_title, 35);
        sViewsWithIds.put(R.id.info_bar, 36);
        sViewsWithIds.put(R.id.iv_bg_user_header, 37);
        sViewsWithIds.put(R.id.fl_avatar_head_wear_layout, 38);
        sViewsWithIds.put(R.id.iv_avatar_head_wear, 39);
        sViewsWithIds.put(R.id.medal_1, 40);
        sViewsWithIds.put(R.id.medal_2, 41);
        sViewsWithIds.put(R.id.medal_3, 42);
        sViewsWithIds.put(R.id.ll_icon, 43);
        sViewsWithIds.put(R.id.iv_user_noble_level, 44);
        sViewsWithIds.put(R.id.iv_user_wealth, 45);
        sViewsWithIds.put(R.id.iv_user_charm, 46);
        sViewsWithIds.put(R.id.iv_user_level, 47);
        sViewsWithIds.put(R.id.iv_good_number, 48);
        sViewsWithIds.put(R.id.tv_constellation, 49);
        sViewsWithIds.put(R.id.ll_id, 50);
        sViewsWithIds.put(R.id.tv_user_friend_text, 51);
        sViewsWithIds.put(R.id.tv_friends, 52);
        sViewsWithIds.put(R.id.tv_user_attention_text, 53);
        sViewsWithIds.put(R.id.tv_user_fan_text, 54);
        sViewsWithIds.put(R.id.my_items, 55);
        sViewsWithIds.put(R.id.tv_item_charge, 56);
        sViewsWithIds.put(R.id.tv_item_car_shop, 57);
        sViewsWithIds.put(R.id.tv_item_anchors_center, 58);
        sViewsWithIds.put(R.id.tv_noble_remain_time, 59);
        sViewsWithIds.put(R.id.incomplete_number, 60);
        sViewsWithIds.put(R.id.tv_item_my_level, 61);
        sViewsWithIds.put(R.id.iv_user_wealth2, 62);
        sViewsWithIds.put(R.id.iv_user_charm2, 63);
        sViewsWithIds.put(R.id.iv_user_level2, 64);
        sViewsWithIds.put(R.id.tv_item_badge, 65);
        sViewsWithIds.put(R.id.iv_badge1, 66);
        sViewsWithIds.put(R.id.iv_badge2, 67);
        sViewsWithIds.put(R.id.iv_badge3, 68);
        sViewsWithIds.put(R.id.tv_item_earn_coins, 69);
        sViewsWithIds.put(R.id.tv_module_hall, 70);
        sViewsWithIds.put(R.id.tv_item_setting, 71);
    }

    // views
    @NonNull
    private final ScrollView scrollRoot;

    /**
     * Holds slot 12, the DABTextView that shows userInfo.followNum as text.
     */
    @NonNull
    private final DABTextView followNumView;

    /**
     * Holds slot 14, the DABTextView that shows userInfo.fansNum as text.
     */
    @NonNull
    private final DABTextView fansNumView;
    /**
     * Bit 0x1 tracks UserInfo, 0x2 the click handler and 0x4 a full rebind. The initial -1 sets
     * all of them until the constructor's invalidateAll runs.
     */
    private long dirtyFlags = -1;

    public UserCenterBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 72 slots run from index 0, the root ScrollView, through 71, the highest index in
        // sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 72, sIncludes, sViewsWithIds));
    }
    private UserCenterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 since no observable fields are watched. Each cast index must
        // match the base constructor's parameter order, and a slot of another type fails with
        // ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[38]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.TextView) bindings[60]
            , (android.widget.RelativeLayout) bindings[36]
            , (android.support.v7.widget.AppCompatImageView) bindings[39]
            , (android.support.v7.widget.AppCompatImageView) bindings[66]
            , (android.support.v7.widget.AppCompatImageView) bindings[67]
            , (android.support.v7.widget.AppCompatImageView) bindings[68]
            , (android.support.v7.widget.AppCompatImageView) bindings[37]
            , (android.support.v7.widget.AppCompatImageView) bindings[6]
            , (android.support.v7.widget.AppCompatImageView) bindings[48]
            , (android.support.v7.widget.AppCompatImageView) bindings[46]
            , (android.support.v7.widget.AppCompatImageView) bindings[63]
            , (cn.com.bralavan.hayo.common.widget.CircleImageView) bindings[3]
            , (cn.com.bralavan.hayo.ui.widget.DABTextView) bindings[18]
            , (cn.com.bralavan.hayo.ui.widget.DABTextView) bindings[16]
            , (android.support.v7.widget.AppCompatImageView) bindings[47]
            , (android.support.v7.widget.AppCompatImageView) bindings[64]
            , (android.support.v7.widget.AppCompatImageView) bindings[44]
            , (android.support.v7.widget.AppCompatImageView) bindings[45]
            , (android.support.v7.widget.AppCompatImageView) bindings[62]
            , (android.widget.LinearLayout) bindings[32]
            , (android.widget.LinearLayout) bindings[33]
            , (android.widget.LinearLayout) bindings[43]
            , (android.widget.LinearLayout) bindings[50]
            , (android.widget.LinearLayout) bindings[1]
            , (com.coorchice.library.SuperTextView) bindings[9]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[34]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.ImageView) bindings[40]
            , (android.widget.ImageView) bindings[41]
            , (android.widget.ImageView) bindings[42]
            , (android.widget.LinearLayout) bindings[55]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[49]
            , (cn.com.bralavan.hayo.ui.widget.DABTextView) bindings[52]
            , (android.widget.TextView) bindings[58]
            , (android.widget.TextView) bindings[65]
            , (android.widget.TextView) bindings[57]
            , (android.widget.TextView) bindings[56]
            , (android.widget.TextView) bindings[69]
            , (android.widget.TextView) bindings[61]
            , (android.widget.TextView) bindings[71]
            , (android.widget.TextView) bindings[70]
            , (android.widget.TextView) bindings[59]
            , (android.widget.TextView) bindings[53]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.TextView) bindings[54]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.TextView) bindings[51]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[5]
            );
        // Clears the binding tags that let mapBindings find these views; each of them later
        // receives a listener or a value in executeBindings.
        this.allReplysNick.setTag(null);
        this.allReplysTime.setTag(null);
        this.avatar.setTag(null);
        this.charmLeval.setTag(null);
        this.expProgress.setTag(null);
        this.fansNick.setTag(null);
        this.ivEdit.setTag(null);
        this.ivYearSvip.setTag(null);
        // The root ScrollView is slot 0 and is kept privately rather than passed to the base
        // constructor.
        this.scrollRoot = (android.widget.ScrollView) bindings[0];
        this.scrollRoot.setTag(null);
        this.followNumView = (cn.com.bralavan.hayo.ui.widget.DABTextView) bindings[12];
        this.followNumView.setTag(null);
        this.fansNumView = (cn.com.bralavan.hayo.ui.widget.DABTextView) bindings[14];
        this.fansNumView.setTag(null);
        this.llAllReply.setTag(null);
        this.llAlreadyAuthGuild.setTag(null);
        this.llAuthGuild.setTag(null);
        this.llEditInfo.setTag(null);
        this.llEditMyTag.setTag(null);
        this.llFocus.setTag(null);
        this.llFocus2.setTag(null);
        this.llFriend.setTag(null);
        this.llMyAlbum.setTag(null);
        this.llMyFans.setTag(null);
        this.llMyFans2.setTag(null);
        this.llMyQuestion.setTag(null);
        this.llMySkill.setTag(null);
        this.llMyWallet.setTag(null);
        this.llMyWallet2.setTag(null);
        this.llNewGuest.setTag(null);
        this.llReceiveAddress.setTag(null);
        this.llReceiveSkill.setTag(null);
        this.llSetting.setTag(null);
        this.llStrikeRec.setTag(null);
        this.llTaskCenter.setTag(null);
        this.tvApplyBalance.setTag(null);
        this.tvUserId.setTag(null);
        this.tvUserName.setTag(null);
        // setRootTag attaches this binding to the root; invalidateAll then schedules the first
        // pass with both sections enabled.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 falls inside both masks tested in executeBindings, 0x5 and 0x6, so a full
                // rebind refreshes the user views and the listeners.
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 selects the UserInfo and id 21 the click handler; any other id returns false and
        // changes nothing.
        if (1 == variableId) {
            setUserInfo((com.dratavan.xchat_android_core.user.bean.UserInfo) variable);
        }
        else if (21 == variableId) {
            setClickHandler((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUserInfo(@Nullable com.dratavan.xchat_android_core.user.bean.UserInfo UserInfo) {
        this.mUserInfo = UserInfo;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setClickHandler(@Nullable android.view.View.OnClickListener clickHandler) {
        this.mClickHandler = clickHandler;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes and clears the flags under the lock, so a setter called during this pass sets bits
        // that the next pass picks up.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Locals start at 0, null or false and keep those values whenever userInfo or one of its
        // nested objects is null.
        com.dratavan.xchat_android_core.user.bean.UserInfo userInfo = mUserInfo;
        long userInfoFollowNum = 0L;
        android.view.View.OnClickListener clickHandler = mClickHandler;
        java.lang.String userInfoAvatar = null;
        long userInfoFansNum = 0L;
        java.lang.String userInfoNick = null;
        java.lang.String userInfoFollowNumJavaLangString = null;
        java.lang.String userInfoFansNumJavaLangString = null;
        long userInfoErbanNo = 0L;
        java.lang.String userInfoErbanNoJavaLangString = null;
        boolean userInfoUserInfoSkillVoLiveTag = false;
        java.lang.String userInfoUserLevelVoExperLevelSeqJavaLangString = null;
        java.lang.String userInfoUserLevelVoCharmLevelSeqJavaLangString = null;
        com.dratavan.xchat_android_core.user.bean.LiveTagInfo userInfoUserInfoSkillVo = null;
        com.dratavan.xchat_android_core.level.UserLevelVo userInfoUserLevelVo = null;
        int userInfoUserLevelVoCharmLevelSeq = 0;
        int userInfoUserLevelVoExperLevelSeq = 0;

        // Runs when the user changed (0x1) or on a full rebind (0x4); a change to the click
        // handler alone (0x2) skips it.
        if ((dirtyFlags & 0x5L) != 0) {
            if (userInfo != null) {
                // read userInfo.followNum
                userInfoFollowNum = userInfo.getFollowNum();
                // read userInfo.avatar
                userInfoAvatar = userInfo.getAvatar();
                // read userInfo.fansNum
                userInfoFansNum = userInfo.getFansNum();
                // read userInfo.nick
                userInfoNick = userInfo.getNick();
                // read userInfo.erbanNo
                userInfoErbanNo = userInfo.getErbanNo();
                // read userInfo.userInfoSkillVo
                userInfoUserInfoSkillVo = userInfo.getUserInfoSkillVo();
                // read userInfo.userLevelVo
                userInfoUserLevelVo = userInfo.getUserLevelVo();
            }


            // read String.valueOf(userInfo.followNum)
            userInfoFollowNumJavaLangString = java.lang.String.valueOf(userInfoFollowNum);
            // read String.valueOf(userInfo.fansNum)
            userInfoFansNumJavaLangString = java.lang.String.valueOf(userInfoFansNum);
            // read String.valueOf(userInfo.erbanNo)
            userInfoErbanNoJavaLangString = java.lang.String.valueOf(userInfoErbanNo);
            // read userInfo.userInfoSkillVo != null ? userInfo.userInfoSkillVo.liveTag : false
            userInfoUserInfoSkillVoLiveTag = ((userInfoUserInfoSkillVo) != (null)) ? (userInfoUserInfoSkillVo.isLiveTag()) : (false);

            // level values default to 0 when userLevelVo is missing
            if (userInfoUserLevelVo != null) {
                // Level numbers are read only from a non-null userLevelVo. For example,
                // charmLevelSeq 12 becomes the text "12", and a missing userLevelVo gives "0" for
                // both levels.
                userInfoUserLevelVoExperLevelSeq = userInfoUserLevelVo.getExperLevelSeq();
                userInfoUserLevelVoCharmLevelSeq = userInfoUserLevelVo.getCharmLevelSeq();
            }
            // read String.valueOf(userInfo.userLevelVo.experLevelSeq)
            userInfoUserLevelVoExperLevelSeqJavaLangString = java.lang.String.valueOf(userInfoUserLevelVoExperLevelSeq);
            // read String.valueOf(userInfo.userLevelVo.charmLevelSeq)
            userInfoUserLevelVoCharmLevelSeqJavaLangString = java.lang.String.valueOf(userInfoUserLevelVoCharmLevelSeq);
        }
        // Runs for a handler change (0x2) or a full rebind (0x4), but not for a user change alone.
        if ((dirtyFlags & 0x6L) != 0) {

            // Every view below gets the same handler, so the handler has to tell clicks apart by
            // the View passed to onClick.
            this.allReplysNick.setOnClickListener(clickHandler);
            this.allReplysTime.setOnClickListener(clickHandler);
            this.fansNick.setOnClickListener(clickHandler);
            this.avatar.setOnClickListener(clickHandler);
            this.ivEdit.setOnClickListener(clickHandler);
            this.llAllReply.setOnClickListener(clickHandler);
            this.llAlreadyAuthGuild.setOnClickListener(clickHandler);
            this.llAuthGuild.setOnClickListener(clickHandler);
            this.llEditInfo.setOnClickListener(clickHandler);
            this.llEditMyTag.setOnClickListener(clickHandler);
            this.llFocus.setOnClickListener(clickHandler);
            this.llFocus2.setOnClickListener(clickHandler);
            this.llFriend.setOnClickListener(clickHandler);
            this.llMyAlbum.setOnClickListener(clickHandler);
            this.llMyFans.setOnClickListener(clickHandler);
            this.llMyFans2.setOnClickListener(clickHandler);
            this.llMyQuestion.setOnClickListener(clickHandler);
            this.llMySkill.setOnClickListener(clickHandler);
            this.llMyWallet.setOnClickListener(clickHandler);
            this.llMyWallet2.setOnClickListener(clickHandler);
            this.llNewGuest.setOnClickListener(clickHandler);
            this.llReceiveAddress.setOnClickListener(clickHandler);
            this.llReceiveSkill.setOnClickListener(clickHandler);
            this.llSetting.setOnClickListener(clickHandler);
            this.llStrikeRec.setOnClickListener(clickHandler);
            this.llTaskCenter.setOnClickListener(clickHandler);
            this.tvApplyBalance.setOnClickListener(clickHandler);
        }
        // Uses the same 0x5 mask as the read block, so these setters run only after the values
        // above were recomputed.
        if ((dirtyFlags & 0x5L) != 0) {

            cn.com.bralavan.hayo.bindadapter.ViewAdapter.setAvatarUrl(this.avatar, userInfoAvatar);
            // charmLeval receives the charm level and expProgress the experience level, both as
            // decimal text.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.charmLeval, userInfoUserLevelVoCharmLevelSeqJavaLangString);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.expProgress, userInfoUserLevelVoExperLevelSeqJavaLangString);
            // For example, a followNum of 1500 reaches followNumView as "1500".
            android.databinding.adapters.TextViewBindingAdapter.setText(this.followNumView, userInfoFollowNumJavaLangString);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.fansNumView, userInfoFansNumJavaLangString);
            // ivYearSvip receives the boolean live tag through the ViewAdapter.setAvatarUrl
            // variant that takes a boolean; the tag is false when userInfoSkillVo is null.
            cn.com.bralavan.hayo.bindadapter.ViewAdapter.setAvatarUrl(this.ivYearSvip, userInfoUserInfoSkillVoLiveTag);
            // tvUserId shows erbanNo as decimal text, for example 10086 as "10086", and shows "0"
            // when there is no user.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvUserId, userInfoErbanNoJavaLangString);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvUserName, userInfoNick);
        }
    }
}
