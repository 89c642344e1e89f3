/*
 * Binds the language selection layout and applies one click listener to its three choice rows. The
 * constructor maps ten views by id, passes them to the superclass and schedules the first pass.
 * setClickListener raises bit 0x1, and invalidateAll sets the everything bit 0x2. executeBindings
 * takes and clears the bits and, when mask 0x3 matches, applies the listener to those three rows.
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
 * The activity_language_select layout's binding that the mapper builds from an inflated root.
 */
public class ActivityLanguageSelectBinding extends LanguageSelectBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Slots 1 to 10 go to the superclass in this same order.
        sViewsWithIds.put(R.id.title_bar, 1);
        sViewsWithIds.put(R.id.rb_system, 2);
        sViewsWithIds.put(R.id.rb_arabic, 3);
        sViewsWithIds.put(R.id.rb_english, 4);
        sViewsWithIds.put(R.id.content, 5);
        sViewsWithIds.put(R.id.toolbar, 6);
        sViewsWithIds.put(R.id.status_layout, 7);
        sViewsWithIds.put(R.id.loading_more, 8);
        sViewsWithIds.put(R.id.arabic_button, 9);
        sViewsWithIds.put(R.id.english_button, 10);
    }

    public ActivityLanguageSelectBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 11 is the highest slot, 10, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private ActivityLanguageSelectBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The three choice rows are passed as plain Views, and the two CheckBoxes take slots 9 and
        // 10.
        super(bindingComponent, root, 0
                , (cn.com.bralavan.hayo.base.TitleBar) bindings[1]
                , (android.view.View) bindings[2]
                , (android.view.View) bindings[3]
                , (android.view.View) bindings[4]
                , (android.widget.FrameLayout) bindings[5]
                , (cn.com.bralavan.hayo.ui.widget.ToolbarWithRightText) bindings[6]
                , (android.widget.FrameLayout) bindings[7]
                , (android.view.View) bindings[8]
                , (android.widget.CheckBox) bindings[9]
                , (android.widget.CheckBox) bindings[10]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing: 0x2 is in mask 0x3, so it covers any pending 0x1.
            mDirtyFlags = 0x2L;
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
        // Only id 21 is accepted; a non-listener object makes the cast throw, and any other id
        // returns false.
        if (21 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener clickListener) {
        // The field is written before the bit is raised, so the pass reads the new listener.
        this.mClickListener = clickListener;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and clearing under the lock keeps a listener set during the pass for the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The layout hands the clickListener to the views that the screen dispatches on.
        if ((dirtyFlags & 0x3L) != 0) {
            // Only the three rows get the listener; the CheckBoxes in slots 9 and 10 are not wired
            // here.
            this.rbSystem.setOnClickListener(mClickListener);
            this.rbArabic.setOnClickListener(mClickListener);
            this.rbEnglish.setOnClickListener(mClickListener);
        }
    }

    /**
     * The constructor's invalidateAll replaces this with 0x2.
     */
    private long mDirtyFlags = -1L;
}
