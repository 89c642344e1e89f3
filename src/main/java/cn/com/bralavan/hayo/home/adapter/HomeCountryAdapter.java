/*
 * Binds country chips for a picker from CountryInfo items, sizing and labelling each by its
 * selected flag. The entry with id -1 shows a bundled icon on a transparent background plus a
 * leading spacer, while every other entry loads its country picture from a URL.
 */
package cn.com.bralavan.hayo.home.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.ui.widget.magicindicator.util.UIUtil;
import cn.com.bralavan.hayo.image.ImageLoader;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dratavan.xchat_android_core.home.bean.CountryInfo;

import java.util.List;

public class HomeCountryAdapter extends BaseQuickAdapter<CountryInfo, BaseViewHolder>{
    private Context context;

    public HomeCountryAdapter(Context context, List<CountryInfo> list) {
        super(R.layout.item_home_country, list);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CountryInfo item) {
        TextView textView = helper.getView(R.id.tv_name);
        // Only the selected chip shows its name; the others use INVISIBLE rather than GONE, so the
        // label keeps its space in the layout.
        if (item.isSelected()) {
            textView.setText(item.getCountryName());
            textView.setVisibility(View.VISIBLE);
        } else {
            textView.setVisibility(View.INVISIBLE);
        }
        if (item.getCountryId() == -1) {// 全部
            // "#00000000" is fully transparent ARGB, which clears any background left on the
            // reused icon view.
            helper.setBackgroundColor(R.id.iv_country, Color.parseColor("#00000000"));
            ImageView imageView = helper.getView(R.id.iv_country);
            // Selected chips grow from 40dp to 48dp square; on a density-3 screen that is 120px
            // versus 144px. Fresh layout params are set on every bind, so a recycled view never
            // keeps an old size.
            int width = item.isSelected() ? UIUtil.dip2px(context,48) : UIUtil.dip2px(context,40);
            imageView.setLayoutParams(new LinearLayout.LayoutParams(width, width));
            // The spacer is shown only in this branch and set GONE in the other, so a recycled
            // holder never keeps a stale spacer.
            helper.getView(R.id.head_space).setVisibility(View.VISIBLE);
            ImageLoader.loadDrawable(context, R.mipmap.icon_home_country_item_all, (ImageView) helper.getView(R.id.iv_country));
        } else {
            ImageView imageView = helper.getView(R.id.iv_country);
            int width = item.isSelected() ? UIUtil.dip2px(context,48) : UIUtil.dip2px(context,40);
            imageView.setLayoutParams(new LinearLayout.LayoutParams(width, width));
            helper.getView(R.id.head_space).setVisibility(View.GONE);
            ImageLoader.loadImage(context, item.getCountryPic(), (ImageView) helper.getView(R.id.iv_country));
        }
        // The name colour is set on every bind from the same selected flag, so recycled rows never
        // keep the wrong colour.
        helper.setTextColor(R.id.tv_name, Color.parseColor(item.isSelected() ? "#141445" : "#A4ACBB"));
    }
}
