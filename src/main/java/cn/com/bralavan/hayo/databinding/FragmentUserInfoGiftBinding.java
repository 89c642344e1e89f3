/*
 * Binds the fragment_user_info_gift layout, which holds three copies of one included gift-list
 * layout separated by two dividers. The static tables tell mapBindings which included bindings and
 * which views with ids go into an eight-slot array, and the private constructor passes slots 1 to
 * 7 to UserGiftWallBinding in order. It accepts no variables and watches no fields; mDirtyFlags
 * only ever carries the full-invalidate bit, which executeBindings takes and clears under the
 * lock.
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
 * The fragment_user_info_gift layout's binding that the mapper builds from an inflated root.
 */
public class FragmentUserInfoGiftBinding extends UserGiftWallBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // The three walls are one included layout each, bound into slots 3, 5 and 7.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        // The includes hang off the view in slot 0, the root; the three arrays line up by position
        // as tag name, target slot and layout resource.
        sIncludes.setIncludes(0,
                new String[] {"user_info_gift_list_layout", "user_info_gift_list_layout", "user_info_gift_list_layout"},
                new int[] {3, 5, 7},
                new int[] {R.layout.user_info_gift_list_layout, R.layout.user_info_gift_list_layout, R.layout.user_info_gift_list_layout});
        sViewsWithIds.put(R.id.status_layout, 1);
        sViewsWithIds.put(R.id.loading_more, 2);
        // The dividers take slots 4 and 6, between the include slots, so the array reads frame,
        // loading view, then wall, divider, wall, divider, wall, the order the constructor passes
        // them on.
        sViewsWithIds.put(R.id.magic_wall_divider, 4);
        sViewsWithIds.put(R.id.radish_wall_divider, 6);
    }

    public FragmentUserInfoGiftBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots: the root plus seven entries, slots 1, 2, 4 and 6 by id and slots 3, 5 and 7 by
        // include.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private FragmentUserInfoGiftBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match what the mapper put in that slot; the include slots hold
        // UserInfoGiftListLayoutBinding objects rather than views.
        super(bindingComponent, root, 0
                , (android.widget.FrameLayout) bindings[1]
                , (android.view.View) bindings[2]
                , (UserInfoGiftListLayoutBinding) bindings[3]
                , (android.view.View) bindings[4]
                , (UserInfoGiftListLayoutBinding) bindings[5]
                , (android.view.View) bindings[6]
                , (UserInfoGiftListLayoutBinding) bindings[7]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only flag this binding sets.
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
        // The layout declares no variables, so every id is refused.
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

    /**
     * Starts with every bit set until the constructor's invalidateAll replaces it with 0x1.
     */
    private long mDirtyFlags = -1L;
}
