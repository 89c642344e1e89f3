/*
 * Implements the activity_add_team_member binding by mapping the inflated view tree into an
 * eleven-slot array and casting slots 1 to 10 into the base class's view fields. It also wires the
 * click listener variable. Two dirty bits drive rebinding: 0x1 marks a new listener and 0x2 marks
 * a full invalidation. executeBindings applies the listener to btnConfirm and llSearch whenever
 * either bit is set, and setVariable routes variable id 21 to setClickListener.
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
 * The activity_add_team_member layout's binding that the mapper builds from an inflated root.
 */
public class ActivityAddTeamMemberBindingImpl extends ActivityAddTeamMemberBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to the array slot mapBindings stores it in; slot 0 is not read by this
     * class.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.title_bar, 1);
        sViewsWithIds.put(R.id.btn_confirm, 2);
        sViewsWithIds.put(R.id.ll_search, 3);
        sViewsWithIds.put(R.id.content, 4);
        sViewsWithIds.put(R.id.toolbar, 5);
        sViewsWithIds.put(R.id.status_layout, 6);
        sViewsWithIds.put(R.id.loading_more, 7);
        sViewsWithIds.put(R.id.recyclerView, 8);
        sViewsWithIds.put(R.id.refresh_layout, 9);
        sViewsWithIds.put(R.id.tv_member_count, 10);
    }

    public ActivityAddTeamMemberBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 11 covers slots 0 to 10, one more than the highest slot in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private ActivityAddTeamMemberBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The cast order must match the base constructor's parameter order, e.g. slot 2
        // (btn_confirm) becomes btnConfirm and slot 10 becomes tvMemberCount.
        super(bindingComponent, root, 0
                , (cn.com.bralavan.hayo.base.TitleBar) bindings[1]
                , (android.widget.Button) bindings[2]
                , (android.widget.LinearLayout) bindings[3]
                , (android.widget.FrameLayout) bindings[4]
                , (cn.com.bralavan.hayo.ui.widget.ToolbarWithRightText) bindings[5]
                , (android.widget.FrameLayout) bindings[6]
                , (android.view.View) bindings[7]
                , (android.support.v7.widget.RecyclerView) bindings[8]
                , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[9]
                , (android.widget.TextView) bindings[10]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so a pending 0x1 is replaced by 0x2; both bits fall inside
            // the 0x3 mask, so the listener is still reapplied.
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
        // Id 21 is the only variable this layout accepts; the value is cast to OnClickListener, so
        // an object of another type throws ClassCastException.
        if (21 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener clickListener) {
        // Trace: with flags at 0 this sets them to 0x1; the next executeBindings copies 0x1 and
        // clears the flags, and since 0x1 & 0x3 is nonzero both views get the listener, a null one
        // included, which clears them.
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
        // Copy-and-clear under the lock means a flag set after the copy stays for the next pass
        // instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The layout hands the clickListener to the views that the screen dispatches on.
        if ((dirtyFlags & 0x3L) != 0) {
            this.btnConfirm.setOnClickListener(mClickListener);
            this.llSearch.setOnClickListener(mClickListener);
        }
    }

    private long mDirtyFlags = -1L;
}
