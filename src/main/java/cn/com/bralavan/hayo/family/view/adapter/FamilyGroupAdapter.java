/*
 * Lists FamilyGroupInfo entries with a rounded cover, name and member count, and switches each
 * row's tap behaviour on whether the group exists for the user. When isExists is true the whole
 * row is tappable and reports onGroupClick. Otherwise only the join button is tappable and reports
 * onJoinGroup. The GroupActionListener is read when a tap happens, not when the row is bound, so
 * setting it after binding still works.
 */
package cn.com.bralavan.hayo.family.view.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.ui.widget.magicindicator.util.UIUtil;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.netease.nim.uikit.support.glide.GlideApp;
import com.dratavan.xchat_android_core.family.bean.FamilyGroupInfo;

import java.util.List;

public class FamilyGroupAdapter extends BaseQuickAdapter<FamilyGroupInfo, BaseViewHolder> {
    private Context mContext;
    private GroupActionListener listener;

    public FamilyGroupAdapter(Context context, @Nullable List<FamilyGroupInfo> data) {
        super(R.layout.item_family_group, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, FamilyGroupInfo item) {
        // The cover is cropped and then given corners of 10 dp, which dip2px converts to pixels
        // for the current screen.
        RoundedImageView iv_cover = helper.getView(R.id.iv_cover);
        TextView tv_family_group_name = helper.getView(R.id.tv_family_group_name);
        TextView tv_family_group_desc = helper.getView(R.id.tv_family_group_desc);
        TextView tv_join_group = helper.getView(R.id.tv_join_group);
        ImageView iv_arrow_right = helper.getView(R.id.iv_arrow_right);
        //群封面，名称，成员数，是否加入群聊
        GlideApp.with(mContext)
                .load(TextUtils.isEmpty(item.getIcon()) ? R.drawable.default_cover : item.getIcon())
                .placeholder(R.drawable.default_cover)
                .error(R.drawable.default_cover)
                .transforms(new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new RoundedCorners(UIUtil.dip2px(mContext, 10)))
                .into(iv_cover);
        tv_family_group_name.setText(item.getName());
        // The description line shows only the raw member count, for example "12" for a group of
        // twelve.
        tv_family_group_desc.setText(String.valueOf(item.getMemberCount()));
        // Both branches set the visibility of the join button and the arrow, so a recycled row
        // always matches the current group's state.
        if (item.isExists()) {
            tv_join_group.setVisibility(View.GONE);
            iv_arrow_right.setVisibility(View.VISIBLE);
            // The lambda captures this row's item, so each bind attaches a fresh listener for the
            // group now shown.
            helper.itemView.setOnClickListener((View.OnClickListener) v -> {
                // Copying the field into a local means a null check and a call see the same
                // listener even if setListener runs in between.
                GroupActionListener listener = this.listener;
                if (listener != null) {
                    listener.onGroupClick(item);
                }
            });
        } else {
            tv_join_group.setVisibility(View.VISIBLE);
            iv_arrow_right.setVisibility(View.GONE);
            // The row's listener and clickability are cleared because a recycled row may still
            // carry the group-click listener from an earlier existing group.
            helper.itemView.setOnClickListener(null);
            helper.itemView.setClickable(false);
            // In this branch only the join button reacts to taps. With no listener set, the tap is
            // ignored.
            tv_join_group.setOnClickListener(v -> {
                GroupActionListener listener = this.listener;
                if (listener != null) {
                    listener.onJoinGroup(item);
                }
            });
        }
    }

    /**
     * Can be set or replaced at any time; clicks read the current value.
     */
    public void setListener(GroupActionListener listener) {
        this.listener = listener;
    }

    /**
     * onJoinGroup fires from the join button of groups where isExists is false. onGroupClick fires
     * from the whole row of groups where it is true.
     */
    public interface GroupActionListener {
        void onJoinGroup(FamilyGroupInfo item);

        void onGroupClick(FamilyGroupInfo item);
    }
}
