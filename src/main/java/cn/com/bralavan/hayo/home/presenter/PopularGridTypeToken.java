package cn.com.bralavan.hayo.home.presenter;

import com.dratavan.xchat_android_core.home.bean.BannerInfo;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * The full list type of the banners of a type-4 section, for Gson.
 */
class PopularGridTypeToken extends TypeToken<ArrayList<BannerInfo>> {
    final PopularFragmentPresenter presenter;

    PopularGridTypeToken(PopularFragmentPresenter presenter) {
        this.presenter = presenter;
    }
}
