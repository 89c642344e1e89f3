/*
 * Lists room members in a mode set by type. Types 0 and 1 show a role badge, and type 2 shows join
 * applicants with allow and deny buttons or a result label. Each bind sets the nickname, gender
 * and age, avatar and level badges. It then installs click handlers and alternates the row
 * background. Tapping the avatar opens the profile; tapping the row opens the profile too, except
 * in type 1 for non-owners, where it goes to itemClickListener. The allow and deny buttons report
 * to actionListener with true or false.
 */
package cn.com.bralavan.hayo.avroom.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.bralavan.hayo.ActivityNavigator;
import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.image.ImageLoader;
import cn.com.bralavan.hayo.utils.GenderAgeHelper;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dratavan.xchat_android_core.room.member.bean.RoomMemberInfo;

import java.util.List;

/**
 * 房间成员
 */
public class RoomMemberAdapter extends BaseQuickAdapter<RoomMemberInfo, BaseViewHolder> {
    private MemberItemClickListener itemClickListener;
    private MemberActionListener actionListener;
    /**
     * Only 0, 1 and 2 are handled by the switch; any other value skips the role and operation
     * section entirely.
     */
    private int type;


    public RoomMemberAdapter(int layoutResId, @Nullable List<RoomMemberInfo> data, int type) {
        super(layoutResId, data);
        this.type = type;
    }

    public void setActionListener(MemberActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public void setItemClickListener(MemberItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, RoomMemberInfo item) {
        // U+200E is the Unicode left-to-right mark; putting it first starts the name in
        // left-to-right direction even when the nickname begins with right-to-left characters.
        String nickname = "\u200e" + item.getNick();

        helper.setText(R.id.tv_name, nickname);

        //性别年龄
        View v_gender = helper.getView(R.id.v_gender);
        TextView tv_age = helper.getView(R.id.tv_age);

        GenderAgeHelper.setGenderAndAge(v_gender, tv_age, item.getGender(), item.getBirth());

        ImageLoader.loadUserHeadSized100(mContext, item.getAvatar(), (ImageView) helper.getView(R.id.iv_avatar), true);
        //财富等级
        if (item.getUserLevelVo() != null && !TextUtils.isEmpty(item.getUserLevelVo().getWealthUrl())) {

            // In this adapter library, setGone(id, true) makes the view VISIBLE and false makes it
            // GONE.
            helper.setGone(R.id.iv_wealth, true);
            ImageLoader.loadImageNoAnimate(mContext,
                    item.getUserLevelVo().getWealthUrl(),
                    (ImageView)helper.getView(R.id.iv_wealth));
        } else {
            helper.setGone(R.id.iv_wealth, false);
        }

        //魅力等级
        if (item.getUserLevelVo() != null && !TextUtils.isEmpty(item.getUserLevelVo().getCharmUrl())) {
            helper.setGone(R.id.iv_charm, true);
            ImageLoader.loadImageNoAnimate(mContext,item.getUserLevelVo().getCharmUrl(),(ImageView)helper.getView(R.id.iv_charm));
        } else {
            helper.setGone(R.id.iv_charm,  false);
        }

        //等级
        if (item.getUserLevelVo() != null && !TextUtils.isEmpty(item.getUserLevelVo().getExperUrl())) {
            helper.setGone(R.id.iv_level, true);
            ImageLoader.loadImageNoAnimate(mContext,
                    item.getUserLevelVo().getExperUrl(),
                    (ImageView)helper.getView(R.id.iv_level));
        } else {
            helper.setGone(R.id.iv_level, false);
        }





        switch (type) {
            case 0:
            case 1:
                //当前群成员
                helper.setGone(R.id.iv_role_status, true);
                helper.setGone(R.id.fl_op_layout, true);
                //展示角色，1=群主，2=管理员，3=普通成员
                if (item.getMemberRole() == 1) {
                    helper.setImageResource(R.id.iv_role_status, R.mipmap.icon_member_owner);
                } else if (item.getMemberRole() == 2) {
                    helper.setImageResource(R.id.iv_role_status, R.mipmap.icon_member_admin);
                } else if (item.getMemberRole() == 3) {
                    helper.setImageResource(R.id.iv_role_status, R.mipmap.icon_member_member);
                } else {
                    helper.setGone(R.id.iv_role_status, false);
                    helper.setGone(R.id.fl_op_layout, false);
                }
                break;
            case 2:
                //申请加入的人
                helper.setGone(R.id.fl_op_layout, true);
                // Status 1 shows the allow and deny buttons, and statuses 2 and 3 show a result
                // label instead. Any other status leaves both views as the previous bind set them.
                if (item.getMemberStatus() == 1) {
                    helper.setGone(R.id.ll_allow_deny, true);
                    helper.setGone(R.id.tv_status, false);
                } else if (item.getMemberStatus() == 2) {
                    helper.setGone(R.id.tv_status, true);
                    helper.setGone(R.id.ll_allow_deny, false);
                    helper.setText(R.id.tv_status, mContext.getString(R.string.allow));
                } else if (item.getMemberStatus() == 3) {
                    helper.setGone(R.id.tv_status, true);
                    helper.setGone(R.id.ll_allow_deny, false);
                    helper.setText(R.id.tv_status, mContext.getString(R.string.deny));
                }
                break;
        }

        // A uid of 0 or less is ignored, so such rows never open a profile.
        helper.getView(R.id.iv_avatar).setOnClickListener(view -> {
            if (item.getMemberUid() <= 0) return;
            ActivityNavigator.startUserInfo(mContext, item.getMemberUid());
        });

        helper.itemView.setOnClickListener(view -> {
            if (type != 1) {
                if (item.getMemberUid() <= 0) return;
                ActivityNavigator.startUserInfo(mContext, item.getMemberUid());
            } else {
                if (item.getMemberRole() != 1) {
                    if (itemClickListener != null) {
                        // This reports getAdapterPosition, while the allow and deny handlers below
                        // report getLayoutPosition.
                        itemClickListener.onItemClick(helper.getAdapterPosition(), item);
                    }
                } else {
                    //是群主了，直接跳到个人信息界面
                    if (item.getMemberUid() <= 0) return;
                    ActivityNavigator.startUserInfo(mContext, item.getMemberUid());
                }
            }
        });

        helper.getView(R.id.tv_allow).setOnClickListener(view -> {
            if (actionListener != null) {
                actionListener.onAction(helper.getLayoutPosition(), item, true);
            }
        });

        helper.getView(R.id.tv_deny).setOnClickListener(view -> {
            if (actionListener != null) {
                actionListener.onAction(helper.getLayoutPosition(), item, false);
            }
        });

        // Even positions get white and odd positions cream, e.g. position 3 gives #FFFAF2. If the
        // holder has no position yet (-1), -1 % 2 is -1, so the row is cream.
        if(helper.getAdapterPosition()%2==0){
            helper.itemView.setBackgroundColor(mContext.getResources().getColor(R.color.white));

        }else{
            helper.itemView.setBackgroundColor(Color.parseColor("#FFFAF2"));

        }
    }


    /**
     * Used only for row taps in type 1 when the member is not the owner (role 1).
     */
    public interface MemberItemClickListener {
        void onItemClick(int position, RoomMemberInfo data);
    }

    /**
     * allow is true for the allow button and false for the deny button.
     */
    public interface MemberActionListener {
        void onAction(int position, RoomMemberInfo data, boolean allow);
    }
}
