/*
 * Click listener that finishes its SignInDialog whenever the view it is attached to is clicked.
 */
package cn.com.bralavan.hayo.ui.widget;

import android.view.View;

//签到关闭监听
class SignInDismissListener implements View.OnClickListener {
    final SignInDialog dialog;

    SignInDismissListener(SignInDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.finish();
    }
}
