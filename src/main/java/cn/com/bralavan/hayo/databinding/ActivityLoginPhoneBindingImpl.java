/*
 * Builds the concrete binding for activity_login_phone by mapping the layout's views with ids into
 * a slot array and passing them, cast to their types, to the abstract parent. Rebinding is driven
 * by a dirty-bit word guarded by the instance lock: setClick sets bit 0x1 and invalidateAll sets
 * 0x2. executeBindings snapshots and clears that word, then reapplies the click listener to eleven
 * views when either bit was set. The public constructor runs mapBindings, and the private
 * constructor consumes the resulting array.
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
 * The activity_login_phone layout's binding that the mapper builds from an inflated root.
 */
public class ActivityLoginPhoneBindingImpl extends ActivityLoginPhoneBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array; slots 1 to 22 are used and slot 0 is
     * never read by this class.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.btn_login, 1);
        sViewsWithIds.put(R.id.tv_forgetPwd, 2);
        sViewsWithIds.put(R.id.tv_registration, 3);
        sViewsWithIds.put(R.id.iv_twitter, 4);
        sViewsWithIds.put(R.id.iv_instagram, 5);
        sViewsWithIds.put(R.id.iv_google, 6);
        sViewsWithIds.put(R.id.iv_facebook, 7);
        sViewsWithIds.put(R.id.cl_country, 8);
        sViewsWithIds.put(R.id.ll_phone_close, 9);
        sViewsWithIds.put(R.id.ll_pwd_close_eye, 10);
        sViewsWithIds.put(R.id.ll_pwd_close, 11);
        sViewsWithIds.put(R.id.content, 12);
        sViewsWithIds.put(R.id.toolbar, 13);
        sViewsWithIds.put(R.id.title_bar, 14);
        sViewsWithIds.put(R.id.status_layout, 15);
        sViewsWithIds.put(R.id.loading_more, 16);
        sViewsWithIds.put(R.id.et_phone, 17);
        sViewsWithIds.put(R.id.et_password, 18);
        sViewsWithIds.put(R.id.tv_region_no, 19);
        sViewsWithIds.put(R.id.tv_country_name, 20);
        sViewsWithIds.put(R.id.iv_password_eye, 21);
        sViewsWithIds.put(R.id.iv_country_flag, 22);
    }

    public ActivityLoginPhoneBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 23 is the slot count, one more than the highest slot index 22 registered above. For
        // example, R.id.et_phone maps to 17, so bindings[17] becomes etPhone.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }

    private ActivityLoginPhoneBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The cast order must line up both with the slot numbers above and with the parent
        // constructor's parameter order. A mismatch throws ClassCastException or binds the wrong
        // view when the types happen to agree.
        super(bindingComponent, root, 0
                , (android.widget.Button) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.ImageView) bindings[6]
                , (android.widget.ImageView) bindings[7]
                , (android.widget.FrameLayout) bindings[8]
                , (android.widget.LinearLayout) bindings[9]
                , (android.widget.LinearLayout) bindings[10]
                , (android.widget.LinearLayout) bindings[11]
                , (android.widget.FrameLayout) bindings[12]
                , (cn.com.bralavan.hayo.ui.widget.ToolbarWithRightText) bindings[13]
                , (cn.com.bralavan.hayo.base.TitleBar) bindings[14]
                , (android.widget.FrameLayout) bindings[15]
                , (android.view.View) bindings[16]
                , (android.widget.EditText) bindings[17]
                , (android.widget.EditText) bindings[18]
                , (android.widget.EditText) bindings[19]
                , (android.widget.TextView) bindings[20]
                , (android.widget.ImageView) bindings[21]
                , (android.widget.ImageView) bindings[22]);
        // Tags the root with this binding so the runtime can find the binding from the root view.
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings applies the current listener, which
        // is still null at this point.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 means a full refresh and is kept apart from setClick's 0x1, so either bit
            // alone passes the 0x3 test in executeBindings.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings, and again after any later
            // setClick or invalidateAll.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only variable id 21 is accepted and cast to OnClickListener; a value of another type
        // throws ClassCastException. Any other id returns false without storing anything.
        if (21 == variableId) {
            setClick((android.view.View.OnClickListener) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setClick(@Nullable android.view.View.OnClickListener click) {
        // The field is written before the lock is taken; the lock guards only the dirty word.
        this.mClick = click;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers under the same id 21 that setVariable dispatches on, then schedules
        // executeBindings.
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observed field exists and this never asks for a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and clear under the lock, so a setClick arriving during this pass sets a
            // fresh bit and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The layout hands the click to the views that the screen dispatches on.
        if ((dirtyFlags & 0x3L) != 0) {
            // A null mClick here removes any earlier listener from each of these views.
            this.btnLogin.setOnClickListener(mClick);
            this.tvForgetPwd.setOnClickListener(mClick);
            this.tvRegistration.setOnClickListener(mClick);
            this.ivTwitter.setOnClickListener(mClick);
            this.ivInstagram.setOnClickListener(mClick);
            this.ivGoogle.setOnClickListener(mClick);
            this.ivFacebook.setOnClickListener(mClick);
            this.clCountry.setOnClickListener(mClick);
            this.llPhoneClose.setOnClickListener(mClick);
            this.llPwdCloseEye.setOnClickListener(mClick);
            this.llPwdClose.setOnClickListener(mClick);
        }
    }

    /**
     * Starts with all bits set, but the constructor's invalidateAll overwrites it with 0x2 before
     * any binding runs.
     */
    private long mDirtyFlags = -1L;
}
