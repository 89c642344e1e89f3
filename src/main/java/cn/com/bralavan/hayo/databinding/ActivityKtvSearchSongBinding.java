/*
 * Binds the KTV song search layout: three click targets share one handler, and a list view model
 * feeds the result RecyclerView. setViewModel, setClickHandler and onFieldChange raise separate
 * bits in mDirtyFlags, and executeBindings tests each group against its own mask. On a pass where
 * the view model counts, it re-registers the model's four observables at local slots 0 to 3 and
 * pushes their current values through RvAdapter.bindRvData. A later change to any of those
 * observables can then mark the binding dirty again through onFieldChange.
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
 * The activity_ktv_search_song layout's binding that the mapper builds from an inflated root.
 */
public class ActivityKtvSearchSongBinding extends MsListBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Slots 1 to 3 are views kept only in this class; slots 4 to 17 go to the superclass in
        // the order its constructor expects.
        sViewsWithIds.put(R.id.ib_clear_edt, 1);
        sViewsWithIds.put(R.id.tv_search, 2);
        sViewsWithIds.put(R.id.iv_clear_history, 3);
        sViewsWithIds.put(R.id.content, 4);
        sViewsWithIds.put(R.id.toolbar, 5);
        sViewsWithIds.put(R.id.title_bar, 6);
        sViewsWithIds.put(R.id.status_layout, 7);
        sViewsWithIds.put(R.id.loading_more, 8);
        sViewsWithIds.put(R.id.edit_text, 9);
        sViewsWithIds.put(R.id.recyclerView, 10);
        sViewsWithIds.put(R.id.linear_layout, 11);
        sViewsWithIds.put(R.id.avatar_image, 12);
        sViewsWithIds.put(R.id.flex_layout, 13);
        sViewsWithIds.put(R.id.refresh_layout, 14);
        sViewsWithIds.put(R.id.action_text, 15);
        sViewsWithIds.put(R.id.back_button, 16);
        sViewsWithIds.put(R.id.title_text, 17);
    }

    public ActivityKtvSearchSongBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 18 is the highest slot, 17, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    private ActivityKtvSearchSongBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the count of observable fields, matching the updateRegistration slots 0 to 3 in
        // executeBindings; the views are passed in the superclass's order, not in slot order.
        super(bindingComponent, root, 4
                , (android.widget.EditText) bindings[9]
                , (com.google.android.flexbox.FlexboxLayout) bindings[13]
                , (android.widget.ImageButton) bindings[16]
                , (android.widget.ImageView) bindings[12]
                , (android.widget.LinearLayout) bindings[11]
                , (android.support.v7.widget.RecyclerView) bindings[10]
                , (android.support.v4.widget.SwipeRefreshLayout) bindings[14]
                , (cn.com.bralavan.hayo.base.TitleBar) bindings[6]
                , (android.widget.TextView) bindings[17]
                , (com.coorchice.library.SuperTextView) bindings[15]);
        // These three views are not handed to the superclass, so only this class can attach the
        // click handler to them.
        this.clearEditView = (View) bindings[1];
        this.searchView = (View) bindings[2];
        this.clearHistoryView = (View) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is the everything bit and sits in both masks, 0x6 and 0xd, so the first pass
            // sets the listeners and the list.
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
        // Id 26 takes a BaseMsListViewModel and id 21 a click listener; a wrong object type makes
        // the cast throw, and any other id returns false.
        if (26 == variableId) {
            setViewModel((cn.com.bralavan.hayo.base.BaseMsListViewModel) variable);
        } else if (21 == variableId) {
            setClickHandler((View.OnClickListener) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setViewModel(@Nullable cn.com.bralavan.hayo.base.BaseMsListViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x1 marks the view model as changed; mask 0xd contains it, but mask 0x6 does not, so
            // the click listeners are not reapplied.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    public void setClickHandler(@Nullable View.OnClickListener clickHandler) {
        this.clickHandler = clickHandler;
        synchronized (this) {
            // 0x2 reapplies only the listeners: mask 0xd leaves it out, so a new handler does not
            // rebind the list.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Fields 0 to 3 are the view model's data, loadData, isLode and throwable: any change
        // rebinds the result list.
        if (fieldId == 0) {
            // Only a notification with fieldId 0 raises 0x8 and returns true; any other property
            // id returns false and queues nothing.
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
        // Taking and clearing the bits under the lock keeps changes that arrive during the pass
        // for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The layout hands the clickHandler to the views that the screen dispatches on.
        if ((dirtyFlags & 0x6L) != 0) {
            // All three share the one handler, which receives the clicked view to tell them apart.
            this.clearEditView.setOnClickListener(clickHandler);
            this.searchView.setOnClickListener(clickHandler);
            this.clearHistoryView.setOnClickListener(clickHandler);
        }
        // The found songs reach the screen's list as in the other list layouts; the screen keeps
        // its own load-more listener.
        cn.com.bralavan.hayo.base.BaseMsListViewModel viewModel = this.viewModel;
        // 0xd is 0x1, 0x4 and 0x8; for example, flags 0x2 from setClickHandler alone give 0x2 &
        // 0xd = 0, so the list is left as it was; with a null view model this block is skipped and
        // the list keeps its last data.
        if ((dirtyFlags & 0xdL) != 0 && viewModel != null) {
            // Registration comes before the reads below, so changes to these observables after
            // this point reach onFieldChange.
            updateRegistration(0, viewModel.data);
            updateRegistration(1, viewModel.loadData);
            updateRegistration(2, viewModel.isLode);
            updateRegistration(3, viewModel.throwable);
            // The throwable is cast because its value arrives typed as Object here; pageSize is
            // read directly, not observed, so changing it alone triggers no pass.
            cn.com.bralavan.hayo.bindadapter.RvAdapter.bindRvData(this.recyclerView, viewModel.data, viewModel.loadData,
                    viewModel.isLode.get(), (Throwable) viewModel.throwable.get(), viewModel.pageSize, null);
        }
    }

    /**
     * Set once in the constructor from slots 1 to 3 and never reassigned.
     */
    @NonNull
    private final View clearEditView;
    @NonNull
    private final View searchView;
    @NonNull
    private final View clearHistoryView;

    /**
     * The constructor's invalidateAll replaces this with 0x4.
     */
    private long mDirtyFlags = -1L;
}
