/*
 * Shows one item from a GiftItemViewModel. setGiftDialog stores the model, and executeBindings
 * watches four observable values on it (priceText, countText, countVisible and selected) under
 * local ids 0 to 3. Each change only sets a bit in mDirtyFlags and asks for a rebind.
 * executeBindings later snapshots and clears those bits, reads only the values whose bits are set,
 * and writes only the views those values feed. Bits 0x1 to 0x8 belong to the four fields, 0x10 to
 * the model and 0x20 to invalidateAll, so a full refresh or a new model touches every view.
 */
package cn.com.bralavan.hayo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.bralavan.hayo.bindadapter.ViewAdapter;
import cn.com.bralavan.hayo.ui.gift.dialog.GiftItemViewModel;

import com.dratavan.xchat_android_core.gift.bean.GiftInfo;

public class GiftItemBinding extends GiftItemBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    public GiftItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // With no id table, all 12 slots are filled from the tags the binding library placed on
        // bound views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private GiftItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observable values this binding can watch, matching local ids 0 to
        // 3 in onFieldChange.
        super(bindingComponent, root, 4
            , (TextView) bindings[4]
            , (ImageView) bindings[2]
            , (RelativeLayout) bindings[0]
            , (TextView) bindings[3]
            , (ImageView) bindings[8]
            , (ImageView) bindings[9]
            , (ImageView) bindings[5]
            , (ImageView) bindings[7]
            , (ImageView) bindings[6]
            , (ImageView) bindings[11]
            , (TextView) bindings[10]
            , (View) bindings[1]
            );
        // Each view's mapping tag is cleared once the view is held in a field.
        this.textSubtitle.setTag(null);
        this.ivGift.setTag(null);
        this.layoutRoot.setTag(null);
        this.textGiftName.setTag(null);
        this.layoutBottom.setTag(null);
        this.layoutTop.setTag(null);
        this.layoutLeft.setTag(null);
        this.layoutRight.setTag(null);
        this.layoutEnd.setTag(null);
        this.ivGiftIcon.setTag(null);
        this.textExtra.setTag(null);
        this.viewDivider.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is set by no setter, but every mask in executeBindings includes it, so a
                // full invalidate refreshes all views even when the model is null.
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
        // 18 is the model's variable id. Any other id leaves the binding untouched and returns
        // false.
        if (18 == variableId) {
            setGiftDialog((GiftItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setGiftDialog(@Nullable GiftItemViewModel GiftDialog) {
        this.giftDialog = GiftDialog;
        synchronized(this) {
            // Every view mask includes 0x10, so the next pass re-reads all four observable values
            // and the plain model values.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes a change by the local id the value was registered under in executeBindings: 0 is
        // priceText, 1 countText, 2 countVisible and 3 selected. An unknown id returns false, so
        // no rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onGiftNameChange((ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onSubtitleChange((ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onVisibleFlagChange((ObservableBoolean) object, fieldId);
            case 3 :
                return onFooterFlagChange((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onGiftNameChange(ObservableField<java.lang.String> giftName, int fieldId) {
        // Observable fields report a new value with field id 0. Any other id is ignored and
        // returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onSubtitleChange(ObservableField<java.lang.String> subtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onVisibleFlagChange(ObservableBoolean visibleFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onFooterFlagChange(ObservableBoolean footerFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot is taken and cleared under the lock. A change made while views are
            // being written sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        GiftItemViewModel giftDialog = this.giftDialog;
        String giftDialogGiftName;
        Drawable giftDialogIconDrawable;
        int topVisibility;
        int endVisibility;
        int bottomVisibility;
        String giftDialogGiftInfoGiftUrl;
        int rightVisibility;
        int leftVisibility;
        String giftDialogSubtitle;
        int footerVisibility;
        String giftDialogGiftInfoGiftName;
        int extraVisibility;

        // 0x3f covers all six bits. When none is set, the else branch leaves every value at null
        // or 0 and no view below is written.
        if ((dirtyFlags & 0x3fL) != 0) {
            // priceText is re-read for its own bit 0x1, a new model (0x10) or a full refresh
            // (0x20).
            if ((dirtyFlags & 0x31L) != 0) {
                ObservableField<String> giftDialogGiftNameField;
                if (giftDialog != null) {
                    giftDialogGiftNameField = giftDialog.priceText;
                } else {
                    giftDialogGiftNameField = null;
                }
                // Moves listener slot 0 onto the current priceText, or onto nothing when the model
                // is null, so its later changes arrive in onFieldChange as case 0.
                updateRegistration(0, giftDialogGiftNameField);
                if (giftDialogGiftNameField != null) {
                    giftDialogGiftName = giftDialogGiftNameField.get();
                } else {
                    giftDialogGiftName = null;
                }
            } else {
                giftDialogGiftName = null;
            }
            // The icon drawable, gift item and five booleans are plain model values with no
            // observer. Changes to them on the same model show only after setGiftDialog or
            // invalidateAll.
            long giftDialogDirty = dirtyFlags & 0x30L;
            if (giftDialogDirty != 0) {
                boolean giftDialogRightFlag;
                boolean giftDialogLeftFlag;
                GiftInfo giftDialogGiftInfo;
                boolean giftDialogTopFlag;
                boolean giftDialogEndFlag;
                boolean giftDialogBottomFlag;
                if (giftDialog != null) {
                    giftDialogIconDrawable = giftDialog.levelDrawable;
                    giftDialogRightFlag = giftDialog.hasEffect;
                    giftDialogLeftFlag = giftDialog.hasTimeLimit;
                    giftDialogGiftInfo = giftDialog.getItem();
                    giftDialogTopFlag = giftDialog.hasLatest;
                    giftDialogEndFlag = giftDialog.sound;
                    giftDialogBottomFlag = giftDialog.sendMsg;
                } else {
                    // With a null model every flag is false, so all five layouts become GONE and
                    // the icon, gift URL and gift name are cleared.
                    giftDialogIconDrawable = null;
                    giftDialogGiftInfo = null;
                    giftDialogRightFlag = false;
                    giftDialogLeftFlag = false;
                    giftDialogBottomFlag = false;
                    giftDialogTopFlag = false;
                    giftDialogEndFlag = false;
                }
                if (giftDialogDirty != 0) {
                    // Sets one of two bits above 0x3f in the local copy. The write checks below
                    // test only bits inside 0x3f, so these bits do not change which views are
                    // written.
                    dirtyFlags |= giftDialogRightFlag ? 128L : 64L;
                }
                if ((dirtyFlags & 0x30L) != 0) {
                    dirtyFlags |= giftDialogLeftFlag ? 8192L : 4096L;
                }
                if ((dirtyFlags & 0x30L) != 0) {
                    dirtyFlags |= giftDialogTopFlag ? 32768L : 16384L;
                }
                if ((dirtyFlags & 0x30L) != 0) {
                    dirtyFlags |= giftDialogEndFlag ? 524288L : 262144L;
                }
                if ((dirtyFlags & 0x30L) != 0) {
                    dirtyFlags |= giftDialogBottomFlag ? 131072L : 65536L;
                }
                // true gives VISIBLE and false gives GONE. For example, hasEffect false removes
                // layoutRight from the layout entirely.
                rightVisibility = giftDialogRightFlag ? View.VISIBLE : View.GONE;
                leftVisibility = giftDialogLeftFlag ? View.VISIBLE : View.GONE;
                topVisibility = giftDialogTopFlag ? View.VISIBLE : View.GONE;
                endVisibility = giftDialogEndFlag ? View.VISIBLE : View.GONE;
                bottomVisibility = giftDialogBottomFlag ? View.VISIBLE : View.GONE;
                if (giftDialogGiftInfo != null) {
                    giftDialogGiftInfoGiftUrl = giftDialogGiftInfo.getGiftUrl();
                    giftDialogGiftInfoGiftName = giftDialogGiftInfo.getGiftName();
                } else {
                    giftDialogGiftInfoGiftUrl = null;
                    giftDialogGiftInfoGiftName = null;
                }
            } else {
                giftDialogIconDrawable = null;
                giftDialogGiftInfoGiftUrl = null;
                giftDialogGiftInfoGiftName = null;
                // 0 equals View.VISIBLE, but these placeholders are never applied, because the
                // matching writes below use the same 0x30 mask.
                leftVisibility = 0;
                rightVisibility = 0;
                bottomVisibility = 0;
                topVisibility = 0;
                endVisibility = 0;
            }
            if ((dirtyFlags & 0x32L) != 0) {
                ObservableField<String> giftDialogSubtitleField;
                if (giftDialog != null) {
                    giftDialogSubtitleField = giftDialog.countText;
                } else {
                    giftDialogSubtitleField = null;
                }
                updateRegistration(1, giftDialogSubtitleField);
                if (giftDialogSubtitleField != null) {
                    giftDialogSubtitle = giftDialogSubtitleField.get();
                } else {
                    giftDialogSubtitle = null;
                }
            } else {
                giftDialogSubtitle = null;
            }
            // countVisible drives textExtra's visibility under 0x34, apart from its text under
            // 0x32. If countVisible turns false, only bit 0x4 is set, only the 0x34 blocks run,
            // and textExtra becomes GONE without its text being rewritten.
            long visibleFlagDirty = dirtyFlags & 0x34L;
            if (visibleFlagDirty != 0) {
                ObservableBoolean giftDialogVisibleFlag;
                if (giftDialog != null) {
                    giftDialogVisibleFlag = giftDialog.countVisible;
                } else {
                    giftDialogVisibleFlag = null;
                }
                updateRegistration(2, giftDialogVisibleFlag);
                boolean giftDialogVisibleFlagGet;
                if (giftDialogVisibleFlag != null) {
                    giftDialogVisibleFlagGet = giftDialogVisibleFlag.get();
                } else {
                    giftDialogVisibleFlagGet = false;
                }
                if (visibleFlagDirty != 0) {
                    dirtyFlags |= giftDialogVisibleFlagGet ? 512L : 256L;
                }
                extraVisibility = giftDialogVisibleFlagGet ? View.VISIBLE : View.GONE;
            } else {
                extraVisibility = 0;
            }
            long footerFlagDirty = dirtyFlags & 0x38L;
            if (footerFlagDirty != 0) {
                ObservableBoolean giftDialogFooterFlag;
                if (giftDialog != null) {
                    giftDialogFooterFlag = giftDialog.selected;
                } else {
                    giftDialogFooterFlag = null;
                }
                // Slot 3 is tied to the current selected value, so toggling it raises case 3 and
                // redoes only the divider below.
                updateRegistration(3, giftDialogFooterFlag);
                boolean giftDialogFooterFlagGet;
                if (giftDialogFooterFlag != null) {
                    giftDialogFooterFlagGet = giftDialogFooterFlag.get();
                } else {
                    giftDialogFooterFlagGet = false;
                }
                if (footerFlagDirty != 0) {
                    dirtyFlags |= giftDialogFooterFlagGet ? 2048L : 1024L;
                }
                // selected false makes viewDivider INVISIBLE rather than GONE, so it keeps its
                // space in the layout.
                footerVisibility = giftDialogFooterFlagGet ? View.VISIBLE : View.INVISIBLE;
            } else {
                footerVisibility = 0;
            }
        } else {
            giftDialogGiftInfoGiftName = null;
            giftDialogGiftName = null;
            giftDialogIconDrawable = null;
            giftDialogSubtitle = null;
            giftDialogGiftInfoGiftUrl = null;
            extraVisibility = 0;
            footerVisibility = 0;
            leftVisibility = 0;
            rightVisibility = 0;
            bottomVisibility = 0;
            topVisibility = 0;
            endVisibility = 0;
        }
        // Each write group uses the same mask as the computation of its values, so a value still
        // at its placeholder is never written.
        if ((dirtyFlags & 0x31L) != 0) {
            TextViewBindingAdapter.setText(this.textSubtitle, giftDialogGiftName);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            // The gift URL and name are null when the model or its item is null, and are passed on
            // as null.
            ViewAdapter.setNomalUrl(this.ivGift, giftDialogGiftInfoGiftUrl);
            TextViewBindingAdapter.setText(this.textGiftName, giftDialogGiftInfoGiftName);
            this.layoutBottom.setVisibility(bottomVisibility);
            this.layoutTop.setVisibility(topVisibility);
            this.layoutLeft.setVisibility(leftVisibility);
            this.layoutRight.setVisibility(rightVisibility);
            this.layoutEnd.setVisibility(endVisibility);
            ImageViewBindingAdapter.setImageDrawable(this.ivGiftIcon, giftDialogIconDrawable);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            this.textExtra.setVisibility(extraVisibility);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            // textExtra takes countText, while textSubtitle above takes priceText.
            TextViewBindingAdapter.setText(this.textExtra, giftDialogSubtitle);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            this.viewDivider.setVisibility(footerVisibility);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
