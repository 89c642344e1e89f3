/*
 * Holds the views of the activity_login layout and one bindable click listener, as a base whose
 * subclass builds it and implements setClick. The constructor only stores the views it is given,
 * and getClick reads back whatever listener the subclass has stored in mClick. The static inflate
 * and bind methods create a binding from a new or an already inflated view through the default
 * binding component.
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
 * Binding of the activity_login layout: its views with ids and its variables.
 */
public abstract class LoginBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView ivFacebook;

    @NonNull
    public final android.widget.ImageView ivGoogle;

    @NonNull
    public final android.widget.ImageView ivTwitter;

    @NonNull
    public final android.widget.ImageView ivInstagram;

    @NonNull
    public final android.widget.TextView tvLogin;

    @NonNull
    public final android.widget.TextView tvSignUp;

    @NonNull
    public final android.widget.TextView tvProtocol;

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
    public final android.view.SurfaceView surfaceView;

    /**
     * Stored by the subclass's setClick and read by getClick, which returns null until a listener
     * is set.
     */
    @Bindable
    protected android.view.View.OnClickListener mClick;

    /**
     * Stores each view in the field of the same name; a subclass must pass them in exactly this
     * order, since swapping two views of one type, such as the four ImageViews, compiles but binds
     * the wrong view.
     */
    protected LoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.ImageView ivFacebook,
            android.widget.ImageView ivGoogle,
            android.widget.ImageView ivTwitter,
            android.widget.ImageView ivInstagram,
            android.widget.TextView tvLogin,
            android.widget.TextView tvSignUp,
            android.widget.TextView tvProtocol,
            android.widget.FrameLayout content,
            cn.com.bralavan.hayo.ui.widget.ToolbarWithRightText toolbar,
            cn.com.bralavan.hayo.base.TitleBar titleBar,
            android.widget.FrameLayout statusLayout,
            android.view.View loadingMore,
            android.view.SurfaceView surfaceView) {
        // _localFieldCount passes straight to ViewDataBinding as the number of observed local
        // fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivFacebook = ivFacebook;
        this.ivGoogle = ivGoogle;
        this.ivTwitter = ivTwitter;
        this.ivInstagram = ivInstagram;
        this.tvLogin = tvLogin;
        this.tvSignUp = tvSignUp;
        this.tvProtocol = tvProtocol;
        this.content = content;
        this.toolbar = toolbar;
        this.titleBar = titleBar;
        this.statusLayout = statusLayout;
        this.loadingMore = loadingMore;
        this.surfaceView = surfaceView;
    }

    /**
     * Each subclass decides how the listener is stored and applied to the views.
     */
    public abstract void setClick(@Nullable android.view.View.OnClickListener click);

    @Nullable
    public android.view.View.OnClickListener getClick() {
        return mClick;
    }

    @NonNull
    public static LoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // root supplies layout parameters and, with attachToRoot true, also becomes the new view's
        // parent.
        return ViewDataBinding.<LoginBinding>inflateInternal(inflater, R.layout.activity_login, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LoginBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the view is neither attached nor given parent layout parameters, so the
        // caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LoginBinding bind(@NonNull View view) {
        // For a view already inflated from activity_login; nothing new is inflated.
        return (LoginBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_login);
    }
}
