/*
 * Gson type token that captures ArrayList<MedalInfo> by subclassing, so medal lists deserialize
 * with their element type.
 */
package cn.com.bralavan.hayo.ui.user;

import com.google.gson.reflect.TypeToken;
import com.dratavan.xchat_android_core.user.bean.MedalInfo;

import java.util.ArrayList;

class UserMedalListToken extends TypeToken<ArrayList<MedalInfo>> {
    final UserInfoActivity activity;

    UserMedalListToken(UserInfoActivity activity) {
        this.activity = activity;
    }
}
