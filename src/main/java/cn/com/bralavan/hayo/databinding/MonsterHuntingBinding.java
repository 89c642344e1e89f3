/*
 * Binds the monster hunting layout, which has no variables. The constructor finds twenty-two
 * views, the root by tag and the rest through the id table, and passes all but the root to the
 * parent in its parameter order. The only bound work is forwarding each pass to the magic-view
 * stub's own binding once that stub has been inflated. invalidateAll sets the single flag and
 * requests a rebind.
 */
package cn.com.bralavan.hayo.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import cn.com.bralavan.hayo.R;

public class MonsterHuntingBinding extends cn.com.bralavan.hayo.databinding.BaseMonsterHuntingBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slots 1 to 21 come from this table and slot 0 is the root, hence 22 in mapBindings; each
        // slot's cast below must match the view's type in the layout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_countdown, 1);
        sViewsWithIds.put(R.id.iv_monster_hunting_exit, 2);
        sViewsWithIds.put(R.id.rl_monster_layout, 3);
        sViewsWithIds.put(R.id.room_monster_svga, 4);
        sViewsWithIds.put(R.id.rl_monster_impact_value, 5);
        sViewsWithIds.put(R.id.rl_monster_info, 6);
        sViewsWithIds.put(R.id.tv_monster_name, 7);
        sViewsWithIds.put(R.id.pb_monster_hp, 8);
        sViewsWithIds.put(R.id.v_monster_info_centre, 9);
        sViewsWithIds.put(R.id.tv_monster_total_hp, 10);
        sViewsWithIds.put(R.id.tv_monster_hp_delimiter, 11);
        sViewsWithIds.put(R.id.tv_monster_hp, 12);
        sViewsWithIds.put(R.id.iv_monster_hunting_introduction, 13);
        sViewsWithIds.put(R.id.rl_dialog_bottom_magic, 14);
        sViewsWithIds.put(R.id.tv_magic_action, 15);
        sViewsWithIds.put(R.id.recycler_view_avatar, 16);
        sViewsWithIds.put(R.id.tv_charge, 17);
        sViewsWithIds.put(R.id.tv_gold, 18);
        sViewsWithIds.put(R.id.tv_send, 19);
        sViewsWithIds.put(R.id.recycler_view_magic, 20);
        sViewsWithIds.put(R.id.vs_magic_view, 21);
    }

    // views
    @NonNull
    private final android.widget.RelativeLayout rlRoot;

    public MonsterHuntingBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private MonsterHuntingBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order follows the parent constructor's parameters, not slot order: slot 2, the exit
        // icon, comes first, and slot 20, the magic list, comes fifth.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ProgressBar) bindings[8]
            , (android.support.v7.widget.RecyclerView) bindings[16]
            , (cn.com.bralavan.hayo.ui.widget.MagicRecyclerView) bindings[20]
            , (android.widget.RelativeLayout) bindings[14]
            , (cn.com.bralavan.hayo.monsterhunting.ImpactValueLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[3]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[4]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[19]
            , (android.view.View) bindings[9]
            , new android.databinding.ViewStubProxy((android.view.ViewStub) bindings[21])
        );
        this.rlRoot = (android.widget.RelativeLayout) bindings[0];
        this.rlRoot.setTag(null);
        // Links the stub to this binding so that its inflated binding can be reached from
        // executeBindings.
        this.vsMagicView.setContainingBinding(this);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag, so this is the full invalidate.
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
        // Returns true for every id without storing anything; no variable here receives it.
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
        // The bits taken are not tested: every pass does the same stub check.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // getBinding() stays null until the stub is inflated, so before that a pass does nothing.
        if (vsMagicView.getBinding() != null) {
            executeBindingsOn(vsMagicView.getBinding());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
