/*
 * Binds each search result row to its user's nick, ID and checked state. On a tap it marks the
 * item selected, ticks the checkbox and posts two EventBus events in order: an add carrying the
 * user's uid and nick, then a selection signal.
 */
package cn.com.bralavan.hayo.public_chat_hall.adapter;

import android.app.Activity;

import java.util.List;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.chatroom.event.AitFriendSelectedEvent;
import cn.com.bralavan.hayo.model.event.AitFriendChangeEvent;
import cn.com.bralavan.hayo.public_chat_hall.bean.PublicChatHallSearchRoomInfo;
import cn.com.bralavan.hayo.ui.widget.NobleAvatarView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dratavan.xchat_android_core.room.bean.SearchRoomInfo;

import org.greenrobot.eventbus.EventBus;

/**
 * Users found by the @ friend search. Tapping one adds them to the @ picker (AitFriendChangeEvent)
 * and ends the search (AitFriendSelectedEvent).
 */
public class AitFriendsSearchAdapter extends BaseQuickAdapter<PublicChatHallSearchRoomInfo, BaseViewHolder> {

    public AitFriendsSearchAdapter(Activity activity, List<PublicChatHallSearchRoomInfo> data) {
        super(R.layout.item_public_chat_hall_friend_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PublicChatHallSearchRoomInfo item) {
        // Rows whose wrapped user is null are skipped, and nothing is set on them, not even the
        // click listener.
        SearchRoomInfo user = item.getSearchRoomInfo();
        if (user == null) {
            return;
        }
        helper.setText(R.id.tv_userName, user.getNick())
                .setText(R.id.tv_user_desc, "ID:" + user.getErbanNo())
                .setChecked(R.id.cb_friend, item.isSelected());
        NobleAvatarView avatarView = helper.getView(R.id.noble_avatar_view);
        avatarView.setAvatarAndNoble(user.getAvatar(), null);
        // The listener is replaced on each bind that reaches this point, so the row points at the
        // item it now shows.
        helper.getView(R.id.container).setOnClickListener(v -> {
            item.setSelected(true);
            helper.setChecked(R.id.cb_friend, true);
            AitFriendChangeEvent event = new AitFriendChangeEvent();
            event.setAction(AitFriendChangeEvent.ACTION_ADD);
            // The uid is posted as a string; for example, uid 123 becomes "123".
            event.setUid(String.valueOf(user.getUid()));
            event.setName(user.getNick());
            EventBus.getDefault().post(event);
            EventBus.getDefault().post(new AitFriendSelectedEvent());
        });
    }
}
