/*
 * Holds the seven id-mapped views of a lucky-money member row as public fields. No variable is
 * accepted and executeBindings writes nothing, so the binding sets none of their content. The
 * constructor maps the tree into eight slots and casts slots 1 to 7 into the fields. The static
 * methods inflate or bind the item_lucky_money_member_list layout with the default component.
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
 * Binding of the item_lucky_money_member_list layout: its views with ids and its variables.
 */
public class ItemLuckyMoneyMemberListBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Each id maps to the slot that the private constructor casts. Slot 0 is the root, and
        // every index must stay below the 8 passed to mapBindings.
        sViewsWithIds.put(R.id.iv_avatar, 1);
        sViewsWithIds.put(R.id.tv_name, 2);
        sViewsWithIds.put(R.id.tv_timestamp, 3);
        sViewsWithIds.put(R.id.tv_member_amount, 4);
        sViewsWithIds.put(R.id.tv_coin_name, 5);
        sViewsWithIds.put(R.id.tv_luckiest, 6);
        sViewsWithIds.put(R.id.diver, 7);
    }

    @NonNull
    public final com.netease.nim.uikit.common.ui.imageview.HeadImageView ivAvatar;

    @NonNull
    public final android.widget.TextView tvName;

    @NonNull
    public final android.widget.TextView tvTimestamp;

    @NonNull
    public final android.widget.TextView tvMemberAmount;

    @NonNull
    public final android.widget.TextView tvCoinName;

    @NonNull
    public final android.widget.TextView tvLuckiest;

    @NonNull
    public final android.view.View diver;

    public ItemLuckyMoneyMemberListBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 8 slots, 0 to 7: the root and the seven id-mapped views. None of them is found
        // through a binding tag.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ItemLuckyMoneyMemberListBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // No tag is cleared, since each view is found by id. A view whose class differs from its
        // cast throws ClassCastException here.
        this.ivAvatar = (com.netease.nim.uikit.common.ui.imageview.HeadImageView) bindings[1];
        this.tvName = (android.widget.TextView) bindings[2];
        this.tvTimestamp = (android.widget.TextView) bindings[3];
        this.tvMemberAmount = (android.widget.TextView) bindings[4];
        this.tvCoinName = (android.widget.TextView) bindings[5];
        this.tvLuckiest = (android.widget.TextView) bindings[6];
        this.diver = (android.view.View) bindings[7];
        setRootTag(root);
        // A rebind is still requested, although the pass it schedules only clears the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the full-invalidation bit. It keeps hasPendingBindings true until
            // executeBindings clears it.
            mDirtyFlags = 0x1L;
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
        // No variable exists here, so every id returns false.
        return false;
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
            mDirtyFlags = 0;
        }
    }

    private long mDirtyFlags = -1L;

    @NonNull
    public static ItemLuckyMoneyMemberListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates item_lucky_money_member_list under root with the default component.
        // attachToRoot decides whether the new view is added to root.
        return ViewDataBinding.<ItemLuckyMoneyMemberListBinding>inflateInternal(inflater, R.layout.item_lucky_money_member_list, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemLuckyMoneyMemberListBinding inflate(@NonNull LayoutInflater inflater) {
        // There is no parent and no attach, so the caller adds the returned root to a parent
        // itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemLuckyMoneyMemberListBinding bind(@NonNull View view) {
        // The cast assumes view is the root of an item_lucky_money_member_list layout.
        return (ItemLuckyMoneyMemberListBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_lucky_money_member_list);
    }
}
