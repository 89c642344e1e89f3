/*
 * Holds the wallet gold page's four views and its WalletInfo variable, and creates instances from
 * the fragment_wallet_gold layout. The two inflate methods build new views from the layout, while
 * bind wraps a view that was already inflated from it. Both use the default binding component. The
 * constructor only stores the views it is handed, and setWalletInfo is left to the subclass that
 * fills in the layout's bindings.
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
 * Binding of the fragment_wallet_gold layout: its views with ids and its variables.
 */
public abstract class WalletGoldBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.FrameLayout statusLayout;

    @NonNull
    public final android.view.View loadingMore;

    @NonNull
    public final android.view.View chargeView;

    @NonNull
    public final android.view.View questionView;

    @Bindable
    protected com.dratavan.xchat_android_core.pay.bean.WalletInfo mWalletInfo;

    protected WalletGoldBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.FrameLayout statusLayout,
            android.view.View loadingMore,
            android.view.View chargeView,
            android.view.View questionView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.statusLayout = statusLayout;
        this.loadingMore = loadingMore;
        this.chargeView = chargeView;
        this.questionView = questionView;
    }

    public abstract void setWalletInfo(@Nullable com.dratavan.xchat_android_core.pay.bean.WalletInfo walletInfo);

    @Nullable
    public com.dratavan.xchat_android_core.pay.bean.WalletInfo getWalletInfo() {
        return mWalletInfo;
    }

    @NonNull
    public static WalletGoldBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<WalletGoldBinding>inflateInternal(inflater, R.layout.fragment_wallet_gold, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static WalletGoldBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and no attaching, the root's layout_ parameters are not applied until
        // a caller adds the view to a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WalletGoldBinding bind(@NonNull View view) {
        // The cast holds only if the view is the root of a fragment_wallet_gold layout.
        return (WalletGoldBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_wallet_gold);
    }
}
