/*
 * Binds withdrawal options to withdraw_item rows, showing each item's diamond count and cash
 * amount and highlighting the row whose isSelected flag is set.
 */
package cn.com.bralavan.hayo.ui.wallet.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.bralavan.hayo.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dratavan.xchat_android_core.withdraw.bean.WithdrwaListInfo;

public class WithdrawJewelAdapter extends BaseQuickAdapter<WithdrwaListInfo, BaseViewHolder> {

    public WithdrawJewelAdapter() {
        super(R.layout.withdraw_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, WithdrwaListInfo item) {
        // A null item returns before any binding, so the recycled row keeps whatever it showed
        // before.
        if(item==null){
            return;
        }
        // The diamond count is formatted through the num_diamond string. The cash amount is shown
        // as its plain string form.
        helper.setText(R.id.tv_jewel,mContext.getString(R.string.num_diamond,String.valueOf(item.diamondNum)));
        helper.setText(R.id.tv_money,""+item.cashNum);

        LinearLayout ll_gold_charge = helper.getView(R.id.ll_gold_charge);
        TextView tv_jewel = helper.getView(R.id.tv_jewel);
        TextView tv_money = helper.getView(R.id.tv_money);

        // The container's selected state and both text colours follow isSelected together. Each
        // branch sets both colours, so a recycled row never keeps the previous item's highlight.
        ll_gold_charge.setSelected(item.isSelected);
        if (item.isSelected) {
            tv_jewel.setTextColor(mContext.getResources().getColor(R.color.appColor));
            tv_money.setTextColor(mContext.getResources().getColor(R.color.appColor));
        } else{
            tv_jewel.setTextColor(mContext.getResources().getColor(R.color.text_color_secondary));
            tv_money.setTextColor(mContext.getResources().getColor(R.color.text_color_secondary));
        }

    }



}
