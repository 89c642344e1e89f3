/*
 * Gives typed access to the ten views with ids in the activity_my_decoration layout and creates
 * instances through the data binding library, either by inflating the layout or by wrapping an
 * existing root. It declares no binding variables and no setters, so it exists only to reach
 * views, and whatever they show is set on them directly by the caller. Every field is final and
 * assigned once in the constructor.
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
 * Binding of the activity_my_decoration layout: its views with ids and its variables.
 */
public abstract class PwdRuleChecker extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView ivBack;

    @NonNull
    public final android.widget.TextView tvBuyCancel;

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
    public final android.support.v4.view.ViewPager viewPager;

    /**
     * The proxy stands in for a ViewStub. The stub's layout is not in the tree until it is
     * inflated, so check isInflated() and reach its views through getRoot() or getBinding() on the
     * proxy afterwards.
     */
    @NonNull
    public final android.databinding.ViewStubProxy viewStubHolder;

    @NonNull
    public final cn.com.bralavan.hayo.ui.widget.magicindicator.MagicIndicator indicator;

    /**
     * _localFieldCount is handed to ViewDataBinding unchanged. The ten view arguments are stored
     * in declaration order and never reassigned.
     */
    protected PwdRuleChecker(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.ImageView ivBack,
            android.widget.TextView tvBuyCancel,
            android.widget.FrameLayout content,
            cn.com.bralavan.hayo.ui.widget.ToolbarWithRightText toolbar,
            cn.com.bralavan.hayo.base.TitleBar titleBar,
            android.widget.FrameLayout statusLayout,
            android.view.View loadingMore,
            android.support.v4.view.ViewPager viewPager,
            android.databinding.ViewStubProxy viewStubHolder,
            cn.com.bralavan.hayo.ui.widget.magicindicator.MagicIndicator indicator) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBack = ivBack;
        this.tvBuyCancel = tvBuyCancel;
        this.content = content;
        this.toolbar = toolbar;
        this.titleBar = titleBar;
        this.statusLayout = statusLayout;
        this.loadingMore = loadingMore;
        this.viewPager = viewPager;
        this.viewStubHolder = viewStubHolder;
        this.indicator = indicator;
    }

    @NonNull
    public static PwdRuleChecker inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // A non-null root with attachToRoot false only lends its layout params. With true, the
        // layout is added to root.
        return ViewDataBinding.<PwdRuleChecker>inflateInternal(inflater, R.layout.activity_my_decoration, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PwdRuleChecker inflate(@NonNull LayoutInflater inflater) {
        // A null root means no parent layout params and no attachment, so the caller must place
        // getRoot() itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PwdRuleChecker bind(@NonNull View view) {
        // The view must be the root of an activity_my_decoration layout. The cast relies on the
        // library returning this class's subclass for that id.
        return (PwdRuleChecker) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_my_decoration);
    }
}
