/*
 * Shows one prize from a PrizeInfo. The image url goes to ViewAdapter.setCircleUrl on avatarView,
 * the name to nameView, and the platform value, as decimal text, to valueView. setPrizeInfo stores
 * the info, sets bit 0x1 and schedules a rebind, and invalidateAll sets bit 0x2. executeBindings
 * writes all three views whenever it finds either bit set. The FrameLayout root is kept in this
 * class, not in the base class.
 */
package cn.com.bralavan.hayo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.bindadapter.ViewAdapter;

import com.dratavan.xchat_android_core.room.bean.PrizeInfo;

public class PrizeItemBinding extends PrizeItemBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Only the avatar id is mapped, to slot 4. Slots 1 to 3 hold the bound views and slot 0
        // the root, giving five slots.
        sViewsWithIds.put(R.id.avatar, 4);
    }

    @NonNull
    private final FrameLayout container;
    @NonNull
    private final TextView valueView;

    private long mDirtyFlags = -1;

    public PrizeItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private PrizeItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 4, the LinearLayout with id avatar, is what the base class stores as rootLayout.
        // avatarView is the ImageView in slot 1.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[4]
                , (ImageView) bindings[1]
                , (TextView) bindings[2]
        );
        this.avatarView.setTag(null);
        this.container = (FrameLayout) bindings[0];
        this.container.setTag(null);
        this.valueView = (TextView) bindings[3];
        this.valueView.setTag(null);
        this.nameView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (20 == variableId) {
            setPrizeInfo((PrizeInfo) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Assigns the field before flagging, so the scheduled pass sees the new info. Null is
     * accepted.
     */
    public void setPrizeInfo(@Nullable PrizeInfo prizeInfo) {
        this.prizeInfo = prizeInfo;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PrizeInfo prizeInfo = this.prizeInfo;
        String prizeInfoPrizeName = null;
        String prizeInfoPrizeImgUrl = null;
        String stringPrizeInfoPlatformValue = null;
        // Used when the info is null, so the value text then reads "0" rather than being empty.
        int prizeInfoPlatformValue = 0;

        if ((dirtyFlags & 0x3L) != 0) {
            if (prizeInfo != null) {
                prizeInfoPrizeName = prizeInfo.getPrizeName();
                prizeInfoPlatformValue = prizeInfo.getPlatformValue();
                prizeInfoPrizeImgUrl = prizeInfo.getPrizeImgUrl();
            }

            // Example: a platform value of 150 becomes the text "150". The conversion runs even
            // for a null info.
            stringPrizeInfoPlatformValue = String.valueOf(prizeInfoPlatformValue);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // All three writes happen on every pass, null info included, so a reused item view is
            // always rewritten.
            ViewAdapter.setCircleUrl(this.avatarView, prizeInfoPrizeImgUrl);
            TextViewBindingAdapter.setText(this.valueView, stringPrizeInfoPlatformValue);
            TextViewBindingAdapter.setText(this.nameView, prizeInfoPrizeName);
        }
    }
}
