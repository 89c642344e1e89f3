/*
 * Binds the activity_withdraw_bills layout to the three views its base class takes and has no
 * variables. mapBindings finds every id listed in sViewsWithIds, but only slots 8, 11 and 12 are
 * passed on; the rest are not kept after construction. The single dirty bit exists only so
 * hasPendingBindings reports true until the first binding pass clears it.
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
 * The activity_withdraw_bills layout's binding that the mapper builds from an inflated root.
 */
public class ActivityWithdrawBillsBinding extends FrameTitleBarBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.fragment_container, 1);
        sViewsWithIds.put(R.id.tv_date, 2);
        sViewsWithIds.put(R.id.iv_today_select, 3);
        sViewsWithIds.put(R.id.tv_selector_date, 4);
        sViewsWithIds.put(R.id.iv_goto_top, 5);
        sViewsWithIds.put(R.id.content, 6);
        sViewsWithIds.put(R.id.toolbar, 7);
        sViewsWithIds.put(R.id.title_bar, 8);
        sViewsWithIds.put(R.id.status_layout, 9);
        sViewsWithIds.put(R.id.loading_more, 10);
        sViewsWithIds.put(R.id.fl_container, 11);
        sViewsWithIds.put(R.id.iv_icon, 12);
    }

    public ActivityWithdrawBillsBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Thirteen slots: 0 is not read here, and 1 to 12 come from the ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private ActivityWithdrawBillsBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base class takes a FrameLayout, an ImageView and a TitleBar in that order, so the
        // indexes run 11, 12, 8 rather than ascending.
        super(bindingComponent, root, 0
                , (android.widget.FrameLayout) bindings[11]
                , (android.widget.ImageView) bindings[12]
                , (cn.com.bralavan.hayo.base.TitleBar) bindings[8]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only bit, and nothing but hasPendingBindings reads it.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any id returns false because the layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The pass only takes and clears the flag; no view changes here.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    /**
     * Starts at -1 until invalidateAll in the constructor sets it to 0x1.
     */
    private long mDirtyFlags = -1L;
}
