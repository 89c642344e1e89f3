/*
 * Binds the change-password form: mapBindings gathers its 15 views into an array, the
 * InputFormBaseBinding constructor receives them, and one click listener is kept on the confirm
 * button and the hint text. setClickListener marks a dirty bit and requests a rebind, and
 * executeBindings later takes and clears the bits under the object's lock and applies the
 * listener.
 */
package cn.com.bralavan.hayo.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class ChangePasswordBinding extends InputFormBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slots 0 to 2 have no id entry here and are found by their binding tags, which is why
        // those views get setTag(null) below; every slot must stay under the array size 15 passed
        // to mapBindings.
        sViewsWithIds.put(cn.com.bralavan.hayo.R.id.title_bar, 3);
        sViewsWithIds.put(cn.com.bralavan.hayo.R.id.rl_current_pwd, 4);
        sViewsWithIds.put(cn.com.bralavan.hayo.R.id.ed_current_pwd, 5);
        sViewsWithIds.put(cn.com.bralavan.hayo.R.id.iv_curr_del, 6);
        sViewsWithIds.put(cn.com.bralavan.hayo.R.id.iv_curr_eye, 7);
        sViewsWithIds.put(cn.com.bralavan.hayo.R.id.ed_pwd, 8);
        sViewsWithIds.put(cn.com.bralavan.hayo.R.id.iv_new_del, 9);
        sViewsWithIds.put(cn.com.bralavan.hayo.R.id.iv_new_eye, 10);
        sViewsWithIds.put(cn.com.bralavan.hayo.R.id.ed_sure_pwd, 11);
        sViewsWithIds.put(cn.com.bralavan.hayo.R.id.iv_again_del, 12);
        sViewsWithIds.put(cn.com.bralavan.hayo.R.id.iv_again_eye, 13);
        sViewsWithIds.put(cn.com.bralavan.hayo.R.id.tv_tips, 14);
    }
    /**
     * Bit 0x1 marks a new listener and bit 0x2 a full refresh; the constructor's invalidateAll
     * replaces the -1 start value with 0x2.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public ChangePasswordBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ChangePasswordBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[8]
            , (android.widget.EditText) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.RelativeLayout) bindings[4]
            , (cn.com.bralavan.hayo.base.TitleBar) bindings[3]
            , (android.widget.TextView) bindings[14]
            );
        this.btnConfirm.setTag(null);
        this.tvHint.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Assigns 0x2 outright; because executeBindings tests 0x3, a refresh also reapplies the
     * listener.
     */
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
     * Only id 21, the id setClickListener reports, is accepted; any other id returns false and
     * changes nothing.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (21 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The field is written before the bit is set, so a pass that sees bit 0x1 reads the new
     * listener.
     */
    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.clickListener = ClickListener;
        synchronized(this) {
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = this.clickListener;
        if ((dirtyFlags & 0x3L) != 0) {
            this.btnConfirm.setOnClickListener(clickListener);
            this.tvHint.setOnClickListener(clickListener);
        }
    }
}
