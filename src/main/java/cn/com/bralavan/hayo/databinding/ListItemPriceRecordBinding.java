/*
 * Holds the views of one list_item_price_record row and writes a PrizeInfo into them. setPrizeInfo
 * and invalidateAll each set a dirty bit under the object's lock and ask for a rebind.
 * executeBindings later takes and clears the bits and, if any was set and an item is present,
 * fills the name, time and gold views. The constructor keeps the mapped views in fields and marks
 * the binding dirty, and the static inflate and bind methods create instances from a new or an
 * existing view.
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
 * Binding of the list_item_price_record layout: its views with ids and its variables.
 */
public class ListItemPriceRecordBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives each view id its slot in the array mapBindings returns; the constructor reads slots 1
     * to 4 by these same numbers, so a slot changed here must change there too.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tv_time, 1);
        sViewsWithIds.put(R.id.tv_gold, 2);
        sViewsWithIds.put(R.id.recyclerView, 3);
        sViewsWithIds.put(R.id.swipe_refresh, 4);
    }

    @NonNull
    public final android.widget.TextView tvTime;

    @NonNull
    public final android.widget.TextView tvGold;

    @NonNull
    public final android.support.v7.widget.RecyclerView recyclerView;

    @NonNull
    public final android.support.v4.widget.SwipeRefreshLayout swipeRefresh;

    public ListItemPriceRecordBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots cover indexes 0 to 5; slot 5 has no entry in sViewsWithIds and is read as
        // nameView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ListItemPriceRecordBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0);
        this.tvTime = (android.widget.TextView) bindings[1];
        this.tvGold = (android.widget.TextView) bindings[2];
        this.recyclerView = (android.support.v7.widget.RecyclerView) bindings[3];
        this.swipeRefresh = (android.support.v4.widget.SwipeRefreshLayout) bindings[4];
        this.nameView = (android.widget.TextView) bindings[5];
        this.nameView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits with 0x1 rather than adding to them.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * True right after construction, because invalidateAll leaves 0x1 set, and false once
     * executeBindings has cleared the bits.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only id 20 is handled; a value that is not a PrizeInfo throws ClassCastException, and
        // any other id returns false so the caller knows it was not taken.
        if (20 == variableId) {
            setPrizeInfo((com.dratavan.xchat_android_core.room.bean.PrizeInfo) variable);
            return true;
        }
        return false;
    }

    public void setPrizeInfo(@Nullable com.dratavan.xchat_android_core.room.bean.PrizeInfo prizeInfo) {
        this.mPrizeInfo = prizeInfo;
        synchronized (this) {
            // ORing keeps a pending 0x1, so after construction and one setPrizeInfo, before any
            // pass runs, the bits read 0x3.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(20);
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
            // Taking and clearing under the lock lets a setPrizeInfo made during this pass set a
            // fresh bit that gets its own later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The row shows the prize won (name and count), when it was won and its worth in gold.
        com.dratavan.xchat_android_core.room.bean.PrizeInfo prizeInfo = mPrizeInfo;
        // With a null item nothing is written, so the three views keep their earlier text.
        if ((dirtyFlags & 0x3L) != 0 && prizeInfo != null) {
            // A name of Rose and a count of 3 give the text Rose x3.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, prizeInfo.getPrizeName() + " x" + prizeInfo.getPrizeNum());
            cn.com.bralavan.hayo.bindadapter.ViewAdapter.setTime(this.tvTime, String.valueOf(prizeInfo.getCreateTime()));
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvGold, String.valueOf(prizeInfo.getPlatformValue()));
        }
    }

    @NonNull
    private final android.widget.TextView nameView;
    /** The row's item, as its adapter sets it (variable 20). */
    @Nullable
    private com.dratavan.xchat_android_core.room.bean.PrizeInfo mPrizeInfo;

    /**
     * All bits set until the constructor's invalidateAll replaces them with 0x1.
     */
    private long mDirtyFlags = -1L;

    @NonNull
    public static ListItemPriceRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<ListItemPriceRecordBinding>inflateInternal(inflater, R.layout.list_item_price_record, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ListItemPriceRecordBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so the view is not attached and the caller must add it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemPriceRecordBinding bind(@NonNull View view) {
        return (ListItemPriceRecordBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.list_item_price_record);
    }
}
