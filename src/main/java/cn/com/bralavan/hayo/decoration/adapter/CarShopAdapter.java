/*
 * Binds CarInfo rows of a car shop list into CarShopItemBinding views. Each row is highlighted
 * when its adapter position equals selectedPosition, gets a noble-level tag icon, and has its
 * price colored and paired with a currency icon chosen by label type. The try-drive view is
 * registered for child clicks on every bind. markPurchased updates the matching item in mData in
 * place and rebinds only that row.
 */
package cn.com.bralavan.hayo.decoration.adapter;

import android.graphics.Color;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.bindadapter.BaseAdapter;
import cn.com.bralavan.hayo.bindadapter.BindingViewHolder;
import cn.com.bralavan.hayo.databinding.CarShopItemBinding;
import cn.com.bralavan.hayo.decoration.dialog.DecorationUtils;

import com.dratavan.xchat_android_core.decoration.car.bean.CarInfo;
import com.dratavan.xchat_android_library.utils.ListUtils;

public class CarShopAdapter extends BaseAdapter<CarInfo> {

    /**
     * Adapter position of the highlighted row; it starts at 0, so the first row shows as selected
     * until a caller changes it.
     */
    private int selectedPosition;

    public CarShopAdapter() {
        super(R.layout.item_car_shop, 13);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Only stores the value and notifies nothing, so the caller has to rebind the affected rows
     * before the highlight moves on screen.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    protected void convert(BindingViewHolder helper, CarInfo item) {
        super.convert(helper, item);
        helper.addOnClickListener(R.id.tv_try_drive);
        CarShopItemBinding binding = (CarShopItemBinding) helper.getBinding();
        int position = helper.getAdapterPosition();
        // The root view's selected state and the binding's selectedState flag both follow the same
        // position comparison.
        binding.layoutRoot.setSelected(selectedPosition == position);
        binding.setSelectedState(selectedPosition == helper.getAdapterPosition());
        DecorationUtils.applyLabel(item, binding.stvName);
        int rId = 0;
        // Noble ids 1 to 7 map to ic_tag_1 through ic_tag_7; any other id, for example 0, leaves
        // rId at 0.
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
        binding.tvPrice.setText(String.valueOf(item.getRealPrice()));
        // Label type 5 is priced in diamonds with its own text color; every other label type uses
        // the gold icon and a second color.
        if (5 == item.getLabelType()) {
            binding.tvPrice.setTextColor(Color.parseColor("#B48FFF"));
            binding.imageCurrency.setImageResource(R.drawable.ic_diamond);
        } else {
            binding.tvPrice.setTextColor(Color.parseColor("#FFC70F"));
            binding.imageCurrency.setImageResource(R.drawable.icon_gold);
        }
    }

    /**
     * Finds the row with List.indexOf, which depends on CarInfo's equals. A car id of zero or
     * below, an empty list or no match leaves everything unchanged. On a match the row gets status
     * 3 and the purchased days as its remaining days, and only that row is rebound.
     */
    public void markPurchased(CarInfo gift) {
        if (gift.getCarId() > 0 && !ListUtils.isListEmpty(mData)) {
            int position = mData.indexOf(gift);
            if (position == -1) return;

            mData.get(position).setStatus(3);
            mData.get(position).setRemainingDay(gift.getDays());
            notifyItemChanged(position);
        }
    }
}
