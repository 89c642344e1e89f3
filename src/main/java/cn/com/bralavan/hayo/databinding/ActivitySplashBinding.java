/*
 * Declares the views of the activity_splash layout as public final fields, while
 * ActivitySplashBindingImpl maps an inflated root and passes each view into the protected
 * constructor. activityImage is a second name for ivActivity, so both fields hold the same
 * ImageView. The inflate and bind methods find the binding by the activity_splash layout id with
 * the default component and return it as this abstract type.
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
 * Binding of the activity_splash layout: its views with ids and its variables.
 */
public abstract class ActivitySplashBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView ivActivity;

    @NonNull
    public final android.widget.FrameLayout content;

    @NonNull
    public final cn.com.bralavan.hayo.ui.widget.ToolbarWithRightText toolbar;

    @NonNull
    public final cn.com.bralavan.hayo.base.TitleBar titleBar;

    @NonNull
    public final android.widget.FrameLayout statusLayout;

    @NonNull
    public final android.view.View loadingMore;

    @NonNull
    public final android.widget.ImageView activityImage;

    /**
     * Views arrive by position in the order ivActivity, content, toolbar, titleBar, statusLayout,
     * loadingMore; content and statusLayout share a type, so swapping them compiles but binds the
     * wrong views.
     */
    protected ActivitySplashBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.ImageView ivActivity,
            android.widget.FrameLayout content,
            cn.com.bralavan.hayo.ui.widget.ToolbarWithRightText toolbar,
            cn.com.bralavan.hayo.base.TitleBar titleBar,
            android.widget.FrameLayout statusLayout,
            android.view.View loadingMore) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivActivity = ivActivity;
        this.content = content;
        this.toolbar = toolbar;
        this.titleBar = titleBar;
        this.statusLayout = statusLayout;
        this.loadingMore = loadingMore;
        // The splash screen names the promo image (iv_activity, whose id its click handler checks)
        // activityImage.
        this.activityImage = ivActivity;
    }

    @NonNull
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<ActivitySplashBinding>inflateInternal(inflater, R.layout.activity_splash, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with no parent and attachToRoot false.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySplashBinding bind(@NonNull View view) {
        // Casts whatever binding the library builds for the view to this abstract type; the view
        // must be an activity_splash root.
        return (ActivitySplashBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_splash);
    }
}
