/*
 * Gives direct references to the views of the activity_monster_hunting layout for a
 * monster-hunting screen. A subclass maps the inflated layout and passes twenty-one views to the
 * constructor. Five more are then looked up by id under the root, and twelve fields are second
 * names for views already passed in. The static inflate and bind methods hand creation to the
 * data-binding library, which builds the binding for the layout id. Every view field is final, so
 * each keeps the view it got at construction for the life of the binding.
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
 * Binding of the activity_monster_hunting layout: its views and variables, bound by MonsterHuntingBinding.
 */
public abstract class BaseMonsterHuntingBinding extends ViewDataBinding {
    /**
     * The fields from here down to vsMagicView are filled from the constructor's parameters, in
     * the same order.
     */
    @NonNull
    public final android.widget.ImageView ivMonsterHuntingExit;

    @NonNull
    public final android.widget.ImageView ivMonsterHuntingIntroduction;

    @NonNull
    public final android.widget.ProgressBar pbMonsterHp;

    @NonNull
    public final android.support.v7.widget.RecyclerView recyclerViewAvatar;

    @NonNull
    public final cn.com.bralavan.hayo.ui.widget.MagicRecyclerView recyclerViewMagic;

    @NonNull
    public final android.widget.RelativeLayout rlDialogBottomMagic;

    @NonNull
    public final cn.com.bralavan.hayo.monsterhunting.ImpactValueLayout rlMonsterImpactValue;

    @NonNull
    public final android.widget.RelativeLayout rlMonsterInfo;

    @NonNull
    public final android.widget.RelativeLayout rlMonsterLayout;

    @NonNull
    public final com.opensource.svgaplayer.SVGAImageView roomMonsterSvga;

    @NonNull
    public final android.widget.TextView tvCharge;

    @NonNull
    public final android.widget.TextView tvCountdown;

    @NonNull
    public final android.widget.TextView tvGold;

    @NonNull
    public final android.widget.TextView tvMagicAction;

    @NonNull
    public final android.widget.TextView tvMonsterHp;

    @NonNull
    public final android.widget.TextView tvMonsterHpDelimiter;

    @NonNull
    public final android.widget.TextView tvMonsterName;

    @NonNull
    public final android.widget.TextView tvMonsterTotalHp;

    @NonNull
    public final android.widget.TextView tvSend;

    @NonNull
    public final android.view.View vMonsterInfoCentre;

    /**
     * A ViewStubProxy wraps the layout's ViewStub; the stub's content exists only after the stub
     * has been inflated.
     */
    @NonNull
    public final android.databinding.ViewStubProxy vsMagicView;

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
     * From here down to tvGoldNum, each field is another name for one of the bound views above.
     * Both names hold the same object, so a change made through either one shows through the
     * other.
     */
    @NonNull
    public final android.widget.ProgressBar pbMonsterBlood;

    @NonNull
    public final android.widget.TextView tvRemainBlood;

    @NonNull
    public final cn.com.bralavan.hayo.monsterhunting.ImpactValueLayout impactView;

    @NonNull
    public final com.opensource.svgaplayer.SVGAImageView svgaMonster;

    @NonNull
    public final android.widget.RelativeLayout monsterLayout;

    @NonNull
    public final cn.com.bralavan.hayo.ui.widget.MagicRecyclerView rvMagic;

    @NonNull
    public final android.widget.TextView tvTotalBlood;

    @NonNull
    public final android.widget.RelativeLayout leftLayout;

    @NonNull
    public final android.widget.RelativeLayout bottomLayout;

    /**
     * Differs from tvCountdown only in letter case; both fields hold the same view.
     */
    @NonNull
    public final android.widget.TextView tvCountDown;

    /**
     * Same proxy as vsMagicView, so inflating the stub through either name inflates it for both.
     */
    @NonNull
    public final android.databinding.ViewStubProxy giftViewStub;

    @NonNull
    public final android.widget.TextView tvGoldNum;

    /**
     * _localFieldCount goes to ViewDataBinding, which sizes its slots for observed fields from it.
     * The view parameters arrive already found by the subclass.
     */
    protected BaseMonsterHuntingBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.ImageView ivMonsterHuntingExit,
            android.widget.ImageView ivMonsterHuntingIntroduction,
            android.widget.ProgressBar pbMonsterHp,
            android.support.v7.widget.RecyclerView recyclerViewAvatar,
            cn.com.bralavan.hayo.ui.widget.MagicRecyclerView recyclerViewMagic,
            android.widget.RelativeLayout rlDialogBottomMagic,
            cn.com.bralavan.hayo.monsterhunting.ImpactValueLayout rlMonsterImpactValue,
            android.widget.RelativeLayout rlMonsterInfo,
            android.widget.RelativeLayout rlMonsterLayout,
            com.opensource.svgaplayer.SVGAImageView roomMonsterSvga,
            android.widget.TextView tvCharge,
            android.widget.TextView tvCountdown,
            android.widget.TextView tvGold,
            android.widget.TextView tvMagicAction,
            android.widget.TextView tvMonsterHp,
            android.widget.TextView tvMonsterHpDelimiter,
            android.widget.TextView tvMonsterName,
            android.widget.TextView tvMonsterTotalHp,
            android.widget.TextView tvSend,
            android.view.View vMonsterInfoCentre,
            android.databinding.ViewStubProxy vsMagicView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivMonsterHuntingExit = ivMonsterHuntingExit;
        this.ivMonsterHuntingIntroduction = ivMonsterHuntingIntroduction;
        this.pbMonsterHp = pbMonsterHp;
        this.recyclerViewAvatar = recyclerViewAvatar;
        this.recyclerViewMagic = recyclerViewMagic;
        this.rlDialogBottomMagic = rlDialogBottomMagic;
        this.rlMonsterImpactValue = rlMonsterImpactValue;
        this.rlMonsterInfo = rlMonsterInfo;
        this.rlMonsterLayout = rlMonsterLayout;
        this.roomMonsterSvga = roomMonsterSvga;
        this.tvCharge = tvCharge;
        this.tvCountdown = tvCountdown;
        this.tvGold = tvGold;
        this.tvMagicAction = tvMagicAction;
        this.tvMonsterHp = tvMonsterHp;
        this.tvMonsterHpDelimiter = tvMonsterHpDelimiter;
        this.tvMonsterName = tvMonsterName;
        this.tvMonsterTotalHp = tvMonsterTotalHp;
        this.tvSend = tvSend;
        this.vMonsterInfoCentre = vMonsterInfoCentre;
        this.vsMagicView = vsMagicView;
        // Views that the screens reach by id besides the bound ones.
        this.content = (android.widget.FrameLayout) _root.findViewById(R.id.content);
        this.toolbar = (cn.com.bralavan.hayo.ui.widget.ToolbarWithRightText) _root.findViewById(R.id.toolbar);
        this.titleBar = (cn.com.bralavan.hayo.base.TitleBar) _root.findViewById(R.id.title_bar);
        this.statusLayout = (android.widget.FrameLayout) _root.findViewById(R.id.status_layout);
        this.loadingMore = _root.findViewById(R.id.loading_more);
        // The screen names the bound views of the layout by these shorter names.
        this.pbMonsterBlood = pbMonsterHp;
        this.tvRemainBlood = tvMonsterHp;
        this.impactView = rlMonsterImpactValue;
        this.svgaMonster = roomMonsterSvga;
        this.monsterLayout = rlMonsterLayout;
        this.rvMagic = recyclerViewMagic;
        this.tvTotalBlood = tvMonsterTotalHp;
        this.leftLayout = rlMonsterInfo;
        this.bottomLayout = rlDialogBottomMagic;
        this.tvCountDown = tvCountdown;
        this.giftViewStub = vsMagicView;
        this.tvGoldNum = tvGold;
    }

    /**
     * Inflates activity_monster_hunting. With attachToRoot false, root only supplies layout
     * parameters and the inflated view is not added to it. The library returns the binding it
     * builds for the layout id.
     */
    @NonNull
    public static BaseMonsterHuntingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<BaseMonsterHuntingBinding>inflateInternal(inflater, R.layout.activity_monster_hunting, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BaseMonsterHuntingBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root stays detached and gets no layout parameters from a
        // parent; the caller must add it to a view group itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BaseMonsterHuntingBinding bind(@NonNull View view) {
        // Binds a view that is already inflated. The layout id passed here tells the library which
        // binding to build for it.
        return (BaseMonsterHuntingBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_monster_hunting);
    }
}
