package cn.com.bralavan.hayo.ui.user;

import android.support.design.widget.Snackbar;
import android.view.View;

/**
 * The floating button of the scrolling page: it shows the page's title in a snackbar.
 */
class FabClickListener implements View.OnClickListener {
    final ScrollingActivity activity;

    FabClickListener(ScrollingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Snackbar.make(view, String.valueOf(activity.getTitle()), Snackbar.LENGTH_LONG).show();
    }
}
