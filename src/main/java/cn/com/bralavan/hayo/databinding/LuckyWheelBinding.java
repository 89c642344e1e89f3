/*
 * Concrete binding for the lucky wheel screen: it maps seventeen slots from the root, passes
 * sixteen views to ActivityLuckyWheelBinding and keeps the root ConstraintLayout itself. The click
 * listener, set through setClickListener or setVariable id 21, is recorded in a dirty bit and a
 * rebind is requested. executeBindings later assigns it to the three image buttons and the click
 * view.
 */
package cn.com.bralavan.hayo.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.View;

public class LuckyWheelBinding extends ActivityLuckyWheelBinding {
    
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Slots 5 to 16 are found by id. Slots 1 to 4 are the tagged buttons and click view, and
        // slot 0 is the root, so mapBindings is asked for 17 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(cn.com.bralavan.hayo.R.id.root_view, 5);
        sViewsWithIds.put(cn.com.bralavan.hayo.R.id.people_layout, 6);
        sViewsWithIds.put(cn.com.bralavan.hayo.R.id.member_num, 7);
        sViewsWithIds.put(cn.com.bralavan.hayo.R.id.total_gold_num, 8);
        sViewsWithIds.put(cn.com.bralavan.hayo.R.id.lucky_wheel_view, 9);
        sViewsWithIds.put(cn.com.bralavan.hayo.R.id.rg_count, 10);
        sViewsWithIds.put(cn.com.bralavan.hayo.R.id.rb_0, 11);
        sViewsWithIds.put(cn.com.bralavan.hayo.R.id.rb_1, 12);
        sViewsWithIds.put(cn.com.bralavan.hayo.R.id.rb_2, 13);
        sViewsWithIds.put(cn.com.bralavan.hayo.R.id.rb_3, 14);
        sViewsWithIds.put(cn.com.bralavan.hayo.R.id.cb_not_show, 15);
        sViewsWithIds.put(cn.com.bralavan.hayo.R.id.game_tips, 16);
    }

    /**
     * Taken from slot 0 after the super call, since that call passes no root view.
     */
    @NonNull
    private final ConstraintLayout rootLayout;
    private long dirtyFlags = -1;

    public LuckyWheelBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private LuckyWheelBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments must follow the base constructor's parameter order, which differs from slot
        // order. Each cast fails if the inflated layout holds a different view type in that slot.
        super(bindingComponent, root, 0
                , (android.widget.CheckBox) bindings[15]
                , (android.widget.TextView) bindings[16]
                , (android.widget.ImageButton) bindings[1]
                , (android.widget.ImageButton) bindings[2]
                , (cn.com.bralavan.hayo.ui.widget.LuckyWheelView) bindings[9]
                , (android.widget.TextView) bindings[7]
                , (android.widget.LinearLayout) bindings[6]
                , (android.widget.RadioButton) bindings[11]
                , (android.widget.RadioButton) bindings[12]
                , (android.widget.RadioButton) bindings[13]
                , (android.widget.RadioButton) bindings[14]
                , (android.widget.RadioGroup) bindings[10]
                , (android.support.constraint.ConstraintLayout) bindings[5]
                , (android.widget.ImageButton) bindings[3]
                , (com.coorchice.library.SuperTextView) bindings[8]
                , (android.view.View) bindings[4]
        );
        // The four tagged views lose their tags once located; views found by id keep whatever they
        // had.
        this.imageButtonOne.setTag(null);
        this.imageButtonTwo.setTag(null);
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.imageButtonThree.setTag(null);
        this.clickView.setTag(null);
        setRootTag(root);
        // Runs last, so the first bind pass sees every field set and applies the listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Example: a listener set before the first pass leaves 0x2 | 0x1 = 0x3. This call
            // resets that to 0x2, which still applies the listener.
            dirtyFlags = 0x2L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 21 is the binding id of the click listener variable
        if (21 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.clickListener = ClickListener;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Callbacks registered for property 21 hear of the change before the rebind is queued.
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The local copy shadows the field, so the test below uses the snapshot and not bits set
        // after the reset.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = this.clickListener;

        // 0x3 covers both the listener bit and the full-rebind bit, so either a new listener or
        // invalidateAll reassigns all four click targets.
        if ((dirtyFlags & 0x3L) != 0) {
            this.imageButtonOne.setOnClickListener(clickListener);
            this.imageButtonTwo.setOnClickListener(clickListener);
            this.imageButtonThree.setOnClickListener(clickListener);
            this.clickView.setOnClickListener(clickListener);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable fields were registered; the local field count passed
        // up is 0.
        return false;
    }

}
