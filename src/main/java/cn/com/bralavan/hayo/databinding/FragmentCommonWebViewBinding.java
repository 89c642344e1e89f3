/*
 * Wraps an inflated web-view layout: the constructor maps the tagged views into an array, passes
 * slot 3 to the base class as its web view, tags the root and schedules a first binding pass. With
 * no variables and no observed fields, a binding pass only consumes the dirty flag, so
 * hasPendingBindings is true from construction until that first pass runs.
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
 * The fragment_common_web_view layout's binding that the mapper builds from an inflated root.
 */
public class FragmentCommonWebViewBinding extends FragmentCommonWebViewBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // The three ids fill slots 1 to 3, so mapBindings is asked for 4 slots, counting slot 0.
        sViewsWithIds.put(R.id.status_layout, 1);
        sViewsWithIds.put(R.id.loading_more, 2);
        sViewsWithIds.put(R.id.web_view, 3);
    }

    public FragmentCommonWebViewBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private FragmentCommonWebViewBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.webkit.WebView) bindings[3]);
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
            mDirtyFlags = 0;
        }
    }

    private long mDirtyFlags = -1L;
}
