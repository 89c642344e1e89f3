/*
 * Binds the activity_solution layout, which has no data variables, to typed fields for its five
 * views with ids. The public constructor has mapBindings walk the inflated root once and fill an
 * array whose slots follow sViewsWithIds. The private constructor then casts those slots into the
 * fields, tags the root and marks the binding dirty. Dirty state lives in mDirtyFlags under the
 * instance lock: invalidateAll sets it and requests a rebind, executeBindings clears it, and
 * hasPendingBindings reads it. The static inflate and bind methods are the entry points, and both
 * use the default binding component.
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
 * Binding of the activity_solution layout: its views with ids and its variables.
 */
public class ActivitySolutionBinding extends ViewDataBinding {

    /**
     * Null because the layout includes no other layouts, so mapBindings creates no nested
     * bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array; the numbers 1 to 5 must match the
     * indices the private constructor reads.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.content, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.title_bar, 3);
        sViewsWithIds.put(R.id.status_layout, 4);
        sViewsWithIds.put(R.id.loading_more, 5);
    }

    @NonNull
    public final android.widget.FrameLayout content;

    @NonNull
    public final cn.com.bralavan.hayo.ui.widget.ToolbarWithRightText toolbar;

    @NonNull
    public final cn.com.bralavan.hayo.base.TitleBar titleBar;

    @NonNull
    public final android.widget.FrameLayout statusLayout;

    @NonNull
    public final android.view.View loadingMore;

    public ActivitySolutionBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 6 sizes the array so that slot 5, the highest one used, fits.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ActivitySolutionBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.content = (android.widget.FrameLayout) bindings[1];
        this.toolbar = (cn.com.bralavan.hayo.ui.widget.ToolbarWithRightText) bindings[2];
        this.titleBar = (cn.com.bralavan.hayo.base.TitleBar) bindings[3];
        this.statusLayout = (android.widget.FrameLayout) bindings[4];
        this.loadingMore = (android.view.View) bindings[5];
        // Records this binding on the root view; the following invalidateAll replaces the initial
        // -1 of mDirtyFlags with the single bit 0x1 and schedules the first pass.
        setRootTag(root);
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
        // The layout declares no variables, so every id is refused with false.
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
            // Taking and clearing the flags under the lock is all this pass does; with nothing to
            // apply, the clearing is what makes hasPendingBindings report false afterwards.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    /**
     * The -1 set here lasts only until invalidateAll runs at the end of the constructor.
     */
    private long mDirtyFlags = -1L;

    @NonNull
    public static ActivitySolutionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<ActivitySolutionBinding>inflateInternal(inflater, R.layout.activity_solution, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySolutionBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent and attachToRoot false, the returned root is not added to any view group.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySolutionBinding bind(@NonNull View view) {
        // The view must be the root of an inflated activity_solution layout, or the cast to this
        // class fails.
        return (ActivitySolutionBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_solution);
    }
}
