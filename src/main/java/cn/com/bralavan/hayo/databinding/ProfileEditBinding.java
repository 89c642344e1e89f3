/*
 * Concrete binding for the profile edit screen: it maps twenty-two slots from the root, passes
 * twenty-one views to ProfileEditBaseBinding and keeps the root ConstraintLayout itself. A click
 * listener set through setClickListener or setVariable id 21 flips a dirty bit and requests a
 * rebind. executeBindings then gives that one listener to the save button, the avatar and nickname
 * rows and both SuperTextView settings, the views whose tags the constructor clears apart from the
 * root.
 */
package cn.com.bralavan.hayo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.base.TitleBar;
import cn.com.bralavan.hayo.common.widget.CircleImageView;

import com.coorchice.library.SuperTextView;

public class ProfileEditBinding extends ProfileEditBaseBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 6 to 21 come from these ids. Slots 1 to 5 are the tagged clickable views and slot
        // 0 is the root, so 22 slots are requested.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 6);
        sViewsWithIds.put(R.id.tv_title, 7);
        sViewsWithIds.put(R.id.civ_avatar, 8);
        sViewsWithIds.put(R.id.cl_nickname, 9);
        sViewsWithIds.put(R.id.tv_nickname_title, 10);
        sViewsWithIds.put(R.id.edt_nickname, 11);
        sViewsWithIds.put(R.id.tv_nickname_num, 12);
        sViewsWithIds.put(R.id.v_nickname_bottomLine, 13);
        sViewsWithIds.put(R.id.tv_date_title, 14);
        sViewsWithIds.put(R.id.tv_date, 15);
        sViewsWithIds.put(R.id.v_date_bottomLine, 16);
        sViewsWithIds.put(R.id.cl_gender, 17);
        sViewsWithIds.put(R.id.tv_gender_title, 18);
        sViewsWithIds.put(R.id.tv_gender, 19);
        sViewsWithIds.put(R.id.v_gender_bottomLine, 20);
        sViewsWithIds.put(R.id.tips, 21);
    }

    /**
     * Taken from slot 0 after the super call, because the base holds no root field.
     */
    @NonNull
    private final ConstraintLayout rootLayout;
    private long dirtyFlags = -1;

    public ProfileEditBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }

    private ProfileEditBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, so each index here decides
        // which field gets which view. Changing either list means checking the other.
        super(bindingComponent, root, 0
                , (Button) bindings[5]
                , (CircleImageView) bindings[8]
                , (ConstraintLayout) bindings[1]
                , (ConstraintLayout) bindings[2]
                , (ConstraintLayout) bindings[17]
                , (ConstraintLayout) bindings[9]
                , (EditText) bindings[11]
                , (LinearLayout) bindings[21]
                , (TitleBar) bindings[6]
                , (TextView) bindings[15]
                , (TextView) bindings[14]
                , (SuperTextView) bindings[4]
                , (TextView) bindings[19]
                , (TextView) bindings[18]
                , (SuperTextView) bindings[3]
                , (TextView) bindings[12]
                , (TextView) bindings[10]
                , (TextView) bindings[7]
                , (View) bindings[16]
                , (View) bindings[20]
                , (View) bindings[13]
        );
        // Only the five tagged views and the root had tags for mapBindings to find; the views
        // mapped by id are untouched.
        this.buttonSave.setTag(null);
        this.layoutAvatar.setTag(null);
        this.layoutNickname.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.stvSettingOne.setTag(null);
        this.stvSettingTwo.setTag(null);
        // Lets the binding be looked up again from the root view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This is the full-rebind bit; the 0x3 test in executeBindings accepts it even without
            // a listener change.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings pass clears the bits.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any id other than 21 returns false and changes nothing.
        boolean variableSet = true;
        // 21 is the binding id of the click listener variable
        if (21 == variableId) {
            setClickListener((View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setClickListener(@Nullable View.OnClickListener ClickListener) {
        this.clickListener = ClickListener;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // Property id 21 matches the constant in setVariable, so observers and setVariable agree.
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot is taken and reset under the same lock the setters hold, so a listener set
        // mid-pass survives as a new bit.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = this.clickListener;

        // Example: construction leaves 0x2, and a later setClickListener makes 0x3. The first pass
        // then applies the listener once to all five views, with the field already back at 0.
        if ((dirtyFlags & 0x3L) != 0) {
            this.buttonSave.setOnClickListener(clickListener);
            this.layoutAvatar.setOnClickListener(clickListener);
            this.layoutNickname.setOnClickListener(clickListener);
            this.stvSettingOne.setOnClickListener(clickListener);
            this.stvSettingTwo.setOnClickListener(clickListener);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field was registered, since the local field count is 0.
        return false;
    }

}
