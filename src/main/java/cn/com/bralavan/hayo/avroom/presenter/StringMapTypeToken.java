/*
 * Captures the Map<String, String> generic type for Gson by subclassing, and keeps a reference to
 * the room presenter.
 */
package cn.com.bralavan.hayo.avroom.presenter;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

class StringMapTypeToken extends TypeToken<Map<String, String>> {
    final AvRoomPresenter presenter;

    StringMapTypeToken(AvRoomPresenter statisticPresenter) {
        presenter = statisticPresenter;
    }
}
