/*
 * Attaches a click listener to the confirm text of a dialog that also holds a container of error
 * reasons, both views kept by the parent class. setClick, or setVariable with id 21, stores the
 * listener, sets dirty bit 0x1, notifies property 21 and requests a rebind. executeBindings then
 * passes the listener to the confirm view when either that bit or the full-rebind bit 0x2 is set.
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
 * The dialog_ktv_commit_error layout's binding that the mapper builds from an inflated root.
 */
public class DialogKtvCommitErrorBinding extends KtvCommitErrorBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Slot array of size 3: tv_sure, a SuperTextView, is slot 1 and ll_error_reasons, a
        // LinearLayout, is slot 2; the casts in the private constructor rely on these types.
        sViewsWithIds.put(R.id.tv_sure, 1);
        sViewsWithIds.put(R.id.ll_error_reasons, 2);
    }

    public DialogKtvCommitErrorBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private DialogKtvCommitErrorBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.coorchice.library.SuperTextView) bindings[1]
                , (android.widget.LinearLayout) bindings[2]);
        setRootTag(root);
        // Leaves the flags at 0x2, so hasPendingBindings is true before any listener is set.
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
        // Only id 21 is accepted; a value of another type throws ClassCastException on the cast.
        if (21 == variableId) {
            setClick((android.view.View.OnClickListener) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setClick(@Nullable android.view.View.OnClickListener click) {
        this.mClick = click;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Notification comes before the rebind request, so observers see the new value before the
        // view is updated.
        notifyPropertyChanged(21);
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
        // The layout hands the click to the views that the screen dispatches on.
        if ((dirtyFlags & 0x3L) != 0) {
            // Only tvSure gets the listener; llErrorReasons is held by the parent but not written
            // here.
            this.tvSure.setOnClickListener(mClick);
        }
    }

    private long mDirtyFlags = -1L;
}
