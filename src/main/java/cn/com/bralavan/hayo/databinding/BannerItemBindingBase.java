/*
 * Holds the bindable `bannerInfo` variable that BannerItemBinding writes in `setBannerInfo` and
 * reads back in `executeBindings`.
 */
package cn.com.bralavan.hayo.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.dratavan.xchat_android_core.home.bean.BannerInfo;

public abstract class BannerItemBindingBase extends ViewDataBinding {

    @Bindable
    protected BannerInfo bannerInfo;

    /**
     * BannerItemBinding passes 0 local fields, because it observes no fields.
     */
    protected BannerItemBindingBase(Object bindingComponent, View root, int localFieldCount
    ) {
        super(bindingComponent, root, localFieldCount);
    }

}
