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
 * Binding of the list_item_ktv_search layout: its views with ids and its variables.
 */
public class ListItemKtvSearchBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.ib_clear_edt, 1);
        sViewsWithIds.put(R.id.tv_search, 2);
        sViewsWithIds.put(R.id.iv_clear_history, 3);
        sViewsWithIds.put(R.id.edit_text, 4);
        sViewsWithIds.put(R.id.recyclerView, 5);
        sViewsWithIds.put(R.id.linear_layout, 6);
        sViewsWithIds.put(R.id.avatar_image, 7);
        sViewsWithIds.put(R.id.flex_layout, 8);
        sViewsWithIds.put(R.id.refresh_layout, 9);
        sViewsWithIds.put(R.id.action_text, 10);
    }

    @NonNull
    public final android.view.View ibClearEdt;

    @NonNull
    public final android.widget.TextView tvSearch;

    @NonNull
    public final android.widget.ImageView ivClearHistory;

    @NonNull
    public final android.widget.EditText editText;

    @NonNull
    public final android.support.v7.widget.RecyclerView recyclerView;

    @NonNull
    public final android.widget.FrameLayout linearLayout;

    @NonNull
    public final cn.com.bralavan.hayo.common.widget.CircleImageView avatarImage;

    @NonNull
    public final android.widget.LinearLayout flexLayout;

    @NonNull
    public final com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout;

    @NonNull
    public final android.widget.TextView actionText;

    public ListItemKtvSearchBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private ListItemKtvSearchBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.ibClearEdt = (android.view.View) bindings[1];
        this.tvSearch = (android.widget.TextView) bindings[2];
        this.ivClearHistory = (android.widget.ImageView) bindings[3];
        this.editText = (android.widget.EditText) bindings[4];
        this.recyclerView = (android.support.v7.widget.RecyclerView) bindings[5];
        this.linearLayout = (android.widget.FrameLayout) bindings[6];
        this.avatarImage = (cn.com.bralavan.hayo.common.widget.CircleImageView) bindings[7];
        this.flexLayout = (android.widget.LinearLayout) bindings[8];
        this.refreshLayout = (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[9];
        this.actionText = (android.widget.TextView) bindings[10];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
    public static ListItemKtvSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<ListItemKtvSearchBinding>inflateInternal(inflater, R.layout.list_item_ktv_search, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ListItemKtvSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemKtvSearchBinding bind(@NonNull View view) {
        return (ListItemKtvSearchBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.list_item_ktv_search);
    }
}
