/*
 * Subclassing TypeToken lets Gson read the full generic type ArrayList<MedalInfo> at runtime when
 * deserializing medal lists.
 */
package cn.com.bralavan.hayo.ui.user;

import com.google.gson.reflect.TypeToken;
import com.dratavan.xchat_android_core.user.bean.MedalInfo;

import java.util.ArrayList;

class ActivityMedalListToken extends TypeToken<ArrayList<MedalInfo>> {
    final MedalWallPresenter presenter;

    ActivityMedalListToken(MedalWallPresenter presenter) {
        this.presenter = presenter;
    }
}
