/*
 * Gives Gson the generic type ArrayList<MedalInfo>, which a subclass of TypeToken captures from
 * its type argument despite erasure.
 */
package cn.com.bralavan.hayo.ui.user;

import com.google.gson.reflect.TypeToken;
import com.dratavan.xchat_android_core.user.bean.MedalInfo;

import java.util.ArrayList;

class MedalWallListToken extends TypeToken<ArrayList<MedalInfo>> {
    final MedalWallPresenter presenter;

    MedalWallListToken(MedalWallPresenter presenter) {
        this.presenter = presenter;
    }
}
