/*
 * Routes a click to the activity's onBackPressed, so the tapped view behaves like the system back
 * key.
 */
package cn.com.bralavan.hayo.ui.im.avtivity;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final NewBaseMessageActivity activity;

    BackClickListener(NewBaseMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
