/*
 * Handles a tap on a task row's status button. With status 1 it claims the prize through
 * TaskModel; with any other status it sends the user, through UriRouter, to where the task is
 * done.
 */
package cn.com.bralavan.hayo.radish.task.adpter;

import android.view.View;
import android.widget.Toast;

import cn.com.bralavan.hayo.ui.im.UriRouter;

import com.dratavan.xchat_android_core.radish.task.TaskModel;
import com.dratavan.xchat_android_core.radish.task.bean.TaskInfo;

class TaskItemClickListener implements View.OnClickListener {
    final TaskCenterAdapter adapter;
    final TaskInfo info;

    TaskItemClickListener(TaskCenterAdapter adapter, TaskInfo info) {
        this.adapter = adapter;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        if (info.getStatus() == 1) {
            // The empty error consumer below keeps RxJava from treating a failed claim as
            // unhandled. After a failure the item's status stays 1, so the user can tap again.
            new TaskModel()
                    .receivePrice(info.getConfigId())
                    .doOnError(throwable -> {
                        Toast.makeText(adapter.context, throwable.getMessage(), Toast.LENGTH_SHORT).show();
                    })
                    .subscribe(s -> {
                        // On success the item is marked 2 and the whole list rebinds, so this row
                        // shows as done before the prize dialog opens.
                        info.setStatus(2);
                        adapter.notifyDataSetChanged();
                        adapter.prizeDialog.showPrizeDialog(null,
                                info.getPrizeName(),
                                info.getPrizeNum(),
                                info.getPrizePic());
                    }, throwable -> {
                        // The message is already shown by doOnError above.
                    });
        } else {
            // 前往完成任务
            UriRouter.handleRouter(adapter.context, info.getRouterType(), info.getRouterValue(), info.getStepPic());
        }
    }
}
