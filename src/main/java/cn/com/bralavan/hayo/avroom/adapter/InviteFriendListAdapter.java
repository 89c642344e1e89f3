/*
 * Binds public-chat-hall friends into selectable rows and caps the selection at 20. convert fills
 * a row from the item's UserInfo and gives the row container an InviteFriendClickListener built
 * with this adapter, the checkbox, the item and its user. toggleSelection flips the checkbox and
 * the item's selected flag together and posts an AitFriendChangeEvent on the default EventBus for
 * its subscribers.
 */
package cn.com.bralavan.hayo.avroom.adapter;

import android.app.Activity;
import android.widget.CheckBox;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.model.event.AitFriendChangeEvent;
import cn.com.bralavan.hayo.public_chat_hall.bean.PublicChatHallFriendInfo;
import cn.com.bralavan.hayo.ui.widget.NobleAvatarView;
import cn.com.bralavan.hayo.utils.GenderAgeHelper;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_library.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;

public class InviteFriendListAdapter extends BaseQuickAdapter<PublicChatHallFriendInfo, BaseViewHolder> {
    private Activity activity;

    public InviteFriendListAdapter(Activity activity) {
        super(R.layout.item_public_chat_hall_friend_list);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, PublicChatHallFriendInfo item) {
        // A null item returns early, leaving the recycled row's old content in place.
        if (item == null) {
            return;
        }

        final UserInfo userInfo = item.getUserInfo();
        final CheckBox checkBox = helper.getView(R.id.cb_friend);
        // A null user description falls back to the no-description string.
        helper.setText(R.id.tv_userName, userInfo.getNick())
                .setText(R.id.tv_user_desc, userInfo.getUserDesc() != null ? userInfo.getUserDesc() : helper.itemView.getContext().getResources().getString(R.string.msg_no_user_desc));
        NobleAvatarView nobleAvatarView = helper.getView(R.id.noble_avatar_view);
        nobleAvatarView.applySizes(55.0F, 75.0F, 15.0F);
        nobleAvatarView.setAvatarAndNoble(userInfo.getAvatar(), userInfo.getNobleUsers());
        GenderAgeHelper.setGenderAge(helper.getView(R.id.v_gender),helper.getView(R.id.tv_age), userInfo.getGender(),userInfo.getBirth());
        GenderAgeHelper.setNobleBadge(helper, userInfo.getNobleInfo());
        GenderAgeHelper.setUserLevel(mContext, helper, userInfo.getUserLevelVo());

        // The box is reset from the item's flag on each bind, since rows are recycled.
        checkBox.setChecked(item.isSelected());
        helper.getView(R.id.container).setOnClickListener(new InviteFriendClickListener(this, checkBox, item, userInfo));
    }

    final void toggleSelection(CheckBox checkBox, PublicChatHallFriendInfo info, UserInfo userInfo) {
        int count = 0;
        // Selections are recounted over the whole data set on every tap.
        for (PublicChatHallFriendInfo inviteFriendInfo : getData()) {
            if (inviteFriendInfo.isSelected()) {
                count++;
            }
        }
        // At exactly 20 selected, only unchecking is allowed. Tapping an unchecked row just
        // toasts, while tapping a checked one unchecks it, leaving 19.
        if (count == 20 && !info.isSelected()) {
            ToastUtil.show(activity.getString(R.string.choose_friend_error_max));
        } else {
            checkBox.setChecked(!checkBox.isChecked());
            info.setSelected(!info.isSelected());
            EventBus eventBus = EventBus.getDefault();
            AitFriendChangeEvent friendChangeEvent = new AitFriendChangeEvent();
            // The flag is already flipped here, so the action is "0" after selecting and "1" after
            // deselecting.
            friendChangeEvent.setAction(info.isSelected() ? "0" : "1");
            friendChangeEvent.setUid(String.valueOf(userInfo.getUid()));
            friendChangeEvent.setName(userInfo.getNick());
            eventBus.post(friendChangeEvent);
        }
    }
}
