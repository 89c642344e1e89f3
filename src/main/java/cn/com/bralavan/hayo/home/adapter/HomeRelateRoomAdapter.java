/*
 * Shows related rooms in a single item layout. Each HomeRoom is handed to the PopularRoomItemView
 * inside that layout, which does all the drawing, so this adapter holds no per-row state of its
 * own.
 */
package cn.com.bralavan.hayo.home.adapter;

import android.content.Context;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.ui.widget.PopularRoomItemView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dratavan.xchat_android_core.home.bean.HomeRoom;

import java.util.List;

public class HomeRelateRoomAdapter extends BaseQuickAdapter<HomeRoom, BaseViewHolder> {

    private Context context;

    public HomeRelateRoomAdapter(Context context, List<HomeRoom> data) {
        super(R.layout.item_popular_square, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeRoom item) {
        // Null entries are skipped, leaving the recycled view as it was.
        if (item == null) {
            return;
        }
        bindRoom(helper, item);
    }

    private void bindRoom(BaseViewHolder holder, HomeRoom data) {
        PopularRoomItemView itemView = holder.getView(R.id.prv_room_view);
        itemView.bindRoom(data);
    }

}
