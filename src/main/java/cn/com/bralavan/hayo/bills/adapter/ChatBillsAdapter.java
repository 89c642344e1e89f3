/*
 * Adapter for chat bills. Each content row shows both participants' nicknames and avatars, the
 * record time and an amount, all read from the item's chat income info.
 */
package cn.com.bralavan.hayo.bills.adapter;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.common.widget.CircleImageView;
import cn.com.bralavan.hayo.image.ImageLoader;

import com.chad.library.adapter.base.BaseViewHolder;
import com.dratavan.xchat_android_core.bills.bean.BillItemEntity;
import com.dratavan.xchat_android_core.bills.bean.IncomeInfo;
import com.dratavan.xchat_android_library.utils.DateUtils;

import java.util.List;

public class ChatBillsAdapter extends BillBaseAdapter {

    public ChatBillsAdapter(List<BillItemEntity> data) {
        super(data);
        addItemType(2, R.layout.list_order_bills_item);
    }

    @Override
    public void convertContent(BaseViewHolder helper, BillItemEntity item) {
        final IncomeInfo info = item.mChatInComeInfo;
        if (info == null) {
            return;
        }

        // A nonzero gold number marks a spend, so gold is shown as it is with the expend label.
        // Otherwise the diamond number is shown with a plus sign and the income label. For
        // example, gold 0 and diamonds 5 give +5.
        helper.setVisible(R.id.rly_gold, true)
                .setText(R.id.tv_user_pro, info.getTargetNick() + "&" + info.getUserNick())
                .setText(R.id.tv_date, DateUtils.getDateTimeString(info.getRecordTime()))
                .setText(R.id.tv_gold, info.getGoldNum() != 0 ? String.valueOf(info.getGoldNum()) : "+" + info.getDiamondNum())
                .setText(R.id.tv_bill_type,
                        info.getGoldNum() != 0 ? mContext.getString(R.string.gift_expend_gold) : mContext.getString(R.string.gift_income_gold));

        // Each avatar loads into its own view through the default head image helper.
        CircleImageView userImageView = helper.getView(R.id.user_avatar);
        CircleImageView proImageView = helper.getView(R.id.pro_avatar);
        ImageLoader.loadUserHeadDefault(mContext, info.getUserAvatar(), userImageView);
        ImageLoader.loadUserHeadDefault(mContext, info.getTargetAvatar(), proImageView);
    }

}
