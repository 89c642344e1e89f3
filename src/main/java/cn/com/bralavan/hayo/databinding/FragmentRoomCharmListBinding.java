/*
 * Base binding that exposes a tab indicator and a view pager as public final fields, so callers
 * reach them without searching the view tree. A concrete subclass locates both views and passes
 * them to the constructor.
 */
package cn.com.bralavan.hayo.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.view.View;

import cn.com.bralavan.hayo.ui.widget.magicindicator.MagicIndicator;

public abstract class FragmentRoomCharmListBinding extends ViewDataBinding {

    @NonNull
    public final MagicIndicator tabIndicator;
    @NonNull
    public final ViewPager pager;

    /**
     * The local field count tells the base class how many observable slots to allocate for this
     * binding.
     */
    protected FragmentRoomCharmListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , MagicIndicator tabIndicator
        , ViewPager pager
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tabIndicator = tabIndicator;
        this.pager = pager;
    }
}
