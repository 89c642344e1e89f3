package cn.com.bralavan.hayo.team.adapter;

import android.content.Context;
import android.widget.ImageView;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.image.ImageLoader;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dratavan.xchat_android_core.team.bean.TeamInfo;

/**
 * The family groups I am in: icon and name. A list of type other than 0 picks a group (the row is a
 * child click for its host).
 */
public class TeamListAdapter extends BaseQuickAdapter<TeamInfo, BaseViewHolder> {
    private int type;

    public TeamListAdapter(Context context) {
        super(R.layout.item_family_member);
        mContext = context;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, TeamInfo item) {
        ImageLoader.loadImage(mContext, item.getIcon(), (ImageView) helper.getView(R.id.riv_cover));
        helper.setText(R.id.tv_name, item.getName());
        if (type != 0) {
            helper.addOnClickListener(R.id.riv_cover).addOnClickListener(R.id.tv_name);
        }
    }
}
