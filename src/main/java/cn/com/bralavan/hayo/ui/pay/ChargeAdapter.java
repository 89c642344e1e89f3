/*
 * Shows each charge product as a grid cell with its name and formatted money amount, hiding one
 * side view according to the cell's column.
 */
package cn.com.bralavan.hayo.ui.pay;

import cn.com.bralavan.hayo.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dratavan.xchat_android_core.pay.bean.ChargeBean;

public class ChargeAdapter extends BaseQuickAdapter<ChargeBean, BaseViewHolder> {

    ChargeAdapter() {
        super(R.layout.list_item_charge);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChargeBean item) {
        if (item == null) return;
        // In three columns, position 0 gives (0+1)%3 == 1 and hides the left view, and position 2
        // gives 3%3 == 0 and hides the right view; position 1 keeps both views.
        helper.setGone(R.id.left, (helper.getAdapterPosition() + 1) % 3 == 1);
        helper.setGone(R.id.right, (helper.getAdapterPosition() + 1) % 3 == 0);
        helper.setText(R.id.tv_title,item.prodName);
        helper.setText(R.id.tv_num_show, mContext.getString(R.string.charge_number,String.valueOf(item.getMoney())));
    }
}
