/*
 * Binds a RelativeLayout that stacks an SVGA image background, a plain view, a TitleBar and a
 * FrameLayout for fragments. It binds no data variables. The constructor maps the views by index
 * and passes the four children to SvgaTitleBinding. It then clears the root's tag and schedules a
 * rebind. Pending work is a single flag word: invalidateAll sets it and executeBindings consumes
 * it.
 */
package cn.com.bralavan.hayo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.base.TitleBar;

import com.opensource.svgaplayer.SVGAImageView;

public class FragmentContainerBinding extends SvgaTitleBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Indexes 1 to 4 here must line up with the casts in the private constructor, with slot 0
        // taken by the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.svga_image_view_bg, 1);
        sViewsWithIds.put(R.id.view, 2);
        sViewsWithIds.put(R.id.title_bar, 3);
        sViewsWithIds.put(R.id.fragment_container, 4);
    }
    @NonNull
    private final RelativeLayout rootLayout;

    public FragmentContainerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root at 0 plus the four registered ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentContainerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order of arguments follows the superclass constructor, not the index order. The
        // FrameLayout at index 4 comes first and the plain view at index 2 comes last.
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[4]
            , (SVGAImageView) bindings[1]
            , (TitleBar) bindings[3]
            , (View) bindings[2]
            );
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clearing the root's tag before setRootTag leaves the tag free for this binding to be
        // attached to the root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting a nonzero flag, then calling requestRebind, queues executeBindings.
                // Until that runs, hasPendingBindings returns true.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking the flags and zeroing them under the lock is all a rebind does here, so
            // afterwards hasPendingBindings returns false.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
