/*
 * Exposes the gift dialog layout's views as typed fields and has no data variables or bound
 * expressions. The public constructor has mapBindings collect the inflated hierarchy into a
 * 24-slot array, using sViewsWithIds to place each view that has an id. The private constructor
 * then hands those slots to the base class in its parameter order. The dirty flags only record
 * whether a binding pass is pending: invalidateAll sets them and executeBindings clears them,
 * while setVariable reports every id as accepted.
 */
package cn.com.bralavan.hayo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import cn.com.bralavan.hayo.R;

public class GiftDialogBinding extends GiftDialogBindingBase  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Pairs each view id with its slot in the bindings array, 1 through 23; slot 0 is not listed
     * here and is read by the constructor as the root LinearLayout.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.desc_layout, 1);
        sViewsWithIds.put(R.id.avatar, 2);
        sViewsWithIds.put(R.id.nick, 3);
        sViewsWithIds.put(R.id.desc_list_layout, 4);
        sViewsWithIds.put(R.id.avatar_list, 5);
        sViewsWithIds.put(R.id.iv_user_info, 6);
        sViewsWithIds.put(R.id.ll_tabs, 7);
        sViewsWithIds.put(R.id.gift_indicator, 8);
        sViewsWithIds.put(R.id.iv_open_noble, 9);
        sViewsWithIds.put(R.id.gridView, 10);
        sViewsWithIds.put(R.id.layout_empty, 11);
        sViewsWithIds.put(R.id.indicator, 12);
        sViewsWithIds.put(R.id.et_gift_message, 13);
        sViewsWithIds.put(R.id.layout_recharge, 14);
        sViewsWithIds.put(R.id.tv_recharge, 15);
        sViewsWithIds.put(R.id.tv_text_gold, 16);
        sViewsWithIds.put(R.id.iv_coin, 17);
        sViewsWithIds.put(R.id.send_container, 18);
        sViewsWithIds.put(R.id.gift_number_layout, 19);
        sViewsWithIds.put(R.id.gift_number_text, 20);
        sViewsWithIds.put(R.id.btn_send, 21);
        sViewsWithIds.put(R.id.layout_send_magic, 22);
        sViewsWithIds.put(R.id.btn_sendMagic, 23);
    }

    /**
     * Starts with every bit set, so the binding counts as pending from creation; the constructor's
     * invalidateAll then narrows it to bit 0x1.
     */
    private long dirtyFlags = -1;

    public GiftDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 24 covers slots 0 through 23, where 23 is the highest index in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private GiftDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because nothing here is observed. Each cast index must line
        // up with the base constructor's parameter order; a slot holding another view type would
        // fail the cast with ClassCastException.
        super(bindingComponent, root, 0
            , (cn.com.bralavan.hayo.common.widget.CircleImageView) bindings[2]
            , (android.support.v7.widget.RecyclerView) bindings[5]
            , (android.widget.Button) bindings[21]
            , (android.widget.Button) bindings[23]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.EditText) bindings[13]
            , (cn.com.bralavan.hayo.ui.widget.magicindicator.GiftIndicator) bindings[8]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.support.v4.view.ViewPager) bindings[10]
            , (cn.com.bralavan.hayo.ui.gift.dialog.PageIndicatorView) bindings[12]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            );
        // Clears the root's tag once mapping has read it; setRootTag then attaches this binding to
        // the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag this class uses, and it is enough for
                // hasPendingBindings to report true until executeBindings runs.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable is stored or checked, yet every id yields true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Reads and resets the flags under the same lock as invalidateAll; there are no
        // expressions to apply afterwards.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

}
