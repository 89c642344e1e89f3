/*
 * Save button for the gender screen's title bar. Taps reported as a fast double click within 500
 * ms are ignored, so repeated taps do not call saveAndFinish again.
 */
package cn.com.bralavan.hayo.ui.user;

import android.view.View;

import cn.com.bralavan.hayo.base.TitleBar;

import com.dratavan.xchat_android_library.utils.FastClickUtil;

class SaveTextAction extends TitleBar.TextAction {

    final GenderSelectActivity activity;

    SaveTextAction(GenderSelectActivity activity, String s) {
        super(s);
        this.activity = activity;
    }

    @Override
    public void performAction(View view) {
        if (FastClickUtil.isFastDoubleClick(500L)) {
            return;
        }
        activity.saveAndFinish();
    }

}
