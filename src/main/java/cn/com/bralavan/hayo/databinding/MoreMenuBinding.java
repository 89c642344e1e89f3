/*
 * Concrete binding for a menu of five text items: it maps seven slots, hands them to
 * MoreMenuBaseBinding, clears the tags of the root and the five texts, and starts with a full
 * rebind pending. The click listener, set through setClickListener or setVariable id 21, is
 * applied to the five texts in executeBindings. The root and the ll_more layout get none.
 */
package cn.com.bralavan.hayo.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class MoreMenuBinding extends MoreMenuBaseBinding {
    
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Only ll_more is found by id, into slot 6. Slots 1 to 5 hold the tagged texts and slot 0
        // holds the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(cn.com.bralavan.hayo.R.id.ll_more, 6);
    }
    
    /**
     * 0x1 means the listener changed and 0x2 means rebind everything. The field starts with all
     * bits set until the constructor calls invalidateAll.
     */
    private long dirtyFlags = -1;

    public MoreMenuBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private MoreMenuBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The super call lists slots in the base constructor's order, not by index. Slot 6 is the
        // only one whose tag is not cleared below.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[5]
                , (android.widget.LinearLayout) bindings[0]
                , (android.widget.LinearLayout) bindings[6]  //ll_more
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[3]
        );
        this.textFifth.setTag(null);
        this.rootLayout.setTag(null);
        this.textFourth.setTag(null);
        this.textSecond.setTag(null);
        this.textFirst.setTag(null);
        this.textThird.setTag(null);
        setRootTag(root);
        // Queues the first pass, so the listener is applied once even if it is still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 21 is the binding id of the click listener variable
        if (21 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        // A null listener is stored as is and later clears the texts' click handlers.
        this.clickListener = ClickListener;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing the field together keeps the bit from a concurrent setClickListener
        // for the following pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = this.clickListener;

        // Example: invalidateAll leaves 0x2, and 0x2 & 0x3 = 2, so all five texts are reassigned.
        if ((dirtyFlags & 0x3L) != 0) {
            this.textFifth.setOnClickListener(clickListener);
            this.textFourth.setOnClickListener(clickListener);
            this.textSecond.setOnClickListener(clickListener);
            this.textFirst.setOnClickListener(clickListener);
            this.textThird.setOnClickListener(clickListener);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
