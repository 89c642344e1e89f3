/*
 * Binds hall group rows. Each row loads the group icon with the default head placeholder, shows
 * the name, and shows a join button only when the user is not already in that group's chat.
 */
package cn.com.bralavan.hayo.module_hall.hall.adapter;

import android.widget.ImageView;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.image.ImageLoader;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dratavan.xchat_android_core.module_hall.hall.bean.HTeamInfo;

public class GroupListAdapter extends BaseQuickAdapter<HTeamInfo, BaseViewHolder> {

    public GroupListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, HTeamInfo item) {
        ImageView ivGroupImage = helper.getView(R.id.riv_group_image);
        ImageLoader.loadUrlUserHeadDefault(item.getIcon(), ivGroupImage);

        helper.setText(R.id.tv_group_name, item.getName());
        helper.setVisible(R.id.tv_join, !item.isInChat());

        // Registers the join button for the adapter's child-click listener, which receives taps
        // together with the row position.
        helper.addOnClickListener(R.id.tv_join);
    }
}
