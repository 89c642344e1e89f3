/*
 * Declares the views of the activity_wallet_gold layout and its two variables, leaving the setters
 * to a subclass that also records what must be rebound. Screens get an instance from inflate or
 * bind; both hand the layout id and the default binding component to the data binding library,
 * which builds the concrete binding. The getters return whatever the last setter stored, or null
 * before any call.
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
 * Binding of the activity_wallet_gold layout: its views with ids and its variables.
 */
public abstract class ActivityWalletGoldBindingBase extends ViewDataBinding {
    @NonNull
    public final android.widget.Button btnWallGoldCharge;

    @NonNull
    public final android.widget.TextView tvGotoChangeGold;

    @NonNull
    public final android.widget.ImageView ivGoldQuestion;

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

    /**
     * Protected so the subclass setter can store it; the subclass applies it to the three
     * clickable views on the next binding pass.
     */
    @Bindable
    protected android.view.View.OnClickListener mClick;

    /**
     * Null until setWalletInfo is called; while it is null the subclass sets the gold text to
     * null.
     */
    @Bindable
    protected com.dratavan.xchat_android_core.pay.bean.WalletInfo mWalletInfo;

    /**
     * Each view is stored by position into a final field, so the subclass must pass them in this
     * order; _localFieldCount, which the subclass passes as 0, goes to ViewDataBinding unchanged.
     */
    protected ActivityWalletGoldBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.Button btnWallGoldCharge,
            android.widget.TextView tvGotoChangeGold,
            android.widget.ImageView ivGoldQuestion,
            android.widget.FrameLayout content,
            cn.com.bralavan.hayo.ui.widget.ToolbarWithRightText toolbar,
            cn.com.bralavan.hayo.base.TitleBar titleBar,
            android.widget.FrameLayout statusLayout,
            android.view.View loadingMore) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnWallGoldCharge = btnWallGoldCharge;
        this.tvGotoChangeGold = tvGotoChangeGold;
        this.ivGoldQuestion = ivGoldQuestion;
        this.content = content;
        this.toolbar = toolbar;
        this.titleBar = titleBar;
        this.statusLayout = statusLayout;
        this.loadingMore = loadingMore;
    }

    /**
     * The subclass stores the listener and sets its dirty bit, so the change shows only after the
     * next binding pass.
     */
    public abstract void setClick(@Nullable android.view.View.OnClickListener click);

    @Nullable
    public android.view.View.OnClickListener getClick() {
        return mClick;
    }

    public abstract void setWalletInfo(@Nullable com.dratavan.xchat_android_core.pay.bean.WalletInfo walletInfo);

    @Nullable
    public com.dratavan.xchat_android_core.pay.bean.WalletInfo getWalletInfo() {
        return mWalletInfo;
    }

    @NonNull
    public static ActivityWalletGoldBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the new view is added to root; with false, root only supplies
        // layout params.
        return ViewDataBinding.<ActivityWalletGoldBindingBase>inflateInternal(inflater, R.layout.activity_wallet_gold, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityWalletGoldBindingBase inflate(@NonNull LayoutInflater inflater) {
        // No parent, so the view is neither attached nor given a parent's layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityWalletGoldBindingBase bind(@NonNull View view) {
        // The view should be a root inflated from activity_wallet_gold, since that layout id is
        // what selects the binding.
        return (ActivityWalletGoldBindingBase) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_wallet_gold);
    }
}
