/*
 * Fills item_family_manage_rv rows with a local image and a name taken from each
 * FamilyManageItemInfo. No image loading or click handling happens here.
 */
package cn.com.bralavan.hayo.family.view.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.ui.widget.SquareImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dratavan.xchat_android_core.family.bean.FamilyManageItemInfo;

import java.util.List;

public class FamilyManageAdapter extends BaseQuickAdapter<FamilyManageItemInfo, BaseViewHolder> {

    public FamilyManageAdapter(@Nullable List<FamilyManageItemInfo> data) {
        super(R.layout.item_family_manage_rv, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FamilyManageItemInfo item) {
        SquareImageView iv_img = helper.getView(R.id.iv_img);
        TextView tv_name = helper.getView(R.id.tv_name);
        // getImg is used as a drawable resource ID and set synchronously, not loaded from a URL.
        iv_img.setImageResource(item.getImg());
        tv_name.setText(item.getName());
    }
}
