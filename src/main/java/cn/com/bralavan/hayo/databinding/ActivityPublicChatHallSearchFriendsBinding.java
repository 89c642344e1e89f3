/*
 * Builds the activity_public_chat_hall_search_friends binding: ten ids map to slots 1 to 10, and
 * the constructor passes those views, cast, to the superclass constructor in slot order. With no
 * variables or observed fields, setVariable refuses every id and executeBindings only clears the
 * flag that invalidateAll set.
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
 * The activity_public_chat_hall_search_friends layout's binding that the mapper builds from an inflated root.
 */
public class ActivityPublicChatHallSearchFriendsBinding extends ActivityAitFriendsSearchBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Each number is an index into the bindings array, and the constructor reads bindings[1]
        // through bindings[10] by these numbers, so renumbering one here must be matched there.
        sViewsWithIds.put(R.id.recycler_view, 1);
        sViewsWithIds.put(R.id.search_edit, 2);
        sViewsWithIds.put(R.id.iv_back, 3);
        sViewsWithIds.put(R.id.tv_search, 4);
        sViewsWithIds.put(R.id.iv_clear_text, 5);
        sViewsWithIds.put(R.id.content, 6);
        sViewsWithIds.put(R.id.toolbar, 7);
        sViewsWithIds.put(R.id.title_bar, 8);
        sViewsWithIds.put(R.id.status_layout, 9);
        sViewsWithIds.put(R.id.loading_more, 10);
    }

    public ActivityPublicChatHallSearchFriendsBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 slots hold the root at index 0 plus the ten mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private ActivityPublicChatHallSearchFriendsBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A cast throws ClassCastException here if the view under an id is not of the stated type.
        super(bindingComponent, root, 0
                , (android.support.v7.widget.RecyclerView) bindings[1]
                , (android.widget.EditText) bindings[2]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.TextView) bindings[4]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.FrameLayout) bindings[6]
                , (cn.com.bralavan.hayo.ui.widget.ToolbarWithRightText) bindings[7]
                , (cn.com.bralavan.hayo.base.TitleBar) bindings[8]
                , (android.widget.FrameLayout) bindings[9]
                , (android.view.View) bindings[10]);
        // Tags the root so DataBindingUtil.getBinding can find this binding from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This is the only flag, and there is no variable bit to combine with it.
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
        // There are no variables, so every id returns false.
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
            // Nothing else happens in the pass, and the views are only held for callers.
            mDirtyFlags = 0;
        }
    }

    private long mDirtyFlags = -1L;
}
