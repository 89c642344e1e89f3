/*
 * Binds a StatusLayout-rooted refreshable list to a BaseListViewModel. It works the same way as
 * the title-bar list binding, using slots 0 to 4 for the five observable fields and dirty bits 0x1
 * to 0x40. The differences are that it never reads a load-more or refresh listener from the model,
 * and it passes null for load-more. executeBindings ends by calling RvAdapter.bindRvData and
 * setRefreshing.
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

import cn.com.bralavan.hayo.base.BaseListViewModel;
import cn.com.bralavan.hayo.bindadapter.RvAdapter;
import cn.com.bralavan.hayo.common.widget.StatusLayout;

public class StatusRefreshBindingImpl extends CarListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No view is found by id. The root, the swipe layout and the recycler view are all located
        // by mapBindings within three slots.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final StatusLayout mboundView0;

    public StatusRefreshBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private StatusRefreshBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Five observable slots are used, matching the five cases of onFieldChange below.
        super(bindingComponent, root, 5
            , (RecyclerView) bindings[2]
            , (SwipeRefreshLayout) bindings[1]
            );
        this.mboundView0 = (StatusLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recyclerView.setTag(null);
        this.swipeRefresh.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is part of 0x7f, 0x61 and 0x7e, so a full refresh runs every block.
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
        // Id 19 is the only variable. Any other id is reported as unknown by returning false.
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
            // Bit 0x20 is part of both 0x61 and 0x7e, so a new model re-reads loading and the four
            // list fields and re-registers all five observers.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot number picks the handler, and each handler casts to the type registered in that
        // slot by executeBindings.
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
        // fieldId 0 marks bit 0x1, which only the 0x61 group tests, so the spinner state is
        // updated without rebinding the list.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 falls in 0x7e.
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
     * Bit 0x4 falls in 0x7e.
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
     * Bit 0x8 falls in 0x7e.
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
     * Bit 0x10 falls in 0x7e.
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
            // The read and the clear share one lock, so concurrent markers either land in this
            // pass or set bits for a later one.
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
        android.databinding.ObservableField<java.lang.Throwable> viewModelThrowable = null;
        android.databinding.ObservableBoolean viewModelIsLode = null;
        android.databinding.ObservableBoolean viewModelLoading = null;

        if ((dirtyFlags & 0x7fL) != 0) {


            // 0x61 means loading changed, the model changed, or a full refresh.
            if ((dirtyFlags & 0x61L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.loading
                        viewModelLoading = viewModel.loading;
                    }
                    // Registering null when the model is null stops watching slot 0.
                    updateRegistration(0, viewModelLoading);


                    if (viewModelLoading != null) {
                        // read viewModel.loading.get()
                        viewModelLoadingGet = viewModelLoading.get();
                    }
            }
            // Any of the four list observables, a new model or a full refresh re-reads the whole
            // group.
            if ((dirtyFlags & 0x7eL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.throwable
                        viewModelThrowable = viewModel.throwable;
                        // read viewModel.isLode
                        viewModelIsLode = viewModel.isLode;
                        // read viewModel.data
                        viewModelData = viewModel.data;
                        // pageSize is not observed, so it is refreshed only alongside some bit in
                        // 0x7e.
                        viewModelPageSize = viewModel.pageSize;
                        // read viewModel.loadData
                        viewModelLoadData = viewModel.loadData;
                    }
                    // These registrations follow the model: a swapped model moves each of slots 1
                    // to 4 to the new model's field.
                    updateRegistration(1, viewModelThrowable);
                    updateRegistration(2, viewModelIsLode);
                    updateRegistration(3, viewModelData);
                    updateRegistration(4, viewModelLoadData);


                    // A null throwable field leaves the value null.
                    if (viewModelThrowable != null) {
                        // read viewModel.throwable.get()
                        viewModelThrowableGet = viewModelThrowable.get();
                    }

                    // A null isLode field leaves the value false.
                    if (viewModelIsLode != null) {
                        // read viewModel.isLode.get()
                        viewModelIsLoadeGet = viewModelIsLode.get();
                    }
            }
        }
        if ((dirtyFlags & 0x7eL) != 0) {

                // The load-more listener is always null here, so this binding never sets a
                // load-more callback. The page size is still passed through.
                RvAdapter.bindRvData(this.recyclerView, viewModelData, viewModelLoadData, viewModelIsLoadeGet, viewModelThrowableGet, viewModelPageSize, (com.chad.library.adapter.base.BaseQuickAdapter.RequestLoadMoreListener) null);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            // This runs only for 0x61 bits, so changes limited to the list fields do not touch the
            // spinner.
            this.swipeRefresh.setRefreshing(viewModelLoadingGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
