/*
 * Binds a game seat layout to a GameViewModel: two user panels (selfUser and targetUser) show
 * avatar, nick and gender icon, a mic and a voice button follow the muted and remoteMuted flags,
 * and an action button uses its own click listener. Setters and observable callbacks only set bits
 * in mDirtyFlags and request a rebind. executeBindings later takes and clears those bits,
 * recomputes just the affected values, re-registers the observables it reads and writes to the
 * views. Bits: 0x1 targetUser, 0x2 muted, 0x4 remoteMuted, 0x8 selfUser, 0x10 ownerOnMic, 0x20
 * click listener, 0x40 view model, 0x80 full invalidate.
 */
package cn.com.bralavan.hayo.databinding;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.avroom.game.GameViewModel;
import cn.com.bralavan.hayo.bindadapter.ViewAdapter;

import com.dratavan.xchat_android_core.user.bean.UserInfo;

/**
 * Fields such as ivAnchorAvatar, mClickListener and mGameViewModel come from
 * ActivityPlayGameBinding; this class supplies the views to it and owns the dirty-flag
 * bookkeeping.
 */
public class GameSeatBinding extends ActivityPlayGameBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to fixed slots of the bindings array; only the web view is listed, so it lands
     * in slot 11 and the other slots are filled from the layout's binding tags.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.webview, 11);
    }

    // views
    @NonNull
    private final android.widget.RelativeLayout layoutContainer;
    @NonNull
    private final android.widget.RelativeLayout layoutBackground;
    @NonNull
    private final android.widget.ImageView ivGender;
    @NonNull
    private final android.widget.TextView tvMic;
    @NonNull
    private final android.widget.ImageView ivSeatGender;
    @NonNull
    private final android.widget.TextView tvVolume;

    // dirty flag
    private long mDirtyFlags = -1L;

    public GameSeatBinding(@Nullable android.databinding.DataBindingComponent error, @NonNull android.view.View root) {
        // mapBindings collects the root's views into a 12-slot array (indices 0 to 11), which the
        // private constructor then casts and hands out.
        this(error, root, android.databinding.ViewDataBinding.mapBindings(error, root, 12, sIncludes, sViewsWithIds));
    }
    private GameSeatBinding(android.databinding.DataBindingComponent error, android.view.View root, Object[] bindings) {
        // The local field count of 5 matches the observables registered in executeBindings under
        // ids 0 through 4; the six views passed up become public base-class fields, and the rest
        // are kept privately below.
        super(error, root, 5
            , (cn.com.bralavan.hayo.common.widget.CircleImageView) bindings[2]
            , (cn.com.bralavan.hayo.common.widget.CircleImageView) bindings[6]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.webkit.WebView) bindings[11]
            );
        // Clearing the tags removes the markers the layout used to locate these views, so no
        // binding tag stays on them after construction.
        this.ivAnchorAvatar.setTag(null);
        this.ivSeatAvatar.setTag(null);
        this.layoutContainer = (android.widget.RelativeLayout) bindings[0];
        this.layoutContainer.setTag(null);
        this.layoutBackground = (android.widget.RelativeLayout) bindings[1];
        this.layoutBackground.setTag(null);
        this.ivGender = (android.widget.ImageView) bindings[3];
        this.ivGender.setTag(null);
        this.tvMic = (android.widget.TextView) bindings[5];
        this.tvMic.setTag(null);
        this.ivSeatGender = (android.widget.ImageView) bindings[7];
        this.ivSeatGender.setTag(null);
        this.tvVolume = (android.widget.TextView) bindings[9];
        this.tvVolume.setTag(null);
        this.ivAction.setTag(null);
        this.tvAnchorNick.setTag(null);
        this.tvSeatNick.setTag(null);
        // setRootTag ties this binding to the root view; invalidateAll then schedules the first
        // full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is part of every mask tested in executeBindings, so assigning it rather
                // than OR-ing loses nothing: a full invalidate refreshes every view, including the
                // background that no other bit reaches.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, whether it came from a setter, an observable callback
            // or invalidateAll, until executeBindings clears the field.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 21 and 26 are the ids the two setters pass to notifyPropertyChanged; any other id
        // returns false, which tells the caller the variable does not belong to this layout.
        if (21 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else if (26 == variableId) {
            setGameViewModel((cn.com.bralavan.hayo.avroom.game.GameViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClickListener(@Nullable android.view.View.OnClickListener h) {
        this.mClickListener = h;
        synchronized(this) {
            // Only bit 0x20 is set, so the next bind skips the view-model block (mask 0xdf leaves
            // it out) and only re-attaches ivAction's listener (mask 0xa0).
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    @Override
    public void setGameViewModel(@Nullable cn.com.bralavan.hayo.avroom.game.GameViewModel gameViewModel) {
        this.mGameViewModel = gameViewModel;
        synchronized(this) {
            // Bit 0x40 is in every model-derived mask (0xc0, 0xc1, 0xc2, 0xc4, 0xc8, 0xd0), so
            // setting a view model, null included, recomputes and re-registers everything it
            // feeds.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot the observable was registered under in executeBindings; each
        // handler below sets the single dirty bit belonging to that slot.
        switch (localFieldId) {
            case 0 :
                return onSeatUserChanged((android.databinding.ObservableField<UserInfo>) object, fieldId);
            case 1 :
                return onMuteChanged((android.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onSpeakingChanged((android.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onAnchorUserChanged((android.databinding.ObservableField<UserInfo>) object, fieldId);
            case 4 :
                return onVolumeChanged((android.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onSeatUserChanged(android.databinding.ObservableField<UserInfo> gameViewModelSeatUser, int fieldId) {
        // Only a change reported with field id 0 marks the seat user dirty; returning true makes
        // the framework request a rebind, while any other id is ignored and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks bit 0x2, so the next pass recomputes only the mic button's background, icon and text.
     */
    private boolean onMuteChanged(android.databinding.ObservableBoolean gameViewModelMuted, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks bit 0x4, which limits the next pass to the voice button's background, icon and text.
     */
    private boolean onSpeakingChanged(android.databinding.ObservableBoolean gameViewModelSpeaking, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks bit 0x8, which refreshes only the anchor panel's avatar, gender icon and nick.
     */
    private boolean onAnchorUserChanged(android.databinding.ObservableField<UserInfo> gameViewModelAnchorUser, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4 is registered to ownerOnMic; bit 0x10 refreshes only the boolean passed to the two
     * buttons.
     */
    private boolean onVolumeChanged(android.databinding.ObservableBoolean gameViewModelVolume, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Reading and zeroing the flags under the lock means a change that arrives while views are
        // being written sets a fresh bit and gets its own pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        View.OnClickListener clickListener = this.mClickListener;
        GameViewModel gameViewModel = this.mGameViewModel;
        Drawable seatGenderDrawable;
        Drawable micBackground;
        View.OnClickListener micClickListener;
        View.OnClickListener voiceClickListener;
        String seatAvatar;
        String seatNick;
        Drawable voiceDrawableLeft;
        String voiceText;
        String anchorNick;
        String micText;
        Drawable micDrawableLeft;
        boolean buttonsEnabled;
        Drawable anchorGenderDrawable;
        String anchorAvatar;
        Drawable voiceBackground;

        // 0xdf is every bit except 0x20. When nothing but the click listener changed, the block is
        // skipped and the else branch leaves the model values null, which no view receives because
        // none of their masks match.
        if ((dirtyFlags & 0xdfL) != 0L) {
            // Both button listeners are read straight from view-model fields; with no view model
            // both become null and the buttons lose their listeners.
            if ((dirtyFlags & 0xc0L) != 0L && gameViewModel != null) {
                micClickListener = gameViewModel.muteClickListener;
                voiceClickListener = gameViewModel.remoteMuteClickListener;
            } else {
                micClickListener = null;
                voiceClickListener = null;
            }

            // 0xc1 matches a targetUser change (0x1), a new view model (0x40) or a full invalidate
            // (0x80).
            long seatUserDirty = dirtyFlags & 0xc1L;
            if (seatUserDirty != 0L) {
                ObservableField<UserInfo> seatUser;
                if (gameViewModel != null) {
                    seatUser = gameViewModel.targetUser;
                } else {
                    seatUser = null;
                }
                // updateRegistration points slot 0 at the current targetUser field, or drops it
                // when null, so later changes to it reach onSeatUserChanged.
                updateRegistration(0, seatUser);
                UserInfo seatUserInfo;
                if (seatUser != null) {
                    seatUserInfo = seatUser.get();
                } else {
                    seatUserInfo = null;
                }
                int seatGender;
                // A missing view model, field or user all fall through to gender 0 with null
                // avatar and nick.
                if (seatUserInfo != null) {
                    seatAvatar = seatUserInfo.getAvatar();
                    seatNick = seatUserInfo.getNick();
                    seatGender = seatUserInfo.getGender();
                } else {
                    seatGender = 0;
                    seatAvatar = null;
                    seatNick = null;
                }
                // Only gender 1 selects the boy icon; any other value shows the girl icon.
                // Example: targetUser holds null, so gender is 0, ivSeatGender shows
                // game_gender_girl and the nick is empty.
                boolean seatIsBoy = seatGender == 1;
                if (seatUserDirty != 0L) {
                    dirtyFlags |= seatIsBoy ? 0x800000L : 0x400000L;
                }
                seatGenderDrawable = seatIsBoy ? ViewDataBinding.getDrawableFromResource(ivSeatGender, R.drawable.game_gender_boy)
                        : ViewDataBinding.getDrawableFromResource(ivSeatGender, R.drawable.game_gender_girl);
            } else {
                seatGenderDrawable = null;
                seatAvatar = null;
                seatNick = null;
            }

            // 0xc2 matches a muted change (0x2), a new view model or a full invalidate.
            long micDirty = dirtyFlags & 0xc2L;
            if (micDirty != 0L) {
                ObservableBoolean micClosedField;
                if (gameViewModel != null) {
                    micClosedField = gameViewModel.muted;
                } else {
                    micClosedField = null;
                }
                updateRegistration(1, micClosedField);
                boolean micClosed;
                if (micClosedField != null) {
                    micClosed = micClosedField.get();
                } else {
                    micClosed = false;
                }
                if (micDirty != 0L) {
                    if (micClosed) {
                        dirtyFlags |= 0x800L | 0x80000L | 0x200000L;
                    } else {
                        dirtyFlags |= 0x400L | 0x40000L | 0x100000L;
                    }
                }
                // muted true selects game_button_bg2, game_button_wheat_off and yet_close_mic;
                // false, or a missing field, selects game_button_bg, game_button_wheat_on and
                // yet_open_mic.
                micBackground = micClosed ? ViewDataBinding.getDrawableFromResource(tvMic, R.drawable.game_button_bg2)
                        : ViewDataBinding.getDrawableFromResource(tvMic, R.drawable.game_button_bg);
                if (micClosed) {
                    micDrawableLeft = ViewDataBinding.getDrawableFromResource(tvMic, R.drawable.game_button_wheat_off);
                } else {
                    micDrawableLeft = ViewDataBinding.getDrawableFromResource(tvMic, R.drawable.game_button_wheat_on);
                }
                micText = tvMic.getResources().getString(micClosed ? R.string.yet_close_mic : R.string.yet_open_mic);
            } else {
                micDrawableLeft = null;
                micText = null;
                micBackground = null;
            }

            // 0xc4 matches remoteMuted (0x4). The voice button follows remoteMuted the way the mic
            // button follows muted: true gives game_button_volume_off, mute_voice and
            // game_button_bg2.
            long voiceDirty = dirtyFlags & 0xc4L;
            if (voiceDirty != 0L) {
                ObservableBoolean voiceMutedField;
                if (gameViewModel != null) {
                    voiceMutedField = gameViewModel.remoteMuted;
                } else {
                    voiceMutedField = null;
                }
                updateRegistration(2, voiceMutedField);
                boolean voiceMuted;
                if (voiceMutedField != null) {
                    voiceMuted = voiceMutedField.get();
                } else {
                    voiceMuted = false;
                }
                if (voiceDirty != 0L) {
                    if (voiceMuted) {
                        dirtyFlags |= 0x2000L | 0x8000L | 0x20000L;
                    } else {
                        dirtyFlags |= 0x1000L | 0x4000L | 0x10000L;
                    }
                }
                if (voiceMuted) {
                    voiceDrawableLeft = ViewDataBinding.getDrawableFromResource(tvVolume, R.drawable.game_button_volume_off);
                } else {
                    voiceDrawableLeft = ViewDataBinding.getDrawableFromResource(tvVolume, R.drawable.game_button_volume_on);
                }
                voiceText = tvVolume.getResources().getString(voiceMuted ? R.string.mute_voice : R.string.opening_mic);
                if (voiceMuted) {
                    voiceBackground = ViewDataBinding.getDrawableFromResource(tvVolume, R.drawable.game_button_bg2);
                } else {
                    voiceBackground = ViewDataBinding.getDrawableFromResource(tvVolume, R.drawable.game_button_bg);
                }
            } else {
                voiceDrawableLeft = null;
                voiceText = null;
                voiceBackground = null;
            }

            // 0xc8 matches selfUser (0x8); this panel reads selfUser and writes the anchor views,
            // while targetUser feeds the seat views.
            long anchorUserDirty = dirtyFlags & 0xc8L;
            if (anchorUserDirty != 0L) {
                ObservableField<UserInfo> anchorUser;
                if (gameViewModel != null) {
                    anchorUser = gameViewModel.selfUser;
                } else {
                    anchorUser = null;
                }
                updateRegistration(3, anchorUser);
                UserInfo anchorUserInfo;
                if (anchorUser != null) {
                    anchorUserInfo = anchorUser.get();
                } else {
                    anchorUserInfo = null;
                }
                int anchorGender;
                if (anchorUserInfo != null) {
                    anchorNick = anchorUserInfo.getNick();
                    anchorGender = anchorUserInfo.getGender();
                    anchorAvatar = anchorUserInfo.getAvatar();
                } else {
                    anchorGender = 0;
                    anchorAvatar = null;
                    anchorNick = null;
                }
                // Same gender rule as the seat panel, with the drawable resolved against ivGender:
                // 1 gives the boy icon, anything else the girl icon.
                boolean anchorIsBoy = anchorGender == 1;
                if (anchorUserDirty != 0L) {
                    dirtyFlags |= anchorIsBoy ? 0x200L : 0x100L;
                }
                anchorGenderDrawable = ViewDataBinding.getDrawableFromResource(ivGender,
                        anchorIsBoy ? R.drawable.game_gender_boy : R.drawable.game_gender_girl);
            } else {
                anchorGenderDrawable = null;
                anchorAvatar = null;
                anchorNick = null;
            }

            // 0xd0 matches ownerOnMic (0x10); with no view model or no field the value stays
            // false.
            if ((dirtyFlags & 0xd0L) != 0L) {
                ObservableBoolean buttonsEnabledField;
                if (gameViewModel != null) {
                    buttonsEnabledField = gameViewModel.ownerOnMic;
                } else {
                    buttonsEnabledField = null;
                }
                updateRegistration(4, buttonsEnabledField);
                if (buttonsEnabledField != null) {
                    buttonsEnabled = buttonsEnabledField.get();
                } else {
                    buttonsEnabled = false;
                }
            } else {
                buttonsEnabled = false;
            }
        } else {
            // Reached when no bit but 0x20 is set; none of these defaults is written, because
            // every view mask below except 0xa0 misses.
            voiceBackground = null;
            anchorAvatar = null;
            anchorGenderDrawable = null;
            anchorNick = null;
            seatAvatar = null;
            seatNick = null;
            buttonsEnabled = false;
            seatGenderDrawable = null;
            micDrawableLeft = null;
            micBackground = null;
            micText = null;
            micClickListener = null;
            voiceClickListener = null;
            voiceDrawableLeft = null;
            voiceText = null;
        }

        // Each view group is written only when its own mask matched, so a muted change (0x2)
        // touches tvMic alone and leaves both user panels as they are.
        if ((dirtyFlags & 0xc8L) != 0L) {
            ViewAdapter.setAvatarUrl(this.ivAnchorAvatar, anchorAvatar);
            ImageViewBindingAdapter.setImageDrawable(this.ivGender, anchorGenderDrawable);
            TextViewBindingAdapter.setText(this.tvAnchorNick, anchorNick);
        }
        if ((dirtyFlags & 0xc1L) != 0L) {
            ViewAdapter.setAvatarUrl(this.ivSeatAvatar, seatAvatar);
            ImageViewBindingAdapter.setImageDrawable(this.ivSeatGender, seatGenderDrawable);
            TextViewBindingAdapter.setText(this.tvSeatNick, seatNick);
        }
        // Only a full invalidate paints the background, since every argument is a constant and
        // cannot change between binds.
        if ((dirtyFlags & 0x80L) != 0L) {
            ViewAdapter.setViewBackground(this.layoutBackground,
                    ViewDataBinding.getColorFromResource(this.layoutBackground, R.color.black_transparent_20), 30, 0.0F, 0);
        }
        // Runs on ownerOnMic, view-model or full refreshes and passes the same boolean to both
        // buttons.
        if ((dirtyFlags & 0xd0L) != 0L) {
            ViewAdapter.setAvatarUrl(this.tvMic, buttonsEnabled);
            ViewAdapter.setAvatarUrl(this.tvVolume, buttonsEnabled);
        }
        if ((dirtyFlags & 0xc2L) != 0L) {
            ViewBindingAdapter.setBackground(this.tvMic, micBackground);
            TextViewBindingAdapter.setDrawableLeft(this.tvMic, micDrawableLeft);
            TextViewBindingAdapter.setText(this.tvMic, micText);
        }
        // 0xc0: the button listeners depend only on which view model is set, not on any of its
        // observables.
        if ((dirtyFlags & 0xc0L) != 0L) {
            this.tvMic.setOnClickListener(micClickListener);
            this.tvVolume.setOnClickListener(voiceClickListener);
        }
        if ((dirtyFlags & 0xc4L) != 0L) {
            ViewBindingAdapter.setBackground(this.tvVolume, voiceBackground);
            TextViewBindingAdapter.setDrawableLeft(this.tvVolume, voiceDrawableLeft);
            TextViewBindingAdapter.setText(this.tvVolume, voiceText);
        }
        // 0xa0: the action listener comes from setClickListener, so setting a new view model alone
        // leaves it untouched.
        if ((dirtyFlags & 0xa0L) != 0L) {
            this.ivAction.setOnClickListener(clickListener);
        }
    }
}
