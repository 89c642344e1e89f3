/*
 * Adapter for gift income records that reuses the gift expend row layout. It fills the same views
 * from the item's gift income info, using the diamond number as the amount and the income label.
 */
package cn.com.bralavan.hayo.bills.adapter;

import android.widget.ImageView;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.image.ImageLoader;

import com.chad.library.adapter.base.BaseViewHolder;
import com.dratavan.xchat_android_core.bills.bean.BillItemEntity;
import com.dratavan.xchat_android_core.bills.bean.IncomeInfo;
import com.dratavan.xchat_android_library.utils.DateUtils;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;

import java.util.List;

public class GiftIncomeAdapter extends BillBaseAdapter {

    public GiftIncomeAdapter(List<BillItemEntity> data) {
        super(data);
        addItemType(2, R.layout.list_expend_gift_item);
    }

    @Override
    public void convertContent(BaseViewHolder helper, BillItemEntity item) {
        IncomeInfo info = item.mGiftInComeInfo;
        // A row without gift income info is left unbound.
        if (info == null)
            return;

        // The receiver text uses the target nickname with the same format string as the expend
        // rows.
        helper.setText(R.id.tv_gift_income, mContext.getString(R.string.gift_in_gold_number_format, info.getDiamondNum()))
                .setText(R.id.tv_send_name, BasicConfig.INSTANCE.getString(R.string.receiver_people, info.getTargetNick()))
                .setText(R.id.tv_user_name, info.getGiftName())
                .setText(R.id.gift_date, DateUtils.getDateString(info.getRecordTime(), "HH:mm:ss"))
                .setText(R.id.gold, R.string.gift_income_gold);

        final ImageView imageView = helper.getView(R.id.img_avatar);
        // The gift picture loads without animation into the avatar view.
        ImageLoader.loadImageNoAnimate(mContext, info.getGiftPic(), imageView);
    }
}
