/*
 * Attaches one click listener to the close and buy views of a dialog whose views are held by the
 * parent class. setClickListener, or setVariable with id 21, stores the listener, sets dirty bit
 * 0x1, notifies property 21 and requests a rebind. executeBindings then attaches the listener. The
 * message text is mapped but receives neither text nor listener here.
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
 * The dialog_key_deficiency layout's binding that the mapper builds from an inflated root.
 */
public class DialogKeyDeficiencyBinding extends KeyDeficiencyBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Slot array of size 4: stv_close 1, stv_buy 2, tv_message 3, in the order the parent
        // constructor takes them.
        sViewsWithIds.put(R.id.stv_close, 1);
        sViewsWithIds.put(R.id.stv_buy, 2);
        sViewsWithIds.put(R.id.tv_message, 3);
    }

    public DialogKeyDeficiencyBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private DialogKeyDeficiencyBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.view.View) bindings[1]
                , (android.view.View) bindings[2]
                , (android.widget.TextView) bindings[3]);
        setRootTag(root);
        // Sets the flags to 0x2, so the first pass attaches the listener even if none has been
        // set, which leaves both views with a null listener.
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
        // Id 21 is the listener's variable; a value for it that is not an OnClickListener throws
        // ClassCastException, while any other id returns false and changes nothing.
        if (21 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener clickListener) {
        this.mClickListener = clickListener;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of property 21 hear of the change at once; the views change only when the
        // requested rebind runs executeBindings.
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
        // The layout hands the clickListener to the views that the screen dispatches on.
        if ((dirtyFlags & 0x3L) != 0) {
            // Both views share one listener, which receives the clicked view and can branch on it
            // to tell close from buy; a null listener leaves both without a click handler.
            this.stvClose.setOnClickListener(mClickListener);
            this.stvBuy.setOnClickListener(mClickListener);
        }
    }

    private long mDirtyFlags = -1L;
}
