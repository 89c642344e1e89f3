/*
 * Binds a car-purchase layout to two tracked variables, a click listener and a limit flag, by
 * keeping pending changes as bits in mDirtyFlags. Each tracked setter sets its bit and asks for a
 * rebind. executeBindings then takes and clears the bits under the lock and applies only the
 * blocks whose bits are set: one listener on five views, and the visibility of the buy and limit
 * containers against the cancel view. The constructor locates 23 view slots from the root and
 * calls invalidateAll so that the first pass runs every block.
 */
package cn.com.bralavan.hayo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.common.widget.CircleImageView;
import cn.com.bralavan.hayo.decoration.viewmodel.DecorationViewModel;
import cn.com.bralavan.hayo.ui.widget.magicindicator.MagicIndicator;

import com.coorchice.library.SuperTextView;
import com.opensource.svgaplayer.SVGAImageView;

public class CarBuyBindingImpl extends CarBuyBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each entry maps a layout id to its index in the bindings array. The ids here fill
        // indexes 6 to 22, so the array passed to mapBindings needs 23 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_edit_container, 6);
        sViewsWithIds.put(R.id.tv_red_tip, 7);
        sViewsWithIds.put(R.id.iv_avatar, 8);
        sViewsWithIds.put(R.id.iv_head_wear, 9);
        sViewsWithIds.put(R.id.tab_layout, 10);
        sViewsWithIds.put(R.id.viewpager, 11);
        sViewsWithIds.put(R.id.ll_buy_container, 12);
        sViewsWithIds.put(R.id.ll_limit_container, 13);
        sViewsWithIds.put(R.id.tv_limit_desc, 14);
        sViewsWithIds.put(R.id.tv_go_web, 15);
        sViewsWithIds.put(R.id.iv_current_type, 16);
        sViewsWithIds.put(R.id.tv_price, 17);
        sViewsWithIds.put(R.id.tv_buy_day, 18);
        sViewsWithIds.put(R.id.tv_original_price, 19);
        sViewsWithIds.put(R.id.rl_car_detail, 20);
        sViewsWithIds.put(R.id.svga_car_play, 21);
        sViewsWithIds.put(R.id.tv_buy_cancel, 22);
    }
    // views
    @NonNull
    private final FrameLayout mboundView0;

    public CarBuyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 23 is the array size: the highest index used, 22, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private CarBuyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are watched. The casts must follow
        // the superclass constructor's parameter order, because that order decides which public
        // field receives which slot.
        super(bindingComponent, root, 0
            , (CircleImageView) bindings[8]
            , (ImageView) bindings[1]
            , (ImageView) bindings[16]
            , (ImageView) bindings[9]
            , (LinearLayout) bindings[12]
            , (RelativeLayout) bindings[13]
            , (RelativeLayout) bindings[20]
            , (SVGAImageView) bindings[21]
            , (MagicIndicator) bindings[10]
            , (SuperTextView) bindings[4]
            , (ImageView) bindings[22]
            , (TextView) bindings[18]
            , (TextView) bindings[2]
            , (FrameLayout) bindings[6]
            , (SuperTextView) bindings[3]
            , (SuperTextView) bindings[15]
            , (TextView) bindings[14]
            , (TextView) bindings[19]
            , (TextView) bindings[17]
            , (TextView) bindings[7]
            , (SuperTextView) bindings[5]
            , (ViewPager) bindings[11]
            );
        this.ivClose.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.llBuyContainer.setTag(null);
        this.tvGoWeb.setTag(null);
        this.llLimitContainer.setTag(null);
        this.tvBuyCancel.setTag(null);
        // setRootTag attaches this binding to the root view so that the binding can be fetched
        // from that view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the full-refresh bit. executeBindings tests the masks 0x12 and 0x14, and
                // both contain 0x10, so this one bit makes the listener block and the visibility
                // block both run.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts. Before the constructor calls invalidateAll, the field still
            // holds its all-ones start value, so this also returns true then.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The variable ids 27, 21, 28 and 19 select the setter. Any other id returns false, so the
        // caller can tell that this layout has no such variable.
        if (27 == variableId) {
            setSelectedIndex((java.lang.Integer) variable);
        }
        else if (21 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else if (28 == variableId) {
            setLimitEnabled((java.lang.Boolean) variable);
        }
        else if (19 == variableId) {
            setPresenter((DecorationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * This only stores the value. No dirty bit is set and no rebind is requested, and
     * executeBindings never reads it.
     */
    public void setSelectedIndex(@Nullable java.lang.Integer SelectedIndex) {
        this.mSelectedIndex = SelectedIndex;
    }
    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            // Bit 0x2 falls inside the 0x12 mask, so the next pass reapplies the listener to all
            // five views.
            mDirtyFlags |= 0x2L;
        }
        // This notifies property observers of this binding under id 21, the same id setVariable
        // uses for the listener.
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    @Override
    public void setLimitEnabled(@Nullable java.lang.Boolean LimitEnabled) {
        this.mLimitEnabled = LimitEnabled;
        synchronized(this) {
            // Bit 0x4 falls inside the 0x14 mask, so the next pass recomputes the three visibility
            // values.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }
    /**
     * Like setSelectedIndex, this stores the value without marking anything dirty or rebinding.
     */
    public void setPresenter(@Nullable DecorationViewModel Presenter) {
        this.mPresenter = Presenter;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch is empty because the local field count is 0, so no field change is ever
        // reported here.
        switch (localFieldId) {
        }
        return false;
    }





    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared under the lock, so a setter that runs during this pass
        // sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = mClickListener;
        java.lang.Boolean limitEnabled = mLimitEnabled;
        java.lang.Integer limitEnabledViewVISIBLEViewGONE = null;

        boolean androidxDatabindingViewDataBindingSafeUnboxLimitEnabled = false;

        // 0x14 is 0x4 or 0x10, so this block runs when the limit flag changed or on a full
        // refresh.
        if ((dirtyFlags & 0x14L) != 0) {


            // safeUnbox turns null into false. A null limitEnabled therefore hides both containers
            // and shows the cancel view.
            androidxDatabindingViewDataBindingSafeUnboxLimitEnabled = ViewDataBinding.safeUnbox(limitEnabled);
            if ((dirtyFlags & 0x14L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxLimitEnabled) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
            }


            // For example, true gives VISIBLE and false gives GONE.
            limitEnabledViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxLimitEnabled) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // 0x12 is 0x2 or 0x10. All five views get the same listener, so a handler has to tell them
        // apart by the View it is passed.
        if ((dirtyFlags & 0x12L) != 0) {

            this.ivClose.setOnClickListener(clickListener);
            this.llBuyContainer.setOnClickListener(clickListener);
            this.tvGoWeb.setOnClickListener(clickListener);
            this.llLimitContainer.setOnClickListener(clickListener);
            this.tvBuyCancel.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            this.llBuyContainer.setVisibility(limitEnabledViewVISIBLEViewGONE);
            this.llLimitContainer.setVisibility(limitEnabledViewVISIBLEViewGONE);
            // The cancel view takes the opposite state. Limit true gives containers VISIBLE and
            // cancel GONE; limit false gives containers GONE and cancel VISIBLE.
            this.tvBuyCancel.setVisibility(androidxDatabindingViewDataBindingSafeUnboxLimitEnabled ? android.view.View.GONE : android.view.View.VISIBLE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
