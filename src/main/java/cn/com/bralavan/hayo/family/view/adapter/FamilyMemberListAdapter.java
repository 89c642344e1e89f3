/*
 * Binds family member rows: each row shows an avatar, name, ID line, gender and age, and a role
 * tag, and gets click handlers that capture the row's member. The list mode given to the
 * constructor picks which action a row click reports and whether the remove button shows. Every
 * handler calls through the adapter's listener field when clicked, so setListener may be called
 * before or after binding, and clicks made with no listener do nothing.
 */
package cn.com.bralavan.hayo.family.view.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.common.widget.CircleImageView;
import cn.com.bralavan.hayo.utils.GenderAgeHelper;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.netease.nim.uikit.support.glide.GlideApp;
import com.dratavan.xchat_android_core.family.bean.FamilyMemberInfo;

import java.util.List;

public class FamilyMemberListAdapter extends BaseQuickAdapter<FamilyMemberInfo, BaseViewHolder> {

    private Context mContext;

    private int listMode;   // 1-4, decides the remove button and the item click action

    /**
     * Package-private so the click handler classes in this package can reach it; it is null until
     * setListener is called.
     */
    FamilyMemberActionListener listener;

    public interface FamilyMemberActionListener {

        void onMemberClick(FamilyMemberInfo info);

        void onMemberMessage(FamilyMemberInfo info);

        void onMemberProfile(FamilyMemberInfo info);

        void onMemberRemove(FamilyMemberInfo info);
    }

    public FamilyMemberListAdapter(Context context, @Nullable List<FamilyMemberInfo> data, int listMode) {
        super(R.layout.item_family_member_list, data);
        this.mContext = context;
        this.listMode = listMode;
    }

    @Override
    protected void convert(BaseViewHolder helper, FamilyMemberInfo item) {
        ImageView avatarView = (CircleImageView) helper.getView(R.id.civ_avatar);
        ImageView patriarchTagView = (ImageView) helper.getView(R.id.iv_patriarch_tag);
        TextView nicknameView = (TextView) helper.getView(R.id.tv_name);
        TextView erbanIdView = (TextView) helper.getView(R.id.tv_erban_id);
        TextView genderAgeView = helper.getView(R.id.tv_age);
        GenderAgeHelper.setGenderAge(helper.getView(R.id.v_gender), genderAgeView, item.getGender(), item.getBirth());
        ImageButton removeView = (ImageButton) helper.getView(R.id.tv_member_remove);
        ImageView ivLv = helper.getView(R.id.iv_user_level);
        ImageView ivMei = helper.getView(R.id.iv_user_charm);
        ImageView ivFu = helper.getView(R.id.iv_user_time);
        // The three level badges are hidden on every bind, so recycled rows never show them.
        ivLv.setVisibility(View.GONE);
        ivMei.setVisibility(View.GONE);
        ivFu.setVisibility(View.GONE);
        // A null or empty icon loads the default avatar directly; the same drawable is also the
        // placeholder and the error image.
        GlideApp.with(mContext).load(TextUtils.isEmpty(item.getIcon()) ? R.drawable.default_avatar : item.getIcon())
                .placeholder(R.drawable.default_avatar)
                .error(R.drawable.default_avatar)
                .into(avatarView);
        nicknameView.setText(item.getName());
        // The number is turned into a string before formatting, so the format resource must take a
        // string placeholder.
        erbanIdView.setText(String.format(mContext.getResources().getString(R.string.family_member_erban_id), String.valueOf(item.getErbanNo())));
        // 标识权限
        if (item.getPosition() == 10) {// 族长
            patriarchTagView.setVisibility(View.VISIBLE);
            patriarchTagView.setImageResource(R.drawable.ic_patriarch_tag);
        } else if (item.getPosition() == 5) {// 管理员
            patriarchTagView.setVisibility(View.VISIBLE);
            patriarchTagView.setImageResource(R.drawable.ic_family_admin_tag);
        }else {// 普通成员
            patriarchTagView.setVisibility(View.GONE);
        }
        // 用户头像，用户资料
        avatarView.setOnClickListener(new MemberAvatarClickListener(this, item));

        // Mode 1 reports onMemberProfile, mode 2 onMemberClick, mode 3 onMemberProfile plus a
        // remove button on non-patriarch rows, and mode 4 onMemberMessage. Any other mode sets
        // neither the row click nor the remove button's visibility, so both stay as the layout or
        // a recycled row left them.
        switch (listMode) {
            case 2:
                removeView.setVisibility(View.GONE);
                helper.itemView.setOnClickListener(new MemberDetailClickListener(this, item));
                break;
            case 3:
                // A patriarch row (position 10) never shows the remove button, and hiding it here
                // also resets a recycled row.
                if (item.getPosition() == 10) {
                    removeView.setVisibility(View.GONE);
                } else {
                    removeView.setVisibility(View.VISIBLE);
                    removeView.setOnClickListener(new MemberRemoveClickListener(this, item));
                }
                helper.itemView.setOnClickListener(new MemberProfileClickListener(this, item));
                break;
            case 1:
                removeView.setVisibility(View.GONE);
                helper.itemView.setOnClickListener(new MemberInfoClickListener(this, item));
                break;
            case 4:
                removeView.setVisibility(View.GONE);
                helper.itemView.setOnClickListener(new MemberMessageClickListener(this, item));
                break;
        }

    }

    public void setListener(FamilyMemberActionListener listener) {
        this.listener = listener;
    }
}
