/*
 * Fills a user card from a UserMatchViewModel and a click listener. Three observable values on the
 * model (status, userInfo and altUserInfo) are watched under local ids 0 to 2. Each change sets a
 * bit in mDirtyFlags and requests a rebind. executeBindings snapshots and clears the bits, then
 * derives values in three independent groups. status picks the match button text and colours, the
 * tip text and five boolean arguments to ViewAdapter. userInfo fills the first avatar, nickname
 * and gender icon, and altUserInfo fills the second. Bits 0x1 to 0x4 belong to these values, 0x8
 * to the listener, 0x10 to the model and 0x20 to invalidateAll.
 */
package cn.com.bralavan.hayo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.bindadapter.ViewAdapter;
import cn.com.bralavan.hayo.common.widget.CircleImageView;
import cn.com.bralavan.hayo.match.viewmodel.UserMatchViewModel;

import com.opensource.svgaplayer.SVGAImageView;
import com.dratavan.xchat_android_core.user.bean.UserInfo;

public class UserCardBindingImpl extends UserCardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only these two views are found by id. They take slots 12 and 13, after the twelve tagged
        // slots 0 to 11, so mapBindings is given 14.
        sViewsWithIds.put(R.id.ll_self, 12);
        sViewsWithIds.put(R.id.tv_tip, 13);
    }
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    @NonNull
    private final android.widget.TextView secondNameText;

    public UserCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private UserCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 0 and 9 are not handed to the superclass, so this class keeps them in its own
        // fields below. The 3 matches the observable ids 0 to 2.
        super(bindingComponent, root, 3
            , (CircleImageView) bindings[5]
            , (CircleImageView) bindings[8]
            , (ImageView) bindings[1]
            , (LinearLayout) bindings[7]
            , (LinearLayout) bindings[12]
            , (SVGAImageView) bindings[4]
            , (TextView) bindings[11]
            , (TextView) bindings[10]
            , (TextView) bindings[6]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[13]
            );
        this.avatar.setTag(null);
        this.avatarFrame.setTag(null);
        this.levelIcon.setTag(null);
        this.infoContainer.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.secondNameText = (TextView) bindings[9];
        this.secondNameText.setTag(null);
        this.effectSvga.setTag(null);
        this.nameText.setTag(null);
        this.idText.setTag(null);
        this.genderText.setTag(null);
        this.ageText.setTag(null);
        this.cityText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is included in every mask that writes views, so a full invalidate redoes
                // all groups and the click listeners.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 21 is the click handler's variable id and 26 the model's. Any other id returns false and
        // changes nothing.
        if (21 == variableId) {
            setClickHandler((android.view.View.OnClickListener) variable);
        }
        else if (26 == variableId) {
            setUser((UserMatchViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClickHandler(@Nullable android.view.View.OnClickListener ClickHandler) {
        this.mClickListener = ClickHandler;
        synchronized(this) {
            // 0x8 is tested only by the 0x28 mask, so a new listener re-sets the three click
            // listeners without recomputing anything from the model.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    @Override
    public void setUser(@Nullable UserMatchViewModel User) {
        this.mUser = User;
        synchronized(this) {
            // 0x10 sits in the status, userInfo and altUserInfo masks, so a new model redoes all
            // three groups. It is not in 0x28, so the listeners stay as they are.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids match the updateRegistration calls in executeBindings: 0 is status, 1 userInfo
        // and 2 altUserInfo. An unknown id returns false.
        switch (localFieldId) {
            case 0 :
                return onStatusChange((ObservableInt) object, fieldId);
            case 1 :
                return onUserInfoChange((ObservableField<com.dratavan.xchat_android_core.user.bean.UserInfo>) object, fieldId);
            case 2 :
                return onAltUserInfoChange((ObservableField<com.dratavan.xchat_android_core.user.bean.UserInfo>) object, fieldId);
        }
        return false;
    }
    private boolean onStatusChange(ObservableInt status, int fieldId) {
        // ObservableInt and ObservableField signal a new value with field id 0. Other ids return
        // false and set no bit.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onUserInfoChange(ObservableField<com.dratavan.xchat_android_core.user.bean.UserInfo> userInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onAltUserInfoChange(ObservableField<com.dratavan.xchat_android_core.user.bean.UserInfo> altUserInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener clickHandler = this.mClickListener;
        UserMatchViewModel user = this.mUser;
        boolean statusIsOne;
        boolean statusIsTwo;
        Drawable userInfoGenderDrawable;
        String altUserInfoAvatar;
        Drawable altUserInfoGenderDrawable;
        boolean statusNotOne;
        boolean statusNotThree;
        String userInfoNick;
        String userInfoAvatar;
        boolean statusIsThree;
        String altUserInfoNick;
        int matchBackgroundColor;
        int matchStrokeColor;
        String matchButtonText;

        // 0x37 leaves out 0x8, so a listener-only change skips every derived value and takes the
        // else branch.
        if ((dirtyFlags & 0x37L) != 0) {
            if ((dirtyFlags & 0x31L) != 0) {
                ObservableInt userStatus;
                if (user != null) {
                    userStatus = user.status;
                } else {
                    userStatus = null;
                }
                updateRegistration(0, userStatus);
                int userStatusGet;
                if (userStatus != null) {
                    userStatusGet = userStatus.get();
                } else {
                    // A null model or status field counts as status 0, which is none of 1, 2 or 3.
                    // The button then uses start_match on color_4fc4ff, the tip shows call_succes,
                    // and statusNotOne and statusNotThree are true.
                    userStatusGet = 0;
                }
                statusNotOne = userStatusGet != 1;
                statusIsOne = userStatusGet == 1;
                statusNotThree = userStatusGet != 3;
                statusIsThree = userStatusGet == 3;
                statusIsTwo = userStatusGet == 2;
                if ((dirtyFlags & 0x10000L) != 0) {
                    dirtyFlags |= statusIsOne ? 512L : 256L;
                }
                if ((dirtyFlags & 0x31L) != 0) {
                    // Status 2 sets 0x800, 0x2000, 0x8000 and 0x20000. Any other status sets
                    // 0x400, 0x1000, 0x4000 and 0x10000 instead, and 0x10000 is what later lets
                    // callResultText be computed.
                    if (statusIsTwo) {
                        dirtyFlags = dirtyFlags | 0x800L | 0x2000L | 0x8000L | 0x20000L;
                    } else {
                        dirtyFlags = dirtyFlags | 0x400L | 0x1000L | 0x4000L | 0x10000L;
                    }
                }
                // Status 2 gives a transparent background, a white stroke and the stop text.
                // Status 1 or 3 gives color_4fc4ff, a transparent stroke and start_match. Colours
                // and strings are looked up through idText's resources.
                if (statusIsTwo) {
                    matchBackgroundColor = ViewDataBinding.getColorFromResource(this.idText, R.color.transparent);
                } else {
                    matchBackgroundColor = ViewDataBinding.getColorFromResource(this.idText, R.color.color_4fc4ff);
                }
                if (statusIsTwo) {
                    matchStrokeColor = ViewDataBinding.getColorFromResource(this.idText, R.color.white);
                } else {
                    matchStrokeColor = ViewDataBinding.getColorFromResource(this.idText, R.color.transparent);
                }
                if (statusIsTwo) {
                    matchButtonText = this.idText.getResources().getString(R.string.stop);
                } else {
                    matchButtonText = this.idText.getResources().getString(R.string.start_match);
                }
            } else {
                matchButtonText = null;
                statusIsThree = false;
                statusIsTwo = false;
                statusNotOne = false;
                statusIsOne = false;
                matchStrokeColor = 0;
                matchBackgroundColor = 0;
                statusNotThree = false;
            }
            long userInfoDirty = dirtyFlags & 0x32L;
            if (userInfoDirty != 0) {
                ObservableField<UserInfo> userUserInfo;
                if (user != null) {
                    userUserInfo = user.userInfo;
                } else {
                    userUserInfo = null;
                }
                // Ties slot 1 to the current userInfo field, so replacing the UserInfo held in it
                // raises case 1. Edits made to the held UserInfo itself show only on the next pass
                // that includes 0x32.
                updateRegistration(1, userUserInfo);
                UserInfo userUserInfoGet;
                if (userUserInfo != null) {
                    userUserInfoGet = userUserInfo.get();
                } else {
                    userUserInfoGet = null;
                }
                int userInfoGender;
                if (userUserInfoGet != null) {
                    userInfoNick = userUserInfoGet.getNick();
                    userInfoAvatar = userUserInfoGet.getAvatar();
                    userInfoGender = userUserInfoGet.getGender();
                } else {
                    userInfoNick = null;
                    userInfoAvatar = null;
                    userInfoGender = 0;
                }
                // Gender 1 picks game_gender_boy. Any other value, including 0 for a missing
                // UserInfo, picks game_gender_girl.
                boolean userInfoGenderOne = userInfoGender == 1;
                if (userInfoDirty != 0) {
                    dirtyFlags |= userInfoGenderOne ? 524288L : 262144L;
                }
                userInfoGenderDrawable = userInfoGenderOne
                        ? ViewDataBinding.getDrawableFromResource(this.genderText, R.drawable.game_gender_boy)
                        : ViewDataBinding.getDrawableFromResource(this.genderText, R.drawable.game_gender_girl);
            } else {
                userInfoGenderDrawable = null;
                userInfoNick = null;
                userInfoAvatar = null;
            }
            long altUserInfoDirty = dirtyFlags & 0x34L;
            if (altUserInfoDirty != 0) {
                ObservableField<UserInfo> userAltUserInfo;
                if (user != null) {
                    userAltUserInfo = user.altUserInfo;
                } else {
                    userAltUserInfo = null;
                }
                // Ties slot 2 to the current altUserInfo field, so a new value there redoes only
                // the second avatar, name and icon.
                updateRegistration(2, userAltUserInfo);
                UserInfo userAltUserInfoGet;
                if (userAltUserInfo != null) {
                    userAltUserInfoGet = userAltUserInfo.get();
                } else {
                    userAltUserInfoGet = null;
                }
                int altUserInfoGender;
                if (userAltUserInfoGet != null) {
                    altUserInfoGender = userAltUserInfoGet.getGender();
                    altUserInfoNick = userAltUserInfoGet.getNick();
                    altUserInfoAvatar = userAltUserInfoGet.getAvatar();
                } else {
                    altUserInfoAvatar = null;
                    altUserInfoNick = null;
                    altUserInfoGender = 0;
                }
                // The same gender rule applies here: 1 gives the boy drawable and anything else
                // the girl drawable, looked up through secondNameText.
                boolean altUserInfoGenderOne = altUserInfoGender == 1;
                if (altUserInfoDirty != 0) {
                    dirtyFlags |= altUserInfoGenderOne ? 128L : 64L;
                }
                altUserInfoGenderDrawable = ViewDataBinding.getDrawableFromResource(this.secondNameText,
                        altUserInfoGenderOne ? R.drawable.game_gender_boy : R.drawable.game_gender_girl);
            } else {
                altUserInfoGenderDrawable = null;
                altUserInfoAvatar = null;
                altUserInfoNick = null;
            }
        } else {
            userInfoNick = null;
            altUserInfoGenderDrawable = null;
            altUserInfoAvatar = null;
            altUserInfoNick = null;
            userInfoAvatar = null;
            matchButtonText = null;
            userInfoGenderDrawable = null;
            statusIsTwo = false;
            statusIsThree = false;
            statusNotThree = false;
            statusIsOne = false;
            matchStrokeColor = 0;
            matchBackgroundColor = 0;
            statusNotOne = false;
        }
        String callResultText;
        // 0x10000 is set only when status was computed and was not 2. In that case status 1 gives
        // good_friend_band_fly and any other status gives call_succes.
        if ((dirtyFlags & 0x10000L) != 0) {
            if (statusIsOne) {
                callResultText = this.ageText.getResources().getString(R.string.good_friend_band_fly);
            } else {
                callResultText = this.ageText.getResources().getString(R.string.call_succes);
            }
        } else {
            callResultText = null;
        }
        long statusDirty = dirtyFlags & 0x31L;
        // For example, status 2 gives call_friend, status 1 gives good_friend_band_fly and status
        // 3 gives call_succes. When status was not recomputed, tipText stays null and is not
        // written, because ageText is set only under the same 0x31 mask.
        String tipText = statusDirty != 0
                ? (statusIsTwo ? this.ageText.getResources().getString(R.string.call_friend) : callResultText)
                : null;
        if ((dirtyFlags & 0x32L) != 0) {
            // genderText shows the first nickname with its gender drawable on the right, while
            // avatar takes the first avatar URL.
            ViewAdapter.setAvatarUrl(this.avatar, userInfoAvatar);
            TextViewBindingAdapter.setDrawableRight(this.genderText, userInfoGenderDrawable);
            TextViewBindingAdapter.setText(this.genderText, userInfoNick);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            // The second user's avatar goes to avatarFrame, and its nickname and gender drawable
            // go to secondNameText.
            ViewAdapter.setAvatarUrl(this.avatarFrame, altUserInfoAvatar);
            TextViewBindingAdapter.setDrawableRight(this.secondNameText, altUserInfoGenderDrawable);
            TextViewBindingAdapter.setText(this.secondNameText, altUserInfoNick);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            // The same listener, null included, goes to all three views.
            this.levelIcon.setOnClickListener(clickHandler);
            this.nameText.setOnClickListener(clickHandler);
            this.idText.setOnClickListener(clickHandler);
        }
        if (statusDirty != 0) {
            // Passes the status booleans on: infoContainer gets status 3, effectSvga status 2,
            // nameText status 1, idText not 3 and cityText not 1.
            ViewAdapter.setAvatarUrl(this.infoContainer, statusIsThree);
            ViewAdapter.setAvatarUrl(this.effectSvga, statusIsTwo);
            ViewAdapter.setAvatarUrl(this.nameText, statusIsOne);
            ViewAdapter.setAvatarUrl(this.idText, statusNotThree);
            TextViewBindingAdapter.setText(this.idText, matchButtonText);
            // Applies the background and stroke colours chosen above, with the fixed arguments 30
            // and 1.0F.
            ViewAdapter.setViewBackground(this.idText, matchBackgroundColor, 30, 1.0F, matchStrokeColor);
            TextViewBindingAdapter.setText(this.ageText, tipText);
            ViewAdapter.setAvatarUrl(this.cityText, statusNotOne);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
