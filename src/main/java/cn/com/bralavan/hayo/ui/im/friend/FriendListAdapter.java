/*
 * Binds each UserInfo to a friend row: nickname, description, avatar with noble frame, gender, age
 * and badges. The int mode, set by the fragment from its key_type argument, decides behavior: mode
 * 0 opens the user's profile on avatar tap, modes 1 and 2 show a send button, and row taps go to
 * ItemClickListener. Both click listeners read mode, activity and listener straight from this
 * adapter at tap time, so a later change takes effect on the next tap.
 */
package cn.com.bralavan.hayo.ui.im.friend;

import android.app.Activity;
import android.view.View;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.ui.user.UserInfoActivity;
import cn.com.bralavan.hayo.ui.widget.NobleAvatarView;
import cn.com.bralavan.hayo.utils.GenderAgeHelper;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dratavan.xchat_android_core.user.bean.UserInfo;

public class FriendListAdapter extends BaseQuickAdapter<UserInfo, BaseViewHolder> {
    Activity activity;
    /**
     * Defaults to 0, the plain friend list behavior, when setMode is never called.
     */
    int mode = 0;
    UserSelectListener listener;

    public interface UserSelectListener {
        void onSelect(UserInfo userInfo);
    }

    public FriendListAdapter(Activity activity) {
        super(R.layout.list_item_friend);
        this.activity = activity;
    }

    public void setListener(UserSelectListener listener) {
        this.listener = listener;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    @Override
    protected void convert(BaseViewHolder helper, UserInfo item) {
        if (item == null) return;
        // Falls back to a placeholder string when the user has no description.
        helper.setText(R.id.tv_userName, item.getNick())
                .setText(R.id.tv_user_desc, item.getUserDesc() != null ? item.getUserDesc()
                        : helper.itemView.getContext().getResources().getString(R.string.msg_no_user_desc));
        NobleAvatarView headIV = helper.getView(R.id.noble_avatar_view);
        headIV.applySizes(55f, 85f, 15f);
        headIV.setAvatarAndNoble(item.getAvatar(), item.getNobleUsers());
        headIV.setOnClickListener(v -> {
            if (mode == 0)
                UserInfoActivity.Launcher.start(activity, item.getUid());
        });

        GenderAgeHelper.setGenderAndBirth(helper.getView(R.id.v_gender), helper.getView(R.id.tv_age), item.getGender(), item.getBirth());
        GenderAgeHelper.setNobleBadge(helper, item.getNobleUsers());
        GenderAgeHelper.setLevelBadge(mContext, helper, item.getUserLevelVo());

        helper.getView(R.id.container).setOnClickListener(new ItemClickListener(this, item));

        // Only modes 1 and 2 reveal the send button, whose tap goes to the select listener.
        if (mode == 1 || mode == 2) {
            helper.getView(R.id.tv_send).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_send).setOnClickListener(new SendClickListener(this, item));
        }


    }

}
