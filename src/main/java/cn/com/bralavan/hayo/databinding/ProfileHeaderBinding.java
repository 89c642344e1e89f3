/*
 * Declares the shared fields for a profile header: avatar, nickname, level text, an SVGA view, a
 * divider and a ViewPager. It also holds bindable mCount and mClickListener values. The subclass
 * passes in the views and implements the two setters that feed those fields.
 */
package cn.com.bralavan.hayo.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.opensource.svgaplayer.SVGAImageView;

public abstract class ProfileHeaderBinding extends ViewDataBinding {

    @Bindable
    protected Integer mCount;
    @Bindable
    protected View.OnClickListener mClickListener;
@NonNull
    public final ImageView avatarView;
    @NonNull
    public final RelativeLayout container;
    @NonNull
    public final SVGAImageView svgaView;
    @NonNull
    public final TextView nickView;
    @NonNull
    public final TextView levelView;
    @NonNull
    public final View divider;
    @NonNull
    public final ViewPager viewPager;

    /**
     * The views come from the subclass after it maps the layout; the fields are final, so they are
     * fixed for the binding's life.
     */
    protected ProfileHeaderBinding(Object _bindingComponent, View _root,int _localFieldCount
, ImageView avatarView, RelativeLayout container, SVGAImageView svgaView, TextView nickView, TextView levelView, View divider, ViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarView = avatarView;
        this.container = container;
        this.svgaView = svgaView;
        this.nickView = nickView;
        this.levelView = levelView;
        this.divider = divider;
        this.viewPager = viewPager;
    }

    /**
     * The count is a nullable Integer, so a subclass must handle null.
     */
    public abstract void setCount(@Nullable Integer count);
    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);
}
