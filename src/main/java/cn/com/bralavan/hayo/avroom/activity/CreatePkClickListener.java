/*
 * Click listener that asks CreatePKActivity to show its PK tip dialog.
 */
package cn.com.bralavan.hayo.avroom.activity;

import android.view.View;

class CreatePkClickListener implements View.OnClickListener {
    final CreatePKActivity activity;

    CreatePkClickListener(CreatePKActivity createPKActivity) {
        this.activity = createPKActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.showPkTipDialog();
    }
}
