/*
 * Holds fourteen views of the activity_lucky_money_detail layout as public final fields, with no
 * bindable variables. A subclass passes the views to the protected constructor, which only stores
 * them, so the fields never change after construction. The static inflate and bind methods create
 * a binding from a new or an already inflated view through the default binding component.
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
 * Binding of the activity_lucky_money_detail layout: its views and variables, bound by LuckyMoneyDetailBindingImpl.
 */
public abstract class LuckyMoneyDetailBinding extends ViewDataBinding {
    @NonNull
    public final com.netease.nim.uikit.common.ui.imageview.HeadImageView ivAvatar;

    @NonNull
    public final android.support.v7.widget.AppCompatImageView ivNobleLevel;

    @NonNull
    public final android.support.v7.widget.AppCompatImageView ivUserBadge;

    @NonNull
    public final android.support.v7.widget.AppCompatImageView ivUserOfficePosition;

    @NonNull
    public final android.widget.LinearLayout llAmount;

    @NonNull
    public final android.support.v7.widget.AppCompatImageView nobleHeadWear;

    @NonNull
    public final android.support.v7.widget.RecyclerView recyclerView;

    @NonNull
    public final cn.com.bralavan.hayo.base.TitleBar titleBar;

    @NonNull
    public final android.widget.TextView tvCoinName;

    @NonNull
    public final android.widget.TextView tvLuckyMoneyAmount;

    @NonNull
    public final android.widget.TextView tvLuckyMoneyGreeting;

    @NonNull
    public final android.widget.TextView tvLuckyMoneyTips;

    @NonNull
    public final android.widget.TextView tvName;

    @NonNull
    public final android.widget.TextView tvSubTitleLuckyMoneyDetail;

    /**
     * Parameter order must match what the subclass passes; the four AppCompatImageView and six
     * TextView parameters share types, so a swap compiles but binds the wrong view.
     */
    protected LuckyMoneyDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
            com.netease.nim.uikit.common.ui.imageview.HeadImageView ivAvatar,
            android.support.v7.widget.AppCompatImageView ivNobleLevel,
            android.support.v7.widget.AppCompatImageView ivUserBadge,
            android.support.v7.widget.AppCompatImageView ivUserOfficePosition,
            android.widget.LinearLayout llAmount,
            android.support.v7.widget.AppCompatImageView nobleHeadWear,
            android.support.v7.widget.RecyclerView recyclerView,
            cn.com.bralavan.hayo.base.TitleBar titleBar,
            android.widget.TextView tvCoinName,
            android.widget.TextView tvLuckyMoneyAmount,
            android.widget.TextView tvLuckyMoneyGreeting,
            android.widget.TextView tvLuckyMoneyTips,
            android.widget.TextView tvName,
            android.widget.TextView tvSubTitleLuckyMoneyDetail) {
        // _localFieldCount goes straight to ViewDataBinding as the number of observed local
        // fields.
        super(_bindingComponent, _root, _localFieldCount);
        // Plain stores: no argument is checked here, so a null argument leaves a null field.
        this.ivAvatar = ivAvatar;
        this.ivNobleLevel = ivNobleLevel;
        this.ivUserBadge = ivUserBadge;
        this.ivUserOfficePosition = ivUserOfficePosition;
        this.llAmount = llAmount;
        this.nobleHeadWear = nobleHeadWear;
        this.recyclerView = recyclerView;
        this.titleBar = titleBar;
        this.tvCoinName = tvCoinName;
        this.tvLuckyMoneyAmount = tvLuckyMoneyAmount;
        this.tvLuckyMoneyGreeting = tvLuckyMoneyGreeting;
        this.tvLuckyMoneyTips = tvLuckyMoneyTips;
        this.tvName = tvName;
        this.tvSubTitleLuckyMoneyDetail = tvSubTitleLuckyMoneyDetail;
    }

    @NonNull
    public static LuckyMoneyDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // root supplies layout parameters and, when attachToRoot is true, becomes the parent of
        // the inflated view.
        return ViewDataBinding.<LuckyMoneyDetailBinding>inflateInternal(inflater, R.layout.activity_lucky_money_detail, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LuckyMoneyDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Neither attached nor given parent layout parameters; the caller adds the returned root
        // itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LuckyMoneyDetailBinding bind(@NonNull View view) {
        // Wraps a view already inflated from activity_lucky_money_detail without inflating
        // anything new.
        return (LuckyMoneyDetailBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_lucky_money_detail);
    }
}
