/*
 * List-item model for one gift in the gift dialog: observable fields for data binding plus plain
 * badge flags. The constructor fills selection, price and count text, resolves a tag drawable from
 * the gift's level, and sets the badge flags only for level 0 gifts, so a level tag and the badges
 * never show together. countText is not tied to the gift, so updateCount must be called after the
 * gift's count changes.
 */
package cn.com.bralavan.hayo.ui.gift.dialog;

import android.content.Context;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.graphics.drawable.Drawable;

import cn.com.bralavan.hayo.R;

import com.dratavan.xchat_android_core.gift.bean.GiftInfo;
import com.dratavan.xchat_android_library.item.BaseItem;

/**
 * <p>Description :礼物类别item</p>
 */
public class GiftItemViewModel extends BaseItem<GiftInfo> {

    public final ObservableBoolean selected = new ObservableBoolean();
    public final ObservableField<String> priceText = new ObservableField<>();
    public final ObservableBoolean countVisible = new ObservableBoolean();
    public final ObservableField<String> countText = new ObservableField<>();
    public Drawable levelDrawable;
    public boolean hasLatest;
    public boolean sendMsg;
    public boolean hasTimeLimit;
    public boolean hasEffect;
    public boolean sound;

    public GiftItemViewModel(Context context, GiftInfo item, boolean selected, boolean countVisible) {
        super(context, item);
        this.levelDrawable = null;
        this.hasLatest = false;
        this.sendMsg = false;
        this.hasTimeLimit = false;
        this.hasEffect = false;
        this.sound = false;
        this.selected.set(selected);
        if (item.getConsumeType() == 1) {
            // Concatenating with "" turns the number into text, so a gold price of 520 shows as
            // "520".
            this.priceText.set("" + item.getGoldPrice());
        } else {
            this.priceText.set("" + item.getGoldPrice());
        }

        this.countVisible.set(countVisible);
        // Count text is filled even when hidden, so turning countVisible on later shows a current
        // value.
        this.updateCount();
        int level = item.getLevel();

        int id;
        // Level 0 means no tag and leaves levelDrawable null; levels 1 to 7 each pick their own
        // tag drawable.
        switch (level) {
            case 0:
                this.levelDrawable = null;
                break;
            default:
                if (level == 1) {
                    id = R.drawable.ic_tag_1;
                } else if (level == 2) {
                    id = R.drawable.ic_tag_2;
                } else if (level == 3) {
                    id = R.drawable.ic_tag_3;
                } else if (level == 4) {
                    id = R.drawable.ic_tag_4;
                } else if (level == 5) {
                    id = R.drawable.ic_tag_5;
                } else if (level == 6) {
                    id = R.drawable.ic_tag_6;
                } else if (level == 7) {
                    id = R.drawable.ic_tag_7;
                } else {
                    id = 0;
                }

                this.levelDrawable = context.getResources().getDrawable(id);
        }

        // Badges are kept only for untagged gifts: a level 3 gift with hasLatest true still gets
        // hasLatest false.
        this.hasLatest = item.isHasLatest() && level == 0;
        this.sendMsg = item.isSendMsg() && level == 0;
        this.hasTimeLimit = item.isHasTimeLimit() && level == 0;
        this.hasEffect = item.isHasEffect() && level == 0;
        // The sound marker is an int on the gift; only the value 1 counts as on.
        this.sound = item.getGiftIsSound() == 1 && level == 0;

    }

    public GiftInfo getItem() {
        return super.getData();
    }

    public void updateCount() {
        // A count of 3 becomes "x3".
        this.countText.set("x" + this.data.getCount());
    }

    @Override
    public int getType() {
        // Returns the layout resource id for this item.
        return R.layout.list_item_dialog_gift;
    }
}
