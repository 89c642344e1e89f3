package com.dratavan.xchat_android_core.radish.task;

import com.dratavan.xchat_android_core.radish.task.bean.TaskInfo;

import io.reactivex.z;

import java.util.List;

/**
 * Task center calls for the current user; receivePrice claims one task's reward.
 */
public interface ITaskModel {
    z<List<TaskInfo>> getAchievementTaskList();

    z<Integer> getIncompleteCount();

    z<List<TaskInfo>> getTaskList();

    z<String> receivePrice(long configId);
}
