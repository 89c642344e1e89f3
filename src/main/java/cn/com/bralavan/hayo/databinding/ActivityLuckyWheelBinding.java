/*
 * Holds the activity_lucky_wheel binding's views in two groups: sixteen that a concrete subclass
 * hands to the constructor, and nineteen that the constructor looks up itself with findViewById on
 * the root. Two listener slots exist: clickListener, written only through the abstract
 * setClickListener, and mClick, written by setClick. setClick attaches its listener directly to
 * the close, help and top views and then forwards the same listener to setClickListener. A caller
 * therefore sets one listener and both paths receive it.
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
 * Binding of the activity_lucky_wheel layout: its views and variables, bound by LuckyWheelBinding.
 */
public abstract class ActivityLuckyWheelBinding extends ViewDataBinding {
    /**
     * Fields from cbNotShow through clickView come from constructor arguments; the fields after
     * them are filled by id lookup on the root.
     */
    @NonNull
    public final android.widget.CheckBox cbNotShow;

    @NonNull
    public final android.widget.TextView gameTips;

    @NonNull
    public final android.widget.ImageButton imageButtonOne;

    @NonNull
    public final android.widget.ImageButton imageButtonTwo;

    @NonNull
    public final cn.com.bralavan.hayo.ui.widget.LuckyWheelView luckyWheelView;

    @NonNull
    public final android.widget.TextView memberNum;

    @NonNull
    public final android.widget.LinearLayout peopleLayout;

    @NonNull
    public final android.widget.RadioButton rb0;

    @NonNull
    public final android.widget.RadioButton rb1;

    @NonNull
    public final android.widget.RadioButton rb2;

    @NonNull
    public final android.widget.RadioButton rb3;

    @NonNull
    public final android.widget.RadioGroup rgCount;

    @NonNull
    public final android.support.constraint.ConstraintLayout rootView;

    @NonNull
    public final android.widget.ImageButton imageButtonThree;

    @NonNull
    public final com.coorchice.library.SuperTextView totalGoldNum;

    @NonNull
    public final android.view.View clickView;

    /**
     * ibClose, viewTop and stvHelp are dereferenced in setClick, so the inflated layout must
     * contain views with these ids.
     */
    @NonNull
    public final android.view.View ibClose;

    @NonNull
    public final android.view.View viewTop;

    @NonNull
    public final android.view.View stvHelp;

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
    public final android.widget.FrameLayout layoutHostOptions;

    @NonNull
    public final android.widget.CheckBox cbParticipate;

    @NonNull
    public final android.widget.RadioButton rbBet1;

    @NonNull
    public final android.widget.RadioButton rbBet2;

    @NonNull
    public final android.widget.RadioButton rbBet3;

    @NonNull
    public final android.widget.RadioButton rbBet4;

    /**
     * wheelView is found by R.id.wheel_view, while luckyWheelView comes from a constructor
     * argument; they are separate fields.
     */
    @NonNull
    public final cn.com.bralavan.hayo.ui.widget.LuckyWheelView wheelView;

    @NonNull
    public final android.widget.TextView tvMemberCount;

    @NonNull
    public final android.widget.TextView tvTotalGold;

    @NonNull
    public final android.widget.FrameLayout layoutPrepare;

    @NonNull
    public final android.widget.RadioGroup rgBet;

    /**
     * Written only by the subclass's setClickListener; getClickListener returns it and gives null
     * until that call.
     */
    @Bindable
    protected android.view.View.OnClickListener clickListener;

    /**
     * Stored by setClick before the three direct listener attachments.
     */
    @Bindable
    protected android.view.View.OnClickListener mClick;

    /**
     * _root must be the inflated activity_lucky_wheel root, because the id lookups below search
     * only that view's subtree.
     */
    protected ActivityLuckyWheelBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.CheckBox cbNotShow,
            android.widget.TextView gameTips,
            android.widget.ImageButton imageButtonOne,
            android.widget.ImageButton imageButtonTwo,
            cn.com.bralavan.hayo.ui.widget.LuckyWheelView luckyWheelView,
            android.widget.TextView memberNum,
            android.widget.LinearLayout peopleLayout,
            android.widget.RadioButton rb0,
            android.widget.RadioButton rb1,
            android.widget.RadioButton rb2,
            android.widget.RadioButton rb3,
            android.widget.RadioGroup rgCount,
            android.support.constraint.ConstraintLayout rootView,
            android.widget.ImageButton imageButtonThree,
            com.coorchice.library.SuperTextView totalGoldNum,
            android.view.View clickView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cbNotShow = cbNotShow;
        this.gameTips = gameTips;
        this.imageButtonOne = imageButtonOne;
        this.imageButtonTwo = imageButtonTwo;
        this.luckyWheelView = luckyWheelView;
        this.memberNum = memberNum;
        this.peopleLayout = peopleLayout;
        this.rb0 = rb0;
        this.rb1 = rb1;
        this.rb2 = rb2;
        this.rb3 = rb3;
        this.rgCount = rgCount;
        this.rootView = rootView;
        this.imageButtonThree = imageButtonThree;
        this.totalGoldNum = totalGoldNum;
        this.clickView = clickView;
        // Views that the screens reach by id besides the bound ones.
        this.ibClose = _root.findViewById(R.id.ib_close);
        this.viewTop = _root.findViewById(R.id.view_top);
        this.stvHelp = _root.findViewById(R.id.stv_help);
        // Each cast assumes the id belongs to a view of that class; a mismatch throws
        // ClassCastException during construction.
        this.content = (android.widget.FrameLayout) _root.findViewById(R.id.content);
        this.toolbar = (cn.com.bralavan.hayo.ui.widget.ToolbarWithRightText) _root.findViewById(R.id.toolbar);
        this.titleBar = (cn.com.bralavan.hayo.base.TitleBar) _root.findViewById(R.id.title_bar);
        this.statusLayout = (android.widget.FrameLayout) _root.findViewById(R.id.status_layout);
        this.loadingMore = _root.findViewById(R.id.loading_more);
        this.layoutHostOptions = (android.widget.FrameLayout) _root.findViewById(R.id.layout_host_options);
        this.cbParticipate = (android.widget.CheckBox) _root.findViewById(R.id.cb_participate);
        this.rbBet1 = (android.widget.RadioButton) _root.findViewById(R.id.rb_bet1);
        this.rbBet2 = (android.widget.RadioButton) _root.findViewById(R.id.rb_bet2);
        this.rbBet3 = (android.widget.RadioButton) _root.findViewById(R.id.rb_bet3);
        this.rbBet4 = (android.widget.RadioButton) _root.findViewById(R.id.rb_bet4);
        this.wheelView = (cn.com.bralavan.hayo.ui.widget.LuckyWheelView) _root.findViewById(R.id.wheel_view);
        this.tvMemberCount = (android.widget.TextView) _root.findViewById(R.id.tv_member_count);
        this.tvTotalGold = (android.widget.TextView) _root.findViewById(R.id.tv_total_gold);
        this.layoutPrepare = (android.widget.FrameLayout) _root.findViewById(R.id.layout_prepare);
        this.rgBet = (android.widget.RadioGroup) _root.findViewById(R.id.rg_bet);
    }

    /**
     * Implemented by the concrete subclass; setClick calls it last, after attaching the listener
     * directly to three views.
     */
    public abstract void setClickListener(@Nullable android.view.View.OnClickListener clickListener);

    @Nullable
    public android.view.View.OnClickListener getClickListener() {
        return clickListener;
    }

    public void setClick(@Nullable android.view.View.OnClickListener click) {
        this.mClick = click;
        this.ibClose.setOnClickListener(click);
        this.stvHelp.setOnClickListener(click);
        this.viewTop.setOnClickListener(click);
        // The layout's own views take the listener through the binding's variable; without it
        // executeBindings would clear them.
        setClickListener(click);
    }

    /**
     * Returns the listener from the last setClick only; a listener passed straight to
     * setClickListener shows up through getClickListener, not here.
     */
    @Nullable
    public android.view.View.OnClickListener getClick() {
        return mClick;
    }

    /**
     * Uses the default DataBindingComponent, and the runtime picks the concrete class registered
     * for R.layout.activity_lucky_wheel.
     */
    @NonNull
    public static ActivityLuckyWheelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<ActivityLuckyWheelBinding>inflateInternal(inflater, R.layout.activity_lucky_wheel, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * No parent and no attachment; the caller places the returned root.
     */
    @NonNull
    public static ActivityLuckyWheelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * For a view already inflated from this layout; the cast assumes the runtime maps that layout
     * id to a subclass of this type.
     */
    @NonNull
    public static ActivityLuckyWheelBinding bind(@NonNull View view) {
        return (ActivityLuckyWheelBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_lucky_wheel);
    }
}
