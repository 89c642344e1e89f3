/*
 * Binds a refreshable list screen: a back button, and a SwipeRefreshLayout wrapping a
 * RecyclerView, plus a background view and two text views located by id. Two variables are set
 * from outside: a click listener with id 21 and a BaseListViewModel with id 19. Five observables
 * inside the view model (loading, throwable, isLode, data, loadData) are registered as local
 * fields 0 to 4, so their changes come back through onFieldChange. Each source owns one dirty bit,
 * and executeBindings uses bit masks to redo only the views that depend on the sources that
 * changed.
 */
package cn.com.bralavan.hayo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.base.BaseListViewModel;
import cn.com.bralavan.hayo.bindadapter.RvAdapter;

public class RecyclerRefreshBinding extends RefreshBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Holds the ids for slots 4 to 6. Slots 0 to 3 (root, back button, refresh layout and
     * recycler) are found by tag, and the constructor clears those tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long dirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout rootLayout;

    public RecyclerRefreshBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private RecyclerRefreshBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 5 matches the five updateRegistration slots, 0 to 4, used in
        // executeBindings.
        super(bindingComponent, root, 5, (ImageButton)bindings[1], (RecyclerView)bindings[3],
                (SwipeRefreshLayout)bindings[2], (View)bindings[4], (TextView)bindings[6],
                (TextView)bindings[5]);
        this.backButton.setTag(null);
        this.rootLayout = (ConstraintLayout)bindings[0];
        this.rootLayout.setTag(null);
        this.recyclerView.setTag(null);
        this.refreshLayout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 128 marks a full rebind and is part of every mask in executeBindings.
            this.dirtyFlags = 128L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (21 == variableId) {
            this.setClickListener((View.OnClickListener)variable);
        } else if (19 == variableId) {
            this.setViewModel((BaseListViewModel)variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public void setClickListener(@Nullable View.OnClickListener clickListener) {
        super.clickListener = clickListener;
        synchronized(this) {
            // Bit 32 affects only the back button, through mask 160.
            this.dirtyFlags |= 32L;
        }

        this.notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable BaseListViewModel viewModel) {
        super.viewModel = viewModel;
        synchronized(this) {
            // Bit 64 is in masks 193 and 222, so a new view model causes every observable to be
            // read and registered again.
            this.dirtyFlags |= 64L;
        }

        this.notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration. Each slot has one handler and one
        // dirty bit: 0 to 1, 1 to 2, 2 to 4, 3 to 8, and 4 to 16.
        switch(localFieldId) {
            case 0:
                return this.onLoadingChanged((ObservableBoolean)object, fieldId);
            case 1:
                return this.onThrowableChanged((ObservableField<Throwable>)object, fieldId);
            case 2:
                return this.onLoadMoreChanged((ObservableBoolean)object, fieldId);
            case 3:
                return this.onDataChanged((ObservableArrayList)object, fieldId);
            case 4:
                return this.onLoadDataChanged((ObservableArrayList)object, fieldId);
            default:
                return false;
        }
    }

    private boolean onLoadingChanged(ObservableBoolean localLoading, int fieldId) {
        // Only fieldId 0 marks the bit and returns true, which asks for a rebind. Any other id
        // returns false and changes nothing.
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 1L;
                return true;
            }
        } else {
            return false;
        }
    }

    private boolean onThrowableChanged(ObservableField<Throwable> localThrowable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 2L;
                return true;
            }
        } else {
            return false;
        }
    }

    private boolean onLoadMoreChanged(ObservableBoolean localLoadMore, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 4L;
                return true;
            }
        } else {
            return false;
        }
    }

    private boolean onDataChanged(ObservableArrayList localData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 8L;
                return true;
            }
        } else {
            return false;
        }
    }

    private boolean onLoadDataChanged(ObservableArrayList localLoadData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 16L;
                return true;
            }
        } else {
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlagsLocal = 0L;
        synchronized(this) {
            dirtyFlagsLocal = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        View.OnClickListener recyclerRefreshAndroidDataBindingClickListener = super.clickListener;
        BaseListViewModel viewModel = super.viewModel;
        ObservableBoolean loadingObservableBoolean1 = null;
        ObservableArrayList dataObservableArrayList = null;
        ObservableBoolean loadMoreObservableBoolean = null;
        boolean isRefreshingBoolean = false;
        Throwable throwableObservableField = null;
        ObservableArrayList loadDataObservableArrayList = null;
        boolean isRefreshing = false;
        int pageSizeInt = 0;
        // 223 covers every bit except 32, the listener bit, which needs none of the view-model
        // values.
        if ((dirtyFlagsLocal & 223L) != 0L) {
            // 193 = 128 + 64 + 1: a full rebind, a new view model, or a change to loading.
            if ((dirtyFlagsLocal & 193L) != 0L) {
                if (viewModel != null) {
                    loadingObservableBoolean1 = viewModel.loading;
                } else {
                    loadingObservableBoolean1 = null;
                }

                // Moves slot 0's listener to the current loading observable, or drops it when the
                // view model is null.
                this.updateRegistration(0, loadingObservableBoolean1);
                if (loadingObservableBoolean1 != null) {
                    isRefreshingBoolean = loadingObservableBoolean1.get();
                }
            }

            // 222 = 128 + 64 + 16 + 8 + 4 + 2. Example: if only the data list changes, bit 8 is
            // set, so this block and the RecyclerView binding run, while the refresh spinner and
            // the back button are left untouched.
            if ((dirtyFlagsLocal & 222L) != 0L) {
                ObservableField throwableObservableField1 = null;
                if (viewModel != null) {
                    throwableObservableField1 = viewModel.throwable;
                    // isLode is read into the local isRefreshing, which feeds bindRvData and not
                    // the swipe spinner.
                    loadMoreObservableBoolean = viewModel.isLode;
                    dataObservableArrayList = viewModel.data;
                    pageSizeInt = viewModel.pageSize;
                    loadDataObservableArrayList = viewModel.loadData;
                }

                // With a null view model, all four slots are unregistered, and bindRvData receives
                // null lists, false, a null throwable and a page size of 0.
                this.updateRegistration(1, throwableObservableField1);
                this.updateRegistration(2, loadMoreObservableBoolean);
                this.updateRegistration(3, dataObservableArrayList);
                this.updateRegistration(4, loadDataObservableArrayList);
                if (throwableObservableField1 != null) {
                    throwableObservableField = (Throwable)throwableObservableField1.get();
                }

                if (loadMoreObservableBoolean != null) {
                    isRefreshing = loadMoreObservableBoolean.get();
                }
            }
        }

        // 160 = 128 + 32: a full rebind or a new listener.
        if ((dirtyFlagsLocal & 160L) != 0L) {
            this.backButton.setOnClickListener(recyclerRefreshAndroidDataBindingClickListener);
        }

        if ((dirtyFlagsLocal & 222L) != 0L) {
            // The list, the loaded page, the load-more flag, the latest throwable and the page
            // size go to RvAdapter.bindRvData together; the last argument is always null.
            RvAdapter.bindRvData(this.recyclerView, dataObservableArrayList, loadDataObservableArrayList, isRefreshing, throwableObservableField, pageSizeInt, null);
        }

        if ((dirtyFlagsLocal & 193L) != 0L) {
            // The spinner follows viewModel.loading. A null view model or a null field turns it
            // off.
            this.refreshLayout.setRefreshing(isRefreshingBoolean);
        }

    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.top_bg, 4);
        sViewsWithIds.put(R.id.tv_title, 5);
        sViewsWithIds.put(R.id.tv_tips, 6);
    }
}
