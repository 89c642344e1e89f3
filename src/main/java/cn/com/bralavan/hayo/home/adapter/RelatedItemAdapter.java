/*
 * A single-layout adapter for the room squares inside one related strip. It holds the strip's
 * second type so the strip's click handler can read it.
 */
package cn.com.bralavan.hayo.home.adapter;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.ui.widget.RelateRoomItemView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dratavan.xchat_android_core.home.bean.HomeRoom;

public class RelatedItemAdapter extends BaseQuickAdapter<HomeRoom, BaseViewHolder> {
    private int secondType;

    public RelatedItemAdapter() {
        super(R.layout.item_relate_square);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeRoom item) {
        RelateRoomItemView mNewRoomItemView = helper.getView(R.id.prv_room_view);
        mNewRoomItemView.bindRoom(item);
    }

    public void setSecondType(int secondType) {
        this.secondType = secondType;
    }

    @Override
    public int getItemCount() {
        // Returns just the number of rooms in the data list, so the strip has one cell per room.
        int itemCount = mData.size();
        return itemCount;
    }

    public int getSecondType() {
        return secondType;
    }
}
