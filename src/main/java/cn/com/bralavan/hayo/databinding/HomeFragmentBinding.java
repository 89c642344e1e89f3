/*
 * Binds the home fragment layout, which has no variables or observables. The constructor resolves
 * the banner, marquee, lists, buttons and labels by id and passes them to HomeFragmentBindingBase.
 * Each later bind pass only clears the dirty flag and writes nothing to the views.
 */
package cn.com.bralavan.hayo.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import cn.com.bralavan.hayo.R;

public class HomeFragmentBinding extends HomeFragmentBindingBase {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps 17 view ids to slots 1 to 17; slot 0 is left for the root, which the constructor casts
     * to SmartRefreshLayout as refreshLayout.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 1);
        sViewsWithIds.put(R.id.iv_to_sign_in, 2);
        sViewsWithIds.put(R.id.iv_search_room, 3);
        sViewsWithIds.put(R.id.iv_open_room, 4);
        sViewsWithIds.put(R.id.fl_banner, 5);
        sViewsWithIds.put(R.id.roll_view, 6);
        sViewsWithIds.put(R.id.space, 7);
        sViewsWithIds.put(R.id.rv_attention, 8);
        sViewsWithIds.put(R.id.tv_play, 9);
        sViewsWithIds.put(R.id.tv_all, 10);
        sViewsWithIds.put(R.id.recycler_view, 11);
        sViewsWithIds.put(R.id.bmv_marquee_view, 12);
        sViewsWithIds.put(R.id.tv_voice, 13);
        sViewsWithIds.put(R.id.recyclerBottom, 14);
        sViewsWithIds.put(R.id.rv_configue, 15);
        sViewsWithIds.put(R.id.tv_user_room, 16);
        sViewsWithIds.put(R.id.rv_user_room, 17);
    }

    // dirty flag
    private long mDirtyFlags = -1L;

    public HomeFragmentBinding(@Nullable android.databinding.DataBindingComponent error, @NonNull android.view.View root) {
        // 18 slots cover the indices 0 to 17 used by the id map and the root.
        this(error, root, android.databinding.ViewDataBinding.mapBindings(error, root, 18, sIncludes, sViewsWithIds));
    }
    private HomeFragmentBinding(android.databinding.DataBindingComponent error, android.view.View root, Object[] bindings) {
        // A local field count of 0 means no observable is ever registered, so onFieldChange has no
        // slot to handle and returns false.
        super(error, root, 0
            , (cn.com.bralavan.hayo.ui.widget.marqueeview.BetterMarqueeView) bindings[12]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.support.v7.widget.RecyclerView) bindings[14]
            , (android.support.v7.widget.RecyclerView) bindings[11]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[0]
            , (com.jude.rollviewpager.RollPagerView) bindings[6]
            , (android.support.v7.widget.RecyclerView) bindings[8]
            , (android.support.v7.widget.RecyclerView) bindings[15]
            , (android.support.v7.widget.RecyclerView) bindings[17]
            , (android.view.View) bindings[7]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.TextView) bindings[10]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[13]
            );
        // Only the root carries a binding tag in this layout, so it is the only view whose tag is
        // cleared.
        this.refreshLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough because nothing other than invalidateAll can mark this binding
                // dirty.
                mDirtyFlags = 0x1L;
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
        // No variables exist in this layout; the value passed in is neither stored nor used.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flag is the whole pass: hasPendingBindings reports false afterwards, and no
        // view is written because nothing here is bound.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
