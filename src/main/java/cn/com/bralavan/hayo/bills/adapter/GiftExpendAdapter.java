/*
 * Adapter for gift spending records. Each content row shows the gold spent, the receiver, the gift
 * name and picture, and the time of day, all read from the item's gift expend info.
 */
package cn.com.bralavan.hayo.bills.adapter;

import android.widget.ImageView;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.image.ImageLoader;

import com.chad.library.adapter.base.BaseViewHolder;
import com.dratavan.xchat_android_core.bills.bean.BillItemEntity;
import com.dratavan.xchat_android_core.bills.bean.ExpendInfo;
import com.dratavan.xchat_android_library.utils.DateUtils;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;

import java.util.List;

public class GiftExpendAdapter extends BillBaseAdapter {

    public GiftExpendAdapter(List<BillItemEntity> data) {
        super(data);
        addItemType(2, R.layout.list_expend_gift_item);
    }

    @Override
    public void convertContent(BaseViewHolder helper, BillItemEntity item) {
        ExpendInfo info = item.mGiftExpendInfo;
        if (info == null) {
            return;
        }

        // The time uses only HH:mm:ss, while the day is carried by the type 1 date rows of the
        // base adapter.
        helper.setText(R.id.tv_gift_income, mContext.getString(R.string.gift_out_gold_number_format,
                info.getGoldNum()))
                .setText(R.id.tv_send_name, BasicConfig.INSTANCE.getString(R.string.receiver_people, info.getTargetNick()))
                .setText(R.id.tv_user_name, info.getGiftName())
                .setText(R.id.gift_date, DateUtils.getDateString(info.getRecordTime(), "HH:mm:ss"))
                .setText(R.id.gold, R.string.gift_expend_gold);

        final ImageView imageView = helper.getView(R.id.img_avatar);
        // Gift pictures load without animation.
        ImageLoader.loadImageNoAnimate(mContext, info.getGiftPic(), imageView);
    }
}
