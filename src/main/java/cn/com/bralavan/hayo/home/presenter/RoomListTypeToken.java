/*
 * Gson TypeToken subclass that captures the generic type ArrayList<HomeRoom> for parsing JSON, and
 * holds a RecommendFragmentPresenter reference.
 */
package cn.com.bralavan.hayo.home.presenter;

import com.google.gson.reflect.TypeToken;
import com.dratavan.xchat_android_core.home.bean.HomeRoom;

import java.util.ArrayList;

class RoomListTypeToken extends TypeToken<ArrayList<HomeRoom>> {

    final RecommendFragmentPresenter presenter;

    RoomListTypeToken(RecommendFragmentPresenter presenter) {
        this.presenter = presenter;
    }

}
