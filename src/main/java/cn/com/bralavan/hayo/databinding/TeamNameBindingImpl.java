/*
 * Builds the concrete binding for activity_update_team_name. The public constructor has
 * mapBindings sort the root's descendants into seven slots by id, and the private one casts slots
 * 1 to 6 into the six views TeamNameBinding expects. With no variables and no observed fields, the
 * only pending work is the 0x1 bit that invalidateAll sets. executeBindings clears it under the
 * lock, after which hasPendingBindings reports false.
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
 * The activity_update_team_name layout's binding that the mapper builds from an inflated root.
 */
public class TeamNameBindingImpl extends TeamNameBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each id to the slot the private constructor reads. The numbers here and the casts there
     * must agree, or a view lands in the wrong field or a cast throws.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.title_bar, 1);
        sViewsWithIds.put(R.id.content, 2);
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.status_layout, 4);
        sViewsWithIds.put(R.id.loading_more, 5);
        sViewsWithIds.put(R.id.team_name_edit_text, 6);
    }

    public TeamNameBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots cover indices 0 to 6, and the private constructor reads only 1 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private TeamNameBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (cn.com.bralavan.hayo.base.TitleBar) bindings[1]
                , (android.widget.FrameLayout) bindings[2]
                , (cn.com.bralavan.hayo.ui.widget.ToolbarWithRightText) bindings[3]
                , (android.widget.FrameLayout) bindings[4]
                , (android.view.View) bindings[5]
                , (android.widget.EditText) bindings[6]);
        setRootTag(root);
        // The mDirtyFlags initializer runs right after super returns, so its -1 is replaced here
        // by 0x1 before the first rebind is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        // No variables exist in this binding, so every id is refused and the value is not applied.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Super was given zero local fields, so nothing is observed and no change is ever
        // reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reading and clearing happen in one synchronized block, so a bit set concurrently by
            // invalidateAll is either taken here or kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    private long mDirtyFlags = -1L;
}
