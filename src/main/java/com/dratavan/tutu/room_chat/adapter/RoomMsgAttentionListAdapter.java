/*
 * Binds each AttentionInfo into an attention_item row. The row shows the nick, and the user
 * description or a fallback string when that is null. It also shows the avatar with its noble
 * decoration and the gender and age views, and hides the row's send button.
 */
package com.dratavan.tutu.room_chat.adapter;


import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.ui.widget.NobleAvatarView;
import cn.com.bralavan.hayo.utils.GenderAgeHelper;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dratavan.xchat_android_core.user.bean.AttentionInfo;

import java.util.List;

/**
 * Followed users in the chat panel over a room: the whole row is a child click, which the list opens as a chat.
 */
public class RoomMsgAttentionListAdapter extends BaseQuickAdapter<AttentionInfo, BaseViewHolder> {

    public RoomMsgAttentionListAdapter(List<AttentionInfo> data) {
        super(R.layout.attention_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AttentionInfo item) {
        // Null entries bind nothing.
        if (item == null) {
            return;
        }
        helper.setText(R.id.tv_userName, item.getNick())
                .setText(R.id.tv_user_desc, item.getUserDesc() != null ? item.getUserDesc()
                        : helper.itemView.getContext().getString(R.string.msg_no_user_desc))
                .addOnClickListener(R.id.rly);
        // tv_send is hidden on every bind, so a recycled row never shows it.
        helper.getView(R.id.tv_send).setVisibility(android.view.View.GONE);
        NobleAvatarView avatarView = helper.getView(R.id.noble_avatar_view);
        // These are the same three sizes the fans and friend adapters in this panel pass.
        avatarView.applySizes(55, 75, 15);
        avatarView.setAvatarAndNoble(item.getAvatar(), item.getNobleUsers());
        // Gender and birth go to the helper together, which fills both the gender view and the age
        // text.
        GenderAgeHelper.bindGenderAge(helper.getView(R.id.v_gender), helper.getView(R.id.tv_age), item.getGender(), item.getBirth());
    }
}
