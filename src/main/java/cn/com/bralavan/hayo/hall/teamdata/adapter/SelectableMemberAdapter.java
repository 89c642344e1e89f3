/*
 * Binds member rows for a selection list: avatar, name view, ID text, a checkbox icon driven by
 * item.isSelect(), and a role label. On the viewer's own row the checkbox is hidden, but its
 * checked image is still set.
 */
package cn.com.bralavan.hayo.hall.teamdata.adapter;

import android.view.View;
import android.widget.ImageView;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.base.list.BaseViewHolder;
import cn.com.bralavan.hayo.base.list.CommonAdapter;
import cn.com.bralavan.hayo.image.ImageLoader;
import cn.com.bralavan.hayo.ui.widget.UserInfoView;

import com.dratavan.xchat_android_core.module_hall.hall.bean.MemberInfo;
import com.dratavan.xchat_android_core.user.UserModel;

public class SelectableMemberAdapter extends CommonAdapter<MemberInfo, BaseViewHolder> {

    public SelectableMemberAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, MemberInfo item) {
        UserInfoView userInfoView = helper.getView(R.id.user_info_view);
        userInfoView.setData(item);

        ImageLoader.loadUrlUserHeadDefault(item.getAvatar(),helper.getView(R.id.iv_avatar));

        helper.setText(R.id.tv_id, "ID : " + item.getErbanNo());

        ImageView imageView = helper.getView(R.id.iv_select);
        // Visibility is set in both branches because views are reused between rows.
        if (UserModel.get().isMyseft(item.getUid())) {
            imageView.setVisibility(View.GONE);
        } else {
            imageView.setVisibility(View.VISIBLE);
        }

        if (item.isSelect()) {
            imageView.setImageResource(R.drawable.ic_hall_member_checked);
        } else {
            imageView.setImageResource(R.drawable.ic_hall_member_unchecked);
        }

        // Role 1 gets the owner label and role 2 the manager label. Other roles clear the image so
        // a reused row shows no stale label.
        final int roleRes;
        if (item.getRoleType() == 1) {
            roleRes = R.drawable.lable_hall_owner;
        } else if (item.getRoleType() == 2) {
            roleRes = R.drawable.label_hall_manager;
        } else {
            roleRes = 0;
        }

        if (roleRes != 0) {
            helper.setImageResource(R.id.iv_member_label, roleRes);
        } else {
            ImageView labelView = helper.getView(R.id.iv_member_label);
            labelView.setImageDrawable(null);
        }

    }
}
