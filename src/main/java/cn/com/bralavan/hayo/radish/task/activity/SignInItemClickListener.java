/*
 * Handles taps on a sign-in day cell by looking up the tapped day in the activity's sign-in
 * adapter and opening the sign-in dialog only for days in state 3.
 */
package cn.com.bralavan.hayo.radish.task.activity;

import android.util.Log;
import android.view.View;

import cn.com.bralavan.hayo.ui.widget.SignInDialog;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dratavan.xchat_android_core.radish.signin.bean.SignInfo;

class SignInItemClickListener implements BaseQuickAdapter.OnItemChildClickListener {

    final TaskCenterActivity activity;

    SignInItemClickListener(TaskCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        Log.d("TaskCenter", "onItemChildClick: position=" + position);

        SignInfo signInfo = activity.signInAdapter.getItem(position);
        // A missing item, or any state other than 3, ends here with no dialog.
        if (signInfo == null || signInfo.getState() != 3)
            return;
        // Big days open the dialog with true. Other days open it with false only if their week
        // index equals today's index from the summary, which is set before these items ever reach
        // the adapter.
        if (signInfo.isBig())
            SignInDialog.start(activity.context, true);
        else if (signInfo.getWeekIndex() == activity.signSummary.getTodayWeekIndex()) {
            SignInDialog.start(activity.context, false);
        }
    }
}
