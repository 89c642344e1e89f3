/*
 * Binds a CountryInfo to a country list item. setCountryInfo stores the object and sets dirty bit
 * 0x1, invalidateAll sets bit 0x2, and both schedule a rebind instead of touching views.
 * executeBindings takes and clears the bits under the object lock, reads the name and picture when
 * either bit is set, and writes them to the text view and, through ViewAdapter.setCountryImage, to
 * the image view. A null CountryInfo writes null into both views rather than skipping them.
 */
package cn.com.bralavan.hayo.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import cn.com.bralavan.hayo.bindadapter.ViewAdapter;

public class CountryItemBindingImpl extends CountryItemBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;

    public CountryItemBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 3-slot array that the private constructor reads as slot 0 the root
        // ConstraintLayout, slot 1 the flag image and slot 2 the name text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private CountryItemBindingImpl(android.databinding.DataBindingComponent bindingComponent,
                                   View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[1]
                , (android.widget.TextView) bindings[2]
        );
        this.flagImage.setTag(null);
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.countryNameText.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so the first pass fills both views even if setCountryInfo is
        // never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs; bit 0x2 alone is enough for a full pass because
            // executeBindings tests mask 0x3, which contains it.
            mDirtyFlags = 0x2L;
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
        boolean variableSet = true;
        // Accepts only the countryInfo variable id and returns false for any other id so the
        // caller can tell the value was ignored; an object of the wrong type fails the cast with
        // ClassCastException.
        if (14 == variableId) {
            setCountryInfo((com.dratavan.xchat_android_core.home.bean.CountryInfo) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public void setCountryInfo(@Nullable com.dratavan.xchat_android_core.home.bean.CountryInfo CountryInfo) {
        this.mCountryInfo = CountryInfo;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset happen in one locked step, so a setter called during this pass sets
        // fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String countryInfoCountryPic = null;
        java.lang.String countryInfoCountryName = null;
        com.dratavan.xchat_android_core.home.bean.CountryInfo countryInfo = mCountryInfo;

        // Fires on either bit; for example after setCountryInfo alone dirtyFlags is 0x1, and 0x1 &
        // 0x3 is nonzero.
        if ((dirtyFlags & 0x3L) != 0) {



                if (countryInfo != null) {
                    // read countryInfo.getCountryName()
                    countryInfoCountryName = countryInfo.getCountryName();
                    // read countryInfo.getCountryPic()
                    countryInfoCountryPic = countryInfo.getCountryPic();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            ViewAdapter.setCountryImage(this.flagImage, countryInfoCountryPic);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.countryNameText, countryInfoCountryName);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): countryInfo
        flag 1 (0x2L): null
    flag mapping end*/
}
