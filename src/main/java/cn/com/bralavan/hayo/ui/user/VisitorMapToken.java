/*
 * Lets Gson parse visitor groups into a Map from Long keys to ArrayList<VisitorInfo>, keeping
 * generic types that erasure would otherwise drop.
 */
package cn.com.bralavan.hayo.ui.user;

import com.google.gson.reflect.TypeToken;
import com.dratavan.xchat_android_core.user.bean.VisitorInfo;

import java.util.ArrayList;
import java.util.Map;

class VisitorMapToken extends TypeToken<Map<Long, ArrayList<VisitorInfo>>> {
    final MyVisitorPresenter presenter;

    VisitorMapToken(MyVisitorPresenter presenter) {
        this.presenter = presenter;
    }
}
