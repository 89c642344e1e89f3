/*
 * Declares asynchronous task operations returned as RxJava Singles: two TaskInfo list fetches, an
 * incomplete-task count, and a reward claim keyed by configId.
 */
package com.dratavan.xchat_android_core.radish.task;

import com.dratavan.xchat_android_core.radish.task.bean.TaskInfo;

import io.reactivex.Single;

import java.util.List;

public interface ITaskModel {
    Single<List<TaskInfo>> getAchievementTaskList();

    Single<Integer> getIncompleteCount();

    Single<List<TaskInfo>> getTaskList();

    Single<String> receivePrice(long configId);
}
