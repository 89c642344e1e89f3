/*
 * Binds AttentionInfo entries into family_attention_item rows. Each row shows the nickname, a
 * description, gender and age, a noble avatar, a noble badge and an invite button. On each bind
 * the invite button gets a new AttentionItemClickListener built from this adapter, the holder and
 * the item. The callback passed to setItemClickListener is kept in a package-private field that
 * other classes in this package can reach.
 */
package cn.com.bralavan.hayo.family.view.adapter;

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
import com.dratavan.xchat_android_core.user.bean.AttentionInfo;

import java.util.List;

/**
 * <p>  关注 Adapter 渲染
 */
public class FamilyAttentionListAdapter extends BaseQuickAdapter<AttentionInfo, BaseViewHolder> {
    com.dratavan.xchat_android_core.base.listener.OnItemClickListener<AttentionInfo> itemClickListener;

    public FamilyAttentionListAdapter(List<AttentionInfo> data) {
        super(R.layout.family_attention_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AttentionInfo item) {
        // A null entry binds nothing and leaves the row's views as they were.
        if (item == null) {
            return;
        }
        // Only a null description falls back to msg_no_user_desc; an empty string is shown as it
        // is.
        helper.setText(R.id.tv_userName, item.getNick())
                .setText(R.id.tv_user_desc, item.getUserDesc() != null ? item.getUserDesc() : helper.itemView.getContext().getResources().getString(R.string.msg_no_user_desc)); // 用户简介
        GenderAgeHelper.bindGenderAge(helper.getView(R.id.v_gender), helper.getView(R.id.tv_age), item.getGender(), item.getBirth());
        // 贵族头像
        NobleAvatarView avatarView = helper.getView(R.id.noble_avatar_view);
        avatarView.applySizes(55, 75, 15);
        avatarView.setAvatarAndNoble(item.avatar, item.nobleUsers);

        // 邀请按钮点击
        helper.getView(R.id.tv_invite).setOnClickListener(new AttentionItemClickListener(this, helper, item));
        // 贵族等级
        AppCompatImageView iv_noble_level = helper.getView(R.id.iv_noble_level);
        // The badge shows only when the user has noble data and the level maps to a non-empty
        // badge name. Every other path sets GONE explicitly, because rows are recycled and would
        // otherwise keep the previous user's visibility.
        if (item.nobleUsers != null) {
            iv_noble_level.setVisibility(View.VISIBLE);
            String badgeByLevel = NobleUtil.getBadgeByLevel(item.nobleUsers.getLevel());
            if (!TextUtils.isEmpty(badgeByLevel)) {
                NobleUtil.loadResource(badgeByLevel, iv_noble_level);
            } else {
                iv_noble_level.setVisibility(View.GONE);
            }
        } else {
            iv_noble_level.setVisibility(View.GONE);
        }
        // 隐藏用户等级
        AppCompatImageView iv_user_level = helper.getView(R.id.iv_user_level);
        // The user-level and charm-level icons are hidden on every bind, whatever the item holds.
        iv_user_level.setVisibility(View.GONE);
        // 隐藏魅力等级
        AppCompatImageView iv_charm_level = helper.getView(R.id.iv_charm_level);
        iv_charm_level.setVisibility(View.GONE);
    }

    public void setItemClickListener(com.dratavan.xchat_android_core.base.listener.OnItemClickListener<AttentionInfo> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
