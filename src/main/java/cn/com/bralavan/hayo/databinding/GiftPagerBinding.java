/*
 * Binds a screen with a ConstraintLayout root. Its TitleBar, MagicIndicator and ViewPager are
 * located by id and handed to TitleIndicatorBinding. A click listener arrives through variable id
 * 21 and is stored in the inherited `mClickListener` field. `executeBindings` only takes and
 * clears the dirty flags, and `invalidateAll` from the constructor sets bit 0x2 once.
 */
package cn.com.bralavan.hayo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.ui.widget.magicindicator.MagicIndicator;

public class GiftPagerBinding extends TitleIndicatorBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIdIndexes = new SparseIntArray();

    static {
        // Slots 1 to 3 are filled by id; slot 0 holds the tagged root.
        viewIdIndexes.put(R.id.title_bar, 1);
        viewIdIndexes.put(R.id.view_indicator, 2);
        viewIdIndexes.put(R.id.view_pager, 3);
    }

    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout rootLayout;

    private long dirtyFlags = -1;

    public GiftPagerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: the root plus the three views found by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includedLayouts, viewIdIndexes));
    }

    private GiftPagerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must match the order of TitleIndicatorBinding's constructor parameters: title
        // bar, indicator, then pager.
        super(bindingComponent, root, 0
                , (cn.com.bralavan.hayo.base.TitleBar) bindings[1]
                , (MagicIndicator) bindings[2]
                , (android.support.v4.view.ViewPager) bindings[3]
        );
        // This class owns the root field, so it can only be assigned after the base constructor
        // has returned.
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the only bit set here.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 21 is accepted. A value that is not an OnClickListener fails in the cast, and
        // any other id returns false.
        if (21 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener clickListener) {
        // Only assigns the field: no dirty bit is set, no property change is notified and no
        // rebind is requested.
        this.mClickListener = clickListener;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Consumes the flags without touching any view.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
}
