/*
 * Binds half-hour room ranking rows with the formatted total, a rank icon taken from the sequence
 * number, the room title, the avatar and the "ID:" number.
 */
package cn.com.bralavan.hayo.avroom.adapter;

import android.widget.TextView;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.avroom.fragment.RankUtils;
import cn.com.bralavan.hayo.common.widget.CircleImageView;
import cn.com.bralavan.hayo.image.ImageLoader;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dratavan.xchat_android_core.room.bean.RoomRankHalfHourRankInfo;

public class RoomRankHalfHourListAdapter extends BaseQuickAdapter<RoomRankHalfHourRankInfo, BaseViewHolder> {

    public RoomRankHalfHourListAdapter() {
        super(R.layout.item_room_rank_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, RoomRankHalfHourRankInfo item) {
        if (item == null) {
            return;
        }
        TextView tvNum = helper.getView(R.id.tv_room_rank_value);
        tvNum.setText(RankUtils.formatCount(item.getTotalNum()));
        // Zero means there is no icon for this rank, and iv_number then keeps whatever image it
        // had before.
        int rankDrawable = RankUtils.getRankIcon(item.getSeqNo());
        if (rankDrawable != 0) {
            helper.setImageResource(R.id.iv_number, rankDrawable);
        }
        helper.setText(R.id.tv_room_rank_title, item.getRoomTitle());
        CircleImageView avatar = helper.getView(R.id.iv_room_rank_avatar);
        ImageLoader.loadUserHeadSized100(mContext, item.getAvatar(), avatar, true);
        helper.setText(R.id.tv_room_rank_id, "ID:" + item.getErbanNo());

    }

    /**
     * Returns only the data size, so any header, footer or load-more rows the base adapter would
     * normally add to the count are left out.
     */
    @Override
    public int getItemCount() {
        return mData.size();
    }
}
