/*
 * Holds the views of the activity_account_bind layout and two click-listener variables, and
 * creates instances from that layout. A subclass passes sixteen views to the protected
 * constructor, and fourteen more are found by id under the root. setClick stores its listener and
 * sets it directly on the six binding containers found by id. It then hands the same listener to
 * the abstract setClickListener. Both factories use DataBindingUtil's default component.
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
 * Binding of the activity_account_bind layout: its views and variables, bound by SocialAccountsBinding.
 */
public abstract class ContactBaseBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.RelativeLayout facebookLayout;

    @NonNull
    public final android.widget.RelativeLayout googleLayout;

    @NonNull
    public final android.widget.RelativeLayout instagramLayout;

    @NonNull
    public final android.widget.RelativeLayout phoneLayout;

    @NonNull
    public final android.widget.RelativeLayout twitterLayout;

    @NonNull
    public final android.widget.RelativeLayout whatsappLayout;

    @NonNull
    public final android.widget.ImageView rtlIcArrowInto1;

    @NonNull
    public final android.widget.ImageView rtlIcArrowInto2;

    @NonNull
    public final cn.com.bralavan.hayo.base.TitleBar titleBar;

    @NonNull
    public final android.widget.TextView tvFacebookLabel;

    @NonNull
    public final android.widget.TextView tvGoogleLabel;

    @NonNull
    public final android.widget.TextView tvInstagramLabel;

    @NonNull
    public final android.widget.TextView tvPhone;

    @NonNull
    public final android.widget.TextView tvPhoneLabel;

    @NonNull
    public final android.widget.TextView tvTwitterLabel;

    @NonNull
    public final android.widget.TextView tvWhatsappLabel;

    /**
     * This is found by id, not passed in; setClick writes its listener straight onto this
     * container and the other five binding containers.
     */
    @NonNull
    public final android.widget.FrameLayout layoutPhoneBinding;

    @NonNull
    public final android.widget.FrameLayout layoutFacebookBinding;

    @NonNull
    public final android.widget.FrameLayout layoutGoogleplusBinding;

    @NonNull
    public final android.widget.FrameLayout layoutInstagramBinding;

    @NonNull
    public final android.widget.FrameLayout layoutTwitterBinding;

    @NonNull
    public final android.widget.FrameLayout layoutWhatsappBinding;

    @NonNull
    public final android.widget.FrameLayout content;

    @NonNull
    public final cn.com.bralavan.hayo.ui.widget.ToolbarWithRightText toolbar;

    @NonNull
    public final android.widget.FrameLayout statusLayout;

    @NonNull
    public final android.view.View loadingMore;

    @NonNull
    public final android.widget.TextView tvPhoneNumber;

    @NonNull
    public final android.widget.TextView tvFacebook;

    @NonNull
    public final android.widget.TextView tvGoogle;

    @NonNull
    public final android.widget.TextView tvInstagram;

    /**
     * Written only through the subclass's setClickListener, and getClickListener returns it as
     * stored, null until then.
     */
    @Bindable
    protected android.view.View.OnClickListener clickListener;

    /**
     * Holds the last listener given to setClick, which getClick returns.
     */
    @Bindable
    protected android.view.View.OnClickListener mClick;

    protected ContactBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.RelativeLayout facebookLayout,
            android.widget.RelativeLayout googleLayout,
            android.widget.RelativeLayout instagramLayout,
            android.widget.RelativeLayout phoneLayout,
            android.widget.RelativeLayout twitterLayout,
            android.widget.RelativeLayout whatsappLayout,
            android.widget.ImageView rtlIcArrowInto1,
            android.widget.ImageView rtlIcArrowInto2,
            cn.com.bralavan.hayo.base.TitleBar titleBar,
            android.widget.TextView tvFacebookLabel,
            android.widget.TextView tvGoogleLabel,
            android.widget.TextView tvInstagramLabel,
            android.widget.TextView tvPhone,
            android.widget.TextView tvPhoneLabel,
            android.widget.TextView tvTwitterLabel,
            android.widget.TextView tvWhatsappLabel) {
        // super stores the root and sizes the observer slots before the views are assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.facebookLayout = facebookLayout;
        this.googleLayout = googleLayout;
        this.instagramLayout = instagramLayout;
        this.phoneLayout = phoneLayout;
        this.twitterLayout = twitterLayout;
        this.whatsappLayout = whatsappLayout;
        this.rtlIcArrowInto1 = rtlIcArrowInto1;
        this.rtlIcArrowInto2 = rtlIcArrowInto2;
        this.titleBar = titleBar;
        this.tvFacebookLabel = tvFacebookLabel;
        this.tvGoogleLabel = tvGoogleLabel;
        this.tvInstagramLabel = tvInstagramLabel;
        this.tvPhone = tvPhone;
        this.tvPhoneLabel = tvPhoneLabel;
        this.tvTwitterLabel = tvTwitterLabel;
        this.tvWhatsappLabel = tvWhatsappLabel;
        // Views that the screens reach by id besides the bound ones.
        this.layoutPhoneBinding = (android.widget.FrameLayout) _root.findViewById(R.id.layout_phone_binding);
        this.layoutFacebookBinding = (android.widget.FrameLayout) _root.findViewById(R.id.layout_facebook_binding);
        this.layoutGoogleplusBinding = (android.widget.FrameLayout) _root.findViewById(R.id.layout_googleplus_binding);
        this.layoutInstagramBinding = (android.widget.FrameLayout) _root.findViewById(R.id.layout_instagram_binding);
        this.layoutTwitterBinding = (android.widget.FrameLayout) _root.findViewById(R.id.layout_twitter_binding);
        this.layoutWhatsappBinding = (android.widget.FrameLayout) _root.findViewById(R.id.layout_whatsapp_binding);
        this.content = (android.widget.FrameLayout) _root.findViewById(R.id.content);
        // The cast assumes the toolbar id is on a ToolbarWithRightText; any other type fails with
        // ClassCastException during construction.
        this.toolbar = (cn.com.bralavan.hayo.ui.widget.ToolbarWithRightText) _root.findViewById(R.id.toolbar);
        this.statusLayout = (android.widget.FrameLayout) _root.findViewById(R.id.status_layout);
        this.loadingMore = _root.findViewById(R.id.loading_more);
        this.tvPhoneNumber = (android.widget.TextView) _root.findViewById(R.id.tv_phone_number);
        this.tvFacebook = (android.widget.TextView) _root.findViewById(R.id.tv_facebook);
        this.tvGoogle = (android.widget.TextView) _root.findViewById(R.id.tv_google);
        this.tvInstagram = (android.widget.TextView) _root.findViewById(R.id.tv_instagram);
    }

    /**
     * Abstract; setClick also calls it, so it receives every listener passed to setClick.
     */
    public abstract void setClickListener(@Nullable android.view.View.OnClickListener clickListener);

    @Nullable
    public android.view.View.OnClickListener getClickListener() {
        return clickListener;
    }

    /**
     * Sets the six containers first and the variable last, so all direct listeners are in place by
     * the time the subclass setter runs. Passing null removes the listener from the six containers
     * and passes null on as well. For example, setClick(l) makes getClick() return l and sends
     * clicks on layoutPhoneBinding through layoutWhatsappBinding to l.
     */
    public void setClick(@Nullable android.view.View.OnClickListener click) {
        this.mClick = click;
        this.layoutFacebookBinding.setOnClickListener(click);
        this.layoutGoogleplusBinding.setOnClickListener(click);
        this.layoutInstagramBinding.setOnClickListener(click);
        this.layoutPhoneBinding.setOnClickListener(click);
        this.layoutTwitterBinding.setOnClickListener(click);
        this.layoutWhatsappBinding.setOnClickListener(click);
        // The layout's own views take the listener through the binding's variable; without it
        // executeBindings would clear them.
        setClickListener(click);
    }

    /**
     * Returns mClick as setClick stored it; it is null until setClick runs.
     */
    @Nullable
    public android.view.View.OnClickListener getClick() {
        return mClick;
    }

    @NonNull
    public static ContactBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates activity_account_bind with the default component; the view is attached to root
        // only when attachToRoot is true.
        return ViewDataBinding.<ContactBaseBinding>inflateInternal(inflater, R.layout.activity_account_bind, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ContactBaseBinding inflate(@NonNull LayoutInflater inflater) {
        // The inflated tree is returned unattached and without a parent; the caller places it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ContactBaseBinding bind(@NonNull View view) {
        // Wraps a view already inflated from activity_account_bind; the cast assumes that layout.
        return (ContactBaseBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_account_bind);
    }
}
