/*
 * Holds the views of a level-up dialog for the parent class and accepts a nullable count. The
 * constructor maps 13 ids into slots 1 to 13, passes slots 6 to 13 (an animation view, a button,
 * layouts and texts) to the parent and marks everything dirty. setCount stores the value, sets bit
 * 0x1 and requests a rebind, and executeBindings takes and clears the flags.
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
 * The dialog_level_up layout's binding that the mapper builds from an inflated root.
 */
public class DialogLevelUpBinding extends BadgeBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // The parent receives slots 6 to 13 in the order of its constructor parameters, so
        // renumbering these entries changes which view each parent field gets or fails a cast.
        sViewsWithIds.put(R.id.content, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.title_bar, 3);
        sViewsWithIds.put(R.id.status_layout, 4);
        sViewsWithIds.put(R.id.loading_more, 5);
        sViewsWithIds.put(R.id.svga_image, 6);
        sViewsWithIds.put(R.id.button, 7);
        sViewsWithIds.put(R.id.top_layout, 8);
        sViewsWithIds.put(R.id.bottom_layout, 9);
        sViewsWithIds.put(R.id.linear_layout, 10);
        sViewsWithIds.put(R.id.title_view, 11);
        sViewsWithIds.put(R.id.label_view, 12);
        sViewsWithIds.put(R.id.sub_title_view, 13);
    }

    public DialogLevelUpBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // A size of 14 leaves room for slots 1 to 13 listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private DialogLevelUpBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.opensource.svgaplayer.SVGAImageView) bindings[6]
                , (android.widget.Button) bindings[7]
                , (android.widget.RelativeLayout) bindings[8]
                , (android.widget.RelativeLayout) bindings[9]
                , (android.widget.LinearLayout) bindings[10]
                , (android.widget.TextView) bindings[11]
                , (cn.com.bralavan.hayo.ui.widget.DABTextView) bindings[12]
                , (android.widget.TextView) bindings[13]);
        setRootTag(root);
        // invalidateAll sets the flags to 0x2, so hasPendingBindings is true right after
        // construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        // No variable id is accepted; count is set only through setCount.
        return false;
    }

    @Override
    public void setCount(@Nullable java.lang.Integer count) {
        // A null Integer is stored as is; nothing here unboxes it.
        this.count = count;
        synchronized (this) {
            // OR keeps a pending 0x2; for example 0x2 | 0x1 gives 0x3.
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
            // After this clear, hasPendingBindings returns false until the next setCount or
            // invalidateAll.
            mDirtyFlags = 0;
        }
    }

    private long mDirtyFlags = -1L;
}
