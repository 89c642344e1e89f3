/*
 * Builds the activity_setting binding from twenty-six id-mapped views and wires one click
 * listener, variable id 21, onto sixteen of them. setClickListener stores the listener, sets bit
 * 0x1, notifies and requests a rebind, while invalidateAll sets bit 0x2. When either bit was set,
 * executeBindings clears the flags under the lock and gives every listed view the same listener.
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
 * The activity_setting layout's binding that the mapper builds from an inflated root.
 */
public class ActivitySettingBinding extends SettingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Slots 1 to 16 are the views that executeBindings wires, and slots 17 to 26 only get
        // fields. The constructor reads each slot by these numbers.
        sViewsWithIds.put(R.id.rly_language, 1);
        sViewsWithIds.put(R.id.rly_content, 2);
        sViewsWithIds.put(R.id.rly_update, 3);
        sViewsWithIds.put(R.id.rly_lab, 4);
        sViewsWithIds.put(R.id.rly_clear_cache, 5);
        sViewsWithIds.put(R.id.rly_check, 6);
        sViewsWithIds.put(R.id.tv_community_norms, 7);
        sViewsWithIds.put(R.id.rly_help, 8);
        sViewsWithIds.put(R.id.rly_contact_us, 9);
        sViewsWithIds.put(R.id.rly_binder, 10);
        sViewsWithIds.put(R.id.rly_login_pwd, 11);
        sViewsWithIds.put(R.id.rly_pay_pwd, 12);
        sViewsWithIds.put(R.id.rly_phone, 13);
        sViewsWithIds.put(R.id.rly_black_manager, 14);
        sViewsWithIds.put(R.id.tv_black_manager, 15);
        sViewsWithIds.put(R.id.btn_login_out, 16);
        sViewsWithIds.put(R.id.content, 17);
        sViewsWithIds.put(R.id.toolbar, 18);
        sViewsWithIds.put(R.id.title_bar, 19);
        sViewsWithIds.put(R.id.status_layout, 20);
        sViewsWithIds.put(R.id.loading_more, 21);
        sViewsWithIds.put(R.id.version_text, 22);
        sViewsWithIds.put(R.id.phone_text, 23);
        sViewsWithIds.put(R.id.phone_action_text, 24);
        sViewsWithIds.put(R.id.bind_type_layout, 25);
        // Slot 26 is the last, so the slot count of 27 passed to mapBindings must grow with any id
        // added here.
        sViewsWithIds.put(R.id.pay_pwd_action_text, 26);
    }

    public ActivitySettingBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 27 slots hold the root at 0 plus twenty-six ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }

    private ActivitySettingBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Most rows are cast only to View, so their layout type can change without touching these
        // casts, while the TextView, Button and FrameLayout slots must hold views of at least that
        // type.
        super(bindingComponent, root, 0
                , (android.view.View) bindings[1]
                , (android.view.View) bindings[2]
                , (android.view.View) bindings[3]
                , (android.view.View) bindings[4]
                , (android.view.View) bindings[5]
                , (android.view.View) bindings[6]
                , (android.widget.TextView) bindings[7]
                , (android.view.View) bindings[8]
                , (android.view.View) bindings[9]
                , (android.view.View) bindings[10]
                , (android.view.View) bindings[11]
                , (android.view.View) bindings[12]
                , (android.view.View) bindings[13]
                , (android.view.View) bindings[14]
                , (android.widget.TextView) bindings[15]
                , (android.widget.Button) bindings[16]
                , (android.widget.FrameLayout) bindings[17]
                , (cn.com.bralavan.hayo.ui.widget.ToolbarWithRightText) bindings[18]
                , (cn.com.bralavan.hayo.base.TitleBar) bindings[19]
                , (android.widget.FrameLayout) bindings[20]
                , (android.view.View) bindings[21]
                , (android.widget.TextView) bindings[22]
                , (android.widget.TextView) bindings[23]
                , (android.widget.TextView) bindings[24]
                , (android.widget.FrameLayout) bindings[25]
                , (android.widget.TextView) bindings[26]);
        setRootTag(root);
        // Bit 0x2 makes the first pass apply the listener even when none is ever set.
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
        // Only id 21 is accepted, and other ids return false so the caller can tell.
        if (21 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener clickListener) {
        // Stored before the flag is set, so the pass it triggers reads this listener.
        this.mClickListener = clickListener;
        synchronized (this) {
            // After construction, 0x2 | 0x1 = 0x3, and one pass handles both bits.
            mDirtyFlags |= 0x1L;
        }
        // Lets property-change callbacks know that variable 21 changed.
        notifyPropertyChanged(21);
        // Schedules a pass rather than running it.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so no field change triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock leaves any bit set during the pass for the next one.
            mDirtyFlags = 0;
        }
        // The layout hands the clickListener to the views that the screen dispatches on.
        if ((dirtyFlags & 0x3L) != 0) {
            // All sixteen views get the one listener instance, so the listener must branch on the
            // View it receives.
            this.rlyLanguage.setOnClickListener(mClickListener);
            this.rlyContent.setOnClickListener(mClickListener);
            this.rlyUpdate.setOnClickListener(mClickListener);
            this.rlyLab.setOnClickListener(mClickListener);
            this.rlyClearCache.setOnClickListener(mClickListener);
            this.rlyCheck.setOnClickListener(mClickListener);
            // A TextView rather than a row, but it gets the same listener.
            this.tvCommunityNorms.setOnClickListener(mClickListener);
            this.rlyHelp.setOnClickListener(mClickListener);
            this.rlyContactUs.setOnClickListener(mClickListener);
            this.rlyBinder.setOnClickListener(mClickListener);
            this.rlyLoginPwd.setOnClickListener(mClickListener);
            this.rlyPayPwd.setOnClickListener(mClickListener);
            this.rlyPhone.setOnClickListener(mClickListener);
            this.rlyBlackManager.setOnClickListener(mClickListener);
            this.tvBlackManager.setOnClickListener(mClickListener);
            // Views in slots 17 to 26 are not given the listener.
            this.btnLoginOut.setOnClickListener(mClickListener);
        }
    }

    /**
     * Set to -1 after the super constructor, and invalidateAll then sets 0x2.
     */
    private long mDirtyFlags = -1L;
}
