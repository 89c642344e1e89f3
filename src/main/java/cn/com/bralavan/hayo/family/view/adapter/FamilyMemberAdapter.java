/*
 * Shows FamilyMemberInfo entries in item_family_member rows as a circular avatar and a name.
 * Avatars are loaded through Glide, with default_avatar used for missing icons.
 */
package cn.com.bralavan.hayo.family.view.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.TextView;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.common.widget.CircleImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.netease.nim.uikit.support.glide.GlideApp;
import com.dratavan.xchat_android_core.family.bean.FamilyMemberInfo;

import java.util.List;

public class FamilyMemberAdapter extends BaseQuickAdapter<FamilyMemberInfo, BaseViewHolder> {
    private Context mContext;

    public FamilyMemberAdapter(Context context, @Nullable List<FamilyMemberInfo> data) {
        super(R.layout.item_family_member, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, FamilyMemberInfo item) {
        CircleImageView riv_cover = helper.getView(R.id.riv_cover);
        TextView tv_name = helper.getView(R.id.tv_name);
        // An empty icon loads default_avatar directly. The same drawable serves as placeholder and
        // error image, so a failed load looks the same as a member with no icon.
        GlideApp.with(mContext)
                .load(TextUtils.isEmpty(item.getIcon()) ? R.drawable.default_avatar : item.getIcon())
                .placeholder(R.drawable.default_avatar)
                .error(R.drawable.default_avatar)
                .into(riv_cover);
        tv_name.setText(item.getName());
    }
}
