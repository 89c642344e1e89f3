/*
 * Fills a game-result screen from a GameViewModel. It shows two avatars and nicknames with a
 * gender icon, and hides or shows the praise text. It also attaches one click listener to the
 * action views. The setters and the three observable callbacks each OR a bit into mDirtyFlags and
 * request a rebind. executeBindings then takes the flags and re-reads only the parts whose mask
 * matches. While reading, it re-registers the selfUser, targetUser and praised observables in
 * slots 0 to 2, so later changes to them trigger rebinds.
 */
package cn.com.bralavan.hayo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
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
import cn.com.bralavan.hayo.avroom.game.GameViewModel;
import cn.com.bralavan.hayo.bindadapter.ViewAdapter;
import cn.com.bralavan.hayo.common.widget.CircleImageView;

import com.dratavan.xchat_android_core.user.bean.UserInfo;

import nl.dionsegijn.konfetti.KonfettiView;

public class GameResultBinding extends ViewBindingWithUserCards {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Only the three views with ids get fixed indexes 11 to 13. The other views in slots 1 to
        // 10 are found by the binding library's own tagging of the layout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_user, 11);
        sViewsWithIds.put(R.id.iv_game_result, 12);
        sViewsWithIds.put(R.id.konfettiView, 13);
    }
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    private final TextView selfNickText;
    @NonNull
    private final TextView targetNickText;

    public GameResultBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Fourteen slots cover indexes 0 to 13 used by the constructor casts.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private GameResultBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 reserves three observable slots: 0 for selfUser, 1 for targetUser and 2 for
        // praised.
        super(bindingComponent, root, 3
            , (CircleImageView) bindings[1]
            , (CircleImageView) bindings[3]
            , (ImageView) bindings[12]
            , (ImageView) bindings[6]
            , (KonfettiView) bindings[13]
            , (LinearLayout) bindings[11]
            , (TextView) bindings[7]
            , (TextView) bindings[5]
            , (TextView) bindings[10]
            , (TextView) bindings[8]
            , (TextView) bindings[9]
            );
        // Views that executeBindings writes to have their tags cleared once they have been found.
        this.selfAvatarView.setTag(null);
        this.targetAvatarView.setTag(null);
        this.actionImage.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.selfNickText = (TextView) bindings[2];
        this.selfNickText.setTag(null);
        this.targetNickText = (TextView) bindings[4];
        this.targetNickText.setTag(null);
        this.firstActionText.setTag(null);
        this.praiseText.setTag(null);
        this.fourthActionText.setTag(null);
        this.secondActionText.setTag(null);
        this.thirdActionText.setTag(null);
        setRootTag(root);
        // invalidateAll sets bit 0x20, which falls inside every mask in executeBindings, so the
        // first pass fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x20 means rebind everything. It replaces any earlier bits instead of OR-ing
                // into them.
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
        // Id 21 is also the id setClickListener notifies, and 26 the one setGameSeatState
        // notifies. Any other id leaves the binding unchanged and returns false.
        if (21 == variableId) {
            setClickListener((View.OnClickListener) variable);
        }
        else if (26 == variableId) {
            setGameSeatState((GameViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickListener(@Nullable View.OnClickListener ClickListener) {
        // The listener is stored before the flag is set, so a rebind that sees bit 0x8 reads the
        // new value.
        this.mClickListener = ClickListener;
        synchronized(this) {
            // Bit 0x8 matches only mask 0x28, so a new listener re-attaches the click handlers
            // without re-reading any user data.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    @Override
    public void setGameSeatState(@Nullable GameViewModel GameSeatState) {
        // The new view model matters only on the next executeBindings, which re-reads its
        // observables and moves the registrations to them.
        this.mGameSeatState = GameSeatState;
        synchronized(this) {
            // Bit 0x10 is in masks 0x31, 0x32 and 0x34, so a new view model refreshes both users
            // and the praise state. It does not touch the click listeners.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 for selfUser, 1 for targetUser
        // and 2 for praised.
        switch (localFieldId) {
            case 0 :
                return onLeftUserChange((ObservableField<UserInfo>) object, fieldId);
            case 1 :
                return onRightUserChange((ObservableField<UserInfo>) object, fieldId);
            case 2 :
                return onReadyChange((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, a change to the whole observable value, marks the left user dirty. Other ids
     * return false and cause no rebind.
     */
    private boolean onLeftUserChange(ObservableField<UserInfo> LeftUser, int fieldId) {
        switch (fieldId) {
            case 0 :
                {
                    synchronized(this) {
                        // Bit 0x1 falls only inside mask 0x31, so a new selfUser value refreshes
                        // just the self avatar, nickname and gender icon.
                        mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
        }
        return false;
    }
    private boolean onRightUserChange(ObservableField<UserInfo> RightUser, int fieldId) {
        switch (fieldId) {
            case 0 :
                {
                    synchronized(this) {
                        // Bit 0x2 matches only mask 0x32, the target-user section.
                        mDirtyFlags |= 0x2L;
                    }
                    return true;
                }
        }
        return false;
    }
    /**
     * This handles slot 2, which executeBindings registers with gameSeatState.praised.
     */
    private boolean onReadyChange(ObservableBoolean Ready, int fieldId) {
        switch (fieldId) {
            case 0 :
                {
                    synchronized(this) {
                        // Bit 0x4 matches only mask 0x34, the praise-visibility section.
                        mDirtyFlags |= 0x4L;
                    }
                    return true;
                }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and reset in one locked step; changes that arrive later set
            // fresh bits for another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The setter fields are read once into locals so this whole pass uses consistent values.
        View.OnClickListener clickListener = mClickListener;
        Drawable selfGenderDrawable = null;
        GameViewModel gameSeatState = mGameSeatState;
        boolean ready = false;
        String rightUserNick = null;
        String rightUserAvatar = null;
        String selfUserNick = null;
        String selfUserAvatar = null;
        Drawable targetGenderDrawable = null;
        UserInfo selfUserInfo = null;
        int rightUserGender = 0;
        int gender = 0;
        boolean selfGenderBoolean = false;
        int readyVisibility = 0;
        boolean targetGenderBoolean = false;
        UserInfo targetUserInfo = null;
        ObservableField<UserInfo> rightUser = null;
        ObservableBoolean praised = null;
        ObservableField<UserInfo> leftUser = null;

        // Mask 0x37 is the union of the three user and praise masks; if none of those bits is set,
        // no observable is read.
        if ((dirtyFlags & 0x37L) != 0) {


            // Runs for bits 0x20 (all), 0x10 (new view model) or 0x1 (selfUser changed).
            if ((dirtyFlags & 0x31L) != 0) {
                    // read gameSeatState.selfUser
                    leftUser = (gameSeatState != null) ? gameSeatState.selfUser : null;
                    // Registering in slot 0 on each pass keeps the watched observable the same as
                    // the current view model's selfUser, even after setGameSeatState swaps the
                    // model.
                    updateRegistration(0, leftUser);


                    if ((dirtyFlags & 0x31L) != 0) {
                            // read gameSeatState.selfUser.get()
                            selfUserInfo = (leftUser != null) ? leftUser.get() : null;


                            // With no user, the nickname and avatar stay null and the gender stays
                            // 0.
                            if (selfUserInfo != null) {
                                    // read gameSeatState.selfUser.get().nick
                                    selfUserNick = selfUserInfo.getNick();
                                    // read gameSeatState.selfUser.get().gender
                                    gender = selfUserInfo.getGender();
                                    // read gameSeatState.selfUser.get().avatar
                                    selfUserAvatar = selfUserInfo.getAvatar();
                            }


                            // read gameSeatState.selfUser.get().gender == 1
                            selfGenderBoolean = (gender) == (1);
                        if ((dirtyFlags & 0x31L) != 0) {
                            // The boy icon is chosen only when gender equals 1. For example,
                            // gender 2, or gender 0 with no user, picks the girl icon.
                            if(selfGenderBoolean) {
                                    dirtyFlags |= 0x80L;
                            }
                            else {
                                    dirtyFlags |= 0x40L;
                            }
                        }


                        // read gameSeatState.selfUser.get().gender == 1 ? @drawable/game_gender_boy : @drawable/game_gender_girl
                        selfGenderDrawable = ((selfGenderBoolean) ? (getDrawableFromResource(selfNickText, R.drawable.game_gender_boy)) : (getDrawableFromResource(selfNickText, R.drawable.game_gender_girl)));
                    }
            }
            // Runs for bits 0x20, 0x10 or 0x2 (targetUser changed).
            if ((dirtyFlags & 0x32L) != 0) {
                    // read gameSeatState.targetUser
                    rightUser = (gameSeatState != null) ? gameSeatState.targetUser : null;
                    // The right user is watched in slot 1, matching onRightUserChange.
                    updateRegistration(1, rightUser);


                    if ((dirtyFlags & 0x32L) != 0) {
                            // read gameSeatState.targetUser.get()
                            targetUserInfo = (rightUser != null) ? rightUser.get() : null;


                            // A missing target user leaves gender 0, so the girl icon is shown
                            // with a null nickname and avatar.
                            if (targetUserInfo != null) {
                                    // read gameSeatState.targetUser.get().gender
                                    rightUserGender = targetUserInfo.getGender();
                                    // read gameSeatState.targetUser.get().nick
                                    rightUserNick = targetUserInfo.getNick();
                                    // read gameSeatState.targetUser.get().avatar
                                    rightUserAvatar = targetUserInfo.getAvatar();
                            }


                            // read gameSeatState.targetUser.get().gender == 1
                            targetGenderBoolean = (rightUserGender) == (1);
                        if ((dirtyFlags & 0x32L) != 0) {
                            if(targetGenderBoolean) {
                                    dirtyFlags |= 0x800L;
                            }
                            else {
                                    dirtyFlags |= 0x400L;
                            }
                        }


                        // read gameSeatState.targetUser.get().gender == 1 ? @drawable/game_gender_boy : @drawable/game_gender_girl
                        targetGenderDrawable = ((targetGenderBoolean) ? (getDrawableFromResource(targetNickText, R.drawable.game_gender_boy)) : (getDrawableFromResource(targetNickText, R.drawable.game_gender_girl)));
                    }
            }
            // Runs for bits 0x20, 0x10 or 0x4 (praised changed).
            if ((dirtyFlags & 0x34L) != 0) {
                    // read gameSeatState.praised
                    praised = (gameSeatState != null) ? gameSeatState.praised : null;
                    // Slot 2 holds praised; onReadyChange reacts to it.
                    updateRegistration(2, praised);


                    if ((dirtyFlags & 0x34L) != 0) {
                            // read gameSeatState.praised.get()
                            ready = (praised != null) ? praised.get() : false;
                        // A null view model or a null praised observable counts as false, so the
                        // praise text stays visible.
                        if ((dirtyFlags & 0x34L) != 0) {
                            if(ready) {
                                    dirtyFlags |= 0x200L;
                            }
                            else {
                                    dirtyFlags |= 0x100L;
                            }
                        }


                        // read gameSeatState.praised.get() ? View.INVISIBLE : View.VISIBLE
                        readyVisibility = ((ready) ? (View.INVISIBLE) : (View.VISIBLE));
                    }
            }
        }
        // The views are written only for the sections whose bits were set, so an unrelated change
        // leaves these views untouched.
        if ((dirtyFlags & 0x31L) != 0) {
            ViewAdapter.setAvatarUrl(this.selfAvatarView, selfUserAvatar);
            // The gender drawable is placed to the right of the nickname text.
            TextViewBindingAdapter.setDrawableRight(this.selfNickText, selfGenderDrawable);
            TextViewBindingAdapter.setText(this.selfNickText, selfUserNick);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            ViewAdapter.setAvatarUrl(this.targetAvatarView, rightUserAvatar);
            TextViewBindingAdapter.setDrawableRight(this.targetNickText, targetGenderDrawable);
            TextViewBindingAdapter.setText(this.targetNickText, rightUserNick);
        }
        // Mask 0x28 is bits 0x20 and 0x8. The same listener goes to the action image, all four
        // action texts and the praise text, so the handler must tell the views apart itself.
        if ((dirtyFlags & 0x28L) != 0) {
            this.actionImage.setOnClickListener(clickListener);
            this.firstActionText.setOnClickListener(clickListener);
            this.praiseText.setOnClickListener(clickListener);
            this.fourthActionText.setOnClickListener(clickListener);
            this.secondActionText.setOnClickListener(clickListener);
            this.thirdActionText.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            // When praised is true the text becomes INVISIBLE, which keeps its layout space; when
            // it is false the text is VISIBLE.
            this.praiseText.setVisibility(readyVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
