/*
 * Holds the twelve id-mapped views of the activity_set_password layout and wires one variable, a
 * click listener with id 21, onto three of them. The constructor copies slots 1 to 12 into their
 * fields. setClickListener stores the listener, marks bit 0x1, notifies and requests a rebind,
 * while invalidateAll marks bit 0x2. On either bit, executeBindings clears the flags and sets the
 * listener on the two close rows and btnOk.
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
 * Binding of the activity_set_password layout: its views with ids and its variables.
 */
public class ActivitySetPasswordBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Slots 1 to 3 are the views that executeBindings gives the click listener, and the
        // constructor reads every slot by these numbers.
        sViewsWithIds.put(R.id.ll_pwd_first_close, 1);
        sViewsWithIds.put(R.id.ll_pwd_second_close, 2);
        sViewsWithIds.put(R.id.btn_ok, 3);
        sViewsWithIds.put(R.id.content, 4);
        sViewsWithIds.put(R.id.toolbar, 5);
        sViewsWithIds.put(R.id.title_bar, 6);
        sViewsWithIds.put(R.id.status_layout, 7);
        sViewsWithIds.put(R.id.loading_more, 8);
        sViewsWithIds.put(R.id.title_text, 9);
        sViewsWithIds.put(R.id.first_pwd_edit, 10);
        sViewsWithIds.put(R.id.second_pwd_edit, 11);
        // ok_button is slot 12, and executeBindings sets no listener on it, unlike btn_ok at slot
        // 3.
        sViewsWithIds.put(R.id.ok_button, 12);
    }

    @NonNull
    public final android.widget.LinearLayout llPwdFirstClose;

    @NonNull
    public final android.widget.LinearLayout llPwdSecondClose;

    @NonNull
    public final android.widget.Button btnOk;

    @NonNull
    public final android.widget.FrameLayout content;

    @NonNull
    public final cn.com.bralavan.hayo.ui.widget.ToolbarWithRightText toolbar;

    @NonNull
    public final cn.com.bralavan.hayo.base.TitleBar titleBar;

    @NonNull
    public final android.widget.FrameLayout statusLayout;

    @NonNull
    public final android.view.View loadingMore;

    @NonNull
    public final android.widget.TextView titleText;

    @NonNull
    public final android.widget.EditText firstPwdEdit;

    @NonNull
    public final android.widget.EditText secondPwdEdit;

    @NonNull
    public final android.widget.Button okButton;

    /**
     * Starts null, so unless setClickListener runs before the first pass, that pass sets null
     * listeners on the three views.
     */
    @Nullable
    private android.view.View.OnClickListener mClickListener;

    public ActivitySetPasswordBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 slots hold the root at 0 plus twelve ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private ActivitySetPasswordBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.llPwdFirstClose = (android.widget.LinearLayout) bindings[1];
        this.llPwdSecondClose = (android.widget.LinearLayout) bindings[2];
        this.btnOk = (android.widget.Button) bindings[3];
        this.content = (android.widget.FrameLayout) bindings[4];
        this.toolbar = (cn.com.bralavan.hayo.ui.widget.ToolbarWithRightText) bindings[5];
        this.titleBar = (cn.com.bralavan.hayo.base.TitleBar) bindings[6];
        this.statusLayout = (android.widget.FrameLayout) bindings[7];
        this.loadingMore = (android.view.View) bindings[8];
        this.titleText = (android.widget.TextView) bindings[9];
        this.firstPwdEdit = (android.widget.EditText) bindings[10];
        this.secondPwdEdit = (android.widget.EditText) bindings[11];
        // Each slot is cast to its field's type, so a mismatch with the layout throws here.
        this.okButton = (android.widget.Button) bindings[12];
        setRootTag(root);
        // Sets bit 0x2 so the first pass applies the listener even if none is ever set.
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
        // Only id 21 is accepted, and null passes the cast and later clears the listeners.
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
            // OR keeps a pending 0x2, so after construction 0x2 | 0x1 = 0x3 and one pass handles
            // both.
            mDirtyFlags |= 0x1L;
        }
        // Informs property-change callbacks that variable 21 changed.
        notifyPropertyChanged(21);
        // Schedules a pass rather than running it, so several sets share one pass.
        super.requestRebind();
    }

    @Nullable
    public android.view.View.OnClickListener getClickListener() {
        return mClickListener;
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
            // Taking and clearing the flags in one locked step leaves any bit set during the pass
            // for the next one.
            mDirtyFlags = 0;
        }
        // The layout hands the clickListener to the views that the screen dispatches on.
        if ((dirtyFlags & 0x3L) != 0) {
            // All three views get the same listener instance, so the listener must branch on the
            // View it receives.
            this.llPwdFirstClose.setOnClickListener(mClickListener);
            this.llPwdSecondClose.setOnClickListener(mClickListener);
            this.btnOk.setOnClickListener(mClickListener);
        }
    }

    private long mDirtyFlags = -1L;

    @NonNull
    public static ActivitySetPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout parameters and is not given the view.
        return ViewDataBinding.<ActivitySetPasswordBinding>inflateInternal(inflater, R.layout.activity_set_password, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
        // There is no parent, so the caller must add getRoot() to the view tree.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySetPasswordBinding bind(@NonNull View view) {
        // Binds a view that is already an inflated activity_set_password root.
        return (ActivitySetPasswordBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_set_password);
    }
}
