/*
 * Binds red-packet withdrawal amounts to list_red_packet_item rows and highlights the row whose
 * isSelected flag is set.
 */
package cn.com.bralavan.hayo.ui.wallet.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.bralavan.hayo.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dratavan.xchat_android_core.redPacket.bean.WithdrawRedListInfo;

public class WithdrawRedListAdapter extends BaseQuickAdapter<WithdrawRedListInfo, BaseViewHolder> {

    public WithdrawRedListAdapter() {
        super(R.layout.list_red_packet_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, WithdrawRedListInfo item) {
        if(item==null){
            return;
        }
        // The amount gets a yuan sign prefix, so a packet number of 50 shows as ￥50.
        helper.setText(R.id.tv_money,"￥"+item.getPacketNum());

        LinearLayout ll_gold_charge = helper.getView(R.id.ll_gold_charge);

        TextView tv_money = helper.getView(R.id.tv_money);

        // The selected state and the text colour are set on every bind, so a recycled row loses
        // any previous highlight.
        ll_gold_charge.setSelected(item.isSelected);
        if (item.isSelected) {
            tv_money.setTextColor(mContext.getResources().getColor(R.color.appColor));
        } else{
            tv_money.setTextColor(mContext.getResources().getColor(R.color.text_color_secondary));
        }

    }



}
