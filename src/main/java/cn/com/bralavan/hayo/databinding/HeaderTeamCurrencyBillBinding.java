/*
 * Binds the header_team_currency_bill layout, which has no variables, to typed fields for its
 * views. The public constructor asks mapBindings to walk the root and fill an array by the indices
 * in sViewsWithIds. The private constructor copies slots 1 to 7 into the fields, tags the root,
 * and marks everything dirty. Rebinding only clears the dirty flags, since no expressions are
 * bound. The dirty-flag field is read and written only under the instance lock.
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
 * Binding of the header_team_currency_bill layout: its views with ids and its variables.
 */
public class HeaderTeamCurrencyBillBinding extends ViewDataBinding {

    /**
     * The layout includes no other bound layouts, so no include table is passed to mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array mapBindings returns; ids absent from this table
     * get no slot.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Slots 1 to 7 are used here, so the array must have at least 8 entries, which is the
        // count passed to mapBindings below.
        sViewsWithIds.put(R.id.title_bar, 1);
        sViewsWithIds.put(R.id.tv_team_currency_weekly_bill, 2);
        sViewsWithIds.put(R.id.tv_team_currency_balance, 3);
        sViewsWithIds.put(R.id.tv_team_currency_income, 4);
        sViewsWithIds.put(R.id.ll_search, 5);
        sViewsWithIds.put(R.id.refresh_layout, 6);
        sViewsWithIds.put(R.id.recyclerView, 7);
    }

    @NonNull
    public final cn.com.bralavan.hayo.base.TitleBar titleBar;

    @NonNull
    public final android.widget.TextView tvTeamCurrencyWeeklyBill;

    @NonNull
    public final android.widget.TextView tvTeamCurrencyBalance;

    @NonNull
    public final android.widget.TextView tvTeamCurrencyIncome;

    @NonNull
    public final android.widget.LinearLayout llSearch;

    @NonNull
    public final com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout;

    @NonNull
    public final android.support.v7.widget.RecyclerView recyclerView;

    public HeaderTeamCurrencyBillBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots cover indices 0 to 7; for example, the view with id refresh_layout lands in slot
        // 6 and becomes refreshLayout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private HeaderTeamCurrencyBillBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, since the layout observes no variables.
        super(bindingComponent, root, 0);
        // Each slot is cast to the widget type the layout declares for that id; a different type
        // there throws ClassCastException.
        this.titleBar = (cn.com.bralavan.hayo.base.TitleBar) bindings[1];
        this.tvTeamCurrencyWeeklyBill = (android.widget.TextView) bindings[2];
        this.tvTeamCurrencyBalance = (android.widget.TextView) bindings[3];
        this.tvTeamCurrencyIncome = (android.widget.TextView) bindings[4];
        this.llSearch = (android.widget.LinearLayout) bindings[5];
        this.refreshLayout = (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[6];
        this.recyclerView = (android.support.v7.widget.RecyclerView) bindings[7];
        // Tags the root view so that later bind calls on the same view can find this binding.
        setRootTag(root);
        // Marks the binding dirty so that a first pass of executeBindings is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0 is the only flag this binding uses, and it stands for a full rebind.
            mDirtyFlags = 0x1L;
        }
        // Called after the lock is released, so the rebind request never runs while holding the
        // monitor.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until executeBindings clears the flags.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variable ids are accepted: every call returns false and changes nothing.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a change notice never leads to a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are taken and cleared under the lock; with no expressions to apply, clearing
        // them is the whole effect, and hasPendingBindings turns false.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    /**
     * Its initializer runs right after the superclass constructor returns and sets all bits, then
     * the constructor's invalidateAll sets it to 1; every access above goes through synchronized
     * (this).
     */
    private long mDirtyFlags = -1L;

    @NonNull
    public static HeaderTeamCurrencyBillBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<HeaderTeamCurrencyBillBinding>inflateInternal(inflater, R.layout.header_team_currency_bill, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HeaderTeamCurrencyBillBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HeaderTeamCurrencyBillBinding bind(@NonNull View view) {
        return (HeaderTeamCurrencyBillBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.header_team_currency_bill);
    }
}
