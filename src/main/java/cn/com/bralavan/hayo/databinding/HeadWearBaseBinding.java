/*
 * Gives typed access to the views of the item_my_head_wear layout and carries one bindable
 * HeadWearInfo for the item. The concrete binding passes a first group of views into the
 * constructor. The constructor then fetches a second group from the root by id, casting each to
 * its widget type. The info object is set through the abstract setter and read back through the
 * getter. The inflate and bind factories create instances through ViewDataBinding for this layout
 * id.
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
 * Binding of the item_my_head_wear layout: its views and variables, bound by HeadWearItemBinding.
 */
public abstract class HeadWearBaseBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView ivCarCover;

    @NonNull
    public final android.widget.ImageView ivNobleBadge;

    @NonNull
    public final android.widget.RelativeLayout llHeadImg;

    @NonNull
    public final android.widget.LinearLayout llMyHeadWearOption;

    @NonNull
    public final android.widget.LinearLayout llNameContainer;

    @NonNull
    public final com.coorchice.library.SuperTextView stvTag;

    @NonNull
    public final android.widget.TextView buyView;

    @NonNull
    public final android.widget.TextView nameView;

    @NonNull
    public final android.widget.TextView countView;

    @NonNull
    public final android.widget.TextView tvCounters;

    @NonNull
    public final android.widget.TextView tvNoSeal;

    @NonNull
    public final android.widget.TextView statusView;

    @NonNull
    public final android.widget.TextView tvBuy;

    @NonNull
    public final android.widget.TextView tvUsed;

    @NonNull
    public final android.widget.ImageView imageHeadWear;

    @NonNull
    public final com.coorchice.library.SuperTextView stvName;

    @NonNull
    public final android.widget.TextView tvUse;

    @NonNull
    public final android.widget.TextView tvSoldOut;

    @NonNull
    public final android.widget.TextView tvExpire;

    @NonNull
    public final android.widget.TextView tvPrice;

    @NonNull
    public final android.widget.ImageView imageTag;

    /**
     * Written by the concrete binding's setter; null until the first setHeadWearInfo call.
     */
    @Bindable
    protected com.dratavan.xchat_android_core.decoration.headwear.bean.HeadWearInfo headWearInfo;

    /**
     * The views in the parameter list are resolved by the concrete binding; the rest of the fields
     * come from the id lookups that follow these stores.
     */
    protected HeadWearBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.ImageView ivCarCover,
            android.widget.ImageView ivNobleBadge,
            android.widget.RelativeLayout llHeadImg,
            android.widget.LinearLayout llMyHeadWearOption,
            android.widget.LinearLayout llNameContainer,
            com.coorchice.library.SuperTextView stvTag,
            android.widget.TextView buyView,
            android.widget.TextView nameView,
            android.widget.TextView countView,
            android.widget.TextView tvCounters,
            android.widget.TextView tvNoSeal,
            android.widget.TextView statusView) {
        // The superclass constructor must run before these final fields are assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivCarCover = ivCarCover;
        this.ivNobleBadge = ivNobleBadge;
        this.llHeadImg = llHeadImg;
        this.llMyHeadWearOption = llMyHeadWearOption;
        this.llNameContainer = llNameContainer;
        this.stvTag = stvTag;
        this.buyView = buyView;
        this.nameView = nameView;
        this.countView = countView;
        this.tvCounters = tvCounters;
        this.tvNoSeal = tvNoSeal;
        this.statusView = statusView;
        // Views that the screens reach by id besides the bound ones.
        this.tvBuy = (android.widget.TextView) _root.findViewById(R.id.tv_buy);
        this.tvUsed = (android.widget.TextView) _root.findViewById(R.id.tv_used);
        this.imageHeadWear = (android.widget.ImageView) _root.findViewById(R.id.image_head_wear);
        // SuperTextView is a library widget, so the view with id stv_name must be that class or a
        // subclass for the cast to hold.
        this.stvName = (com.coorchice.library.SuperTextView) _root.findViewById(R.id.stv_name);
        this.tvUse = (android.widget.TextView) _root.findViewById(R.id.tv_used);
        this.tvSoldOut = (android.widget.TextView) _root.findViewById(R.id.tv_sold_out);
        this.tvExpire = (android.widget.TextView) _root.findViewById(R.id.tv_expire);
        this.tvPrice = (android.widget.TextView) _root.findViewById(R.id.tv_price);
        this.imageTag = (android.widget.ImageView) _root.findViewById(R.id.image_tag);
    }

    /**
     * The concrete binding decides how the info is stored and applied; null is allowed per the
     * annotation.
     */
    public abstract void setHeadWearInfo(@Nullable com.dratavan.xchat_android_core.decoration.headwear.bean.HeadWearInfo headWearInfo);

    /**
     * Returns the last value given to the setter, or null if none was set.
     */
    @Nullable
    public com.dratavan.xchat_android_core.decoration.headwear.bean.HeadWearInfo getHeadWearInfo() {
        return headWearInfo;
    }

    @NonNull
    public static HeadWearBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates item_my_head_wear with the default component; when attachToRoot is false, root
        // only supplies layout params.
        return ViewDataBinding.<HeadWearBaseBinding>inflateInternal(inflater, R.layout.item_my_head_wear, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HeadWearBaseBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the item's root-level layout params are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HeadWearBaseBinding bind(@NonNull View view) {
        // Binds a view already inflated from item_my_head_wear; the layout id picks the binding,
        // and the cast relies on that.
        return (HeadWearBaseBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_my_head_wear);
    }
}
