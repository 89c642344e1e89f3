/*
 * Renders each FamilyInfo as a row in the item_family_list layout, showing its icon, name,
 * formatted ID and member count. The base adapter inflates one layout for every row and calls
 * convert for each position. The only state this adapter keeps is the context used for resources
 * and image loading.
 */
package cn.com.bralavan.hayo.family.view.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.TextView;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.ui.widget.SquareImageView;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.netease.nim.uikit.support.glide.GlideApp;
import com.dratavan.xchat_android_core.family.bean.FamilyInfo;

import java.util.List;

public class FamilyAdapter extends BaseQuickAdapter<FamilyInfo, BaseViewHolder> {
    private Context mContext;
    /**
     * Corner radius in raw pixels, passed straight to Glide's RoundedCorners with no dp
     * conversion.
     */
    private int radius = 10;

    public FamilyAdapter(Context context, @Nullable List<FamilyInfo> data) {
        super(R.layout.item_family_list, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, FamilyInfo item) {
        SquareImageView iv_cover = helper.getView(R.id.iv_cover);
        // CenterCrop runs before RoundedCorners so the corners are cut on the already cropped
        // bitmap. The placeholder shows until the icon loads.
        GlideApp.with(mContext)
                .load(item.getFamilyIcon())
                .placeholder(R.drawable.default_cover)
                .transforms(new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new RoundedCorners(radius))
                .into(iv_cover);
        TextView tv_family_name = helper.getView(R.id.tv_family_name);
        TextView tv_family_new = helper.getView(R.id.tv_family_id);
        TextView tv_family_member_count = helper.getView(R.id.tv_family_member_count);
        tv_family_name.setText(item.getFamilyName());
        tv_family_new.setText(String.format(mContext.getResources().getString(R.string.family_id), item.getFamilyId()));
        // The member count is turned into a String first, so the family_member_count template
        // receives text rather than an int.
        tv_family_member_count.setText(String.format(mContext.getResources().getString(R.string.family_member_count), String.valueOf(item.getMemberCount())));
    }
}
