/*
 * Fills one head-wear list item from a HeadWearInfo: the name, a badge icon, a buy/renew button,
 * the count text colour and a used/can-use status button. setHeadWearInfo stores the info, sets
 * dirty bit 0x1 and schedules a rebind, and invalidateAll sets bit 0x2. executeBindings takes and
 * clears the flags under the object lock. If either bit was set, it derives every value from four
 * fields of the info and writes them all to the views at once. The views come from a fourteen-slot
 * array built once in the constructor.
 */
package cn.com.bralavan.hayo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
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

import com.coorchice.library.SuperTextView;
import com.dratavan.xchat_android_core.decoration.headwear.bean.HeadWearInfo;

public class HeadWearItemBinding extends HeadWearBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.ll_head_img, 6);
        sViewsWithIds.put(R.id.iv_car_cover, 7);
        sViewsWithIds.put(R.id.iv_noble_badge, 8);
        sViewsWithIds.put(R.id.stv_tag, 9);
        sViewsWithIds.put(R.id.ll_name_container, 10);
        sViewsWithIds.put(R.id.tv_counters, 11);
        sViewsWithIds.put(R.id.ll_my_head_wear_option, 12);
        sViewsWithIds.put(R.id.tv_no_seal, 13);
    }

    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    private final ImageView badgeView;

    /**
     * Starts with every bit set, so hasPendingBindings is true even before the constructor's
     * invalidateAll narrows the value to 0x2.
     */
    private long mDirtyFlags = -1;

    public HeadWearItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private HeadWearItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1, 2, 4 and 5 are passed up to the base class, which assigns them to buyView,
        // nameView, countView and statusView according to its parameter order. Slot 3 is not
        // passed up and is kept here as badgeView.
        super(bindingComponent, root, 0
                , (ImageView) bindings[7]
                , (ImageView) bindings[8]
                , (RelativeLayout) bindings[6]
                , (LinearLayout) bindings[12]
                , (LinearLayout) bindings[10]
                , (SuperTextView) bindings[9]
                , (TextView) bindings[4]
                , (TextView) bindings[1]
                , (TextView) bindings[2]
                , (TextView) bindings[11]
                , (TextView) bindings[13]
                , (TextView) bindings[5]
        );
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clearing each bound view's tag removes the binding tag mapBindings used to find it,
        // leaving setTag free for other code.
        this.rootLayout.setTag(null);
        this.badgeView = (ImageView) bindings[3];
        this.badgeView.setTag(null);
        this.buyView.setTag(null);
        this.nameView.setTag(null);
        this.countView.setTag(null);
        this.statusView.setTag(null);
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
        if (24 == variableId) {
            setHeadWearInfo((HeadWearInfo) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * The field is written before the dirty bit is set, so any pass this call triggers reads the
     * new info. Null is accepted and binds the defaults chosen in executeBindings.
     */
    public void setHeadWearInfo(@Nullable HeadWearInfo headWearInfo) {
        this.headWearInfo = headWearInfo;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are taken and reset under the same lock the setters use. A setter that runs after
        // this point sets its bit again and gets its own pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        HeadWearInfo headWearInfo = this.headWearInfo;
        int countColor = 0;
        String headwearName;
        Drawable statusBackground;
        Drawable buyBackground;
        String buyText;
        Drawable badgeDrawable;
        int statusTextColor;
        Drawable sendTagDrawable;
        String statusText;

        // Either bit 0x1 (new info) or bit 0x2 (invalidateAll) forces every view to be recomputed;
        // there are no finer per-view bits.
        if ((dirtyFlags & 0x3L) != 0) {
            int headWearInfoStatus;
            int headWearInfoComeFrom;
            int headWearInfoLabelType;
            boolean headWearInfoUsed;
            if (headWearInfo != null) {
                headwearName = headWearInfo.getHeadwearName();
                headWearInfoStatus = headWearInfo.getStatus();
                headWearInfoComeFrom = headWearInfo.getComeFrom();
                headWearInfoLabelType = headWearInfo.getLabelType();
                headWearInfoUsed = headWearInfo.isUsed();
            } else {
                headWearInfoUsed = false;
                headwearName = null;
                headWearInfoStatus = 0;
                headWearInfoComeFrom = 0;
                headWearInfoLabelType = 0;
            }
            // the higher dirty bits only record which branch each expression took
            if ((dirtyFlags & 0x3L) != 0) {
                if (headWearInfoUsed) {
                    dirtyFlags |= 0x200L | 0x800L | 0x8000L;
                } else {
                    dirtyFlags |= 0x100L | 0x400L | 0x4000L;
                }
            }

            boolean headWearInfoStatus1 = (headWearInfoStatus) == (1);
            boolean headWearInfoComeFrom1 = (headWearInfoComeFrom) == (1);
            boolean headWearInfoLabelType5 = (headWearInfoLabelType) == (5);

            // Used selects label_used, bg_btn_cancel and color_FF758C; not used selects
            // label_can_use, bg_my_head_use and white text.
            statusText = headWearInfoUsed ? statusView.getResources().getString(R.string.label_used) : statusView.getResources().getString(R.string.label_can_use);
            statusBackground = headWearInfoUsed ? ViewDataBinding.getDrawableFromResource(statusView, R.drawable.bg_btn_cancel) : ViewDataBinding.getDrawableFromResource(statusView, R.drawable.bg_my_head_use);
            statusTextColor = headWearInfoUsed ? ViewDataBinding.getColorFromResource(statusView, R.color.color_FF758C) : ViewDataBinding.getColorFromResource(statusView, R.color.white);

            if ((dirtyFlags & 0x3L) != 0) {
                if (headWearInfoStatus1) {
                    dirtyFlags |= 0x8L | 0x20L;
                } else {
                    dirtyFlags |= 0x4L | 0x10L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (headWearInfoComeFrom1) {
                    dirtyFlags |= 0x2000L;
                } else {
                    dirtyFlags |= 0x1000L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (headWearInfoLabelType5) {
                    dirtyFlags |= 0x40L | 0x10000L;
                } else {
                    dirtyFlags |= 0x80L | 0x20000L;
                }
            }

            // Example: status 1 gives the renew label on the shape_round_26f0ce_00dbdb_radius_15dp
            // background. Any other status, including 0 from a null info, gives the buy label on
            // bg_my_head_buy.
            buyBackground = headWearInfoStatus1 ? ViewDataBinding.getDrawableFromResource(buyView, R.drawable.shape_round_26f0ce_00dbdb_radius_15dp) : ViewDataBinding.getDrawableFromResource(buyView, R.drawable.bg_my_head_buy);
            buyText = headWearInfoStatus1 ? buyView.getResources().getString(R.string.renew) : buyView.getResources().getString(R.string.buy);
            // A source value of 1 removes the end drawable from the name; any other value shows
            // ic_send_tag after the name.
            sendTagDrawable = headWearInfoComeFrom1 ? null : ViewDataBinding.getDrawableFromResource(nameView, R.drawable.ic_send_tag);
            // Label type 5 pairs color_B48FFF with ic_diamond; every other type pairs color_FFC70F
            // with icon_gold.
            countColor = headWearInfoLabelType5 ? ViewDataBinding.getColorFromResource(countView, R.color.color_B48FFF) : ViewDataBinding.getColorFromResource(countView, R.color.color_FFC70F);
            badgeDrawable = headWearInfoLabelType5 ? ViewDataBinding.getDrawableFromResource(badgeView, R.drawable.ic_diamond) : ViewDataBinding.getDrawableFromResource(badgeView, R.drawable.icon_gold);
        } else {
            sendTagDrawable = null;
            badgeDrawable = null;
            buyText = null;
            buyBackground = null;
            headwearName = null;
            statusText = null;
            statusBackground = null;
            statusTextColor = 0;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // All nine writes happen together, so each pass refreshes the whole item even when
            // only one derived value changed.
            ImageViewBindingAdapter.setImageDrawable(this.badgeView, badgeDrawable);
            ViewBindingAdapter.setBackground(this.buyView, buyBackground);
            TextViewBindingAdapter.setText(this.buyView, buyText);
            TextViewBindingAdapter.setDrawableEnd(this.nameView, sendTagDrawable);
            TextViewBindingAdapter.setText(this.nameView, headwearName);
            this.countView.setTextColor(countColor);
            ViewBindingAdapter.setBackground(this.statusView, statusBackground);
            TextViewBindingAdapter.setText(this.statusView, statusText);
            this.statusView.setTextColor(statusTextColor);
        }
    }
}
