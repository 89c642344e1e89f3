/*
 * Switches the task list between tabs: it moves the indicator, stores the index in currentTab, and
 * shows dailyTasks for index 0 and achievementTasks for any other index.
 */
package cn.com.bralavan.hayo.radish.task.activity;

import cn.com.bralavan.hayo.home.adapter.TabNavigatorAdapter;

class TabSelectListener implements TabNavigatorAdapter.TabClickListener {

    final TaskCenterActivity activity;

    TabSelectListener(TaskCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabClick(int index) {
        activity.magicIndicator.onPageSelected(index);
        activity.currentTab = index;
        if (index == 0) {
            activity.taskAdapter.setNewData(activity.dailyTasks);
        } else {
            activity.taskAdapter.setNewData(activity.achievementTasks);
        }
    }
}
