/*
 * Gives typed access to the views of the activity_wallet layout. Three views arrive as constructor
 * arguments, and five more are looked up by id under the root once those are stored. Because the
 * lookups run in the constructor, the root must already contain the full tree, and each found view
 * is cast to its field's declared type. The class declares no variables, only views and the static
 * inflate and bind factories, which use the default binding component.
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
 * Binding of the activity_wallet layout: its views and variables, bound by ActivityWalletBinding.
 */
public abstract class TitleBaseBinding extends ViewDataBinding {
    @NonNull
    public final cn.com.bralavan.hayo.ui.widget.magicindicator.MagicIndicator magicIndicator2;

    @NonNull
    public final cn.com.bralavan.hayo.base.TitleBar titleBar;

    @NonNull
    public final android.support.v4.view.ViewPager vPager;

    @NonNull
    public final android.widget.FrameLayout content;

    @NonNull
    public final cn.com.bralavan.hayo.ui.widget.ToolbarWithRightText toolbar;

    @NonNull
    public final android.widget.FrameLayout statusLayout;

    @NonNull
    public final android.view.View loadingMore;

    @NonNull
    public final android.support.v4.view.ViewPager viewPager;

    protected TitleBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
            cn.com.bralavan.hayo.ui.widget.magicindicator.MagicIndicator magicIndicator2,
            cn.com.bralavan.hayo.base.TitleBar titleBar,
            android.support.v4.view.ViewPager vPager) {
        // Every field is final, so the id lookups must happen in this constructor, and any
        // concrete binding runs them when it is built.
        super(_bindingComponent, _root, _localFieldCount);
        this.magicIndicator2 = magicIndicator2;
        this.titleBar = titleBar;
        this.vPager = vPager;
        // Views that the screens reach by id besides the bound ones.
        this.content = (android.widget.FrameLayout) _root.findViewById(R.id.content);
        this.toolbar = (cn.com.bralavan.hayo.ui.widget.ToolbarWithRightText) _root.findViewById(R.id.toolbar);
        this.statusLayout = (android.widget.FrameLayout) _root.findViewById(R.id.status_layout);
        // Not cast, since the field is a plain View and any view type under loading_more fits.
        this.loadingMore = _root.findViewById(R.id.loading_more);
        // Looked up from the view_pager id, apart from the vPager argument; the two fields hold
        // one view only if the view passed as vPager carries that id.
        this.viewPager = (android.support.v4.view.ViewPager) _root.findViewById(R.id.view_pager);
    }

    @NonNull
    public static TitleBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<TitleBaseBinding>inflateInternal(inflater, R.layout.activity_wallet, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TitleBaseBinding inflate(@NonNull LayoutInflater inflater) {
        // Null parent and false: the view is created detached, and the caller attaches getRoot()
        // itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TitleBaseBinding bind(@NonNull View view) {
        // Reuses an already-inflated activity_wallet view, so this class's constructor runs its id
        // lookups against that view.
        return (TitleBaseBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_wallet);
    }
}
