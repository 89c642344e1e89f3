/*
 * Binds a two-option radio bar below a TitleBar and attaches a single click listener to both radio
 * buttons. A listener arrives through setClickListener or setVariable with id 21. Either one flags
 * a rebind, and executeBindings then sets the listener on both buttons. One flag word tracks
 * pending work: bit 0x1 is a new listener and bit 0x2 is a full rebind.
 */
package cn.com.bralavan.hayo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.base.TitleBar;

public class RadioTabsBinding extends RadioTitleBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Only the TitleBar needs an id lookup; the two radio buttons at indexes 1 and 2 come
        // through the layout's binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 3);
    }
    @NonNull
    private final LinearLayout rootLayout;

    public RadioTabsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root, both radio buttons and the title bar.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private RadioTabsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means there are no observable slots, so onFieldChange never has a case to handle.
        super(bindingComponent, root, 0
            , (RadioButton) bindings[1]
            , (RadioButton) bindings[2]
            , (TitleBar) bindings[3]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // The tags of the radio buttons are cleared because executeBindings writes to them.
        this.firstRadio.setTag(null);
        this.secondRadio.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 falls inside mask 0x3, so the first pass attaches the listener, even a
                // null one, to both buttons.
                mDirtyFlags = 0x2L;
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
        // Id 21 is the one setClickListener notifies; other ids return false.
        if (21 == variableId) {
            setClickListener((View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickListener(@Nullable View.OnClickListener ClickListener) {
        // The field is set before the flag, so the rebind reads the new listener.
        this.mClickListener = ClickListener;
        synchronized(this) {
            // Bit 0x1 is OR-ed in rather than assigned, so a pending full rebind (0x2) is not
            // lost.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener clickListener = mClickListener;
        // Both buttons share one listener, so the handler has to use the clicked view to tell the
        // two options apart.
        if ((dirtyFlags & 0x3L) != 0) {
            this.firstRadio.setOnClickListener(clickListener);
            this.secondRadio.setOnClickListener(clickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
