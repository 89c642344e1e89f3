/*
 * Binds the frg_my_decoration_common layout to a BaseListViewModel, driving a swipe refresh
 * spinner and a recycler view of items. setViewModel stores the model, sets dirty bit 0x1 and
 * requests a rebind. executeBindings registers five of the model's observables in local slots 0 to
 * 4, and for the case it handles, onFieldChange sets bit 0x4 and returns true so ViewDataBinding
 * schedules another pass. Each pass feeds the model's data, paging inputs and error to
 * RvAdapter.bindRvData and sets the spinner from the loading flag.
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
 * The frg_my_decoration_common layout's binding that the mapper builds from an inflated root.
 */
public class FrgMyDecorationCommonBinding extends MyDecorationCommonBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.status_layout, 1);
        sViewsWithIds.put(R.id.tv_buy, 2);
        sViewsWithIds.put(R.id.tv_used, 3);
        sViewsWithIds.put(R.id.loading_more, 4);
        sViewsWithIds.put(R.id.refresh_layout, 5);
        sViewsWithIds.put(R.id.recyclerView, 6);
    }

    public FrgMyDecorationCommonBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root plus six ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private FrgMyDecorationCommonBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 local fields matches the five updateRegistration slots in executeBindings, so watching
        // one more field means raising this count.
        super(bindingComponent, root, 5
                , (android.widget.FrameLayout) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (android.view.View) bindings[4]
                , (android.support.v4.widget.SwipeRefreshLayout) bindings[5]
                , (android.support.v7.widget.RecyclerView) bindings[6]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit layout: 0x1 view model set, 0x2 full invalidate, 0x4 watched field changed.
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
        // 26 is the viewModel variable id; the setter passes the same id to notifyPropertyChanged.
        if (26 == variableId) {
            setViewModel((cn.com.bralavan.hayo.base.BaseListViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setViewModel(@Nullable cn.com.bralavan.hayo.base.BaseListViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Fields 0 to 4 are the view model's loading, data, loadData, isLode and throwable: any
        // change rebinds the spinner and the list.
        if (fieldId == 0) {
            synchronized (this) {
                // Returning true after marking the bit is what makes ViewDataBinding schedule a
                // new binding pass.
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Copy and clear in one locked step, so a change during the pass marks a bit for the
            // next one.
            mDirtyFlags = 0;
        }
        // The swipe spinner follows the view model's loading flag, as in the shop lists, and the
        // owned items reach the screen's list; the screen keeps its own refresh listener.
        cn.com.bralavan.hayo.base.BaseListViewModel viewModel = mViewModel;
        // With a null model nothing is registered and the list is left as it was, while the
        // spinner step below still runs.
        if (viewModel != null) {
            // updateRegistration ties each observable to its slot and drops the listener on
            // whatever was in that slot before, so swapping models moves the listeners to the new
            // model's fields.
            updateRegistration(0, viewModel.loading);
            updateRegistration(1, viewModel.data);
            updateRegistration(2, viewModel.loadData);
            updateRegistration(3, viewModel.isLode);
            updateRegistration(4, viewModel.throwable);
            // Runs on every pass whatever the flags, passing the observable lists themselves
            // together with the current isLode and throwable values and the page size.
            cn.com.bralavan.hayo.bindadapter.RvAdapter.bindRvData(this.recyclerView, viewModel.data, viewModel.loadData,
                    viewModel.isLode.get(), (Throwable) viewModel.throwable.get(), viewModel.pageSize, null);
        }
        // For example, a model whose loading holds true gives setRefreshing(true); a null model
        // gives false.
        refreshLayout.setRefreshing(viewModel != null && viewModel.loading.get());
    }

    /**
     * Starts with every bit set until the constructor's invalidateAll replaces it with 0x2.
     */
    private long mDirtyFlags = -1L;
}
