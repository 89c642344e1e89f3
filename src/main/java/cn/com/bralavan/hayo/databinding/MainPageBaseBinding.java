/*
 * Holds the views of one large page so screen code can reach them without id lookups. They include
 * an app bar with toolbar and title, avatar and image views, many LinearLayout rows, two
 * MagicIndicator tab bars, two ViewPagers, text views, an SVGA image view, four plain views and a
 * ViewStub proxy. A subclass passes every reference through the constructor except llRow15, which
 * is looked up by id on the root. There is no variable or binding logic here, only final fields
 * set once.
 */
package cn.com.bralavan.hayo.databinding;

import android.support.annotation.NonNull;
import android.view.View;

public abstract class MainPageBaseBinding extends android.databinding.ViewDataBinding {
    // views
    @NonNull
    public final android.support.design.widget.AppBarLayout appBarLayout;
    @NonNull
    public final android.widget.ImageView ivBackground;
    @NonNull
    public final cn.com.bralavan.hayo.common.widget.CircleImageView civAvatar;
    @NonNull
    public final android.widget.ImageView ivBadge;
    @NonNull
    public final android.widget.ImageView ivCover;
    @NonNull
    public final cn.com.bralavan.hayo.common.widget.CircleImageView civAvatarSecond;
    @NonNull
    public final android.widget.ImageView ivIconOne;
    @NonNull
    public final android.widget.ImageView ivIconTwo;
    /**
     * ivIconThree, ivIconSix, ivIconSeven and ivIconNine are AppCompatImageView, while the other
     * icons are ImageView. AppCompatImageView extends ImageView, so code that handles all nine
     * icons together can use ImageView.
     */
    @NonNull
    public final android.support.v7.widget.AppCompatImageView ivIconThree;
    @NonNull
    public final android.widget.ImageView ivIconFour;
    @NonNull
    public final android.widget.ImageView ivIconFive;
    @NonNull
    public final android.support.v7.widget.AppCompatImageView ivIconSix;
    @NonNull
    public final android.support.v7.widget.AppCompatImageView ivIconSeven;
    @NonNull
    public final android.widget.ImageView ivIconEight;
    @NonNull
    public final android.support.v7.widget.AppCompatImageView ivIconNine;
    @NonNull
    public final android.widget.LinearLayout llRow1;
    @NonNull
    public final android.widget.LinearLayout llRow2;
    @NonNull
    public final android.widget.LinearLayout llRow3;
    @NonNull
    public final android.widget.LinearLayout llRow4;
    @NonNull
    public final android.widget.LinearLayout llRow5;
    @NonNull
    public final android.widget.LinearLayout llRow6;
    @NonNull
    public final android.widget.LinearLayout llRow7;
    @NonNull
    public final android.widget.LinearLayout llRow8;
    @NonNull
    public final com.coorchice.library.SuperTextView stvPrimary;
    @NonNull
    public final android.widget.LinearLayout llRow9;
    @NonNull
    public final android.widget.LinearLayout llRow10;
    @NonNull
    public final android.widget.LinearLayout llRow11;
    @NonNull
    public final android.widget.LinearLayout llRow12;
    @NonNull
    public final android.widget.LinearLayout llRow13;
    @NonNull
    public final android.widget.LinearLayout llRow14;
    /** A row the own profile makes clickable, found by id. */
    public final android.widget.LinearLayout llRow15;
    @NonNull
    public final android.widget.ImageView ivExtra1;
    @NonNull
    public final android.widget.ImageView ivExtra2;
    @NonNull
    public final android.widget.ImageView ivExtra3;
    @NonNull
    public final cn.com.bralavan.hayo.ui.widget.magicindicator.MagicIndicator miTabs;
    @NonNull
    public final android.support.v4.widget.NestedScrollView nestedScroll;
    @NonNull
    public final com.coorchice.library.SuperTextView stvSecondary;
    @NonNull
    public final android.widget.RelativeLayout rlContent;
    @NonNull
    public final cn.com.bralavan.hayo.ui.widget.magicindicator.MagicIndicator miSecondaryTabs;
    @NonNull
    public final android.support.v7.widget.Toolbar toolbar;
    @NonNull
    public final android.widget.TextView tvTitle;
    @NonNull
    public final cn.com.bralavan.hayo.ui.widget.DABTextView dabtvOne;
    @NonNull
    public final android.widget.TextView tvOne;
    @NonNull
    public final android.widget.TextView tvTwo;
    @NonNull
    public final android.widget.TextView tvThree;
    @NonNull
    public final cn.com.bralavan.hayo.ui.widget.DABTextView dabtvTwo;
    @NonNull
    public final android.widget.TextView tvFour;
    @NonNull
    public final android.widget.TextView tvFive;
    @NonNull
    public final android.widget.ImageView ivExtra4;
    @NonNull
    public final cn.com.bralavan.hayo.ui.widget.DABTextView dabtvThree;
    @NonNull
    public final cn.com.bralavan.hayo.ui.widget.DABTextView dabtvFour;
    @NonNull
    public final android.widget.TextView tvSix;
    @NonNull
    public final android.widget.TextView tvSeven;
    @NonNull
    public final android.widget.TextView tvEight;
    @NonNull
    public final cn.com.bralavan.hayo.ui.widget.DABTextView dabtvFive;
    @NonNull
    public final android.widget.TextView tvNine;
    /**
     * SVGAImageView from the svgaplayer library is the view that plays SVGA animations.
     */
    @NonNull
    public final com.opensource.svgaplayer.SVGAImageView svgaImage;
    /**
     * viewOne to viewFour are typed as plain View, so only View methods are available on them
     * without a cast.
     */
    @NonNull
    public final android.view.View viewOne;
    @NonNull
    public final android.view.View viewTwo;
    @NonNull
    public final android.view.View viewThree;
    @NonNull
    public final android.view.View viewFour;
    @NonNull
    public final android.support.v4.view.ViewPager vpMain;
    @NonNull
    public final android.support.v4.view.ViewPager vpSecond;
    /**
     * ViewStubProxy wraps a ViewStub that may not be inflated yet. Its root and binding stay null
     * until the stub inflates, and isInflated tells which state it is in.
     */
    @NonNull
    public final android.databinding.ViewStubProxy viewStub;

    /**
     * Every view is bound by position. Many neighbours share a type, such as fourteen LinearLayout
     * rows and the TextView and DABTextView runs, so swapping two arguments compiles but crosses
     * fields. llRow15 has no parameter; if one is added, every existing argument must keep its
     * place.
     */
    protected MainPageBaseBinding(Object bindingComponent, View root, int localFieldCount, android.support.design.widget.AppBarLayout appBarLayout, android.widget.ImageView ivBackground, cn.com.bralavan.hayo.common.widget.CircleImageView civAvatar, android.widget.ImageView ivBadge, android.widget.ImageView ivCover, cn.com.bralavan.hayo.common.widget.CircleImageView civAvatarSecond, android.widget.ImageView ivIconOne, android.widget.ImageView ivIconTwo, android.support.v7.widget.AppCompatImageView ivIconThree, android.widget.ImageView ivIconFour, android.widget.ImageView ivIconFive, android.support.v7.widget.AppCompatImageView ivIconSix, android.support.v7.widget.AppCompatImageView ivIconSeven, android.widget.ImageView ivIconEight, android.support.v7.widget.AppCompatImageView ivIconNine, android.widget.LinearLayout llRow1, android.widget.LinearLayout llRow2, android.widget.LinearLayout llRow3, android.widget.LinearLayout llRow4, android.widget.LinearLayout llRow5, android.widget.LinearLayout llRow6, android.widget.LinearLayout llRow7, android.widget.LinearLayout llRow8, com.coorchice.library.SuperTextView stvPrimary, android.widget.LinearLayout llRow9, android.widget.LinearLayout llRow10, android.widget.LinearLayout llRow11, android.widget.LinearLayout llRow12, android.widget.LinearLayout llRow13, android.widget.LinearLayout llRow14, android.widget.ImageView ivExtra1, android.widget.ImageView ivExtra2, android.widget.ImageView ivExtra3, cn.com.bralavan.hayo.ui.widget.magicindicator.MagicIndicator miTabs, android.support.v4.widget.NestedScrollView nestedScroll, com.coorchice.library.SuperTextView stvSecondary, android.widget.RelativeLayout rlContent, cn.com.bralavan.hayo.ui.widget.magicindicator.MagicIndicator miSecondaryTabs, android.support.v7.widget.Toolbar toolbar, android.widget.TextView tvTitle, cn.com.bralavan.hayo.ui.widget.DABTextView dabtvOne, android.widget.TextView tvOne, android.widget.TextView tvTwo, android.widget.TextView tvThree, cn.com.bralavan.hayo.ui.widget.DABTextView dabtvTwo, android.widget.TextView tvFour, android.widget.TextView tvFive, android.widget.ImageView ivExtra4, cn.com.bralavan.hayo.ui.widget.DABTextView dabtvThree, cn.com.bralavan.hayo.ui.widget.DABTextView dabtvFour, android.widget.TextView tvSix, android.widget.TextView tvSeven, android.widget.TextView tvEight, cn.com.bralavan.hayo.ui.widget.DABTextView dabtvFive, android.widget.TextView tvNine, com.opensource.svgaplayer.SVGAImageView svgaImage, android.view.View viewOne, android.view.View viewTwo, android.view.View viewThree, android.view.View viewFour, android.support.v4.view.ViewPager vpMain, android.support.v4.view.ViewPager vpSecond, android.databinding.ViewStubProxy viewStub) {
        // localFieldCount goes to ViewDataBinding, which sizes its observable-field tracking from
        // it.
        super(bindingComponent, root, localFieldCount);
        this.appBarLayout = appBarLayout;
        this.ivBackground = ivBackground;
        this.civAvatar = civAvatar;
        this.ivBadge = ivBadge;
        this.ivCover = ivCover;
        this.civAvatarSecond = civAvatarSecond;
        this.ivIconOne = ivIconOne;
        this.ivIconTwo = ivIconTwo;
        this.ivIconThree = ivIconThree;
        this.ivIconFour = ivIconFour;
        this.ivIconFive = ivIconFive;
        this.ivIconSix = ivIconSix;
        this.ivIconSeven = ivIconSeven;
        this.ivIconEight = ivIconEight;
        this.ivIconNine = ivIconNine;
        this.llRow1 = llRow1;
        this.llRow2 = llRow2;
        this.llRow3 = llRow3;
        this.llRow4 = llRow4;
        this.llRow5 = llRow5;
        this.llRow6 = llRow6;
        this.llRow7 = llRow7;
        this.llRow8 = llRow8;
        this.stvPrimary = stvPrimary;
        this.llRow9 = llRow9;
        this.llRow10 = llRow10;
        this.llRow11 = llRow11;
        this.llRow12 = llRow12;
        this.llRow13 = llRow13;
        this.llRow14 = llRow14;
        // findViewById searches root and its children and returns null when no view has ll_row15.
        // Unlike the NonNull fields, this one may be null, and it only sees views present at
        // construction. The assignment needs no cast, so a view with that id of another type
        // throws ClassCastException here.
        this.llRow15 = root.findViewById(cn.com.bralavan.hayo.R.id.ll_row15);
        this.ivExtra1 = ivExtra1;
        this.ivExtra2 = ivExtra2;
        this.ivExtra3 = ivExtra3;
        this.miTabs = miTabs;
        this.nestedScroll = nestedScroll;
        this.stvSecondary = stvSecondary;
        this.rlContent = rlContent;
        this.miSecondaryTabs = miSecondaryTabs;
        this.toolbar = toolbar;
        this.tvTitle = tvTitle;
        this.dabtvOne = dabtvOne;
        this.tvOne = tvOne;
        this.tvTwo = tvTwo;
        this.tvThree = tvThree;
        this.dabtvTwo = dabtvTwo;
        this.tvFour = tvFour;
        this.tvFive = tvFive;
        this.ivExtra4 = ivExtra4;
        this.dabtvThree = dabtvThree;
        this.dabtvFour = dabtvFour;
        this.tvSix = tvSix;
        this.tvSeven = tvSeven;
        this.tvEight = tvEight;
        this.dabtvFive = dabtvFive;
        this.tvNine = tvNine;
        this.svgaImage = svgaImage;
        this.viewOne = viewOne;
        this.viewTwo = viewTwo;
        this.viewThree = viewThree;
        this.viewFour = viewFour;
        this.vpMain = vpMain;
        this.vpSecond = vpSecond;
        this.viewStub = viewStub;
    }
}
