/*
 * Builds the activity_team_member_search_list binding from an inflated root and wires the back
 * listener to three buttons. mapBindings fills an eleven-slot array, and slots 1 to 10 go to
 * TeamMemberSearchBinding in its parameter order. setVariable accepts no id, so setBack must be
 * called directly. setBack stores mBack, sets bit 0x1 and requests a rebind, while invalidateAll
 * sets bit 0x2. executeBindings clears the flags under the lock and, when either bit was set,
 * makes mBack the click listener of backButton, searchButton and clearButton.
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
 * The activity_team_member_search_list layout's binding that the mapper builds from an inflated root.
 */
public class ActivityTeamMemberSearchListBinding extends TeamMemberSearchBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers must match the bindings indices passed to super; slots 7 to 10 are the search
     * input and the clear, back and search buttons.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.content, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.title_bar, 3);
        sViewsWithIds.put(R.id.status_layout, 4);
        sViewsWithIds.put(R.id.loading_more, 5);
        sViewsWithIds.put(R.id.recyclerView, 6);
        sViewsWithIds.put(R.id.search_input, 7);
        sViewsWithIds.put(R.id.clear_button, 8);
        sViewsWithIds.put(R.id.back_button, 9);
        sViewsWithIds.put(R.id.search_button, 10);
    }

    public ActivityTeamMemberSearchListBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 11 covers slots 0 to 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private ActivityTeamMemberSearchListBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.FrameLayout) bindings[1]
                , (cn.com.bralavan.hayo.ui.widget.ToolbarWithRightText) bindings[2]
                , (cn.com.bralavan.hayo.base.TitleBar) bindings[3]
                , (android.widget.FrameLayout) bindings[4]
                , (android.view.View) bindings[5]
                , (android.support.v7.widget.RecyclerView) bindings[6]
                , (android.widget.EditText) bindings[7]
                , (android.widget.Button) bindings[8]
                , (android.widget.Button) bindings[9]
                , (android.widget.Button) bindings[10]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Kept apart from the 0x1 that setBack sets, so executeBindings can tell the two
            // causes apart while its 0x3 mask reacts to both.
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
        // Returns false for every id, so setBack is reached only by a direct call.
        return false;
    }

    @Override
    public void setBack(@Nullable android.view.View.OnClickListener back) {
        this.mBack = back;
        synchronized (this) {
            // Using |= keeps a pending 0x2 from invalidateAll; unlike a setter that goes through
            // setVariable, no property change is announced here.
            mDirtyFlags |= 0x1L;
        }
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The layout hands the back variable to the buttons that the screen dispatches on.
        if ((dirtyFlags & 0x3L) != 0) {
            // Example: after construction the flags are 0x2, and 0x2 & 0x3 = 2, so all three
            // buttons get mBack, which is null if setBack has not run; a later setBack(l) leaves
            // 0x1 and gives all three the same l, which therefore receives clicks from every one
            // of them.
            this.backButton.setOnClickListener(mBack);
            this.searchButton.setOnClickListener(mBack);
            this.clearButton.setOnClickListener(mBack);
        }
    }

    /**
     * Overwritten by invalidateAll before the constructor returns.
     */
    private long mDirtyFlags = -1L;
}
