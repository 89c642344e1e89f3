/*
 * Typed holder for a paging dialog layout. It exposes a ViewPager, a PageIndicatorView and a
 * FrameLayout container as public final fields. GiftGridBinding fills these from its mapped
 * bindings array. The class declares no binding variables.
 */
package cn.com.bralavan.hayo.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;

import cn.com.bralavan.hayo.ui.gift.dialog.PageIndicatorView;

public abstract class DialogGameSelectBinding extends ViewDataBinding {

    @NonNull
    public final ViewPager viewPager;
    @NonNull
    public final PageIndicatorView indicatorView;
    @NonNull
    public final FrameLayout container;

    /**
     * Each view is assigned once here. The subclass casts the views out of its bindings array
     * before this call, so a view of the wrong type fails there with ClassCastException.
     */
    protected DialogGameSelectBinding(Object bindingComponent, View root, int localFieldCount
            , ViewPager viewPager
            , PageIndicatorView indicatorView
            , FrameLayout container
    ) {
        super(bindingComponent, root, localFieldCount);
        this.viewPager = viewPager;
        this.indicatorView = indicatorView;
        this.container = container;
    }

}
