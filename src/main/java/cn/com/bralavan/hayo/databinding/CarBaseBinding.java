/*
 * Gives direct references to the views of the item_car_garage_normal layout, plus a bindable
 * CarInfo variable whose setter a subclass implements. Eleven views come in through the
 * constructor, and eight more are found by id under the root. Static inflate and bind let the
 * data-binding library build the binding for that layout id.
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
 * Binding of the item_car_garage_normal layout: its views and variables, bound by CarItemBinding.
 */
public abstract class CarBaseBinding extends ViewDataBinding {
    /**
     * The fields from ivCarCover down to tvUsed are filled from the constructor's parameters, in
     * order.
     */
    @NonNull
    public final android.widget.ImageView ivCarCover;

    @NonNull
    public final android.widget.ImageView ivNobleBadge;

    @NonNull
    public final android.widget.RelativeLayout llCarCover;

    @NonNull
    public final android.widget.LinearLayout llNameContainer;

    @NonNull
    public final com.coorchice.library.SuperTextView stvTag;

    @NonNull
    public final android.widget.TextView tvBuy;

    @NonNull
    public final android.widget.TextView carNameView;

    @NonNull
    public final android.widget.TextView labelView;

    @NonNull
    public final android.widget.TextView tvCounters;

    @NonNull
    public final android.widget.TextView tvNoSeal;

    @NonNull
    public final android.widget.TextView tvUsed;

    /**
     * The fields from imageCar down to imageTag are not passed in; the constructor looks them up
     * by id.
     */
    @NonNull
    public final android.widget.ImageView imageCar;

    @NonNull
    public final android.widget.TextView tvPrice;

    @NonNull
    public final android.widget.TextView tvStatus;

    @NonNull
    public final android.widget.TextView tvDescription;

    @NonNull
    public final android.widget.TextView tvUse;

    @NonNull
    public final com.coorchice.library.SuperTextView stvName;

    @NonNull
    public final android.widget.TextView tvSoldOut;

    @NonNull
    public final android.widget.ImageView imageTag;

    /**
     * Null until a value is stored; getCarInfo returns it as it is.
     */
    @Bindable
    protected com.dratavan.xchat_android_core.decoration.car.bean.CarInfo carInfo;

    /**
     * _localFieldCount goes to ViewDataBinding for its observed-field slots. The eleven views
     * arrive already mapped by the subclass.
     */
    protected CarBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.ImageView ivCarCover,
            android.widget.ImageView ivNobleBadge,
            android.widget.RelativeLayout llCarCover,
            android.widget.LinearLayout llNameContainer,
            com.coorchice.library.SuperTextView stvTag,
            android.widget.TextView tvBuy,
            android.widget.TextView carNameView,
            android.widget.TextView labelView,
            android.widget.TextView tvCounters,
            android.widget.TextView tvNoSeal,
            android.widget.TextView tvUsed) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivCarCover = ivCarCover;
        this.ivNobleBadge = ivNobleBadge;
        this.llCarCover = llCarCover;
        this.llNameContainer = llNameContainer;
        this.stvTag = stvTag;
        this.tvBuy = tvBuy;
        this.carNameView = carNameView;
        this.labelView = labelView;
        this.tvCounters = tvCounters;
        this.tvNoSeal = tvNoSeal;
        this.tvUsed = tvUsed;
        // Views that the screens reach by id besides the bound ones.
        this.imageCar = (android.widget.ImageView) _root.findViewById(R.id.image_car);
        this.tvPrice = (android.widget.TextView) _root.findViewById(R.id.tv_price);
        this.tvStatus = (android.widget.TextView) _root.findViewById(R.id.tv_status);
        this.tvDescription = (android.widget.TextView) _root.findViewById(R.id.tv_description);
        this.tvUse = (android.widget.TextView) _root.findViewById(R.id.tv_used);
        this.stvName = (com.coorchice.library.SuperTextView) _root.findViewById(R.id.stv_name);
        this.tvSoldOut = (android.widget.TextView) _root.findViewById(R.id.tv_sold_out);
        this.imageTag = (android.widget.ImageView) _root.findViewById(R.id.image_tag);
    }

    /**
     * Left to the subclass. getCarInfo reads carInfo, so what the getter returns depends on this
     * setter storing the value there.
     */
    public abstract void setCarInfo(@Nullable com.dratavan.xchat_android_core.decoration.car.bean.CarInfo carInfo);

    @Nullable
    public com.dratavan.xchat_android_core.decoration.car.bean.CarInfo getCarInfo() {
        return carInfo;
    }

    @NonNull
    public static CarBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout parameters, and the item is not added
        // to it.
        return ViewDataBinding.<CarBaseBinding>inflateInternal(inflater, R.layout.item_car_garage_normal, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CarBaseBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the item gets no parent layout parameters and stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CarBaseBinding bind(@NonNull View view) {
        // The layout id passed here tells the library which binding to build for the given view.
        return (CarBaseBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_car_garage_normal);
    }
}
