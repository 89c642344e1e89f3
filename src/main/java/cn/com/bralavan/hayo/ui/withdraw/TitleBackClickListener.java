package cn.com.bralavan.hayo.ui.withdraw;

import android.view.View;

/**
 * The title bar's back arrow closes the screen.
 */
class TitleBackClickListener implements View.OnClickListener {
    final WithdrawActivity activity;

    TitleBackClickListener(WithdrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
