/*
 * Routes a view click to the message activity's onBackPressed, so tapping the view behaves like
 * pressing the system back key.
 */
package cn.com.bralavan.hayo.ui.im.avtivity;

import android.view.View;

class BackPressClickListener implements View.OnClickListener {

    final BaseMessageActivity activity;

    BackPressClickListener(BaseMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
