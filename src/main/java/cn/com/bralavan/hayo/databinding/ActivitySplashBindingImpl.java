/*
 * Builds the activity_splash binding from an already inflated root. mapBindings fills a seven-slot
 * array by walking the tree with sViewsWithIds, and the private constructor hands slots 1 to 6 to
 * ActivitySplashBinding in its parameter order. It then tags the root and marks the binding dirty.
 * The layout has no variables, so setVariable refuses every id and executeBindings only clears
 * mDirtyFlags, which the instance lock guards.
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
 * The activity_splash layout's binding that the mapper builds from an inflated root.
 */
public class ActivitySplashBindingImpl extends ActivitySplashBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers here must match the bindings indices passed to super; iv_activity at slot 1
     * becomes ivActivity and therefore also activityImage.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.iv_activity, 1);
        sViewsWithIds.put(R.id.content, 2);
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.title_bar, 4);
        sViewsWithIds.put(R.id.status_layout, 5);
        sViewsWithIds.put(R.id.loading_more, 6);
    }

    public ActivitySplashBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 7 covers slots 0 to 6, so slot 6, loading_more, fits.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ActivitySplashBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[1]
                , (android.widget.FrameLayout) bindings[2]
                , (cn.com.bralavan.hayo.ui.widget.ToolbarWithRightText) bindings[3]
                , (cn.com.bralavan.hayo.base.TitleBar) bindings[4]
                , (android.widget.FrameLayout) bindings[5]
                , (android.view.View) bindings[6]);
        setRootTag(root);
        // Sets the single dirty bit 0x1 in place of the initial -1 and requests the first pass.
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
        // No variables exist in this layout, so every id returns false.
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
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock lets hasPendingBindings return false once the pass has run;
            // no view update follows.
            mDirtyFlags = 0;
        }
    }

    /**
     * Overwritten by invalidateAll before the constructor returns.
     */
    private long mDirtyFlags = -1L;
}
