/*
 * List-item model for one magic effect in the gift dialog: an observable selected flag and the
 * price as text for data binding, with the magic item layout returned as its type.
 */
package cn.com.bralavan.hayo.ui.gift.dialog;

import android.content.Context;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;

import cn.com.bralavan.hayo.R;

import com.dratavan.xchat_android_core.magic.bean.MagicInfo;
import com.dratavan.xchat_android_library.item.BaseItem;

/**
 * <p>Description :魔法表情类型Item</p>
 */
public class MagicItemViewModel extends BaseItem<MagicInfo> {

    public final ObservableBoolean selected = new ObservableBoolean();
    public final ObservableField<String> priceText = new ObservableField<>();

    public MagicItemViewModel(Context context, MagicInfo item, boolean selected) {
        super(context, item);
        this.selected.set(selected);
        // Price text is set once here; later changes to the item's price are not reflected.
        this.priceText.set("" + item.getPrice());
    }

    public MagicInfo getItem() {
        return super.getData();
    }

    @Override
    public int getType() {
        return R.layout.list_item_dialog_magic;
    }
}
