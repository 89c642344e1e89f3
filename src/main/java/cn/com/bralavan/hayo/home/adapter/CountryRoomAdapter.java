/*
 * Binds each room to a shared room-item widget in the recommended-room layout, passing the room
 * and its adapter position so the widget can show its place in the list.
 */
package cn.com.bralavan.hayo.home.adapter;

import android.support.annotation.Nullable;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.ui.widget.NewRoomItemView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dratavan.xchat_android_core.home.bean.HomeRoom;

import java.util.List;

public class CountryRoomAdapter extends BaseQuickAdapter<HomeRoom, BaseViewHolder> {
    public CountryRoomAdapter(@Nullable List<HomeRoom> list) {
        super(R.layout.item_room_recommended, list);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, HomeRoom homeRoom) {
        NewRoomItemView newRoomItemView = (NewRoomItemView) baseViewHolder.getView(R.id.riv_room_view);
        // The lookup yields null if the layout has no such id, and binding is then skipped.
        if (newRoomItemView != null) {
            newRoomItemView.setRoomInfo(homeRoom);
            // The position is read at bind time.
            newRoomItemView.setItemNum(baseViewHolder.getAdapterPosition());
        }
    }
}
