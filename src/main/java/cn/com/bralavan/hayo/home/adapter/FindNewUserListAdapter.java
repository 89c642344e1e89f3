/*
 * Binds new-user entries as nickname, an "ID:"-prefixed number, a rounded avatar and a gender and
 * age badge. Each row gets a click listener that holds its user.
 */
package cn.com.bralavan.hayo.home.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.image.ImageLoader;
import cn.com.bralavan.hayo.utils.GenderAgeHelper;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.dratavan.xchat_android_core.user.bean.UserInfo;

import java.util.List;

public class FindNewUserListAdapter extends BaseQuickAdapter<UserInfo, BaseViewHolder> {
    Context context;

    public FindNewUserListAdapter(Context context2, @Nullable List<UserInfo> list) {
        super(R.layout.item_home_find_new_user_list, list);
        this.context = context2;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, UserInfo userInfo) {
        // For example, an erbanNo of 1024 shows "ID:1024".
        baseViewHolder.setText(R.id.tv_name, userInfo.getNick()).setText(R.id.tv_tutu_id, ("ID:" + userInfo.getErbanNo()));
        // Corners are rounded by 13dp converted to pixels, and default_avatar is the placeholder.
        ImageLoader.loadImageRoundedPlaceholder(this.context, userInfo.getAvatar(), (ImageView) baseViewHolder.getView(R.id.civ_avatar), R.drawable.default_avatar, ScreenUtil.dip2px(13.0f));
        // Gender is widened to long for the helper, and birth is passed unchanged, so the helper
        // works out the age.
        GenderAgeHelper.showGenderAndAge(baseViewHolder.getView(R.id.v_gender), (TextView) baseViewHolder.getView(R.id.tv_age), (long) userInfo.getGender(), userInfo.getBirth());
        // A new listener on each bind holds this user, so the click follows the item now bound to
        // the recycled row.
        baseViewHolder.itemView.setOnClickListener(new NewUserClickListener(this, userInfo));
    }
}
