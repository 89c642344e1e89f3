/*
 * Gives direct references to the views of the activity_decoration_store layout and holds six
 * bindable values for the decoration store screen. Twenty-two views come in through the
 * constructor, twenty more are looked up by id under the root, and five fields are second names
 * for views already held. setSelf and setClick act on views right away in this class.
 * setSelectedIndex, setClickListener, setLimitEnabled and setPresenter are left to a subclass.
 * setClick also passes its listener on to setClickListener. Static inflate and bind let the
 * library build the binding for the layout id.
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
 * Binding of the activity_decoration_store layout: its views and variables, bound by CarBuyBindingImpl.
 */
public abstract class CarBuyBinding extends ViewDataBinding {
    /**
     * The fields from ivAvatar down to viewpager are filled from the constructor's parameters, in
     * the same order.
     */
    @NonNull
    public final cn.com.bralavan.hayo.common.widget.CircleImageView ivAvatar;

    @NonNull
    public final android.widget.ImageView ivClose;

    @NonNull
    public final android.widget.ImageView ivCurrentType;

    @NonNull
    public final android.widget.ImageView ivHeadWear;

    @NonNull
    public final android.widget.LinearLayout llBuyContainer;

    @NonNull
    public final android.widget.RelativeLayout llLimitContainer;

    @NonNull
    public final android.widget.RelativeLayout rlCarDetail;

    @NonNull
    public final com.opensource.svgaplayer.SVGAImageView svgaCarPlay;

    @NonNull
    public final cn.com.bralavan.hayo.ui.widget.magicindicator.MagicIndicator tabLayout;

    @NonNull
    public final com.coorchice.library.SuperTextView tvGoWeb;

    @NonNull
    public final android.widget.ImageView tvBuyCancel;

    @NonNull
    public final android.widget.TextView tvBuyDay;

    @NonNull
    public final android.widget.TextView view2;

    @NonNull
    public final android.widget.FrameLayout tvEditContainer;

    @NonNull
    public final com.coorchice.library.SuperTextView view3;

    @NonNull
    public final com.coorchice.library.SuperTextView view15;

    @NonNull
    public final android.widget.TextView tvLimitDesc;

    @NonNull
    public final android.widget.TextView tvOriginalPrice;

    @NonNull
    public final android.widget.TextView tvPrice;

    @NonNull
    public final android.widget.TextView tvRedTip;

    @NonNull
    public final com.coorchice.library.SuperTextView view5;

    @NonNull
    public final android.support.v4.view.ViewPager viewpager;

    /**
     * The fields from ivBack down to svgaImageView are looked up by id in the constructor, not
     * passed in.
     */
    @NonNull
    public final android.widget.ImageView ivBack;

    @NonNull
    public final com.coorchice.library.SuperTextView tvBuy;

    @NonNull
    public final com.coorchice.library.SuperTextView tvSend;

    @NonNull
    public final android.widget.TextView tvEdit;

    @NonNull
    public final android.widget.TextView tvGoSend;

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
    public final cn.com.bralavan.hayo.ui.widget.magicindicator.MagicIndicator magicIndicator;

    @NonNull
    public final android.support.v4.view.ViewPager viewPager;

    @NonNull
    public final android.widget.ImageView ivNewTip;

    @NonNull
    public final android.widget.FrameLayout layoutPreview;

    @NonNull
    public final android.widget.LinearLayout llLimit;

    @NonNull
    public final android.widget.TextView tvLimitLink;

    @NonNull
    public final android.widget.ImageView ivCurrency;

    @NonNull
    public final android.widget.TextView tvDays;

    @NonNull
    public final android.widget.ImageView ivClosePreview;

    @NonNull
    public final com.opensource.svgaplayer.SVGAImageView svgaImageView;

    /**
     * Names the screen's helpers use for views above: the bottom buy bar, the header's avatar and
     * head wear, and the car preview layer with its player.
     */
    @NonNull
    public final android.view.View bottomLayout;

    /**
     * Same object as ivAvatar, seen through the wider ImageView type.
     */
    @NonNull
    public final android.widget.ImageView avatar;

    /**
     * Same object as ivHeadWear.
     */
    @NonNull
    public final android.widget.ImageView headWear;

    /**
     * Same object as layoutPreview, seen as a plain View.
     */
    @NonNull
    public final android.view.View svgaLayout;

    /**
     * Same object as svgaImageView.
     */
    @NonNull
    public final com.opensource.svgaplayer.SVGAImageView svgaImage;

    /**
     * Written by setSelf. It may stay null, which setSelf treats like false.
     */
    @Bindable
    protected java.lang.Boolean mSelf;

    /**
     * A boxed Integer, so it is null until some value is assigned; getSelectedIndex returns it
     * unchanged.
     */
    @Bindable
    protected java.lang.Integer mSelectedIndex;

    /**
     * Read back by getClickListener. setClick hands its listener to setClickListener as well.
     */
    @Bindable
    protected android.view.View.OnClickListener mClickListener;

    /**
     * A boxed Boolean, so null is a possible state besides true and false.
     */
    @Bindable
    protected java.lang.Boolean mLimitEnabled;

    /**
     * Returned as it is by getPresenter; null until assigned.
     */
    @Bindable
    protected cn.com.bralavan.hayo.decoration.viewmodel.DecorationViewModel mPresenter;

    /**
     * Stored by setClick before it wires the buttons, and read back by getClick.
     */
    @Bindable
    protected android.view.View.OnClickListener mClick;

    /**
     * _localFieldCount goes to ViewDataBinding for its observed-field slots. The twenty-two views
     * arrive already mapped by the subclass.
     */
    protected CarBuyBinding(Object _bindingComponent, View _root, int _localFieldCount,
            cn.com.bralavan.hayo.common.widget.CircleImageView ivAvatar,
            android.widget.ImageView ivClose,
            android.widget.ImageView ivCurrentType,
            android.widget.ImageView ivHeadWear,
            android.widget.LinearLayout llBuyContainer,
            android.widget.RelativeLayout llLimitContainer,
            android.widget.RelativeLayout rlCarDetail,
            com.opensource.svgaplayer.SVGAImageView svgaCarPlay,
            cn.com.bralavan.hayo.ui.widget.magicindicator.MagicIndicator tabLayout,
            com.coorchice.library.SuperTextView tvGoWeb,
            android.widget.ImageView tvBuyCancel,
            android.widget.TextView tvBuyDay,
            android.widget.TextView view2,
            android.widget.FrameLayout tvEditContainer,
            com.coorchice.library.SuperTextView view3,
            com.coorchice.library.SuperTextView view15,
            android.widget.TextView tvLimitDesc,
            android.widget.TextView tvOriginalPrice,
            android.widget.TextView tvPrice,
            android.widget.TextView tvRedTip,
            com.coorchice.library.SuperTextView view5,
            android.support.v4.view.ViewPager viewpager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivAvatar = ivAvatar;
        this.ivClose = ivClose;
        this.ivCurrentType = ivCurrentType;
        this.ivHeadWear = ivHeadWear;
        this.llBuyContainer = llBuyContainer;
        this.llLimitContainer = llLimitContainer;
        this.rlCarDetail = rlCarDetail;
        this.svgaCarPlay = svgaCarPlay;
        this.tabLayout = tabLayout;
        this.tvGoWeb = tvGoWeb;
        this.tvBuyCancel = tvBuyCancel;
        this.tvBuyDay = tvBuyDay;
        this.view2 = view2;
        this.tvEditContainer = tvEditContainer;
        this.view3 = view3;
        this.view15 = view15;
        this.tvLimitDesc = tvLimitDesc;
        this.tvOriginalPrice = tvOriginalPrice;
        this.tvPrice = tvPrice;
        this.tvRedTip = tvRedTip;
        this.view5 = view5;
        this.viewpager = viewpager;
        // Views that the screens reach by id besides the bound ones.
        this.ivBack = (android.widget.ImageView) _root.findViewById(R.id.iv_back);
        this.tvBuy = (com.coorchice.library.SuperTextView) _root.findViewById(R.id.tv_buy);
        this.tvSend = (com.coorchice.library.SuperTextView) _root.findViewById(R.id.tv_send);
        this.tvEdit = (android.widget.TextView) _root.findViewById(R.id.tv_edit);
        this.tvGoSend = (android.widget.TextView) _root.findViewById(R.id.tv_go_send);
        this.content = (android.widget.FrameLayout) _root.findViewById(R.id.content);
        this.toolbar = (cn.com.bralavan.hayo.ui.widget.ToolbarWithRightText) _root.findViewById(R.id.toolbar);
        this.titleBar = (cn.com.bralavan.hayo.base.TitleBar) _root.findViewById(R.id.title_bar);
        this.statusLayout = (android.widget.FrameLayout) _root.findViewById(R.id.status_layout);
        this.loadingMore = _root.findViewById(R.id.loading_more);
        this.magicIndicator = (cn.com.bralavan.hayo.ui.widget.magicindicator.MagicIndicator) _root.findViewById(R.id.magic_indicator);
        this.viewPager = (android.support.v4.view.ViewPager) _root.findViewById(R.id.view_pager);
        this.ivNewTip = (android.widget.ImageView) _root.findViewById(R.id.iv_new_tip);
        this.layoutPreview = (android.widget.FrameLayout) _root.findViewById(R.id.layout_preview);
        this.llLimit = (android.widget.LinearLayout) _root.findViewById(R.id.ll_limit);
        this.tvLimitLink = (android.widget.TextView) _root.findViewById(R.id.tv_limit_link);
        this.ivCurrency = (android.widget.ImageView) _root.findViewById(R.id.iv_currency);
        this.tvDays = (android.widget.TextView) _root.findViewById(R.id.tv_days);
        this.ivClosePreview = (android.widget.ImageView) _root.findViewById(R.id.iv_close_preview);
        this.svgaImageView = (com.opensource.svgaplayer.SVGAImageView) _root.findViewById(R.id.svga_image_view);
        // svgaLayout and svgaImage read fields that are filled only by the lookups above. These
        // lines must therefore stay after them, because Java rejects reading a final field before
        // it is assigned. The other three read constructor parameters.
        this.bottomLayout = llBuyContainer;
        this.avatar = ivAvatar;
        this.headWear = ivHeadWear;
        this.svgaLayout = layoutPreview;
        this.svgaImage = svgaImageView;
    }

    /**
     * Only the owner of the store page gets the entry to My Decoration.
     */
    public void setSelf(@Nullable java.lang.Boolean self) {
        this.mSelf = self;
        // Boolean.TRUE.equals avoids unboxing a null. Null and false both give GONE, and only true
        // gives VISIBLE. The view changes at once rather than on a later rebind.
        this.tvEditContainer.setVisibility(Boolean.TRUE.equals(self) ? View.VISIBLE : View.GONE);
    }

    @Nullable
    public java.lang.Boolean getSelf() {
        // Returns the stored value, including null.
        return mSelf;
    }

    public abstract void setSelectedIndex(@Nullable java.lang.Integer selectedIndex);

    @Nullable
    public java.lang.Integer getSelectedIndex() {
        return mSelectedIndex;
    }

    public abstract void setClickListener(@Nullable android.view.View.OnClickListener clickListener);

    @Nullable
    public android.view.View.OnClickListener getClickListener() {
        return mClickListener;
    }

    public abstract void setLimitEnabled(@Nullable java.lang.Boolean limitEnabled);

    @Nullable
    public java.lang.Boolean getLimitEnabled() {
        return mLimitEnabled;
    }

    public abstract void setPresenter(@Nullable cn.com.bralavan.hayo.decoration.viewmodel.DecorationViewModel presenter);

    @Nullable
    public cn.com.bralavan.hayo.decoration.viewmodel.DecorationViewModel getPresenter() {
        return mPresenter;
    }

    /**
     * Puts one listener on the five looked-up buttons at once. Passing null removes their
     * listeners.
     */
    public void setClick(@Nullable android.view.View.OnClickListener click) {
        this.mClick = click;
        this.ivBack.setOnClickListener(click);
        this.tvBuy.setOnClickListener(click);
        this.tvEdit.setOnClickListener(click);
        this.tvGoSend.setOnClickListener(click);
        this.tvSend.setOnClickListener(click);
        // The layout's own views take the listener through the binding's variable; without it
        // executeBindings would clear them.
        setClickListener(click);
    }

    @Nullable
    public android.view.View.OnClickListener getClick() {
        return mClick;
    }

    @NonNull
    public static CarBuyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout parameters, and the screen is not
        // added to it.
        return ViewDataBinding.<CarBuyBinding>inflateInternal(inflater, R.layout.activity_decoration_store, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CarBuyBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the caller must attach the returned root itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CarBuyBinding bind(@NonNull View view) {
        // The layout id passed here tells the library which binding to build for the given view.
        return (CarBuyBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_decoration_store);
    }
}
