/*
 * Passes a click to a session option button, along with the activity, the clicked view and the
 * activity's account. The account is read when the click happens, not when the listener is built,
 * so it reflects the field's current value.
 */
package cn.com.bralavan.hayo.ui.im.avtivity;

import android.view.View;

import com.netease.nim.uikit.api.model.session.SessionCustomization;

class OptionButtonClickListener implements View.OnClickListener {
    final NewBaseMessageActivity activity;
    final SessionCustomization.OptionsButton button;

    OptionButtonClickListener(NewBaseMessageActivity activity, SessionCustomization.OptionsButton button) {
        this.activity = activity;
        this.button = button;
    }

    @Override
    public void onClick(View v) {
        button.onClick(activity, v, activity.account);
    }
}
