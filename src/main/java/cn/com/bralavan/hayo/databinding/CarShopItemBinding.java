/*
 * Holds the six views of the item_car_shop layout and one bindable flag, and creates instances by
 * inflating that layout or by binding a view already inflated from it. A concrete subclass passes
 * the views to the protected constructor and implements setSelectedState. getSelectedState only
 * reads the protected field back. Both factories read DataBindingUtil's default component at call
 * time, so the component in effect at that moment is the one used.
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
 * Binding of the item_car_shop layout: its views with ids and its variables.
 */
public abstract class CarShopItemBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView tvTryDrive;

    @NonNull
    public final android.widget.FrameLayout layoutRoot;

    @NonNull
    public final com.coorchice.library.SuperTextView stvName;

    @NonNull
    public final android.widget.ImageView imageTag;

    @NonNull
    public final android.widget.TextView tvPrice;

    @NonNull
    public final android.widget.ImageView imageCurrency;

    /**
     * Never written in this class, so it reads false until a subclass's setSelectedState assigns
     * it.
     */
    @Bindable
    protected boolean mSelectedState;

    protected CarShopItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.TextView tvTryDrive,
            android.widget.FrameLayout layoutRoot,
            com.coorchice.library.SuperTextView stvName,
            android.widget.ImageView imageTag,
            android.widget.TextView tvPrice,
            android.widget.ImageView imageCurrency) {
        // super stores the root and sizes the observer slots by _localFieldCount before the view
        // fields are filled.
        super(_bindingComponent, _root, _localFieldCount);
        this.tvTryDrive = tvTryDrive;
        this.layoutRoot = layoutRoot;
        this.stvName = stvName;
        this.imageTag = imageTag;
        this.tvPrice = tvPrice;
        this.imageCurrency = imageCurrency;
    }

    /**
     * Abstract, so the value reaches the views only through the subclass implementation.
     */
    public abstract void setSelectedState(@Nullable boolean selectedState);

    @Nullable
    public boolean getSelectedState() {
        return mSelectedState;
    }

    @NonNull
    public static CarShopItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates item_car_shop under root, attaching it only when attachToRoot is true, and
        // returns the binding built for the new view tree.
        return ViewDataBinding.<CarShopItemBinding>inflateInternal(inflater, R.layout.item_car_shop, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CarShopItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the inflated root gets no parent-derived layout params and is not
        // attached, so the caller must add it to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CarShopItemBinding bind(@NonNull View view) {
        // Returns the binding for a view already inflated from item_car_shop; the cast assumes
        // that layout.
        return (CarShopItemBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_car_shop);
    }
}
