/*
 * Shows a user's gender and age in a row once an RxJava single delivers the user's info.
 */
package cn.com.bralavan.hayo.avroom.adapter;

import android.view.View;
import android.widget.TextView;

import cn.com.bralavan.hayo.utils.GenderAgeHelper;

import com.dratavan.xchat_android_core.user.bean.UserInfo;

import io.reactivex.functions.BiConsumer;

class UserGenderBinder implements BiConsumer<UserInfo, Throwable> {
    final OnlineUserAdapter adapter;
    final View container;
    final TextView ageLabel;

    UserGenderBinder(OnlineUserAdapter adapter, View container, TextView ageLabel) {
        this.adapter = adapter;
        this.container = container;
        this.ageLabel = ageLabel;
    }

    @Override
    public void accept(UserInfo userInfo, Throwable throwable) throws Exception {
        // An error or a missing user hides the whole container; otherwise GenderAgeHelper fills it
        // from the gender and birth values.
        if (throwable != null || userInfo == null) {
            container.setVisibility(View.GONE);
            return;
        }
        GenderAgeHelper.showGenderAge(container, ageLabel, userInfo.getGender(), userInfo.getBirth());
    }
}
