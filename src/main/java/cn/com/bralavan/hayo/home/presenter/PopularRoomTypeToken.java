package cn.com.bralavan.hayo.home.presenter;

import com.dratavan.xchat_android_core.home.bean.HomeRoom;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * The full list type of the rooms of a section, for Gson.
 */
class PopularRoomTypeToken extends TypeToken<List<HomeRoom>> {
    final PopularFragmentPresenter presenter;

    PopularRoomTypeToken(PopularFragmentPresenter presenter) {
        this.presenter = presenter;
    }
}
