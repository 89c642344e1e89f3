/*
 * Binds the activity_my_visitors layout without variables. The constructor asks mapBindings for an
 * array indexed by the slots registered in sViewsWithIds and assigns each slot to its typed field.
 * Static inflate and bind helpers go through the data binding runtime with this layout's id. A
 * dirty word guarded by the instance lock tracks whether a requested rebind is still pending,
 * though the pass applies nothing.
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
 * Binding of the activity_my_visitors layout: its views with ids and its variables.
 */
public class ActivityMyVisitorsBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Slots 1 to 11 are indexes into the bindings array read in the private constructor;
        // changing one means changing the matching bindings read below.
        sViewsWithIds.put(R.id.total_visit_num, 1);
        sViewsWithIds.put(R.id.today_visit_num, 2);
        sViewsWithIds.put(R.id.iv_back, 3);
        sViewsWithIds.put(R.id.swipe_refresh, 4);
        sViewsWithIds.put(R.id.recycler_view, 5);
        sViewsWithIds.put(R.id.no_data_icon, 6);
        sViewsWithIds.put(R.id.status_layout, 7);
        sViewsWithIds.put(R.id.content, 8);
        sViewsWithIds.put(R.id.toolbar, 9);
        sViewsWithIds.put(R.id.title_bar, 10);
        sViewsWithIds.put(R.id.loading_more, 11);
    }

    @NonNull
    public final android.widget.TextView totalVisitNum;

    @NonNull
    public final android.widget.TextView todayVisitNum;

    @NonNull
    public final android.widget.ImageView ivBack;

    @NonNull
    public final android.support.v4.widget.SwipeRefreshLayout swipeRefresh;

    @NonNull
    public final android.support.v7.widget.RecyclerView recyclerView;

    @NonNull
    public final android.widget.ImageView noDataIcon;

    @NonNull
    public final android.widget.FrameLayout statusLayout;

    @NonNull
    public final android.widget.FrameLayout content;

    @NonNull
    public final cn.com.bralavan.hayo.ui.widget.ToolbarWithRightText toolbar;

    @NonNull
    public final cn.com.bralavan.hayo.base.TitleBar titleBar;

    @NonNull
    public final android.view.View loadingMore;

    public ActivityMyVisitorsBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 slots cover index 0 and the eleven registered ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private ActivityMyVisitorsBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // For example, R.id.total_visit_num was registered at 1, so bindings[1] is cast to
        // TextView here; if the layout's view with that id has another type, the cast throws
        // ClassCastException.
        this.totalVisitNum = (android.widget.TextView) bindings[1];
        this.todayVisitNum = (android.widget.TextView) bindings[2];
        this.ivBack = (android.widget.ImageView) bindings[3];
        this.swipeRefresh = (android.support.v4.widget.SwipeRefreshLayout) bindings[4];
        this.recyclerView = (android.support.v7.widget.RecyclerView) bindings[5];
        this.noDataIcon = (android.widget.ImageView) bindings[6];
        this.statusLayout = (android.widget.FrameLayout) bindings[7];
        this.content = (android.widget.FrameLayout) bindings[8];
        this.toolbar = (cn.com.bralavan.hayo.ui.widget.ToolbarWithRightText) bindings[9];
        this.titleBar = (cn.com.bralavan.hayo.base.TitleBar) bindings[10];
        this.loadingMore = (android.view.View) bindings[11];
        // Tagging the root lets the runtime find this binding from the root view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the one refresh bit and schedules a pass.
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
        // No variables, so every id returns false and nothing is stored.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so field changes never request a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear under the lock; with no bindings to apply, the snapshot is not
            // used further.
            mDirtyFlags = 0;
        }
    }

    /**
     * Holds all bits until the constructor's invalidateAll replaces the value with 0x1.
     */
    private long mDirtyFlags = -1L;

    /**
     * When attachToRoot is true, the inflated tree is added to root.
     */
    @NonNull
    public static ActivityMyVisitorsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<ActivityMyVisitorsBinding>inflateInternal(inflater, R.layout.activity_my_visitors, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and attaches nothing.
     */
    @NonNull
    public static ActivityMyVisitorsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Binds an existing root inflated from activity_my_visitors; the cast assumes the runtime maps
     * that layout id to this class.
     */
    @NonNull
    public static ActivityMyVisitorsBinding bind(@NonNull View view) {
        return (ActivityMyVisitorsBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_my_visitors);
    }
}
