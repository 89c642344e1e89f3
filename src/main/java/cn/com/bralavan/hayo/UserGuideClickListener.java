/*
 * Click handler for the guide screen: clears the first-user flag through setFristUser(false),
 * opens MainActivity and finishes the guide.
 */
package cn.com.bralavan.hayo;

import android.view.View;

import com.dratavan.xchat_android_core.PreferencesUtils;

class UserGuideClickListener implements View.OnClickListener {

    final UserGuideActivity activity;

    UserGuideClickListener(UserGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {

        PreferencesUtils.setFristUser(false);
        MainActivity.start(activity);
        activity.finish();
    }

}
