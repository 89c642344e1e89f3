/*
 * Binds country tiles, where an entry flagged as more swaps the flag for a more icon and the name
 * for the localized more label.
 */
package cn.com.bralavan.hayo.home.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.image.ImageLoader;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.netease.nim.uikit.support.glide.GlideApp;
import com.dratavan.xchat_android_core.home.bean.CountryInfo;

public class GlobalCountryAdapter extends BaseQuickAdapter<CountryInfo, BaseViewHolder> {
    public GlobalCountryAdapter() {
        super(R.layout.item_global_country);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, CountryInfo countryInfo) {
        // setGone with true hides the view. The flag hides for a more entry and the more icon
        // hides otherwise, so exactly one of them shows.
        baseViewHolder.setGone(R.id.iv_country, !countryInfo.isMore());
        baseViewHolder.setGone(R.id.iv_more, countryInfo.isMore());
        int i = R.id.tv_name;
        String str = "";
        // The label order is the more text, then the country name, then an empty string for a null
        // or empty name.
        String string = countryInfo.isMore() ? this.mContext.getString(R.string.home_more) : TextUtils.isEmpty(countryInfo.getCountryName()) ? str : countryInfo.getCountryName();
        baseViewHolder.setText(i, string);
        // With no picture URL the local default flag loads and the method returns; otherwise the
        // URL loads with that same default as placeholder.
        if (TextUtils.isEmpty(countryInfo.getCountryPic())) {
            GlideApp.with(this.mContext).load(R.drawable.defalut_icon_country).placeholder(R.drawable.defalut_icon_country).into((RoundedImageView) baseViewHolder.getView(R.id.iv_country));
            return;
        }
        ImageLoader.loadImageWithPlaceholder(this.mContext, countryInfo.getCountryPic(), (ImageView) baseViewHolder.getView(R.id.iv_country), R.drawable.defalut_icon_country);
    }
}
