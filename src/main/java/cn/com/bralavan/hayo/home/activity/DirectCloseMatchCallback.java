/*
 * Result callback that holds its AllGameActivity, adapter and list position directly rather than
 * through a dialog listener. It dismisses the waiting dialog and then either opens MatchActivity
 * for the chosen item or toasts the close_room_failed text.
 */
package cn.com.bralavan.hayo.home.activity;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.avroom.game.MatchActivity;
import cn.com.bralavan.hayo.bindadapter.BaseAdapter;

import com.dratavan.xchat_android_core.room.game.GameInfo;
import com.dratavan.xchat_android_library.common.callback.result.ResultCallback;

class DirectCloseMatchCallback implements ResultCallback<String> {

    final AllGameActivity activity;
    final BaseAdapter adapter;
    final int position;

    DirectCloseMatchCallback(AllGameActivity outerThis, BaseAdapter adapter, int position) {
        this.activity = outerThis;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onSuccess(String s) {
        activity.getDialogManager().dismissDialog();
        // The item is looked up when the result arrives, not when the callback was built. The
        // adapter's contents at that moment therefore decide which game is opened.
        MatchActivity.start(activity, (GameInfo) adapter.getItem(position));
    }

    @Override
    public void onFail(int i, String s) {
        activity.getDialogManager().dismissDialog();
        activity.toast(activity.getString(R.string.close_room_failed));
    }
}
