/*
 * Gives direct references to the six views with ids in the layout_user_car_store layout. The class
 * declares no bindable variables and adds no setters. A subclass maps the inflated tree and passes
 * the six views in. The static inflate and bind methods let the library build the binding for the
 * layout id.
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
 * Binding of the layout_user_car_store layout: its views with ids and its variables.
 */
public abstract class CarLayoutBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView tvSendCar;

    @NonNull
    public final android.widget.FrameLayout statusLayout;

    @NonNull
    public final android.view.View loadingMore;

    @NonNull
    public final android.widget.TextView carNumber;

    @NonNull
    public final android.support.v7.widget.RecyclerView carRecyclerView;

    @NonNull
    public final android.widget.TextView sendCarText;

    /**
     * Every view arrives already found by the subclass, in the order the fields are declared;
     * nothing is looked up here.
     */
    protected CarLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.TextView tvSendCar,
            android.widget.FrameLayout statusLayout,
            android.view.View loadingMore,
            android.widget.TextView carNumber,
            android.support.v7.widget.RecyclerView carRecyclerView,
            android.widget.TextView sendCarText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvSendCar = tvSendCar;
        this.statusLayout = statusLayout;
        this.loadingMore = loadingMore;
        this.carNumber = carNumber;
        this.carRecyclerView = carRecyclerView;
        this.sendCarText = sendCarText;
    }

    @NonNull
    public static CarLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout parameters, and the inflated view is
        // not added to it.
        return ViewDataBinding.<CarLayoutBinding>inflateInternal(inflater, R.layout.layout_user_car_store, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the result stays detached until the caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CarLayoutBinding bind(@NonNull View view) {
        // The layout id passed here tells the library which binding to build for the given view.
        return (CarLayoutBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_user_car_store);
    }
}
