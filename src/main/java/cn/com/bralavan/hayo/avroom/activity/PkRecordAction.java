/*
 * Title bar text action on the create-PK screen: the label goes to TextAction, and tapping it
 * launches RecordForPKActivity from CreatePKActivity.
 */
package cn.com.bralavan.hayo.avroom.activity;

import android.view.View;

import cn.com.bralavan.hayo.base.TitleBar;

class PkRecordAction extends TitleBar.TextAction {
    final CreatePKActivity activity;

    PkRecordAction(CreatePKActivity createPKActivity, String str) {
        super(str);
        this.activity = createPKActivity;
    }

    @Override
    public void performAction(View view) {
        RecordForPKActivity.launch(this.activity);
    }
}
