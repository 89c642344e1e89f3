/*
 * Holds the sign-in layout's views: the constructor stores each one in a public final field for
 * code that drives the dialog, while the base ViewDataBinding keeps the root and the binding
 * component. Subclasses pass the views in parameter order.
 */
package cn.com.bralavan.hayo.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.bralavan.hayo.ui.widget.TurntableView;

import com.coorchice.library.SuperTextView;
import com.opensource.svgaplayer.SVGAImageView;

public abstract class SignInLayoutBinding extends ViewDataBinding {
    @NonNull
    public final ImageView closeBtn;
    /** closeBtn under the name the sign-in dialog uses. */
    @NonNull
    public final ImageView closeButton;
    @NonNull
    public final RelativeLayout container;
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final TextView seriesSignedDays;
    @NonNull
    public final View signInBg;
    @NonNull
    public final ImageView signInTop;
    @NonNull
    public final SVGAImageView signInTopSvga;
    @NonNull
    public final SuperTextView signProgress;
    @NonNull
    public final RelativeLayout signedDaysLayout;
    @NonNull
    public final TurntableView turntableView;

    /**
     * Swapping two arguments of the same type, such as container and rootLayout, compiles but
     * points the fields at the wrong views. closeBtn is stored twice, so both fields hold the same
     * instance.
     */
    protected SignInLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView closeBtn, RelativeLayout container, RelativeLayout rootLayout, TextView seriesSignedDays, View signInBg, ImageView signInTop, SVGAImageView signInTopSvga, SuperTextView signProgress, RelativeLayout signedDaysLayout, TurntableView turntableView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeBtn = closeBtn;
        this.closeButton = closeBtn;
        this.container = container;
        this.rootLayout = rootLayout;
        this.seriesSignedDays = seriesSignedDays;
        this.signInBg= signInBg;
        this.signInTop = signInTop;
        this.signInTopSvga = signInTopSvga;
        this.signProgress = signProgress;
        this.signedDaysLayout = signedDaysLayout;
        this.turntableView = turntableView;
    }
}
