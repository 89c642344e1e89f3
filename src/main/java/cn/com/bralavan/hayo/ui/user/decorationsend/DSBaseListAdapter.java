/*
 * Provides the shared row binding for the friend, attention and fans send lists. Every row uses
 * the item_send layout, and each subclass only maps its own item type to nick, avatar, noble info,
 * birth, gender, description and level, and handles the send tap. convert pulls these values
 * through the abstract getters and writes them into the row's views.
 */
package cn.com.bralavan.hayo.ui.user.decorationsend;

import android.text.TextUtils;
import android.widget.TextView;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.ui.widget.NobleAvatarView;
import cn.com.bralavan.hayo.utils.GenderAgeHelper;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dratavan.xchat_android_core.level.UserLevelVo;
import com.dratavan.xchat_android_core.noble.NobleInfo;

import java.util.List;

public abstract class DSBaseListAdapter<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {

    /**
     * Fixes the row layout to item_send for every subclass; the given list becomes the adapter's
     * data.
     */
    DSBaseListAdapter(List<T> data) {
        super(R.layout.item_send, data);
    }

    public abstract String getNick(T item);

    public abstract void onItemClick(T item);

    public abstract String getAvatar(T item);

    public abstract NobleInfo getNobleInfo(T item);

    public abstract long getBirth(T item);

    public abstract int getGender(T item);

    public abstract String getUserDesc(T item);

    public abstract UserLevelVo getUserLevel(T item);

    @Override
    protected void convert(K helper, T item) {
        // A null item returns early, so the recycled row keeps whatever it showed last.
        if (item == null) {
            return;
        }

        helper.setText(R.id.tv_userName, getNick(item));
        // Only the send button triggers onItemClick; tapping elsewhere on the row does nothing
        // here.
        helper.setOnClickListener(R.id.tv_send, v -> onItemClick(item));

        final NobleInfo nobleInfo = getNobleInfo(item);
        NobleAvatarView nobleAvatarView = helper.getView(R.id.noble_avatar_view);
        // The avatar sizes are applied on every bind, before the avatar URL and noble info are
        // set.
        nobleAvatarView.applySizes(55.0F, 75.0F, 15.0F);
        nobleAvatarView.setAvatarAndNoble(getAvatar(item), nobleInfo);

        GenderAgeHelper.setGenderAge(helper.getView(R.id.v_gender), helper.getView(R.id.tv_age), getGender(item), getBirth(item));
        GenderAgeHelper.setNobleIcon(helper, getNobleInfo(item));
        GenderAgeHelper.setUserLevel(mContext, helper, getUserLevel(item));
        TextView tvDesc = helper.getView(R.id.tv_desc);
        String userDesc = getUserDesc(item);
        // A null or empty description falls back to the no-description string.
        tvDesc.setText(TextUtils.isEmpty(userDesc) ? mContext.getString(R.string.msg_no_user_desc) : userDesc);
    }
}
