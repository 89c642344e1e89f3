/*
 * Binds the activity_box_help layout onto the TitleActionBinding type by mapping ten ids into an
 * eleven-slot array. Four of those views are handed to the superclass, and slot 1 (ib_close) is
 * kept here as closeView. The click listener variable, id 21, is applied to closeView whenever
 * executeBindings sees the listener bit 0x1 or the invalidate bit 0x2.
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
 * The activity_box_help layout's binding that the mapper builds from an inflated root.
 */
public class ActivityBoxHelpBinding extends TitleActionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.ib_close, 1);
        sViewsWithIds.put(R.id.content, 2);
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.title_bar, 4);
        sViewsWithIds.put(R.id.status_layout, 5);
        sViewsWithIds.put(R.id.loading_more, 6);
        sViewsWithIds.put(R.id.iv_icon, 7);
        sViewsWithIds.put(R.id.btn_close, 8);
        sViewsWithIds.put(R.id.v_divider, 9);
        sViewsWithIds.put(R.id.tv_title, 10);
    }

    public ActivityBoxHelpBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private ActivityBoxHelpBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed out of id order, e.g. slot 8 (btn_close) first and slot 10 (tv_title)
        // last, so the order must follow the superclass's parameter list; slots 2 to 6 are mapped
        // but not passed on.
        super(bindingComponent, root, 0
                , (android.widget.ImageButton) bindings[8]
                , (android.widget.ImageView) bindings[7]
                , (android.view.View) bindings[9]
                , (android.widget.TextView) bindings[10]);
        // Set before invalidateAll, whose scheduled rebind reads closeView.
        this.closeView = (View) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits with 0x2, which still falls inside the 0x3 mask
            // executeBindings tests.
            mDirtyFlags = 0x2L;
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
        if (21 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener clickListener) {
        // Writes the inherited mClickListener, then ORs in 0x1 so the next pass reapplies it;
        // passing null clears the close button's listener.
        this.mClickListener = clickListener;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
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
        long dirtyFlags;
        synchronized (this) {
            // Copy-and-clear under the lock, so a bit set during the pass waits for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The layout hands the clickListener to the close button that the screen dispatches on.
        if ((dirtyFlags & 0x3L) != 0) {
            this.closeView.setOnClickListener(mClickListener);
        }
    }

    @NonNull
    private final View closeView;

    private long mDirtyFlags = -1L;
}
