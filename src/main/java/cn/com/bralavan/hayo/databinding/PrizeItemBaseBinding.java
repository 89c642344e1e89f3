/*
 * Abstract binding base for a prize item that keeps a LinearLayout, an ImageView and a TextView,
 * plus a bindable PrizeInfo for subclasses to read. The subclass decides which actual views fill
 * these fields: in PrizeItemBinding, rootLayout is the view with id avatar, not the item root.
 */
package cn.com.bralavan.hayo.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dratavan.xchat_android_core.room.bean.PrizeInfo;

public abstract class PrizeItemBaseBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final ImageView avatarView;
    @Bindable
    protected PrizeInfo prizeInfo;
    @NonNull
    public final TextView nameView;

    protected PrizeItemBaseBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout rootLayout, ImageView avatarView, TextView nameView) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.avatarView = avatarView;
        this.nameView = nameView;
    }

}
