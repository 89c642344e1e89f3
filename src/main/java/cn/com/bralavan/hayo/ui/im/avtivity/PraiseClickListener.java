/*
 * On click, sends a praise request for the partner, with sessionId parsed as a long and true as
 * the flag. Both result and error are ignored here. Long.valueOf throws on a non-numeric
 * sessionId.
 */
package cn.com.bralavan.hayo.ui.im.avtivity;

import android.view.View;

import com.dratavan.xchat_android_core.praise.PraiseModel;

class PraiseClickListener implements View.OnClickListener {

    final NimP2PMessageActivity activity;

    PraiseClickListener(NimP2PMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        PraiseModel.get().praise(Long.valueOf(activity.sessionId), true).subscribe(result -> {
        }, throwable -> {
        });
    }
}
