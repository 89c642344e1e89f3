/*
 * Binds a room ranking header into IndicatorHeaderBinding. It maps eight views: a RelativeLayout
 * root, two tab texts and a bottom container through tags, and four by id. Id 27 routes to
 * `setSelectedIndex`, which only writes the inherited `mCount`. Id 21 routes to
 * `setClickListener`, which sets bit 0x2, notifies listeners and requests a rebind.
 * `executeBindings` attaches the listener to the bottom container and both tabs when the listener
 * bit or the full-rebind bit 0x4 is set.
 */
package cn.com.bralavan.hayo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.ui.widget.magicindicator.MagicIndicator;

public class RoomRankBinding extends IndicatorHeaderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIdIndexes = new SparseIntArray();

    static {
        // Slots 4 to 7 are filled by id; slots 0 to 3 hold the tagged views.
        viewIdIndexes.put(R.id.ll_top_group, 4);
        viewIdIndexes.put(R.id.ll_room_rank_top, 5);
        viewIdIndexes.put(R.id.mi_room_rank, 6);
        viewIdIndexes.put(R.id.view_pager, 7);
    }

    // views
    @NonNull
    private final RelativeLayout rootLayout;

    private long dirtyFlags = -1;

    public RoomRankBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots: four tagged views plus four found by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, includedLayouts, viewIdIndexes));
    }

    private RoomRankBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must follow the parameter order of IndicatorHeaderBinding's constructor, not
        // the slot order.
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[5]
                , (android.widget.LinearLayout) bindings[4]
                , (MagicIndicator) bindings[6]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (android.widget.LinearLayout) bindings[1]
                , (android.support.v4.view.ViewPager) bindings[7]
        );
        // Root tag clearing happens after the base fields exist, because the tab fields are only
        // set by the super call.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.leftTab.setTag(null);
        this.rightTab.setTag(null);
        this.bottomContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is the full-rebind bit, and it falls inside the 0x6 mask.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // A value with the wrong type fails in the cast; an unknown id returns false.
        if (27 == variableId) {
            setSelectedIndex((Integer) variable);
        } else if (21 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Only stores the value: no dirty bit is set and no rebind is requested, and `executeBindings`
     * does not read `mCount`.
     */
    public void setSelectedIndex(@Nullable Integer selectedIndex) {
        this.mCount = selectedIndex;
    }

    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener clickListener) {
        // Stores the field before marking bit 0x2, so the pass that the rebind triggers reads the
        // new listener.
        this.mClickListener = clickListener;
        synchronized (this) {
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
        // Snapshot-and-clear under the lock, so bits set during the pass schedule another pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = this.mClickListener;
        // 0x6 covers the listener bit 0x2 and the full bit 0x4. For example, the first pass has
        // flags 0x4, and 0x4 & 0x6 = 4, so the listener, possibly still null, is attached to all
        // three views.
        if ((dirtyFlags & 0x6L) != 0) {
            this.bottomContainer.setOnClickListener(clickListener);
            this.leftTab.setOnClickListener(clickListener);
            this.rightTab.setOnClickListener(clickListener);
        }
    }
}
