/*
 * Title bar image action on KtvSongListActivity that, when tapped, opens KtvSelectSongActivity
 * with the activity's context and true.
 */
package cn.com.bralavan.hayo.avroom.ktv;

import android.view.View;

import cn.com.bralavan.hayo.base.TitleBar;

class SelectSongAction extends TitleBar.ImageAction {
    final KtvSongListActivity activity;

    SelectSongAction(KtvSongListActivity activity, int resId) {
        super(resId);
        this.activity = activity;
    }

    @Override
    public void performAction(View view) {
        KtvSelectSongActivity.launch(activity.context, true);
    }
}
