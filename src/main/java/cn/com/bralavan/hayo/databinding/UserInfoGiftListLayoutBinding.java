/*
 * Binds one gift list layout: a header with a title and a count, a RecyclerView and an empty view,
 * each found once by id when the binding is built. The layout has no variables and no observed
 * fields, so setVariable and onFieldChange always return false and executeBindings only clears the
 * dirty flags. A pass is still scheduled by invalidateAll, and hasPendingBindings stays true until
 * that pass has run.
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
 * Binding of the user_info_gift_list_layout layout: its views with ids and its variables.
 */
public class UserInfoGiftListLayoutBinding extends ViewDataBinding {

    /**
     * No included layouts, so mapBindings needs only the id table below.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Each id maps to the slot the constructor reads it from; slot 0 is not read there, so the
        // five views take slots 1 to 5.
        sViewsWithIds.put(R.id.header_layout, 1);
        sViewsWithIds.put(R.id.title_text, 2);
        sViewsWithIds.put(R.id.count_text, 3);
        sViewsWithIds.put(R.id.recycler_view, 4);
        sViewsWithIds.put(R.id.empty_view, 5);
    }

    /** The wall's header (title and count), its list, and the view shown when the list is empty. */
    @NonNull
    public final android.widget.LinearLayout headerLayout;
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final android.widget.TextView countText;
    @NonNull
    public final android.support.v7.widget.RecyclerView recyclerView;
    @NonNull
    public final android.view.View emptyView;

    /**
     * A count of 6 covers slots 0 to 5; with fewer, slot 5 and so the empty view would not be
     * filled.
     */
    public UserInfoGiftListLayoutBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private UserInfoGiftListLayoutBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, since nothing in this layout is observed.
        super(bindingComponent, root, 0);
        this.headerLayout = (android.widget.LinearLayout) bindings[1];
        this.titleText = (android.widget.TextView) bindings[2];
        this.countText = (android.widget.TextView) bindings[3];
        this.recyclerView = (android.support.v7.widget.RecyclerView) bindings[4];
        this.emptyView = (android.view.View) bindings[5];
        setRootTag(root);
        // Sets the dirty flags to 0x1 and requests a binding pass.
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
            // Read under the same lock that invalidateAll and executeBindings use to write the
            // flags.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables, so every id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no registered fields, no change can mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copying and clearing the flags under the lock is all this pass does; no view is written.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    /**
     * Starts with every bit set; Java runs this initializer before the constructor body, so
     * invalidateAll then overwrites it with 0x1.
     */
    private long mDirtyFlags = -1L;

    @NonNull
    public static UserInfoGiftListLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates user_info_gift_list_layout with the default component; attachToRoot false only
        // takes layout parameters from the parent.
        return ViewDataBinding.<UserInfoGiftListLayoutBinding>inflateInternal(inflater, R.layout.user_info_gift_list_layout, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static UserInfoGiftListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UserInfoGiftListLayoutBinding bind(@NonNull View view) {
        // The view must already be the root of an inflated user_info_gift_list_layout.
        return (UserInfoGiftListLayoutBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.user_info_gift_list_layout);
    }
}
