/*
 * Binds UserInfo entries into family_list_item_friend rows, using the same layout as the fans and
 * attention lists. Each row shows the nickname, a description, a noble avatar, gender and age, and
 * a noble badge. The invite button gets a new FriendItemClickListener tied to this adapter, holder
 * and user. Resources are read from the item view's context. The callback set through
 * setItemClickListener sits in a package-private field for classes in the same package.
 */
package cn.com.bralavan.hayo.family.view.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.text.TextUtils;
import android.view.View;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.ui.widget.NobleAvatarView;
import cn.com.bralavan.hayo.utils.GenderAgeHelper;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dratavan.xchat_android_core.base.listener.OnItemClickListener;
import com.dratavan.xchat_android_core.noble.NobleUtil;
import com.dratavan.xchat_android_core.user.bean.UserInfo;

import java.util.List;

public class FamilyFriendListAdapter extends BaseQuickAdapter<UserInfo, BaseViewHolder> {
    private Context context;
    com.dratavan.xchat_android_core.base.listener.OnItemClickListener<UserInfo> itemClickListener;

    public FamilyFriendListAdapter(Context context, @Nullable List<UserInfo> data) {
        super(R.layout.family_list_item_friend, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, UserInfo item) {
        // A null user returns early without touching the row's views.
        if (item == null) {
            return;
        }
        // A null description shows msg_no_user_desc; any non-null value, even an empty one, is
        // shown as given.
        helper.setText(R.id.tv_userName, item.getNick())
                .setText(R.id.tv_user_desc, item.getUserDesc() != null ? item.getUserDesc() : helper.itemView.getContext().getResources().getString(R.string.msg_no_user_desc)); // 用户简介
        // 贵族头像
        NobleAvatarView avatarView = helper.getView(R.id.noble_avatar_view);
        avatarView.applySizes(55, 75, 15);
        avatarView.setAvatarAndNoble(item.getAvatar(), item.getNobleUsers());
        GenderAgeHelper.bindGenderAge(helper.getView(R.id.v_gender), helper.getView(R.id.tv_age), item.getGender(), item.getBirth());
        // 贵族等级
        AppCompatImageView iv_noble_level = helper.getView(R.id.iv_noble_level);
        // Visibility is set on every path: visible with a loaded badge when noble data has a
        // non-empty badge name, otherwise GONE. This prevents a recycled row from keeping another
        // user's badge.
        if (item.getNobleUsers() != null) {
            iv_noble_level.setVisibility(View.VISIBLE);
            String badgeByLevel = NobleUtil.getBadgeByLevel(item.getNobleUsers().getLevel());
            if (!TextUtils.isEmpty(badgeByLevel)) {
                NobleUtil.loadResource(badgeByLevel, iv_noble_level);
            } else {
                iv_noble_level.setVisibility(View.GONE);
            }
        } else {
            iv_noble_level.setVisibility(View.GONE);
        }
        // 邀请按钮点击
        helper.getView(R.id.tv_invite).setOnClickListener(new FriendItemClickListener(this, helper, item));
        // 隐藏用户等级
        AppCompatImageView iv_user_level = helper.getView(R.id.iv_user_level);
        // The user-level and charm-level icons are hidden for every friend and then the charm icon
        // too, whatever the data holds.
        iv_user_level.setVisibility(View.GONE);
        // 隐藏魅力等级
        AppCompatImageView iv_charm_level = helper.getView(R.id.iv_charm_level);
        iv_charm_level.setVisibility(View.GONE);
    }

    /**
     * Stores the callback; a later call overwrites the earlier one.
     */
    public void setItemClickListener(com.dratavan.xchat_android_core.base.listener.OnItemClickListener<UserInfo> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
