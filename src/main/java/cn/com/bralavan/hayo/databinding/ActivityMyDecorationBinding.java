/*
 * Builds the activity_my_decoration binding by mapping ten views with ids into slots 1 to 10 and
 * passing them, cast to their types, to the PwdRuleChecker constructor. The view stub at slot 9 is
 * wrapped in a ViewStubProxy and linked to this binding before the root is tagged and a first
 * rebind is requested. No variables or observed fields exist, so executeBindings only clears the
 * dirty word.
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
 * The activity_my_decoration layout's binding that the mapper builds from an inflated root.
 */
public class ActivityMyDecorationBinding extends PwdRuleChecker {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.iv_back, 1);
        sViewsWithIds.put(R.id.tv_buy_cancel, 2);
        sViewsWithIds.put(R.id.content, 3);
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.title_bar, 5);
        sViewsWithIds.put(R.id.status_layout, 6);
        sViewsWithIds.put(R.id.loading_more, 7);
        sViewsWithIds.put(R.id.view_pager, 8);
        sViewsWithIds.put(R.id.view_stub_holder, 9);
        sViewsWithIds.put(R.id.indicator, 10);
    }

    public ActivityMyDecorationBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 slots, index 0 plus the ten ids registered above. For example, R.id.view_pager lands
        // at 8 and is cast to ViewPager.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private ActivityMyDecorationBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order must match both the parent constructor's parameters and the slot numbers;
        // the ViewStub is passed in through a new proxy rather than as the raw view.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (android.widget.FrameLayout) bindings[3]
                , (cn.com.bralavan.hayo.ui.widget.ToolbarWithRightText) bindings[4]
                , (cn.com.bralavan.hayo.base.TitleBar) bindings[5]
                , (android.widget.FrameLayout) bindings[6]
                , (android.view.View) bindings[7]
                , (android.support.v4.view.ViewPager) bindings[8]
                , new android.databinding.ViewStubProxy((android.view.ViewStub) bindings[9])
                , (cn.com.bralavan.hayo.ui.widget.magicindicator.MagicIndicator) bindings[10]);
        // Runs after super, once the parent holds the proxy in viewStubHolder, and links the proxy
        // to this binding.
        this.viewStubHolder.setContainingBinding(this);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Single full-refresh bit; hasPendingBindings stays true until executeBindings clears
            // it.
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
        // Every id returns false; this binding stores no variables.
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
            // Nothing else is applied, so clearing the word is the whole pass.
            mDirtyFlags = 0;
        }
    }

    private long mDirtyFlags = -1L;
}
