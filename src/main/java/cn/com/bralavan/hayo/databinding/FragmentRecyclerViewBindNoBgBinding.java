/*
 * Drives a refreshable list from a BaseMsListViewModel. setViewModel or invalidateAll marks the
 * binding dirty and requests a rebind; executeBindings then registers five of the model's
 * observables, hands data, load state, error and page size to RvAdapter.bindRvData for the
 * recycler view, and sets the refresh spinner from the loading flag. Changes those observables
 * report come back through onFieldChange, which marks the binding dirty again for property id 0,
 * so the list is rebound with no call from the screen.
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
 * The fragment_recycler_view_bind_no_bg layout's binding that the mapper builds from an inflated root.
 */
public class FragmentRecyclerViewBindNoBgBinding extends FragmentRecyclerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Slots 1 to 4 hold the tagged views, matching the indexes cast in the private
        // constructor, so mapBindings needs 5 slots.
        sViewsWithIds.put(R.id.status_layout, 1);
        sViewsWithIds.put(R.id.loading_more, 2);
        sViewsWithIds.put(R.id.recyclerView, 3);
        sViewsWithIds.put(R.id.swipe_refresh, 4);
    }

    public FragmentRecyclerViewBindNoBgBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private FragmentRecyclerViewBindNoBgBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Five local fields, one for each updateRegistration id 0 to 4 used in executeBindings.
        super(bindingComponent, root, 5
                , (android.widget.FrameLayout) bindings[1]
                , (android.view.View) bindings[2]
                , (android.support.v7.widget.RecyclerView) bindings[3]
                , (android.support.v4.widget.SwipeRefreshLayout) bindings[4]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the invalidate bit; together with 0x1 from setViewModel and 0x4 from
            // onFieldChange it makes up the 0x7 mask tested in executeBindings.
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
        // 26 is the same id that setViewModel announces through notifyPropertyChanged; any other
        // id returns false and changes nothing.
        if (26 == variableId) {
            setViewModel((cn.com.bralavan.hayo.base.BaseMsListViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setViewModel(@Nullable cn.com.bralavan.hayo.base.BaseMsListViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Example: after a first pass with no model has left the flags at 0, this sets them to
            // 0x1, and the requested pass sees 0x1 & 0x7 = 0x1 and binds the list.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    /**
     * Only the property id is tested, not localFieldId, so a whole-object change (id 0) from any
     * of the five registrations sets 0x4 and returns true to ask for a rebind; changes with other
     * property ids are ignored.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Fields 0 to 4 are the view model's data, loadData, isLode, throwable and loading: any
        // change rebinds the list and its spinner.
        if (fieldId == 0) {
            synchronized (this) {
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
            mDirtyFlags = 0;
        }
        // The pages reach the screen's list as in the other list layouts; the screen keeps its own
        // load-more and refresh listeners.
        cn.com.bralavan.hayo.base.BaseMsListViewModel viewModel = mViewModel;
        // Flags are copied and cleared under the lock, so a change arriving during this pass sets
        // a fresh bit for the next one. With no model the pass does nothing and leaves any earlier
        // registrations in place.
        if ((dirtyFlags & 0x7L) != 0 && viewModel != null) {
            // Registering again under the same ids moves the listeners over to a new model's
            // observables when the model has changed.
            updateRegistration(0, viewModel.data);
            updateRegistration(1, viewModel.loadData);
            updateRegistration(2, viewModel.isLode);
            updateRegistration(3, viewModel.throwable);
            updateRegistration(4, viewModel.loading);
            cn.com.bralavan.hayo.bindadapter.RvAdapter.bindRvData(this.recyclerView, viewModel.data, viewModel.loadData,
                    viewModel.isLode.get(), (Throwable) viewModel.throwable.get(), viewModel.pageSize, null);
            this.swipeRefresh.setRefreshing(viewModel.loading.get());
        }
    }

    /**
     * Replaced with 0x2 by invalidateAll before the constructor returns.
     */
    private long mDirtyFlags = -1L;
}
