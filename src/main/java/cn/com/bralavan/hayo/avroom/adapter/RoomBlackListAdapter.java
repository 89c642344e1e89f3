/*
 * Binds chat room members into list_item_room_normal rows with nickname and avatar. Rows can be
 * forced to a fixed width.
 */
package cn.com.bralavan.hayo.avroom.adapter;

import android.content.Context;
import android.widget.ImageView;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.image.ImageLoader;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;

public class RoomBlackListAdapter extends BaseQuickAdapter<ChatRoomMember, BaseViewHolder> {
    private Context context;

    @Override
    protected void convert(BaseViewHolder helper, ChatRoomMember entity) {
        helper.setText(R.id.nick, entity.getNick());
        ImageView imageView = helper.getView(R.id.avatar);
        // The avatar is loaded with the row view's own context, not with the adapter's context
        // field.
        ImageLoader.loadUserHeadDefault(helper.itemView.getContext(), entity.getAvatar(), imageView);
        // When itemWidth is set, every bind overwrites the row's layout width with it.
        if (itemWidth > 0) {
            helper.getView(R.id.layout_item).getLayoutParams().width = itemWidth;
        }
    }

    /**
     * Zero, the default, leaves the layout's own width untouched.
     */
    private int itemWidth;

    /**
     * Starts with no data; items must be supplied later through the base adapter.
     */
    protected RoomBlackListAdapter() {
        super(R.layout.list_item_room_normal);
    }

}
