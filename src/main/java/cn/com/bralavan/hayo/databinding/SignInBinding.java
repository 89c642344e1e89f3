/*
 * Binds the sign-in layout, which takes no variables: mapBindings gathers 10 views and the
 * SignInLayoutBinding constructor exposes them as fields. invalidateAll and executeBindings still
 * keep the dirty-flag cycle, but a pass only clears the flags and updates no view.
 */
package cn.com.bralavan.hayo.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class SignInBinding extends SignInLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slots 1 to 9 come from these ids; slot 0, the root, is found by its binding tag and has
        // its tag cleared below. Adding an id past slot 9 needs a larger size than the 10 passed
        // to mapBindings.
        sViewsWithIds.put(cn.com.bralavan.hayo.R.id.container, 1);
        sViewsWithIds.put(cn.com.bralavan.hayo.R.id.sign_in_bg, 2);
        sViewsWithIds.put(cn.com.bralavan.hayo.R.id.sign_in_top, 3);
        sViewsWithIds.put(cn.com.bralavan.hayo.R.id.sign_in_top_svga, 4);
        sViewsWithIds.put(cn.com.bralavan.hayo.R.id.turntable_view, 5);
        sViewsWithIds.put(cn.com.bralavan.hayo.R.id.signed_days_layout, 6);
        sViewsWithIds.put(cn.com.bralavan.hayo.R.id.series_signed_days, 7);
        sViewsWithIds.put(cn.com.bralavan.hayo.R.id.sign_progress, 8);
        sViewsWithIds.put(cn.com.bralavan.hayo.R.id.close_btn, 9);
    }
    private long mDirtyFlags = -1L;

    public SignInBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private SignInBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the SignInLayoutBinding parameter order, not slot order, so slot 9,
        // registered for close_btn, comes first and becomes closeBtn.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[9]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[7]
            , (android.view.View) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[4]
            , (com.coorchice.library.SuperTextView) bindings[8]
            , (android.widget.RelativeLayout) bindings[6]
            , (cn.com.bralavan.hayo.ui.widget.TurntableView) bindings[5]
            );
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * hasPendingBindings reports true from here until the scheduled pass clears this bit.
     */
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true for every id and keeps nothing.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
            return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    protected void executeBindings() {
        // The flags are still taken and zeroed under the lock so hasPendingBindings turns false
        // after the pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
