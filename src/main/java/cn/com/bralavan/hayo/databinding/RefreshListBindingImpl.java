/*
 * Binds a refreshable list layout to a BaseListViewModel. Five observable model fields (loading,
 * throwable, isLode, data and loadData) are watched in local slots 0 to 4, and each one's change
 * sets its own bit, 0x1 to 0x10. A new model sets 0x20 and invalidateAll sets 0x40.
 * executeBindings takes and clears the bits, re-reads and re-registers only the groups whose bits
 * are set, and then pushes the list state through RvAdapter.bindRvData, the refresh listener
 * through RvAdapter.refresh, and the loading flag to setRefreshing.
 */
package cn.com.bralavan.hayo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.base.BaseListViewModel;
import cn.com.bralavan.hayo.base.TitleBar;
import cn.com.bralavan.hayo.bindadapter.RvAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class RefreshListBindingImpl extends AllGameBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the title bar is found by id, at slot 3. The swipe layout and the recycler view
        // fill slots 1 and 2.
        sViewsWithIds.put(R.id.title_bar, 3);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public RefreshListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private RefreshListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of observable slots, and it matches cases 0 to 4 in onFieldChange
        // and the updateRegistration calls in executeBindings.
        super(bindingComponent, root, 5
            , (RecyclerView) bindings[2]
            , (SwipeRefreshLayout) bindings[1]
            , (TitleBar) bindings[3]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recyclerView.setTag(null);
        this.swipeRefresh.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is inside every mask that executeBindings tests (0x7f, 0x61, 0x7e and
                // 0x60), so every block runs.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (19 == variableId) {
            setViewModel((BaseListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable BaseListViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x20 is also in every mask. A new model therefore re-reads all of its fields, and
            // the observers move to the new model's fields.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration, and the cast must match the type
        // registered in that slot. A true result makes the base class schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeLoading((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeThrowable((ObservableField<Throwable>) object, fieldId);
            case 2 :
                return onChangeIsLoad((ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeData((ObservableArrayList) object, fieldId);
            case 4 :
                return onChangeLoadData((ObservableArrayList) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLoading(ObservableBoolean ViewModelLoading, int fieldId) {
        // Only fieldId 0, the change of the whole observable, counts. Any other id returns false
        // and nothing is marked.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 is inside 0x7e, so a new throwable value re-runs bindRvData.
     */
    private boolean onChangeThrowable(ObservableField<Throwable> ViewModelThrowable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 also triggers the 0x7e group, so the list binding sees the new isLode value.
     */
    private boolean onChangeIsLoad(ObservableBoolean ViewModelIsLode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8: a change to the data list re-runs bindRvData with all four list values re-read.
     */
    private boolean onChangeData(ObservableArrayList ViewModelData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 does the same for the loadData list.
     */
    private boolean onChangeLoadData(ObservableArrayList ViewModelLoadData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot is taken under the lock, so a change that arrives mid-pass sets fresh
            // bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Throwable viewModelThrowableGet = null;
        android.databinding.ObservableArrayList viewModelData = null;
        android.databinding.ObservableArrayList viewModelLoadData = null;
        boolean viewModelIsLoadeGet = false;
        boolean viewModelLoadingGet = false;
        cn.com.bralavan.hayo.base.BaseListViewModel viewModel = mViewModel;
        int viewModelPageSize = 0;
        BaseQuickAdapter.RequestLoadMoreListener viewModelLoadMoreListener = null;
        android.databinding.ObservableField<java.lang.Throwable> viewModelThrowable = null;
        android.databinding.ObservableBoolean viewModelIsLode = null;
        android.databinding.ObservableBoolean viewModelLoading = null;
        android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener viewModelOnRefreshListener = null;

        // 0x7f covers all seven bits, so any change enters this block.
        if ((dirtyFlags & 0x7fL) != 0) {


            // 0x61 is loading (0x1), model (0x20) and full (0x40). The loading field is re-read
            // only for its own change or a new model.
            if ((dirtyFlags & 0x61L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.loading
                        viewModelLoading = viewModel.loading;
                    }
                    // With a null model this registers null, which drops the watch on slot 0.
                    // After a model swap it moves the watch to the new model's field.
                    updateRegistration(0, viewModelLoading);


                    // A null loading field leaves the value false, so the refresh spinner is
                    // turned off.
                    if (viewModelLoading != null) {
                        // read viewModel.loading.get()
                        viewModelLoadingGet = viewModelLoading.get();
                    }
            }
            // 0x7e covers bits 0x2 to 0x40. All four list fields are re-read together because
            // bindRvData takes them in one call. For example, a loadData-only change (0x10) still
            // re-reads throwable and isLode.
            if ((dirtyFlags & 0x7eL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.throwable
                        viewModelThrowable = viewModel.throwable;
                        // loadMoreListener and pageSize are plain fields and are not watched, so a
                        // new value reaches the view only when some bit in 0x7e is set.
                        viewModelLoadMoreListener = viewModel.loadMoreListener;
                        // read viewModel.isLode
                        viewModelIsLode = viewModel.isLode;
                        // read viewModel.data
                        viewModelData = viewModel.data;
                        viewModelPageSize = viewModel.pageSize;
                        // read viewModel.loadData
                        viewModelLoadData = viewModel.loadData;
                    }
                    updateRegistration(1, viewModelThrowable);
                    updateRegistration(2, viewModelIsLode);
                    updateRegistration(3, viewModelData);
                    updateRegistration(4, viewModelLoadData);


                    if (viewModelThrowable != null) {
                        // read viewModel.throwable.get()
                        viewModelThrowableGet = viewModelThrowable.get();
                    }

                    if (viewModelIsLode != null) {
                        // read viewModel.isLode.get()
                        viewModelIsLoadeGet = viewModelIsLode.get();
                    }
            }
            // 0x60 is set only by a new model or a full refresh. onRefreshListener is not
            // observed, so those are the only two ways it is reapplied.
            if ((dirtyFlags & 0x60L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.onRefreshListener
                        viewModelOnRefreshListener = viewModel.onRefreshListener;
                    }
            }
        }
        if ((dirtyFlags & 0x7eL) != 0) {
                // With a null model, this receives null lists, false, a null throwable, a page
                // size of 0 and a null listener.
                RvAdapter.bindRvData(this.recyclerView, viewModelData, viewModelLoadData, viewModelIsLoadeGet, viewModelThrowableGet, viewModelPageSize, viewModelLoadMoreListener);
        }
        if ((dirtyFlags & 0x60L) != 0) {
                RvAdapter.refresh(this.swipeRefresh, viewModelOnRefreshListener);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            // This applies the loading state read above, or false when the model or its loading
            // field is null.
            this.swipeRefresh.setRefreshing(viewModelLoadingGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
