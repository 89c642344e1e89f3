/*
 * Abstract binding base that holds five view references for a chat-hall layout with an indicator:
 * a ConstraintLayout, an ImageView, a RelativeLayout, a MagicIndicator and a ViewPager. Subclasses
 * locate the views and pass them to the constructor. The fields are final, so they stay fixed for
 * the life of the binding.
 */
package cn.com.bralavan.hayo.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.com.bralavan.hayo.ui.widget.magicindicator.MagicIndicator;

public abstract class ChatHallIndicatorBaseBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final RelativeLayout messageLayout;
    @NonNull
    public final MagicIndicator magicIndicator;
    @NonNull
    public final ViewPager viewPager;

    protected ChatHallIndicatorBaseBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout rootLayout, ImageView imageView, RelativeLayout messageLayout, MagicIndicator magicIndicator, ViewPager viewPager) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.imageView = imageView;
        this.messageLayout = messageLayout;
        this.magicIndicator = magicIndicator;
        this.viewPager = viewPager;
    }

}
