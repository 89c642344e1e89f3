/*
 * Adapter for radish gift records whose content rows switch between two presentations, chosen by a
 * display mode fixed at construction.
 */
package cn.com.bralavan.hayo.bills.adapter;

import android.support.v4.content.ContextCompat;
import android.widget.ImageView;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.image.ImageLoader;

import com.chad.library.adapter.base.BaseViewHolder;
import com.dratavan.xchat_android_core.bills.bean.BillItemEntity;
import com.dratavan.xchat_android_core.bills.bean.RadishGiftInfo;
import com.dratavan.xchat_android_library.utils.DateUtils;

import java.util.List;

public class RadishGiftAdapter extends BillBaseAdapter {

    /**
     * Mode 2 shows a gift count in yellow with no currency. Any other value shows the amount and
     * currency in black.
     */
    private byte displayMode;

    public RadishGiftAdapter(List<BillItemEntity> data, byte mode) {
        super(data);
        this.displayMode = mode;
        addItemType(2, R.layout.list_expend_gift_item);
    }

    @Override
    public void convertContent(BaseViewHolder helper, BillItemEntity item) {
        RadishGiftInfo info = item.mRadishGiftInfo;
        if (info == null) {
            return;
        }

        helper.setText(R.id.tv_send_name, info.getDescribeStr())
                .setText(R.id.tv_user_name, info.getGiftName())
                .setText(R.id.gift_date, DateUtils.getDateString(info.getCreateTime(), "HH:mm:ss"));

        // Colors are resolved from resources through the adapter context on each bind.
        int colorYellow = ContextCompat.getColor(mContext, R.color.color_FFB606);
        int colorBlack = ContextCompat.getColor(mContext, R.color.color_333333);
        // For example, mode 2 with a gift number of 3 displays x3 and an empty currency field,
        // while mode 1 shows the amount string and the currency string instead.
        helper.setTextColor(R.id.tv_gift_income, displayMode != 2 ? colorBlack : colorYellow)
                .setText(R.id.tv_gift_income, displayMode == 2 ? "x" + info.getGiftNum() : info.getAmountStr())
                .setText(R.id.gold, displayMode == 2 ? "" : info.getCurrencyStr());

        final ImageView imageView = helper.getView(R.id.img_avatar);
        ImageLoader.loadImageNoAnimate(mContext, info.getGiftPicUrl(), imageView);
    }
}
