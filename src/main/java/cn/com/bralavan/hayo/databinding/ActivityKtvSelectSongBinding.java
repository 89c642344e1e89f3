/*
 * Binds the KTV song selection layout: two click targets share one handler, and a
 * HotMusicViewModel feeds the song RecyclerView. The flow matches the search layout, but the bits
 * are laid out differently here: 0x1 is the handler, 0x2 the view model, 0x4 everything and 0x8 a
 * field change. executeBindings takes and clears the bits, then sets the listeners or re-registers
 * the four observables and pushes their values through RvAdapter.bindRvData.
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
 * The activity_ktv_select_song layout's binding that the mapper builds from an inflated root.
 */
public class ActivityKtvSelectSongBinding extends HotMusicBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Slots 1 to 10 go to the superclass in this same order.
        sViewsWithIds.put(R.id.stv_ktv_song, 1);
        sViewsWithIds.put(R.id.container_search, 2);
        sViewsWithIds.put(R.id.content, 3);
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.title_bar, 5);
        sViewsWithIds.put(R.id.status_layout, 6);
        sViewsWithIds.put(R.id.loading_more, 7);
        sViewsWithIds.put(R.id.recyclerView, 8);
        sViewsWithIds.put(R.id.refresh_layout, 9);
        sViewsWithIds.put(R.id.action_text, 10);
    }

    public ActivityKtvSelectSongBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 11 is the highest slot, 10, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private ActivityKtvSelectSongBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 matches the four updateRegistration slots used for the view model's observables.
        super(bindingComponent, root, 4
                , (android.view.View) bindings[1]
                , (android.widget.FrameLayout) bindings[2]
                , (android.widget.FrameLayout) bindings[3]
                , (cn.com.bralavan.hayo.ui.widget.ToolbarWithRightText) bindings[4]
                , (cn.com.bralavan.hayo.base.TitleBar) bindings[5]
                , (android.widget.FrameLayout) bindings[6]
                , (android.view.View) bindings[7]
                , (android.support.v7.widget.RecyclerView) bindings[8]
                , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[9]
                , (android.widget.TextView) bindings[10]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is in both masks, 0x5 and 0xe, so the first pass sets the listeners and the
            // list.
            mDirtyFlags = 0x4L;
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
        // Id 21 takes a click listener and id 26 a HotMusicViewModel; a wrong object type makes
        // the cast throw, and any other id returns false.
        if (21 == variableId) {
            setClickHandler((android.view.View.OnClickListener) variable);
        } else if (26 == variableId) {
            setViewModel((cn.com.bralavan.hayo.avroom.ktv.HotMusicViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setClickHandler(@Nullable android.view.View.OnClickListener clickHandler) {
        this.mClickHandler = clickHandler;
        synchronized (this) {
            // Unlike the search layout, the handler owns bit 0x1 here, which mask 0x5 covers and
            // mask 0xe does not.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable cn.com.bralavan.hayo.avroom.ktv.HotMusicViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // 0x2 rebinds only the list, since it is in mask 0xe but not in 0x5.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Fields 0 to 3 are the view model's data, loadData, isLode and throwable: any change
        // rebinds the song list.
        if (fieldId == 0) {
            // Only fieldId 0 raises 0x8 and returns true; any other property id returns false and
            // leaves the binding clean.
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The bits are taken and cleared under the lock so a setter running mid-pass queues
        // another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The layout hands the clickHandler to the views that the screen dispatches on.
        if ((dirtyFlags & 0x5L) != 0) {
            // Both views share one handler, which receives the clicked view to tell them apart.
            this.stvKtvSong.setOnClickListener(mClickHandler);
            this.containerSearch.setOnClickListener(mClickHandler);
        }
        // The songs reach the screen's list as in the other list layouts; the screen keeps its
        // own load-more listener.
        cn.com.bralavan.hayo.avroom.ktv.HotMusicViewModel viewModel = mViewModel;
        // 0xe is 0x2, 0x4 and 0x8; for example, flags 0x1 from setClickHandler alone give 0x1 &
        // 0xe = 0, so the list is left alone, and a null view model skips the block.
        if ((dirtyFlags & 0xeL) != 0 && viewModel != null) {
            // Registering before reading lets later changes to these observables reach
            // onFieldChange.
            updateRegistration(0, viewModel.data);
            updateRegistration(1, viewModel.loadData);
            updateRegistration(2, viewModel.isLode);
            updateRegistration(3, viewModel.throwable);
            // No cast is applied to the throwable here, unlike the search layout; pageSize is read
            // but not observed.
            cn.com.bralavan.hayo.bindadapter.RvAdapter.bindRvData(this.recyclerView, viewModel.data, viewModel.loadData,
                    viewModel.isLode.get(), viewModel.throwable.get(), viewModel.pageSize, null);
        }
    }

    /**
     * The constructor's invalidateAll replaces this with 0x1.
     */
    private long mDirtyFlags = -1L;
}
