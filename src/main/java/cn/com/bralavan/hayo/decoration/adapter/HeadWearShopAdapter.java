/*
 * Binds HeadWearInfo rows of a headwear shop list into ItemHeadWearBinding views. Each row loads
 * its badge picture through NobleUtil, is marked selected when its adapter position equals
 * selectedPosition, and shows a noble-level frame icon. setSelectedPosition moves the highlight by
 * rebinding both the old and the new row, and markPurchased sets the matched item's status to 1
 * and rebinds it.
 */
package cn.com.bralavan.hayo.decoration.adapter;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.bindadapter.BaseAdapter;
import cn.com.bralavan.hayo.bindadapter.BindingViewHolder;
import cn.com.bralavan.hayo.databinding.ItemHeadWearBinding;
import cn.com.bralavan.hayo.decoration.dialog.DecorationUtils;

import com.dratavan.xchat_android_core.decoration.headwear.bean.HeadWearInfo;
import com.dratavan.xchat_android_core.noble.NobleUtil;
import com.dratavan.xchat_android_library.utils.ListUtils;

public class HeadWearShopAdapter extends BaseAdapter<HeadWearInfo> {
    //选中位置
    private int selectedPosition;

    public HeadWearShopAdapter() {
        super(R.layout.item_head_wear, 24);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Ignores a null list or a position past the last index. The old row is notified before the
     * field changes, so it redraws unselected, and then the new row redraws selected. For example,
     * moving from 2 to 5 rebinds rows 2 and 5.
     */
    public void setSelectedPosition(int selectedPosition) {
        if (mData != null && selectedPosition <= mData.size() - 1) {
            notifyItemChanged(this.selectedPosition);
            this.selectedPosition = selectedPosition;
            notifyItemChanged(this.selectedPosition);
        }
    }

    @Override
    protected void convert(BindingViewHolder helper, HeadWearInfo item) {
        super.convert(helper, item);
        ItemHeadWearBinding binding = (ItemHeadWearBinding) helper.getBinding();
        binding.layoutRoot.setSelected(selectedPosition == helper.getAdapterPosition());
        NobleUtil.loadHeadWears(item.getPic(), binding.imageBadge);
        // The binding's vipEnabled flag follows the selection comparison, not any field of the
        // item.
        binding.setVipEnabled(selectedPosition == helper.getAdapterPosition());

        int rId = 0;
        // Noble ids 1 to 7 pick ic_tag_1 through ic_tag_7 for the frame image; any other id leaves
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
        binding.imageFrame.setImageResource(rId);
        DecorationUtils.applyLabel(item, binding.stvName);
    }

    /**
     * Matches with List.indexOf, so HeadWearInfo's equals decides which row is found. A headwear
     * id of zero or below, an empty list or no match changes nothing.
     */
    public void markPurchased(HeadWearInfo gift) {
        if (gift.getHeadwearId() > 0 && !ListUtils.isListEmpty(mData)) {
            int position = mData.indexOf(gift);
            if (position == -1) return;

            mData.get(position).setStatus(1);
            notifyItemChanged(position);
        }
    }
}
