/*
 * Looks up the views of a medal screen and passes them to MedalWallBaseBinding. sViewsWithIds maps
 * 26 view ids to slots 1 to 26, and mapBindings fills a 27-slot array with slot 0 for the root
 * frame. The private constructor then casts each slot to the type the base constructor expects.
 * There are no variables: setVariable stores nothing and executeBindings only clears the dirty
 * bit. After construction, the views are driven through the base fields by other code.
 */
package cn.com.bralavan.hayo.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import cn.com.bralavan.hayo.R;

public class MedalWallBinding extends cn.com.bralavan.hayo.databinding.MedalWallBaseBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Slot numbers must stay unique and below 27, the array size passed to mapBindings. A new
        // id needs both a free slot here and a larger count below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_back, 1);
        sViewsWithIds.put(R.id.iv_medal_rank, 2);
        sViewsWithIds.put(R.id.user_head, 3);
        sViewsWithIds.put(R.id.nick, 4);
        sViewsWithIds.put(R.id.medal_1, 5);
        sViewsWithIds.put(R.id.medal_2, 6);
        sViewsWithIds.put(R.id.medal_3, 7);
        sViewsWithIds.put(R.id.recycler_view, 8);
        sViewsWithIds.put(R.id.medal_detail, 9);
        sViewsWithIds.put(R.id.medal_detail_mask, 10);
        sViewsWithIds.put(R.id.top_layout, 11);
        sViewsWithIds.put(R.id.medal_name, 12);
        sViewsWithIds.put(R.id.medal_desc, 13);
        sViewsWithIds.put(R.id.medal_img, 14);
        sViewsWithIds.put(R.id.receive_time, 15);
        sViewsWithIds.put(R.id.act_not_receive, 16);
        sViewsWithIds.put(R.id.medal_tips, 17);
        sViewsWithIds.put(R.id.medal_level_layout, 18);
        sViewsWithIds.put(R.id.medal_select_1, 19);
        sViewsWithIds.put(R.id.medal_lv_1, 20);
        sViewsWithIds.put(R.id.medal_select_2, 21);
        sViewsWithIds.put(R.id.medal_lv_2, 22);
        sViewsWithIds.put(R.id.medal_select_3, 23);
        sViewsWithIds.put(R.id.medal_lv_3, 24);
        sViewsWithIds.put(R.id.wear_btn, 25);
        sViewsWithIds.put(R.id.wear_tips, 26);
    }

    @NonNull
    private final android.widget.FrameLayout rootLayout;

    public MedalWallBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 27 slots: the root in slot 0 plus the 26 ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }

    private MedalWallBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, not slot order. The first is slot 16
        // (act_not_receive) as a SuperTextView, then slot 1 (iv_back). A cast that does not match
        // the inflated view fails with ClassCastException at construction, not at compile time.
        super(bindingComponent, root, 0
                , (com.coorchice.library.SuperTextView) bindings[16]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.ImageView) bindings[6]
                , (android.widget.ImageView) bindings[7]
                , (android.widget.TextView) bindings[13]
                , (android.widget.RelativeLayout) bindings[9]
                , (android.view.View) bindings[10]
                , (android.widget.ImageView) bindings[14]
                , (android.widget.LinearLayout) bindings[18]
                , (android.widget.ImageView) bindings[20]
                , (android.widget.ImageView) bindings[22]
                , (android.widget.ImageView) bindings[24]
                , (android.widget.TextView) bindings[12]
                , (android.widget.ImageView) bindings[19]
                , (android.widget.ImageView) bindings[21]
                , (android.widget.ImageView) bindings[23]
                , (android.widget.TextView) bindings[17]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[15]
                , (android.support.v7.widget.RecyclerView) bindings[8]
                , (android.widget.LinearLayout) bindings[11]
                , (cn.com.bralavan.hayo.common.widget.CircleImageView) bindings[3]
                , (android.widget.Button) bindings[25]
                , (android.widget.TextView) bindings[26]
        );
        // The root has no entry in the id map; mapBindings places it in slot 0 through its tag,
        // which is then cleared.
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single bit, since no variables exist to track.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // There is no variable to store, so any id is accepted and nothing changes.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under the lock. No view is written afterwards.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
