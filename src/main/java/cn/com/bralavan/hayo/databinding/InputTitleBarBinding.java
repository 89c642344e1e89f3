/*
 * Holds typed view references for a titled input screen, plus a second set for a phone
 * verification form that the constructor finds by id under the root. The passed-in views are
 * stored as given. The form's views are looked up once, and its country stub is wrapped in a
 * ViewStubProxy tied to this binding. Only a click listener is bindable.
 */
package cn.com.bralavan.hayo.databinding;

import android.databinding.Bindable;
import android.support.annotation.NonNull;
import android.view.View;

public abstract class InputTitleBarBinding extends android.databinding.ViewDataBinding {

    @NonNull
    public final android.widget.Button btnCancel;

    @NonNull
    public final android.widget.Button btnConfirm;

    @NonNull
    public final android.widget.EditText etNickname;

    @NonNull
    public final android.widget.EditText etSecond;

    @NonNull
    public final android.widget.ImageView ivAvatar;

    @NonNull
    public final android.widget.TextView tvTitle;

    @NonNull
    public final cn.com.bralavan.hayo.base.TitleBar titleBar;

    @NonNull
    public final android.widget.TextView tvSubtitle;

    @NonNull
    public final android.view.View vDivider;

    @NonNull
    public final android.databinding.ViewStubProxy vsContent;

    /** The phone verification form's views, found by the ids its screen's click handler checks. */
    public final android.widget.TextView btnGetCode, btnRegist, tvCountryCode;
    public final android.widget.EditText etPhone, etCode;
    public final android.widget.ImageView ivCodeDelete;
    public final View verifyTip, countryArea;
    /**
     * Wraps country_stub; getBinding() on it stays null until the stub inflates.
     */
    public final android.databinding.ViewStubProxy countryStub;

    @Bindable
    protected android.view.View.OnClickListener mClickListener;

    protected InputTitleBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                       android.widget.Button btnCancel, android.widget.Button btnConfirm, android.widget.EditText etNickname, android.widget.EditText etSecond, android.widget.ImageView ivAvatar, android.widget.TextView tvTitle, cn.com.bralavan.hayo.base.TitleBar titleBar, android.widget.TextView tvSubtitle, android.view.View vDivider, android.databinding.ViewStubProxy vsContent) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnCancel = btnCancel;
        this.btnConfirm = btnConfirm;
        this.etNickname = etNickname;
        this.etSecond = etSecond;
        this.ivAvatar = ivAvatar;
        this.tvTitle = tvTitle;
        this.titleBar = titleBar;
        this.tvSubtitle = tvSubtitle;
        this.vDivider = vDivider;
        this.vsContent = vsContent;
        // findViewById returns null for an id the layout lacks, or for one inside a stub not yet
        // inflated, so these fields may be null.
        this.btnGetCode = _root.findViewById(cn.com.bralavan.hayo.R.id.btn_get_code);
        this.btnRegist = _root.findViewById(cn.com.bralavan.hayo.R.id.btn_regist);
        this.tvCountryCode = _root.findViewById(cn.com.bralavan.hayo.R.id.tv_country_code);
        this.etPhone = _root.findViewById(cn.com.bralavan.hayo.R.id.et_phone);
        this.etCode = _root.findViewById(cn.com.bralavan.hayo.R.id.et_code);
        this.ivCodeDelete = _root.findViewById(cn.com.bralavan.hayo.R.id.iv_code_delete);
        this.verifyTip = _root.findViewById(cn.com.bralavan.hayo.R.id.verify_tip);
        this.countryArea = _root.findViewById(cn.com.bralavan.hayo.R.id.country_area);
        // The layout must hold a ViewStub with the id country_stub: the proxy registers its
        // inflate listener on the stub when it is built, so a null here throws.
        this.countryStub = new android.databinding.ViewStubProxy(
                _root.findViewById(cn.com.bralavan.hayo.R.id.country_stub));
        // Links the stub to this binding so that the layout it inflates gets this binding as its
        // parent.
        this.countryStub.setContainingBinding(this);
    }

}
