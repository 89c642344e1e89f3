/*
 * Shows ranked families as a square icon with a name below. The icon size is set so four fit
 * across the screen. That width is computed once in the constructor, so a later change in screen
 * width only takes effect in a new adapter.
 */
package cn.com.bralavan.hayo.home.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.ui.widget.magicindicator.buildins.UIUtil;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.netease.nim.uikit.support.glide.GlideApp;
import com.dratavan.xchat_android_core.family.bean.response.RankingFamilyInfo;

import java.util.List;

public class FindStarFamilyAdapter extends BaseQuickAdapter<RankingFamilyInfo, BaseViewHolder> {
    private Context context;
    /**
     * For example, a 1080 px screen at density 3 loses 198 px to 66dp, leaving 882 / 4 = 220 px
     * per icon; integer division drops the remainder.
     */
    private int itemWidth;

    public FindStarFamilyAdapter(Context context2, @Nullable List<RankingFamilyInfo> list) {
        super(R.layout.list_item_find_star_family_list, list);
        this.context = context2;
        // Four items per row after 66dp of horizontal spacing
        this.itemWidth = (UIUtil.getScreenWidth(context2) - UIUtil.dip2px(context2, 66.0d)) / 4;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, RankingFamilyInfo rankingFamilyInfo) {
        RoundedImageView roundedImageView = (RoundedImageView) baseViewHolder.getView(R.id.riv_pic);
        // Setting both sides to itemWidth makes the icon square; the LinearLayout params require
        // the icon's parent to be a LinearLayout.
        roundedImageView.setLayoutParams(new LinearLayout.LayoutParams(this.itemWidth, this.itemWidth));
        // CenterCrop fills the square without distortion, and default_avatar covers both loading
        // and errors.
        GlideApp.with(this.context).load(rankingFamilyInfo.getIcon()).transforms(new CenterCrop()).placeholder(R.drawable.default_avatar).error(R.drawable.default_avatar).dontAnimate().into(roundedImageView);
        ((TextView) baseViewHolder.getView(R.id.tv_name)).setText(rankingFamilyInfo.getName());
    }
}
