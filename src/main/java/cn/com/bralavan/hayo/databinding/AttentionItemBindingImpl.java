/*
 * Builds the item_home_attention binding from an inflated root, passing an avatar image view and
 * two text views to the base class. Its one variable, set by id 10 or by setAttentionInfo, is
 * stored and marked with bit 0x1, while invalidateAll uses bit 0x2. Each setter asks for a rebind,
 * but executeBindings only takes and clears the bits, so no view is written from the stored value
 * here.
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
 * The item_home_attention layout's binding that the mapper builds from an inflated root.
 */
public class AttentionItemBindingImpl extends AttentionItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.avatar, 1);
        sViewsWithIds.put(R.id.name_text, 2);
        sViewsWithIds.put(R.id.fans_text, 3);
    }

    public AttentionItemBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 is not read here, and 1 to 3 come from the ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private AttentionItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (cn.com.bralavan.hayo.common.widget.CircleImageView) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[3]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 replaces any bits already set rather than adding to them.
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
        // Only id 10 is accepted; other ids return false so the caller can tell the variable is
        // not in this layout.
        if (10 == variableId) {
            setAttentionInfo((com.dratavan.xchat_android_core.user.bean.AttentionInfo) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setAttentionInfo(@Nullable com.dratavan.xchat_android_core.user.bean.AttentionInfo attentionInfo) {
        // The field is declared in the base class; the bit set next is what hasPendingBindings
        // reports until the next pass.
        this.attentionInfo = attentionInfo;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        // Asks for a run of executeBindings; bits set before it runs add up until then.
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
            // Copying and clearing under the lock makes hasPendingBindings false after this pass;
            // a setter that runs later sets its bit again.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    /**
     * Starts at -1, then the constructor's invalidateAll sets 0x2.
     */
    private long mDirtyFlags = -1L;
}
