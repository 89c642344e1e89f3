/*
 * Holds final references to the views of the fragment_game_home layout, which include several
 * RecyclerViews, a refresh layout, a banner pager and a marquee view. The concrete binding
 * resolves the views and passes them all to the protected constructor. The constructor only stores
 * them, so no id lookups happen in this class. It declares no bindable variables. The static
 * factories inflate the layout or wrap an existing view through ViewDataBinding, with the default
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
 * Binding of the fragment_game_home layout: its views and variables, bound by HomeFragmentBinding.
 */
public abstract class HomeFragmentBindingBase extends ViewDataBinding {
    @NonNull
    public final cn.com.bralavan.hayo.ui.widget.marqueeview.BetterMarqueeView bmvMarqueeView;

    @NonNull
    public final android.widget.FrameLayout flBanner;

    @NonNull
    public final android.widget.ImageView ivOpenRoom;

    @NonNull
    public final android.widget.ImageView ivSearchRoom;

    @NonNull
    public final android.widget.ImageView ivToSignIn;

    @NonNull
    public final android.support.v7.widget.RecyclerView recyclerBottom;

    @NonNull
    public final android.support.v7.widget.RecyclerView recyclerView;

    @NonNull
    public final com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout;

    @NonNull
    public final com.jude.rollviewpager.RollPagerView rollView;

    @NonNull
    public final android.support.v7.widget.RecyclerView rvAttention;

    @NonNull
    public final android.support.v7.widget.RecyclerView rvConfigue;

    @NonNull
    public final android.support.v7.widget.RecyclerView rvUserRoom;

    /**
     * Typed as plain View, so any view type under this id satisfies the field.
     */
    @NonNull
    public final android.view.View space;

    /**
     * Typed as FrameLayout here, so the view under this id must be a FrameLayout for the concrete
     * binding's cast to succeed.
     */
    @NonNull
    public final android.widget.FrameLayout titleBar;

    @NonNull
    public final android.widget.TextView tvAll;

    @NonNull
    public final android.widget.LinearLayout tvPlay;

    @NonNull
    public final android.widget.TextView tvUserRoom;

    @NonNull
    public final android.widget.TextView tvVoice;

    /**
     * The parameters arrive already typed; _localFieldCount and _bindingComponent go through
     * unchanged to ViewDataBinding.
     */
    protected HomeFragmentBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
            cn.com.bralavan.hayo.ui.widget.marqueeview.BetterMarqueeView bmvMarqueeView,
            android.widget.FrameLayout flBanner,
            android.widget.ImageView ivOpenRoom,
            android.widget.ImageView ivSearchRoom,
            android.widget.ImageView ivToSignIn,
            android.support.v7.widget.RecyclerView recyclerBottom,
            android.support.v7.widget.RecyclerView recyclerView,
            com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout,
            com.jude.rollviewpager.RollPagerView rollView,
            android.support.v7.widget.RecyclerView rvAttention,
            android.support.v7.widget.RecyclerView rvConfigue,
            android.support.v7.widget.RecyclerView rvUserRoom,
            android.view.View space,
            android.widget.FrameLayout titleBar,
            android.widget.TextView tvAll,
            android.widget.LinearLayout tvPlay,
            android.widget.TextView tvUserRoom,
            android.widget.TextView tvVoice) {
        // Java requires this call before any field of this class is assigned; the stores that
        // follow are independent of each other.
        super(_bindingComponent, _root, _localFieldCount);
        this.bmvMarqueeView = bmvMarqueeView;
        this.flBanner = flBanner;
        this.ivOpenRoom = ivOpenRoom;
        this.ivSearchRoom = ivSearchRoom;
        this.ivToSignIn = ivToSignIn;
        this.recyclerBottom = recyclerBottom;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.rollView = rollView;
        this.rvAttention = rvAttention;
        this.rvConfigue = rvConfigue;
        this.rvUserRoom = rvUserRoom;
        this.space = space;
        this.titleBar = titleBar;
        this.tvAll = tvAll;
        this.tvPlay = tvPlay;
        this.tvUserRoom = tvUserRoom;
        this.tvVoice = tvVoice;
    }

    @NonNull
    public static HomeFragmentBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates fragment_game_home; root gives layout params and, when attachToRoot is true,
        // becomes the parent of the new tree.
        return ViewDataBinding.<HomeFragmentBindingBase>inflateInternal(inflater, R.layout.fragment_game_home, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HomeFragmentBindingBase inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, layout params that the layout's root would take from a container are
        // dropped.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeFragmentBindingBase bind(@NonNull View view) {
        // The view must be the root of a fragment_game_home tree, because the layout id selects
        // the binding class that the cast relies on.
        return (HomeFragmentBindingBase) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_game_home);
    }
}
