/*
 * Binds a user's owned headwear into HeadWearBaseBinding rows. The use button, the buy and
 * sold-out views, the expiry text, the price, the buy label and a noble-level tag are each set
 * from the item's status, enable flag, label type, free flag and noble id. The buy and use views
 * are registered for child clicks on every bind.
 */
package cn.com.bralavan.hayo.decoration.adapter;

import android.view.View;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.bindadapter.BaseAdapter;
import cn.com.bralavan.hayo.bindadapter.BindingViewHolder;
import cn.com.bralavan.hayo.databinding.HeadWearBaseBinding;
import cn.com.bralavan.hayo.decoration.dialog.DecorationUtils;

import com.dratavan.xchat_android_core.decoration.headwear.bean.HeadWearInfo;
import com.dratavan.xchat_android_core.noble.NobleUtil;

public class MyHeadWearAdapter extends BaseAdapter<HeadWearInfo> {

    public MyHeadWearAdapter() {
        super(R.layout.item_my_head_wear, 24);
    }

    @Override
    protected void convert(BindingViewHolder helper, HeadWearInfo item) {
        super.convert(helper, item);
        HeadWearBaseBinding binding = (HeadWearBaseBinding) helper.getBinding();
        NobleUtil.loadHeadWear(item.getPic(), binding.imageHeadWear);
        helper.addOnClickListener(R.id.tv_buy);
        helper.addOnClickListener(R.id.tv_used);
        DecorationUtils.applyLabel(item, binding.stvName);
        // Status 2 disables the use button and gives it the invalid background and can-use text.
        // Any other status only makes it visible and enabled, and does not set its text or
        // background here.
        if (item.getStatus() == 2) {
            binding.tvUse.setVisibility(View.VISIBLE);
            binding.tvUse.setEnabled(false);
            binding.tvUse.setBackgroundResource(R.drawable.bg_my_head_invalid);
            binding.tvUse.setText(R.string.label_can_use);
        } else {
            binding.tvUse.setVisibility(View.VISIBLE);
            binding.tvUse.setEnabled(true);
        }
        // When the item is not enabled, buy is hidden and sold out is shown regardless of label
        // type.
        if (!item.isEnableStatus()) {//售完
            binding.tvBuy.setVisibility(View.GONE);
            binding.tvSoldOut.setVisibility(View.VISIBLE);
            binding.tvSoldOut.setText(R.string.sold_out);
        } else {
            // Label types 0, 1, 2 and 5 show buy and hide tvSoldOut. Type 3 hides buy and shows
            // the used text, and type 4 hides buy and shows the not-for-sale text. Any other label
            // type changes neither view.
            if (item.getLabelType() == 0) {
                binding.tvBuy.setVisibility(View.VISIBLE);
                binding.tvSoldOut.setVisibility(View.GONE);
            } else if (1 == item.getLabelType()) {
                binding.tvBuy.setVisibility(View.VISIBLE);
                binding.tvSoldOut.setVisibility(View.GONE);
            } else if (2 == item.getLabelType()) {
                binding.tvBuy.setVisibility(View.VISIBLE);
                binding.tvSoldOut.setVisibility(View.GONE);
            } else if (3 == item.getLabelType()) {
                binding.tvBuy.setVisibility(View.GONE);
                binding.tvSoldOut.setText(R.string.label_used);
                binding.tvSoldOut.setVisibility(View.VISIBLE);
            } else if (4 == item.getLabelType()) {
                binding.tvBuy.setVisibility(View.GONE);
                binding.tvSoldOut.setText(R.string.not_sell);
                binding.tvSoldOut.setVisibility(View.VISIBLE);
            } else if (5 == item.getLabelType()) {//钻石
                binding.tvBuy.setVisibility(View.VISIBLE);
                binding.tvSoldOut.setVisibility(View.GONE);
            }
        }
        // Status 2 shows the past-due text. Otherwise expireDays is framed by the remainder and
        // day texts with spaces between them, so 7 reads as remainder, 7, day.
        if(item.getStatus()==2){
            binding.tvExpire.setText(mContext.getString(R.string.past_due));
        }else {
            binding.tvExpire.setText(mContext.getString(R.string.decoration_remainder) + " " + item.getExpireDays() + " " + mContext.getString(R.string.day));
        }
        binding.tvPrice.setText(String.valueOf(item.isRenew()?item.getRenewPrice():item.getPrice()));

        // Status 1 labels the buy view renew-free or buy-again, and any other status labels it
        // free or buy, with isFree picking in both cases.
        boolean isFree = item.isFree();
        if (item.getStatus() == 1) {
            if (isFree) {
                binding.tvBuy.setText(R.string.renew_free);
            } else {
                binding.tvBuy.setText(R.string.buy_again);
            }
        } else {
            if (isFree) {
                binding.tvBuy.setText(R.string.free);
            } else {
                binding.tvBuy.setText(R.string.buy);
            }
        }
        int rId = 0;
        // Noble ids 1 to 7 pick ic_tag_1 through ic_tag_7; any other id leaves rId at 0.
        switch (item.getNobleId()) {
            case 1:
                rId = R.drawable.ic_tag_1;
                break;
            case 2:
                rId = R.drawable.ic_tag_2;
                break;
            case 3:
                rId = R.drawable.ic_tag_3;
                break;
            case 4:
                rId = R.drawable.ic_tag_4;
                break;
            case 5:
                rId = R.drawable.ic_tag_5;
                break;
            case 6:
                rId = R.drawable.ic_tag_6;
                break;
            case 7:
                rId = R.drawable.ic_tag_7;
                break;
        }
        binding.imageTag.setImageResource(rId);
    }
}
