/*
 * Binds each follower record into a fans_list_item row and passes taps to a FansActionListener set
 * by the host. displayMode, set before binding, controls whether the send button shows, what a row
 * tap does and, in mode 0, whether the follow icon shows as already followed. A follower counts as
 * followed when either the record's own friend flag or IMFriendModel says the uid is a friend. The
 * same test picks the icon and blocks the follow click, so the two always agree.
 */
package cn.com.bralavan.hayo.ui.relation.adapter;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.ui.widget.NobleAvatarView;
import cn.com.bralavan.hayo.utils.GenderAgeHelper;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dratavan.xchat_android_core.im.friend.IMFriendModel;
import com.dratavan.xchat_android_core.user.bean.FansInfo;

import java.util.List;

public class FansViewAdapter extends BaseQuickAdapter<FansInfo, BaseViewHolder> {

    /**
     * 1 or 2 show the send button; 0 or 5 make a row tap open the profile and 4 makes it send a
     * message; only 0 swaps the follow icon and blocks following someone already followed.
     */
    private int displayMode = 0;
    private FansActionListener actionListener;

    public interface FansActionListener {
        void onSendMessage(FansInfo fansInfo);

        void onOpenProfile(FansInfo fansInfo);

        void onFollowClick(FansInfo fansInfo);
    }

    public FansViewAdapter(List<FansInfo> data) {
        super(R.layout.fans_list_item, data);
    }

    public void setActionListener(FansActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public void setDisplayMode(int displayMode) {
        this.displayMode = displayMode;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, FansInfo fansInfo) {
        if (fansInfo == null) {
            return;
        }
        boolean attentionSend = displayMode == 1 || displayMode == 2;
        baseViewHolder.setText(R.id.tv_userName, fansInfo.getNick())
                .setText(R.id.tv_user_desc, fansInfo.getUserDesc() != null ? fansInfo.getUserDesc() : mContext.getString(R.string.msg_no_user_desc))
                .setVisible(R.id.tv_send, attentionSend)
                .setOnClickListener(R.id.tv_send, view -> {
                    if (actionListener != null) {
                        actionListener.onSendMessage(fansInfo);
                    }
                }).setOnClickListener(R.id.rly, view -> {
            if (actionListener == null) {
                return;
            }
            switch (displayMode) {
                case 0:
                case 5:
                    actionListener.onOpenProfile(fansInfo);
                    break;
                case 4:
                    actionListener.onSendMessage(fansInfo);
                    break;
                default:
                    break;
            }
        }).setOnClickListener(R.id.attention_img, v -> {//关注
            // In mode 0 a follower who is already a friend gets no follow callback, which matches
            // the followed icon set below. In every other mode the click always reaches the
            // listener. isMyFriend takes the uid as its decimal string.
            if (displayMode == 0 && (fansInfo.isFriend() || IMFriendModel.get().isMyFriend(String.valueOf(fansInfo.getUid())))) {
                return;
            }
            if (actionListener != null) {
                actionListener.onFollowClick(fansInfo);
            }
        });
        // The follow icon is made visible on every bind. Outside mode 0 neither branch below runs,
        // so the icon keeps the drawable it already has.
        baseViewHolder.setVisible(R.id.attention_img, true);
        if (displayMode == 0 && (fansInfo.isFriend() || IMFriendModel.get().isMyFriend(String.valueOf(fansInfo.getUid())))) {
            baseViewHolder.setImageResource(R.id.attention_img, R.drawable.ic_added_attention);
        } else if (displayMode == 0 && !fansInfo.isFriend() && !IMFriendModel.get().isMyFriend(String.valueOf(fansInfo.getUid()))) {
            baseViewHolder.setImageResource(R.id.attention_img, R.drawable.ic_add_attention);
        }
        NobleAvatarView nobleAvatarView = baseViewHolder.getView(R.id.noble_avatar_view);
        nobleAvatarView.applySizes(55, 85, 15);
        nobleAvatarView.setAvatarAndNoble(fansInfo.getAvatar(), fansInfo.getNobleUsers());
        GenderAgeHelper.bindGenderAge(baseViewHolder.getView(R.id.v_gender), baseViewHolder.getView(R.id.tv_age), fansInfo.getGender(), fansInfo.getBirth());
        GenderAgeHelper.bindNoble(baseViewHolder, fansInfo.getNobleUsers());
        GenderAgeHelper.bindUserLevel(mContext, baseViewHolder, fansInfo.getUserLevelVo());
    }
}
