/*
 * Holds typed references to the views of the activity_login_phone layout plus the click listener
 * variable, and offers static entry points that inflate or bind that layout. The inflate and bind
 * methods hand the layout id to the data binding runtime. ActivityLoginPhoneBindingImpl locates
 * each view and passes it into the protected constructor, and it implements setClick. Several
 * views are stored twice, once under their layout-derived name and once under a second name, so
 * both names reach the same view object.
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
 * Binding of the activity_login_phone layout: its views with ids and its variables.
 */
public abstract class ActivityLoginPhoneBinding extends ViewDataBinding {
    /**
     * Each view field is assigned once in the constructor from the matching argument. The argument
     * order there is the order ActivityLoginPhoneBindingImpl uses when casting its bindings array,
     * so adding or moving a view means changing both lists together.
     */
    @NonNull
    public final android.widget.Button btnLogin;

    @NonNull
    public final android.widget.TextView tvForgetPwd;

    @NonNull
    public final android.widget.TextView tvRegistration;

    @NonNull
    public final android.widget.ImageView ivTwitter;

    @NonNull
    public final android.widget.ImageView ivInstagram;

    @NonNull
    public final android.widget.ImageView ivGoogle;

    @NonNull
    public final android.widget.ImageView ivFacebook;

    @NonNull
    public final android.widget.FrameLayout clCountry;

    @NonNull
    public final android.widget.LinearLayout llPhoneClose;

    @NonNull
    public final android.widget.LinearLayout llPwdCloseEye;

    @NonNull
    public final android.widget.LinearLayout llPwdClose;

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
    public final android.widget.EditText etPhone;

    @NonNull
    public final android.widget.EditText etPassword;

    @NonNull
    public final android.widget.EditText tvRegionNo;

    @NonNull
    public final android.widget.TextView tvCountryName;

    @NonNull
    public final android.widget.ImageView ivPasswordEye;

    @NonNull
    public final android.widget.ImageView ivCountryFlag;

    /** Views above under the names the phone and password text watchers use. */
    @NonNull
    public final android.widget.Button loginButton;
    /**
     * Same objects as etPhone and etPassword, set in the constructor, so a listener or text set
     * through either name acts on the one view.
     */
    @NonNull
    public final android.widget.EditText phoneEdit, passwordEdit;
    /**
     * phoneClear is llPhoneClose, passwordClear is llPwdClose and passwordEye is llPwdCloseEye;
     * passwordEye refers to the LinearLayout, not to the ivPasswordEye image.
     */
    @NonNull
    public final android.widget.LinearLayout phoneClear, passwordClear, passwordEye;

    /**
     * Read by getClick and written only by the subclass's setClick, so it stays null until
     * setClick is called.
     */
    @Bindable
    protected android.view.View.OnClickListener mClick;

    /**
     * _localFieldCount goes straight to ViewDataBinding; ActivityLoginPhoneBindingImpl passes 0.
     */
    protected ActivityLoginPhoneBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.Button btnLogin,
            android.widget.TextView tvForgetPwd,
            android.widget.TextView tvRegistration,
            android.widget.ImageView ivTwitter,
            android.widget.ImageView ivInstagram,
            android.widget.ImageView ivGoogle,
            android.widget.ImageView ivFacebook,
            android.widget.FrameLayout clCountry,
            android.widget.LinearLayout llPhoneClose,
            android.widget.LinearLayout llPwdCloseEye,
            android.widget.LinearLayout llPwdClose,
            android.widget.FrameLayout content,
            cn.com.bralavan.hayo.ui.widget.ToolbarWithRightText toolbar,
            cn.com.bralavan.hayo.base.TitleBar titleBar,
            android.widget.FrameLayout statusLayout,
            android.view.View loadingMore,
            android.widget.EditText etPhone,
            android.widget.EditText etPassword,
            android.widget.EditText tvRegionNo,
            android.widget.TextView tvCountryName,
            android.widget.ImageView ivPasswordEye,
            android.widget.ImageView ivCountryFlag) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnLogin = btnLogin;
        this.tvForgetPwd = tvForgetPwd;
        this.tvRegistration = tvRegistration;
        this.ivTwitter = ivTwitter;
        this.ivInstagram = ivInstagram;
        this.ivGoogle = ivGoogle;
        this.ivFacebook = ivFacebook;
        this.clCountry = clCountry;
        this.llPhoneClose = llPhoneClose;
        this.llPwdCloseEye = llPwdCloseEye;
        this.llPwdClose = llPwdClose;
        this.content = content;
        this.toolbar = toolbar;
        this.titleBar = titleBar;
        this.statusLayout = statusLayout;
        this.loadingMore = loadingMore;
        this.etPhone = etPhone;
        this.etPassword = etPassword;
        this.tvRegionNo = tvRegionNo;
        this.tvCountryName = tvCountryName;
        this.ivPasswordEye = ivPasswordEye;
        this.ivCountryFlag = ivCountryFlag;
        // The alias fields are filled after the primary ones from the same arguments, so each pair
        // holds the identical view instance.
        this.loginButton = btnLogin;
        this.phoneEdit = etPhone;
        this.passwordEdit = etPassword;
        this.phoneClear = llPhoneClose;
        this.passwordClear = llPwdClose;
        this.passwordEye = llPwdCloseEye;
    }

    /**
     * Abstract so the concrete class can store the listener, mark its dirty bit and request a
     * rebind.
     */
    public abstract void setClick(@Nullable android.view.View.OnClickListener click);

    /**
     * Returns whatever setClick last stored, which may be null.
     */
    @Nullable
    public android.view.View.OnClickListener getClick() {
        return mClick;
    }

    /**
     * Delegates to the runtime with this layout's resource id and the default
     * DataBindingComponent; when attachToRoot is true the inflated tree is added to root.
     */
    @NonNull
    public static ActivityLoginPhoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<ActivityLoginPhoneBinding>inflateInternal(inflater, R.layout.activity_login_phone, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and attaches nothing, leaving placement to the caller.
     */
    @NonNull
    public static ActivityLoginPhoneBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Binds a view already inflated from activity_login_phone; the cast assumes the runtime
     * returns this layout's binding type for that id.
     */
    @NonNull
    public static ActivityLoginPhoneBinding bind(@NonNull View view) {
        return (ActivityLoginPhoneBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_login_phone);
    }
}
