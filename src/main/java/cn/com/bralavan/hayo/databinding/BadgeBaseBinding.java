/*
 * Abstract data-binding base for a badge layout that holds final references to eight views and a
 * bindable count. A concrete subclass inflates the layout and passes the views it finds into the
 * constructor. It also implements setCount, which decides how the count reaches those views.
 */
package cn.com.bralavan.hayo.databinding;

import android.databinding.Bindable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.bralavan.hayo.ui.widget.DABTextView;

import com.opensource.svgaplayer.SVGAImageView;

public abstract class BadgeBaseBinding extends android.databinding.ViewDataBinding {

    @Bindable
    protected Integer count;
    @NonNull
    public final SVGAImageView svgaImage;
    @NonNull
    public final Button button;
    @NonNull
    public final RelativeLayout topLayout;
    @NonNull
    public final RelativeLayout bottomLayout;
    @NonNull
    public final LinearLayout linearLayout;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final DABTextView labelView;
    @NonNull
    public final TextView subTitleView;

    /**
     * Forwards the first three arguments to ViewDataBinding and stores each view as given. A
     * subclass must pass the views in exactly this parameter order: several share a type, so a
     * swap would still compile but bind the wrong view.
     */
    protected BadgeBaseBinding(final Object bindingComponent, final View root, final int localFieldCount
            , final com.opensource.svgaplayer.SVGAImageView svgaImage
            , final android.widget.Button button
            , final android.widget.RelativeLayout topLayout
            , final android.widget.RelativeLayout bottomLayout
            , final android.widget.LinearLayout linearLayout
            , final android.widget.TextView titleView
            , final DABTextView labelView
            , final android.widget.TextView subTitleView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.svgaImage = svgaImage;
        this.button = button;
        this.topLayout = topLayout;
        this.bottomLayout = bottomLayout;
        this.linearLayout = linearLayout;
        this.titleView = titleView;
        this.labelView = labelView;
        this.subTitleView = subTitleView;
    }

    /**
     * The only way to change count shown here; each subclass chooses which views it updates and
     * when it rebinds.
     */
    public abstract void setCount(@Nullable java.lang.Integer count);
}
