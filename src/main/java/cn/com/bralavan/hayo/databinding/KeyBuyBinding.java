/*
 * Binds a CardView layout for buying keys. Five views (close, submit, the count EditText, plus and
 * minus) all receive the single OnClickListener set through setClickHandler. Setting the handler
 * marks bit 0x1 and schedules a rebind. executeBindings copies the handler onto the five views
 * whenever bit 0x1 or the invalidateAll bit 0x2 is set. Four more views are found by id only and
 * are passed to KeyBuyBaseBinding without being bound.
 */
package cn.com.bralavan.hayo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.bralavan.hayo.R;

import com.coorchice.library.SuperTextView;

public class KeyBuyBinding extends KeyBuyBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Only slots 6 to 9 come from ids. Slots 1 to 5 are the five click targets, which
        // mapBindings finds through their binding tags.
        sViewsWithIds.put(R.id.tv_buy_key, 6);
        sViewsWithIds.put(R.id.tv_num, 7);
        sViewsWithIds.put(R.id.tv_price_text, 8);
        sViewsWithIds.put(R.id.tv_price, 9);
    }

    @NonNull
    private final CardView rootView;

    private long mDirtyFlags = -1;

    public KeyBuyBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private KeyBuyBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[3]
                , (SuperTextView) bindings[1]
                , (EditText) bindings[2]
                , (SuperTextView) bindings[5]
                , (SuperTextView) bindings[4]
                , (TextView) bindings[6]
                , (TextView) bindings[7]
                , (TextView) bindings[9]
                , (TextView) bindings[8]
        );
        // Tags are cleared on the root and on the five views that executeBindings writes.
        this.closeView.setTag(null);
        this.submitView.setTag(null);
        this.countEdit.setTag(null);
        this.rootView = (CardView) bindings[0];
        this.rootView.setTag(null);
        this.plusView.setTag(null);
        this.minusView.setTag(null);
        setRootTag(root);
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (21 == variableId) {
            setClickHandler((android.view.View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Overrides the base setter so that changing the handler also marks the binding dirty. The
     * handler may be null.
     */
    @Override
    public void setClickHandler(@Nullable android.view.View.OnClickListener clickHandler) {
        this.clickHandler = clickHandler;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once after the flags are taken, so all five views get the same handler in this
        // pass. A handler set during the pass re-marks bit 0x1 and triggers another pass.
        android.view.View.OnClickListener clickHandler = this.clickHandler;
        if ((dirtyFlags & 0x3L) != 0) {
            // One listener serves all five views, so it must tell them apart by the View it
            // receives. A null handler detaches the listener from all five.
            this.closeView.setOnClickListener(clickHandler);
            this.submitView.setOnClickListener(clickHandler);
            this.countEdit.setOnClickListener(clickHandler);
            this.plusView.setOnClickListener(clickHandler);
            this.minusView.setOnClickListener(clickHandler);
        }
    }
}
