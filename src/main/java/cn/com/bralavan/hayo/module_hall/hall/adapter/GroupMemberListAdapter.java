/*
 * Binds hall member rows for several screens. Each row shows a shortened nickname, avatar, role
 * badge, ID, gender icon and level badges, and the mode decides which trailing control is shown: a
 * remove icon, an arrow, a check icon, or none. Clicks are registered on child views, so the
 * hosting item-child listener decides what a tap does. setMode does not refresh rows already
 * shown; they take the new mode when next bound.
 */
package cn.com.bralavan.hayo.module_hall.hall.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.hall.HallManager;
import cn.com.bralavan.hayo.image.ImageLoader;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dratavan.xchat_android_core.level.UserLevelVo;
import com.dratavan.xchat_android_core.module_hall.hall.bean.MemberInfo;
import com.dratavan.xchat_android_core.utils.RegexUtil;

import java.util.List;

/**
 * Describe:用户面板适配器
 */
public class GroupMemberListAdapter extends BaseQuickAdapter<MemberInfo, BaseViewHolder> {

    private Context context;

    /**
     * 当前的状态：0 普通模式，1 显示踢人图标，2 显示右箭头，3 显示选择图标，4 仅展示
     */
    private int mode = 0;

    /**
     * The list argument is not passed to the base class, so rows come only from data set on the
     * adapter later.
     */
    public GroupMemberListAdapter(Context context, List<MemberInfo> list) {
        super(R.layout.item_member);
        this.context = context;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    private void setRemoveVisible(BaseViewHolder helper, boolean show) {
        helper.setVisible(R.id.iv_remove, show);
        if (show) {
            helper.addOnClickListener(R.id.iv_remove);
        }
    }

    private void setArrowVisible(BaseViewHolder helper, boolean show) {
        helper.setVisible(R.id.iv_arrow, show);
        if (show) {
            helper.addOnClickListener(R.id.iv_arrow);
        }
    }

    private void setCheckVisible(BaseViewHolder helper, boolean show, boolean isChecked) {
        helper.setVisible(R.id.iv_check, show);
        if (show) {
            helper.addOnClickListener(R.id.iv_check);
            helper.setImageResource(R.id.iv_check,
                    isChecked ? R.drawable.ic_hall_member_checked : R.drawable.ic_hall_member_unchecked);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, MemberInfo item) {
        // Characters matched by RegexUtil's non-printable pattern become '?' before truncation,
        // and a null nick yields an empty name.
        String remark = item.getNick() != null ?
                item.getNick().replaceAll(RegexUtil.getNotPrintableStringReg(), "?") : "";
        // Nicknames longer than 8 characters keep their first 8 plus an ellipsis; e.g. a
        // 10-character name becomes 11 characters shown, while exactly 8 stays unchanged.
        if (!TextUtils.isEmpty(remark) && remark.length() > 8) {
            remark = remark.substring(0, 8) + "...";
        }
        helper.setText(R.id.user_name, remark);

        ImageView headImage = helper.getView(R.id.iv_avatar);
        ImageLoader.loadUserHeadChoice(mContext, item.getAvatar(), headImage, true);

        // Any role other than 1 or 2 hides the badge view.
        if (item.getRoleType() == 1) {  // 群主
            helper.setVisible(R.id.iv_type, true);
            helper.setImageResource(R.id.iv_type, R.drawable.ic_hall_owner);
        } else if (item.getRoleType() == 2) {   // 管理
            helper.setVisible(R.id.iv_type, true);
            helper.setImageResource(R.id.iv_type, R.drawable.label_hall_manager);
        } else {
            helper.setVisible(R.id.iv_type, false);
        }

        helper.setText(R.id.erban_no, "ID:" + item.getErbanNo());

        // Gender 1 shows the male icon, 2 the female icon, and anything else hides it.
        if (item.getGender() == 1) {
            helper.setVisible(R.id.sex, true);
            helper.setImageResource(R.id.sex, R.drawable.ic_male);
        } else if (item.getGender() == 2) {
            helper.setVisible(R.id.sex, true);
            helper.setImageResource(R.id.sex, R.drawable.ic_female);
        } else {
            helper.setVisible(R.id.sex, false);
        }

        // Both level badges are reset on each bind because holders are reused. The charm badge is
        // shown only inside the wealth branch, so a charm URL without an experience URL stays
        // hidden.
        helper.setVisible(R.id.iv_user_level, false);
        UserLevelVo userLevelVo = item.getUserLevelVo();
        if (userLevelVo != null && !TextUtils.isEmpty(userLevelVo.getExperUrl())) {
            //有财富等级进行显示，没有则不显示
            helper.setVisible(R.id.iv_user_level, true);
            ImageView ivUserLevel = helper.getView(R.id.iv_user_level);
            ImageLoader.loadImageNoAnimate(context, userLevelVo.getExperUrl(), ivUserLevel);

            if (!TextUtils.isEmpty(userLevelVo.getCharmUrl())) {
                helper.setVisible(R.id.iv_user_charm_level, true);
                ImageView ivCharmLevel = helper.getView(R.id.iv_user_charm_level);
                ImageLoader.loadImageNoAnimate(context, userLevelVo.getCharmUrl(), ivCharmLevel);
            } else {
                helper.setVisible(R.id.iv_user_charm_level, false);
            }
        } else {
            helper.setVisible(R.id.iv_user_level, false);
            helper.setVisible(R.id.iv_user_charm_level, false);
        }

        helper.setVisible(R.id.iv_remove, mode == 1);
        helper.addOnClickListener(R.id.iv_remove);

        if (mode == 1) {
            // The icon appears only for members whose role number is greater than the current
            // user's role in HallManager; e.g. if the current user has role 2, members with role 1
            // or 2 show no icon.
            boolean oldVisible = item.getRoleType() > HallManager.getInstance().getRoleType();
            setRemoveVisible(helper, oldVisible);
        } else if (mode == 2) {
            setArrowVisible(helper, true);
        } else if (mode == 3) {
            // Mode 3 shows a check icon for everyone except role 1, already checked for role 2.
            setCheckVisible(helper, item.getRoleType() != 1, item.getRoleType() == 2);
        } else if (mode == 4) {
            // Mode 4 and the default branch both make the whole row container clickable and hide
            // all three trailing icons.
            helper.addOnClickListener(R.id.container);
            setRemoveVisible(helper, false);
            setArrowVisible(helper, false);
            setCheckVisible(helper, false, false);
        } else {
            helper.addOnClickListener(R.id.container);
            setRemoveVisible(helper, false);
            setArrowVisible(helper, false);
            setCheckVisible(helper, false, false);
        }
    }
}
