/*
 * Bridges a view click to a session-customization options button, passing the activity, the
 * clicked view and the activity's sessionId as it stands at click time.
 */
package cn.com.bralavan.hayo.ui.im.avtivity;

import android.view.View;

import com.netease.nim.uikit.api.model.session.SessionCustomization;

class OptionsButtonClickListener implements View.OnClickListener {

    final BaseMessageActivity activity;
    final SessionCustomization.OptionsButton button;

    OptionsButtonClickListener(BaseMessageActivity activity, SessionCustomization.OptionsButton button) {
        this.activity = activity;
        this.button = button;
    }

    @Override
    public void onClick(View v) {
        this.button.onClick(activity, v, activity.sessionId);
    }
}
