/*
 * Exposes the views of the activity_treasure_box layout and lets a single click listener serve
 * many of them at once. Twenty views arrive as constructor arguments, and nineteen more are looked
 * up by id in the root during construction, so every field is set once the constructor returns.
 * setClick stores a listener, installs it directly on twelve views, and then hands it to the
 * abstract setClickListener so the bound views get it too. Instances come from inflate or bind,
 * both of which go through the default binding component to the subclass paired with this layout.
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
 * Binding of the activity_treasure_box layout: its views and variables, bound by RandomBoxBinding.
 */
public abstract class RandomBoxBindingBase extends ViewDataBinding {
    @NonNull
    public final View bottomBgView;

    @NonNull
    public final android.widget.CheckBox cbNotShow;

    @NonNull
    public final android.widget.ImageButton headerButton;

    @NonNull
    public final android.widget.ImageView leftImage;

    @NonNull
    public final android.widget.ImageView rightImage;

    @NonNull
    public final android.support.constraint.Placeholder placeHolder;

    /**
     * randomLayout comes from a constructor argument, while prizeCover is found by
     * R.id.prize_cover. Code that changes either one should check which of the two views the
     * screen actually drives.
     */
    @NonNull
    public final cn.com.bralavan.hayo.avroom.treasurebox.PrizeCover randomLayout;

    /**
     * rbAuto and the three rbOpen buttons are among the views that setClick wires directly.
     * Because the listener is shared, it tells them apart by getId().
     */
    @NonNull
    public final android.widget.RadioButton rbAuto;

    @NonNull
    public final android.widget.RadioButton rbOpenHundred;

    @NonNull
    public final android.widget.RadioButton rbOpenOnce;

    @NonNull
    public final android.widget.RadioButton rbOpenTen;

    @NonNull
    public final android.widget.RadioGroup rgCount;

    @NonNull
    public final android.support.constraint.ConstraintLayout rootView;

    @NonNull
    public final android.widget.ImageView topImage;

    @NonNull
    public final com.coorchice.library.SuperTextView upperText;

    @NonNull
    public final android.widget.TextView infoText;

    @NonNull
    public final com.coorchice.library.SuperTextView lowerText;

    @NonNull
    public final android.widget.TextView tvCoinCount;

    @NonNull
    public final com.coorchice.library.SuperTextView actionText;

    @NonNull
    public final View clickableView;

    @NonNull
    public final android.widget.TextView tvResidueCount;

    @NonNull
    public final android.view.View stvRecharge;

    @NonNull
    public final android.view.View stvRecord;

    @NonNull
    public final android.view.View stvHelp;

    @NonNull
    public final android.view.View stvJackpot;

    @NonNull
    public final android.widget.ImageView ivOpen;

    @NonNull
    public final android.view.View ibClose;

    @NonNull
    public final android.view.View viewTop;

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
    public final android.widget.ImageView ivBox;

    @NonNull
    public final android.widget.TextView tvKeyCount;

    @NonNull
    public final android.widget.RadioGroup rgOpenType;

    @NonNull
    public final android.widget.CheckBox checkBox;

    @NonNull
    public final cn.com.bralavan.hayo.avroom.treasurebox.PrizeCover prizeCover;

    @NonNull
    public final android.widget.TextView tvGold;

    /**
     * This is the binding variable, written through the abstract setClickListener and returned by
     * getClickListener. It is a separate field from mClick.
     */
    @Bindable
    protected android.view.View.OnClickListener clickListener;

    /**
     * Holds the listener last passed to setClick and is returned by getClick. No other method in
     * this class assigns it.
     */
    @Bindable
    protected android.view.View.OnClickListener mClick;

    /**
     * _localFieldCount goes to ViewDataBinding unchanged. The twenty view arguments are stored
     * first, and then the remaining fields are filled from _root.
     */
    protected RandomBoxBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
            View bottomBgView,
            android.widget.CheckBox cbNotShow,
            android.widget.ImageButton headerButton,
            android.widget.ImageView leftImage,
            android.widget.ImageView rightImage,
            android.support.constraint.Placeholder placeHolder,
            cn.com.bralavan.hayo.avroom.treasurebox.PrizeCover randomLayout,
            android.widget.RadioButton rbAuto,
            android.widget.RadioButton rbOpenHundred,
            android.widget.RadioButton rbOpenOnce,
            android.widget.RadioButton rbOpenTen,
            android.widget.RadioGroup rgCount,
            android.support.constraint.ConstraintLayout rootView,
            android.widget.ImageView topImage,
            com.coorchice.library.SuperTextView upperText,
            android.widget.TextView infoText,
            com.coorchice.library.SuperTextView lowerText,
            android.widget.TextView tvCoinCount,
            com.coorchice.library.SuperTextView actionText,
            View clickableView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomBgView = bottomBgView;
        this.cbNotShow = cbNotShow;
        this.headerButton = headerButton;
        this.leftImage = leftImage;
        this.rightImage = rightImage;
        this.placeHolder = placeHolder;
        this.randomLayout = randomLayout;
        this.rbAuto = rbAuto;
        this.rbOpenHundred = rbOpenHundred;
        this.rbOpenOnce = rbOpenOnce;
        this.rbOpenTen = rbOpenTen;
        this.rgCount = rgCount;
        this.rootView = rootView;
        this.topImage = topImage;
        this.upperText = upperText;
        this.infoText = infoText;
        this.lowerText = lowerText;
        this.tvCoinCount = tvCoinCount;
        this.actionText = actionText;
        this.clickableView = clickableView;
        // Views that the screens reach by id besides the bound ones.
        this.tvResidueCount = (android.widget.TextView) _root.findViewById(R.id.tv_residue_count);
        // findViewById searches the whole subtree under _root and returns the first view with that
        // id. Each cast here throws ClassCastException during construction if the view found is of
        // another type.
        this.stvRecharge = _root.findViewById(R.id.stv_recharge);
        this.stvRecord = _root.findViewById(R.id.stv_record);
        this.stvHelp = _root.findViewById(R.id.stv_help);
        this.stvJackpot = _root.findViewById(R.id.stv_jackpot);
        this.ivOpen = (android.widget.ImageView) _root.findViewById(R.id.iv_open);
        this.ibClose = _root.findViewById(R.id.ib_close);
        this.viewTop = _root.findViewById(R.id.view_top);
        this.content = (android.widget.FrameLayout) _root.findViewById(R.id.content);
        this.toolbar = (cn.com.bralavan.hayo.ui.widget.ToolbarWithRightText) _root.findViewById(R.id.toolbar);
        this.titleBar = (cn.com.bralavan.hayo.base.TitleBar) _root.findViewById(R.id.title_bar);
        this.statusLayout = (android.widget.FrameLayout) _root.findViewById(R.id.status_layout);
        this.loadingMore = _root.findViewById(R.id.loading_more);
        this.ivBox = (android.widget.ImageView) _root.findViewById(R.id.iv_box);
        this.tvKeyCount = (android.widget.TextView) _root.findViewById(R.id.tv_key_count);
        this.rgOpenType = (android.widget.RadioGroup) _root.findViewById(R.id.rg_open_type);
        this.checkBox = (android.widget.CheckBox) _root.findViewById(R.id.check_box);
        // This lookup fills a second PrizeCover field, next to randomLayout, which was set from
        // the constructor.
        this.prizeCover = (cn.com.bralavan.hayo.avroom.treasurebox.PrizeCover) _root.findViewById(R.id.prize_cover);
        this.tvGold = (android.widget.TextView) _root.findViewById(R.id.tv_gold);
    }

    /**
     * The subclass implements this. Calling it on its own skips the twelve direct
     * setOnClickListener calls that setClick makes.
     */
    public abstract void setClickListener(@Nullable android.view.View.OnClickListener clickListener);

    @Nullable
    public android.view.View.OnClickListener getClickListener() {
        return clickListener;
    }

    /**
     * One listener serves all twelve views plus the bound ones, so its onClick must branch on
     * v.getId(). Passing null removes the listeners, but a view that was made clickable by an
     * earlier non-null listener stays clickable.
     */
    public void setClick(@Nullable android.view.View.OnClickListener click) {
        // Stored first so that getClick returns the same listener the views now hold.
        this.mClick = click;
        this.ibClose.setOnClickListener(click);
        this.ivOpen.setOnClickListener(click);
        this.rbAuto.setOnClickListener(click);
        this.rbOpenHundred.setOnClickListener(click);
        this.rbOpenOnce.setOnClickListener(click);
        this.rbOpenTen.setOnClickListener(click);
        this.stvHelp.setOnClickListener(click);
        this.stvJackpot.setOnClickListener(click);
        this.stvRecharge.setOnClickListener(click);
        this.stvRecord.setOnClickListener(click);
        this.tvResidueCount.setOnClickListener(click);
        this.viewTop.setOnClickListener(click);
        // The layout's own views take the listener through the binding's variable; without it
        // executeBindings would clear them.
        setClickListener(click);
    }

    @Nullable
    public android.view.View.OnClickListener getClick() {
        return mClick;
    }

    @NonNull
    public static RandomBoxBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // A non-null root with attachToRoot false only supplies layout params. With true, the
        // inflated layout is added to root.
        return ViewDataBinding.<RandomBoxBindingBase>inflateInternal(inflater, R.layout.activity_treasure_box, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RandomBoxBindingBase inflate(@NonNull LayoutInflater inflater) {
        // With no root and no attachment, the caller must add getRoot() to a parent itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RandomBoxBindingBase bind(@NonNull View view) {
        // The view must be the root of an activity_treasure_box layout. The cast relies on the
        // library returning this class's subclass for that id.
        return (RandomBoxBindingBase) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_treasure_box);
    }
}
