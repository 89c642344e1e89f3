/*
 * Gives screens on the activity_medal_wall layout direct references to its views. A subclass
 * passes twenty-six views to the protected constructor, which stores them. The constructor then
 * searches the root for five more by id, so the root must already hold its full view tree. There
 * are no bindable variables, and the static inflate and bind methods create a binding from a new
 * or an already inflated view through the default binding component.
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
 * Binding of the activity_medal_wall layout: its views and variables, bound by MedalWallBinding.
 */
public abstract class MedalWallBaseBinding extends ViewDataBinding {
    @NonNull
    public final com.coorchice.library.SuperTextView actNotReceive;

    @NonNull
    public final android.widget.ImageView ivBack;

    @NonNull
    public final android.widget.ImageView ivMedalRank;

    @NonNull
    public final android.widget.ImageView medal1;

    @NonNull
    public final android.widget.ImageView medal2;

    @NonNull
    public final android.widget.ImageView medal3;

    @NonNull
    public final android.widget.TextView medalDesc;

    @NonNull
    public final android.widget.RelativeLayout medalDetail;

    @NonNull
    public final android.view.View medalDetailMask;

    @NonNull
    public final android.widget.ImageView medalImg;

    @NonNull
    public final android.widget.LinearLayout medalLevelLayout;

    @NonNull
    public final android.widget.ImageView medalLv1;

    @NonNull
    public final android.widget.ImageView medalLv2;

    @NonNull
    public final android.widget.ImageView medalLv3;

    @NonNull
    public final android.widget.TextView medalName;

    @NonNull
    public final android.widget.ImageView medalSelect1;

    @NonNull
    public final android.widget.ImageView medalSelect2;

    @NonNull
    public final android.widget.ImageView medalSelect3;

    @NonNull
    public final android.widget.TextView medalTips;

    @NonNull
    public final android.widget.TextView nick;

    @NonNull
    public final android.widget.TextView receiveTime;

    @NonNull
    public final android.support.v7.widget.RecyclerView recyclerView;

    @NonNull
    public final android.widget.LinearLayout topLayout;

    @NonNull
    public final cn.com.bralavan.hayo.common.widget.CircleImageView userHead;

    @NonNull
    public final android.widget.Button wearBtn;

    @NonNull
    public final android.widget.TextView wearTips;

    /**
     * This field and the four after it are not constructor arguments; the constructor fills them
     * by id lookup on the root.
     */
    @NonNull
    public final android.widget.FrameLayout statusLayout;

    @NonNull
    public final android.widget.FrameLayout content;

    @NonNull
    public final cn.com.bralavan.hayo.ui.widget.ToolbarWithRightText toolbar;

    @NonNull
    public final cn.com.bralavan.hayo.base.TitleBar titleBar;

    @NonNull
    public final android.view.View loadingMore;

    /**
     * Argument order must match the fields assigned below; many ImageView and TextView parameters
     * share types, so a swap compiles but binds the wrong view.
     */
    protected MedalWallBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
            com.coorchice.library.SuperTextView actNotReceive,
            android.widget.ImageView ivBack,
            android.widget.ImageView ivMedalRank,
            android.widget.ImageView medal1,
            android.widget.ImageView medal2,
            android.widget.ImageView medal3,
            android.widget.TextView medalDesc,
            android.widget.RelativeLayout medalDetail,
            android.view.View medalDetailMask,
            android.widget.ImageView medalImg,
            android.widget.LinearLayout medalLevelLayout,
            android.widget.ImageView medalLv1,
            android.widget.ImageView medalLv2,
            android.widget.ImageView medalLv3,
            android.widget.TextView medalName,
            android.widget.ImageView medalSelect1,
            android.widget.ImageView medalSelect2,
            android.widget.ImageView medalSelect3,
            android.widget.TextView medalTips,
            android.widget.TextView nick,
            android.widget.TextView receiveTime,
            android.support.v7.widget.RecyclerView recyclerView,
            android.widget.LinearLayout topLayout,
            cn.com.bralavan.hayo.common.widget.CircleImageView userHead,
            android.widget.Button wearBtn,
            android.widget.TextView wearTips) {
        // _localFieldCount passes through to ViewDataBinding unchanged.
        super(_bindingComponent, _root, _localFieldCount);
        this.actNotReceive = actNotReceive;
        this.ivBack = ivBack;
        this.ivMedalRank = ivMedalRank;
        this.medal1 = medal1;
        this.medal2 = medal2;
        this.medal3 = medal3;
        this.medalDesc = medalDesc;
        this.medalDetail = medalDetail;
        this.medalDetailMask = medalDetailMask;
        this.medalImg = medalImg;
        this.medalLevelLayout = medalLevelLayout;
        this.medalLv1 = medalLv1;
        this.medalLv2 = medalLv2;
        this.medalLv3 = medalLv3;
        this.medalName = medalName;
        this.medalSelect1 = medalSelect1;
        this.medalSelect2 = medalSelect2;
        this.medalSelect3 = medalSelect3;
        this.medalTips = medalTips;
        this.nick = nick;
        this.receiveTime = receiveTime;
        this.recyclerView = recyclerView;
        this.topLayout = topLayout;
        this.userHead = userHead;
        this.wearBtn = wearBtn;
        // By here every argument is stored; the lookups that follow need only _root, not these
        // fields.
        this.wearTips = wearTips;
        // Views that the screens reach by id besides the bound ones.
        this.statusLayout = (android.widget.FrameLayout) _root.findViewById(R.id.status_layout);
        // Each lookup searches the root and its descendants for the id and returns null when none
        // has it; a cast throws ClassCastException if the found view is of another type.
        this.content = (android.widget.FrameLayout) _root.findViewById(R.id.content);
        this.toolbar = (cn.com.bralavan.hayo.ui.widget.ToolbarWithRightText) _root.findViewById(R.id.toolbar);
        this.titleBar = (cn.com.bralavan.hayo.base.TitleBar) _root.findViewById(R.id.title_bar);
        // No cast is needed because the field is typed as View, so any view with this id fits.
        this.loadingMore = _root.findViewById(R.id.loading_more);
    }

    @NonNull
    public static MedalWallBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // root supplies layout parameters and, with attachToRoot true, also becomes the inflated
        // view's parent.
        return ViewDataBinding.<MedalWallBaseBinding>inflateInternal(inflater, R.layout.activity_medal_wall, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MedalWallBaseBinding inflate(@NonNull LayoutInflater inflater) {
        // Neither attached nor given parent layout parameters; the caller must add the returned
        // root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MedalWallBaseBinding bind(@NonNull View view) {
        // Wraps a view already inflated from activity_medal_wall without inflating anything new.
        return (MedalWallBaseBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_medal_wall);
    }
}
