/*
 * Closes the GenderFilterDialog it was built with; the dialog installs it on its mask view.
 */
package cn.com.bralavan.hayo.audio.widget;

import android.view.View;

// 点击 关闭弹窗
class DismissClickListener implements View.OnClickListener {
    final GenderFilterDialog dialog;

    DismissClickListener(GenderFilterDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
