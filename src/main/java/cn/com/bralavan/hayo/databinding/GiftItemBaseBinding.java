/*
 * Exposes the views of the list_item_dialog_gift layout as final fields and carries one bindable
 * variable, a GiftItemViewModel, for that item. Construction only stores the views handed in by
 * the concrete binding. The variable is written through the abstract setter and read back through
 * the getter. The inflate and bind factories create instances through ViewDataBinding with the
 * default component.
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
 * Binding of the list_item_dialog_gift layout: its views and variables, bound by GiftItemBinding.
 */
public abstract class GiftItemBaseBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView textSubtitle;

    @NonNull
    public final android.widget.ImageView ivGift;

    @NonNull
    public final android.widget.RelativeLayout layoutRoot;

    @NonNull
    public final android.widget.TextView textGiftName;

    @NonNull
    public final android.widget.ImageView layoutBottom;

    @NonNull
    public final android.widget.ImageView layoutTop;

    @NonNull
    public final android.widget.ImageView layoutLeft;

    @NonNull
    public final android.widget.ImageView layoutRight;

    @NonNull
    public final android.widget.ImageView layoutEnd;

    @NonNull
    public final android.widget.ImageView ivGiftIcon;

    @NonNull
    public final android.widget.TextView textExtra;

    @NonNull
    public final View viewDivider;

    /**
     * Protected so the concrete binding's setter can write it; it is null until setGiftDialog
     * first stores a value.
     */
    @Bindable
    protected cn.com.bralavan.hayo.ui.gift.dialog.GiftItemViewModel giftDialog;

    /**
     * Only stores the given views; nothing is looked up by id here, so every field is exactly what
     * the concrete binding passed.
     */
    protected GiftItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.TextView textSubtitle,
            android.widget.ImageView ivGift,
            android.widget.RelativeLayout layoutRoot,
            android.widget.TextView textGiftName,
            android.widget.ImageView layoutBottom,
            android.widget.ImageView layoutTop,
            android.widget.ImageView layoutLeft,
            android.widget.ImageView layoutRight,
            android.widget.ImageView layoutEnd,
            android.widget.ImageView ivGiftIcon,
            android.widget.TextView textExtra,
            View viewDivider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textSubtitle = textSubtitle;
        this.ivGift = ivGift;
        this.layoutRoot = layoutRoot;
        this.textGiftName = textGiftName;
        this.layoutBottom = layoutBottom;
        this.layoutTop = layoutTop;
        this.layoutLeft = layoutLeft;
        this.layoutRight = layoutRight;
        this.layoutEnd = layoutEnd;
        this.ivGiftIcon = ivGiftIcon;
        this.textExtra = textExtra;
        this.viewDivider = viewDivider;
    }

    /**
     * Left to the concrete binding, which decides how the model is stored and applied; null is
     * accepted per the annotation.
     */
    public abstract void setGiftDialog(@Nullable cn.com.bralavan.hayo.ui.gift.dialog.GiftItemViewModel giftDialog);

    /**
     * Returns the reference the setter last stored, or null before any call.
     */
    @Nullable
    public cn.com.bralavan.hayo.ui.gift.dialog.GiftItemViewModel getGiftDialog() {
        return giftDialog;
    }

    @NonNull
    public static GiftItemBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates list_item_dialog_gift; with a non-null root and attachToRoot false, the root
        // only supplies layout params, which suits list items that their container attaches
        // itself.
        return ViewDataBinding.<GiftItemBaseBinding>inflateInternal(inflater, R.layout.list_item_dialog_gift, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static GiftItemBaseBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so root-level layout params of the item are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GiftItemBaseBinding bind(@NonNull View view) {
        // The view must be the root of a list_item_dialog_gift tree; the cast relies on the
        // binding chosen by that layout id.
        return (GiftItemBaseBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.list_item_dialog_gift);
    }
}
