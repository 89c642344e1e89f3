/*
 * Binds hall members to list rows: avatar, name view, ID text, a role label, and an action icon.
 * The icon's image and visibility depend on the operation mode given at construction. Mode 1 shows
 * the member's banned status, mode 2 marks role-2 members as checked, and mode 3 hides the icon.
 * Any other mode shows a remove icon only while managing is set. For mode 1 and the managing case,
 * updateOperationVisibility decides which rows may show the icon, by comparing roles with the
 * viewer's.
 */
package cn.com.bralavan.hayo.hall.teamdata.adapter;

import android.view.View;
import android.widget.ImageView;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.base.list.BaseViewHolder;
import cn.com.bralavan.hayo.base.list.CommonAdapter;
import cn.com.bralavan.hayo.image.ImageLoader;
import cn.com.bralavan.hayo.ui.widget.UserInfoView;

import com.dratavan.xchat_android_core.module_hall.hall.bean.HTeamMember;
import com.dratavan.xchat_android_core.user.UserModel;

public class HallMemberAdapter extends CommonAdapter<HTeamMember, BaseViewHolder> {

    // 操作模式
    private int operationMode;
    /**
     * The viewer's own role, compared against each member's roleType.
     */
    private int currentRoleType;
    /**
     * Read only when operationMode is not 1, 2 or 3. Rows already bound keep their icon until they
     * are bound again.
     */
    private boolean managing;

    public HallMemberAdapter(int layoutResId, int operationMode, int currentRoleType) {
        super(layoutResId);
        this.operationMode = operationMode;
        this.currentRoleType = currentRoleType;
    }

    public void setManaging(boolean managing) {
        this.managing = managing;
    }

    public boolean isManaging() {
        return managing;
    }

    @Override
    protected void convert(BaseViewHolder helper, HTeamMember item) {
        UserInfoView userInfoView = helper.getView(R.id.user_info_view);
        userInfoView.setData(item);

        ImageLoader.loadUrlUserHeadDefault(item.getAvatar(),
                helper.getView(R.id.iv_avatar));

        helper.setText(R.id.tv_id, "ID : " + item.getErbanNo());

        // Role 1 gets the owner label and role 2 the admin label. Any other role clears the image
        // so a recycled row does not keep a previous member's label.
        final int resId;
        if (item.getRoleType() == 1) {
            resId = R.drawable.lable_hall_owner;
        } else if (item.getRoleType() == 2) {
            resId = R.drawable.lable_hteam_admin;
        } else {
            resId = 0;
        }
        if (resId != 0) {
            helper.setImageResource(R.id.iv_member_label, resId);
        } else {
            helper.setImageDrawable(R.id.iv_member_label, null);
        }

        final ImageView imageView = helper.getView(R.id.iv_operation);
        if (operationMode == 1) {
            imageView.setImageResource(
                    item.isBannedStatus() ? R.drawable.ic_hteam_lock_mic_ture : R.drawable.ic_hteam_lock_mic_false);

            updateOperationVisibility(imageView, item);
        } else if (operationMode == 2) {
            // In mode 2 the icon is hidden only on the viewer's own row; role is not checked
            // against the viewer's.
            if (item.getRoleType() == 2) {
                imageView.setImageResource(R.drawable.ic_hall_member_checked);
            } else {
                imageView.setImageResource(R.drawable.ic_hall_member_unchecked);
            }
            if (UserModel.get().isMyseft(item.getUid())) {
                imageView.setVisibility(View.GONE);
            } else {
                imageView.setVisibility(View.VISIBLE);
            }
        } else if (operationMode == 3) {
            imageView.setVisibility(View.GONE);
        } else if (managing) {
            imageView.setImageResource(R.drawable.ic_remove);
            updateOperationVisibility(imageView, item);
        } else {
            imageView.setVisibility(View.GONE);
        }

    }

    /**
     * Hides the icon for the viewer's own row, for role-1 members, and for members whose role
     * equals the viewer's; every other row shows it. Example: a viewer with role 2 sees the icon
     * on role-3 rows, but not on other role-2 rows or on the role-1 row.
     */
    private void updateOperationVisibility(ImageView imageView, HTeamMember item) {
        if (UserModel.get().isMyseft(item.getUid())) {
            imageView.setVisibility(View.GONE);
            return;
        }
        if (item.getRoleType() == 1) {
            imageView.setVisibility(View.GONE);
            return;
        }
        if (currentRoleType == item.getRoleType()) {
            // 只能操作比自己低级的成员
            imageView.setVisibility(View.GONE);
            return;
        }
        imageView.setVisibility(View.VISIBLE);
    }
}
