/*
 * Holds typed references to a gift list item's icon, name, price and divider views, plus a
 * bindable view-model field, for a subclass to fill and bind; the constructor only stores the
 * views it is given.
 */
package cn.com.bralavan.hayo.databinding;

import android.databinding.Bindable;
import android.support.annotation.NonNull;
import android.view.View;

public abstract class GiftDialogItemBinding extends android.databinding.ViewDataBinding {

    @NonNull
    public final android.widget.ImageView ivIcon;

    @NonNull
    public final android.widget.TextView tvName;

    @NonNull
    public final android.widget.TextView tvPrice;

    @NonNull
    public final android.view.View vDivider;

    /**
     * Marked bindable, so a setter that changes it can notify observers of the new item.
     */
    @Bindable
    protected cn.com.bralavan.hayo.ui.gift.dialog.MagicItemViewModel  mGift;

    protected GiftDialogItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                       android.widget.ImageView ivIcon, android.widget.TextView tvName, android.widget.TextView tvPrice, android.view.View vDivider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivIcon = ivIcon;
        this.tvName = tvName;
        this.tvPrice = tvPrice;
        this.vDivider = vDivider;
    }

}
