/*
 * Binds each followed-user record into an attention_item row and passes row taps to an
 * AttentionActionListener that the host sets. The host picks displayMode before binding, and
 * convert reads it on every bind to decide whether the send button shows and what a tap on the
 * whole row does. Gender, age, noble badge, level and the framed avatar are filled through
 * GenderAgeHelper and NobleAvatarView.
 */
package cn.com.bralavan.hayo.ui.relation.adapter;

import android.widget.TextView;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.ui.widget.NobleAvatarView;
import cn.com.bralavan.hayo.utils.GenderAgeHelper;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dratavan.xchat_android_core.user.bean.AttentionInfo;

import java.util.List;

public class AttentionListAdapter extends BaseQuickAdapter<AttentionInfo, BaseViewHolder> {

    /**
     * Sets how rows behave: 1 or 2 show the send button; 0, 5 and 101 make a row tap open the
     * profile; 4 makes it send a message; any other value makes row taps do nothing.
     */
    private int displayMode = 0;
    private AttentionActionListener actionListener;

    public interface AttentionActionListener {
        void onSendMessage(AttentionInfo attentionInfo);

        void onOpenProfile(AttentionInfo attentionInfo);

        void onFindFriend(AttentionInfo attentionInfo);
    }

    public AttentionListAdapter(List<AttentionInfo> data) {
        super(R.layout.attention_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AttentionInfo item) {
        if (item == null) {
            return;
        }

        boolean attentionSend = displayMode == 2 || displayMode == 1;
        // A null description falls back to the shared msg_no_user_desc text, so a recycled row
        // never keeps the previous user's description.
        helper.setText(R.id.tv_userName, item.getNick())
                .setText(R.id.tv_user_desc, (item.getUserDesc() != null) ?
                        item.getUserDesc() : helper.itemView.getContext().getResources().getString(R.string.msg_no_user_desc))
                .setVisible(R.id.tv_send, attentionSend)
                .setOnClickListener(R.id.tv_find_him, v -> {
                    // Each click checks actionListener when tapped, not when bound, so a listener
                    // set after the list is shown still gets the taps.
                    if (actionListener != null) {
                        actionListener.onFindFriend(item);
                    }
                })
                .setOnClickListener(R.id.tv_send, view -> {
                    if (actionListener != null) {
                        actionListener.onSendMessage(item);
                    }

                }).setOnClickListener(R.id.rly, v -> {
            if (actionListener == null) {
                return;
            }
            // Modes 1 and 2 reach default here, so in those modes the row itself does nothing and
            // only the send and find buttons act.
            switch (displayMode) {
                case 0:
                case 5:
                    actionListener.onOpenProfile(item);
                    break;
                case 4:
                    actionListener.onSendMessage(item);
                    break;
                case 101:
                    actionListener.onOpenProfile(item);
                    break;
                default:
                    break;
            }
        });
        GenderAgeHelper.bindGenderAge(helper.getView(R.id.v_gender), (TextView) helper.getView(R.id.tv_age), item.getGender(), item.getBirth());
        GenderAgeHelper.bindNoble(helper, item.nobleUsers);
        GenderAgeHelper.bindUserLevel(mContext, helper, item.userLevelVo);
        NobleAvatarView nobleAvatarView = helper.getView(R.id.noble_avatar_view);
        nobleAvatarView.applySizes(55, 85, 15);
        nobleAvatarView.setAvatarAndNoble(item.avatar, item.nobleUsers);
    }

    public void setDisplayMode(int displayMode) {
        this.displayMode = displayMode;
    }

    public void setActionListener(AttentionActionListener actionListener) {
        this.actionListener = actionListener;
    }
}
