/*
 * Binds a game item card: mapBindings gathers 6 views, the GameItemBindingBase constructor
 * receives them, and the only binding work is a one-time styling of the first and second text
 * views. A GameInfo can be set, but executeBindings reads none of it; its single branch runs on
 * the refresh bit 0x2 that invalidateAll sets.
 */
package cn.com.bralavan.hayo.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.bindadapter.ViewAdapter;

import com.dratavan.xchat_android_core.room.game.GameInfo;

public class ItemImGameBinding extends GameItemBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slots 0, 1 and 2 have no entry here and are found by their binding tags, so the three
        // views in those slots have their tags cleared below.
        sViewsWithIds.put(cn.com.bralavan.hayo.R.id.iv_img, 3);
        sViewsWithIds.put(cn.com.bralavan.hayo.R.id.tv_status, 4);
        sViewsWithIds.put(cn.com.bralavan.hayo.R.id.shade, 5);
    }
    /**
     * The -1 start value is replaced by 0x2 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public ItemImGameBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemImGameBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.support.v7.widget.CardView) bindings[0]
            , (android.view.View) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        this.cardView.setTag(null);
        this.firstText.setTag(null);
        this.secondText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Id 4 casts the value to GameInfo, so a value of another type throws ClassCastException;
     * other ids return false.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (4 == variableId) {
            setGameInfo((GameInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the value: no dirty bit is set and no rebind is requested.
     */
    public void setGameInfo(@Nullable GameInfo GameInfo) {
        this.mGameInfo = GameInfo;
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both backgrounds use fixed colour resources and numbers, so they are applied only on a
        // full refresh; getColorFromResource resolves each colour through the view's own context.
        if ((dirtyFlags & 0x2L) != 0) {
                ViewAdapter.setViewBackground(this.firstText, ViewDataBinding.getColorFromResource(this.firstText, R.color.black_transparent_50), 12, 0.0f, 0);
                ViewAdapter.setViewBackground(this.secondText, ViewDataBinding.getColorFromResource(this.secondText, R.color.black_transparent_15), 40, 2.0f, ViewDataBinding.getColorFromResource(this.secondText, R.color.white_op_30));
        }
    }
}
