/*
 * Builds the activity_verify_phone binding for InputTitleBarBinding from an inflated root.
 * mapBindings fills a twenty-six-slot array using twenty-five view ids. The private constructor
 * passes on the views at slots 17 to 24, the title bar at slot 8 and the view stub at slot 25,
 * which it wraps in a ViewStubProxy. The click listener enters through setClickListener, or
 * through setVariable with id 21; either sets bit 0x1 and requests a rebind, while invalidateAll
 * sets 0x2. executeBindings takes and clears the flags under the instance lock.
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
 * The activity_verify_phone layout's binding that the mapper builds from an inflated root.
 */
public class ActivityVerifyPhoneBinding extends InputTitleBarBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers are indices into the bindings array; the constructor reads them out of slot
     * order, so renumbering an id means changing both places.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tv_country, 1);
        sViewsWithIds.put(R.id.rl_phone_country, 2);
        sViewsWithIds.put(R.id.btn_get_code, 3);
        sViewsWithIds.put(R.id.btn_regist, 4);
        sViewsWithIds.put(R.id.iv_code_delete, 5);
        sViewsWithIds.put(R.id.content, 6);
        sViewsWithIds.put(R.id.toolbar, 7);
        sViewsWithIds.put(R.id.title_bar, 8);
        sViewsWithIds.put(R.id.status_layout, 9);
        sViewsWithIds.put(R.id.loading_more, 10);
        sViewsWithIds.put(R.id.et_phone, 11);
        sViewsWithIds.put(R.id.et_code, 12);
        sViewsWithIds.put(R.id.tv_country_code, 13);
        sViewsWithIds.put(R.id.verify_tip, 14);
        sViewsWithIds.put(R.id.country_stub, 15);
        sViewsWithIds.put(R.id.country_area, 16);
        sViewsWithIds.put(R.id.btn_cancel, 17);
        sViewsWithIds.put(R.id.btn_confirm, 18);
        sViewsWithIds.put(R.id.et_nickname, 19);
        sViewsWithIds.put(R.id.et_second, 20);
        sViewsWithIds.put(R.id.iv_avatar, 21);
        sViewsWithIds.put(R.id.tv_title, 22);
        sViewsWithIds.put(R.id.tv_subtitle, 23);
        sViewsWithIds.put(R.id.v_divider, 24);
        sViewsWithIds.put(R.id.vs_content, 25);
    }

    public ActivityVerifyPhoneBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 26 makes room for slot 25, the view stub.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }

    private ActivityVerifyPhoneBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order: slots 17 to 22, then 8
        // for the title bar, then 23 and 24, and finally the stub from 25.
        super(bindingComponent, root, 0
                , (android.widget.Button) bindings[17]
                , (android.widget.Button) bindings[18]
                , (android.widget.EditText) bindings[19]
                , (android.widget.EditText) bindings[20]
                , (android.widget.ImageView) bindings[21]
                , (android.widget.TextView) bindings[22]
                , (cn.com.bralavan.hayo.base.TitleBar) bindings[8]
                , (android.widget.TextView) bindings[23]
                , (android.view.View) bindings[24]
                , new android.databinding.ViewStubProxy((android.view.ViewStub) bindings[25]));
        // Must come after super has stored the proxy in vsContent; linking it to this binding lets
        // a layout later inflated from the stub be bound with this binding's component.
        this.vsContent.setContainingBinding(this);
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
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any other id returns false; a non-null value that is not a View.OnClickListener throws
        // ClassCastException at the cast.
        if (21 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setClickListener(@Nullable android.view.View.OnClickListener clickListener) {
        this.mClickListener = clickListener;
        synchronized (this) {
            // Using |= keeps a pending 0x2 from invalidateAll instead of overwriting it.
            mDirtyFlags |= 0x1L;
        }
        // Announces the change to registered property callbacks under id 21 before the rebind is
        // requested.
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
            // Clearing under the lock is what lets hasPendingBindings return false after the pass;
            // this method takes no further step with the flags.
            mDirtyFlags = 0;
        }
    }

    /**
     * Overwritten by invalidateAll before the constructor returns.
     */
    private long mDirtyFlags = -1L;
}
