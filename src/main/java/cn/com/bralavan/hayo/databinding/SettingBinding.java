/*
 * Gives typed access to the views of the activity_setting layout and to one click-listener
 * variable. The constructor only stores each of the twenty-six views it is handed. Most of them
 * share the View or TextView type, so the argument order must match the parameter order exactly.
 * The static inflate and bind methods go through the data binding library with the default binding
 * component. setClickListener is left abstract for the concrete binding.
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
 * Binding of the activity_setting layout: its views with ids and its variables.
 */
public abstract class SettingBinding extends ViewDataBinding {
    /**
     * The rly fields are typed as plain View, so any method beyond View's own needs a cast at the
     * call site.
     */
    @NonNull
    public final android.view.View rlyLanguage;

    @NonNull
    public final android.view.View rlyContent;

    @NonNull
    public final android.view.View rlyUpdate;

    @NonNull
    public final android.view.View rlyLab;

    @NonNull
    public final android.view.View rlyClearCache;

    @NonNull
    public final android.view.View rlyCheck;

    @NonNull
    public final android.widget.TextView tvCommunityNorms;

    @NonNull
    public final android.view.View rlyHelp;

    @NonNull
    public final android.view.View rlyContactUs;

    @NonNull
    public final android.view.View rlyBinder;

    @NonNull
    public final android.view.View rlyLoginPwd;

    @NonNull
    public final android.view.View rlyPayPwd;

    @NonNull
    public final android.view.View rlyPhone;

    @NonNull
    public final android.view.View rlyBlackManager;

    @NonNull
    public final android.widget.TextView tvBlackManager;

    @NonNull
    public final android.widget.Button btnLoginOut;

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
    public final android.widget.TextView versionText;

    @NonNull
    public final android.widget.TextView phoneText;

    @NonNull
    public final android.widget.TextView phoneActionText;

    @NonNull
    public final android.widget.FrameLayout bindTypeLayout;

    @NonNull
    public final android.widget.TextView payPwdActionText;

    @Bindable
    protected android.view.View.OnClickListener mClickListener;

    protected SettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.view.View rlyLanguage,
            android.view.View rlyContent,
            android.view.View rlyUpdate,
            android.view.View rlyLab,
            android.view.View rlyClearCache,
            android.view.View rlyCheck,
            android.widget.TextView tvCommunityNorms,
            android.view.View rlyHelp,
            android.view.View rlyContactUs,
            android.view.View rlyBinder,
            android.view.View rlyLoginPwd,
            android.view.View rlyPayPwd,
            android.view.View rlyPhone,
            android.view.View rlyBlackManager,
            android.widget.TextView tvBlackManager,
            android.widget.Button btnLoginOut,
            android.widget.FrameLayout content,
            cn.com.bralavan.hayo.ui.widget.ToolbarWithRightText toolbar,
            cn.com.bralavan.hayo.base.TitleBar titleBar,
            android.widget.FrameLayout statusLayout,
            android.view.View loadingMore,
            android.widget.TextView versionText,
            android.widget.TextView phoneText,
            android.widget.TextView phoneActionText,
            android.widget.FrameLayout bindTypeLayout,
            android.widget.TextView payPwdActionText) {
        // Assignments follow the parameter order one to one. Because so many parameters share a
        // type, passing arguments out of order still compiles but leaves the wrong view in a
        // field.
        super(_bindingComponent, _root, _localFieldCount);
        this.rlyLanguage = rlyLanguage;
        this.rlyContent = rlyContent;
        this.rlyUpdate = rlyUpdate;
        this.rlyLab = rlyLab;
        this.rlyClearCache = rlyClearCache;
        this.rlyCheck = rlyCheck;
        this.tvCommunityNorms = tvCommunityNorms;
        this.rlyHelp = rlyHelp;
        this.rlyContactUs = rlyContactUs;
        this.rlyBinder = rlyBinder;
        this.rlyLoginPwd = rlyLoginPwd;
        this.rlyPayPwd = rlyPayPwd;
        this.rlyPhone = rlyPhone;
        this.rlyBlackManager = rlyBlackManager;
        this.tvBlackManager = tvBlackManager;
        this.btnLoginOut = btnLoginOut;
        this.content = content;
        this.toolbar = toolbar;
        this.titleBar = titleBar;
        this.statusLayout = statusLayout;
        this.loadingMore = loadingMore;
        this.versionText = versionText;
        this.phoneText = phoneText;
        this.phoneActionText = phoneActionText;
        this.bindTypeLayout = bindTypeLayout;
        this.payPwdActionText = payPwdActionText;
    }

    /**
     * Abstract: storing the listener in mClickListener and applying it to views belongs to the
     * concrete binding, so getClickListener sees only what that implementation writes.
     */
    public abstract void setClickListener(@Nullable android.view.View.OnClickListener clickListener);

    @Nullable
    public android.view.View.OnClickListener getClickListener() {
        return mClickListener;
    }

    @NonNull
    public static SettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false and a non-null root, the root only supplies layout params for
        // the new view, which is not added to it.
        return ViewDataBinding.<SettingBinding>inflateInternal(inflater, R.layout.activity_setting, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SettingBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the layout params of the XML root element are not applied; the caller
        // attaches getRoot() itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SettingBinding bind(@NonNull View view) {
        // Reuses an already-inflated activity_setting view; the cast assumes the binding made for
        // that layout id is a SettingBinding.
        return (SettingBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_setting);
    }
}
