/*
 * Forwards child-view clicks in a task row to the activity's shared handler, tagging each with
 * task type 2 and the activity's task adapter.
 */
package cn.com.bralavan.hayo.radish.task.activity;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

class AchievementClickListener implements BaseQuickAdapter.OnItemChildClickListener {

    final TaskCenterActivity activity;

    AchievementClickListener(TaskCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        activity.handleOperationClick(2,activity.taskAdapter,view,position);
    }
}
