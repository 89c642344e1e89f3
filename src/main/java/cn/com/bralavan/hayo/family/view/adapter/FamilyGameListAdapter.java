/*
 * Shows FamilyGameInfo entries in item_family_game_list rows as a cover image and a name. Glide
 * loads each cover into the rounded image view, falling back to the default cover.
 */
package cn.com.bralavan.hayo.family.view.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.TextView;

import cn.com.bralavan.hayo.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.netease.nim.uikit.support.glide.GlideApp;
import com.dratavan.xchat_android_core.family.bean.FamilyGameInfo;

import java.util.List;

public class FamilyGameListAdapter extends BaseQuickAdapter<FamilyGameInfo, BaseViewHolder> {
    private Context mContext;

    public FamilyGameListAdapter(Context context, @Nullable List<FamilyGameInfo> data) {
        super(R.layout.item_family_game_list, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, FamilyGameInfo item) {
        RoundedImageView riv_cover = helper.getView(R.id.riv_cover);
        TextView tv_name = helper.getView(R.id.tv_name);
        // An empty or null icon URL loads default_cover directly, and the error drawable is also
        // default_cover, so a failed load looks the same as a missing icon.
        GlideApp.with(mContext)
                .load(TextUtils.isEmpty(item.getIcon()) ? R.drawable.default_cover : item.getIcon())
                .placeholder(R.drawable.default_cover)
                .error(R.drawable.default_cover)
                .into(riv_cover);
        tv_name.setText(item.getName());
    }
}
