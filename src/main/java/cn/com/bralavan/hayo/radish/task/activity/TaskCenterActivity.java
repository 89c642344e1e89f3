/*
 * Task center screen showing a sign-in week grid with a consecutive-days counter, and one task
 * list that switches between daily and achievement tasks through a two-tab indicator. Views are
 * bound in onCreate, and each onResume reloads the sign summary and both task lists from the
 * models. Each result fills shared package-visible fields that the listener classes read.
 * currentTab decides which loaded list the single task adapter shows, so TabSelectListener and
 * loadData both consult it. Operation taps go through handleOperationClick, which drops quick
 * repeats, then either records a claim or sends the user to finish the task.
 */
package cn.com.bralavan.hayo.radish.task.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.base.BaseMvpActivity;
import cn.com.bralavan.hayo.base.TitleBar;
import cn.com.bralavan.hayo.home.adapter.TabNavigatorAdapter;
import cn.com.bralavan.hayo.radishgame.dialog.PrizeDialog;
import cn.com.bralavan.hayo.radishgame.dialog.contract.TaskDialogContract;
import cn.com.bralavan.hayo.radish.task.adpter.TaskCenterAdapter;
import cn.com.bralavan.hayo.radish.task.presenter.TaskCenterPresenter;
import cn.com.bralavan.hayo.ui.im.UriRouter;
import cn.com.bralavan.hayo.ui.widget.SignInAdapter;
import cn.com.bralavan.hayo.ui.widget.magicindicator.MagicIndicator;
import cn.com.bralavan.hayo.ui.widget.magicindicator.buildins.UIUtil;
import cn.com.bralavan.hayo.ui.widget.magicindicator.buildins.commonnavigator.CommonNavigator;
import cn.com.bralavan.hayo.ui.widget.recyclerview.decoration.SpaceItemDecoration;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dratavan.xchat_android_core.home.bean.TabInfo;
import com.dratavan.xchat_android_core.radish.signin.SignInModel;
import com.dratavan.xchat_android_core.radish.signin.bean.SignInfo;
import com.dratavan.xchat_android_core.radish.signin.bean.SignSummary;
import com.dratavan.xchat_android_core.radish.task.TaskModel;
import com.dratavan.xchat_android_core.radish.task.bean.TaskInfo;
import com.dratavan.xchat_android_core.statistic.StatisticManager;
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol;
import com.dratavan.xchat_android_library.base.factory.CreatePresenter;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;
import com.dratavan.xchat_android_library.utils.ToastUtil;
import app.config.AppStrings;

import java.util.ArrayList;
import java.util.List;

/**
 * 任务中心
 */
@CreatePresenter(TaskCenterPresenter.class)
public class TaskCenterActivity extends BaseMvpActivity<TaskDialogContract, TaskCenterPresenter> implements TaskDialogContract{

    /**
     * Filled by the view binding from the layout, and set back to null by unbind.
     */
    TitleBar titleBar;
    TextView seriesSignedDays;
    MagicIndicator magicIndicator;
    RecyclerView signInDayList;
    RecyclerView taskList;

    private SignInModel signInModel = new SignInModel();
    private TaskModel taskModel = new TaskModel();
    /**
     * Backing list for the sign-in adapter, cleared and refilled in place on each summary load.
     */
    private ArrayList<SignInfo> signInfos = new ArrayList<>();
    TaskCenterAdapter taskAdapter;
    SignInAdapter signInAdapter;
    /**
     * Last loaded summary, null until the first summary request succeeds; SignInItemClickListener
     * reads today's week index from it.
     */
    SignSummary signSummary;

    /**
     * Lists for tab 0 and tab 1. Each is refilled when its own request succeeds, even while the
     * other tab is showing, so a later tab switch shows fresh data.
     */
    ArrayList<TaskInfo> dailyTasks = new ArrayList<>();
    ArrayList<TaskInfo> achievementTasks = new ArrayList<>();
    /**
     * Tab the task list shows: 0 for daily, 1 for achievement. Written by TabSelectListener and
     * read when task results arrive.
     */
    int currentTab = 0;
    private int previousTab = 0;

    /**
     * Starts three independent requests, each bound to the activity lifecycle, so their results
     * can arrive in any order. Only successful results are handled here.
     */
    private void loadData() {

        signInModel.getSignSummary()
                .compose(bindToLifecycle())
                .doOnSuccess(signSummary -> {
                    this.signSummary = signSummary;
                    seriesSignedDays.setText(String.valueOf(this.signSummary.getConSignedDays()));
                    signInfos.clear();
                    signInfos.addAll(this.signSummary.getWeek());
                    signInAdapter.setNewData(signInfos);
                    Log.d("TaskCenter","loadData: signSummary="+this.signSummary.toString());
                }).subscribe();

        taskModel.getTaskList()
                .compose(bindToLifecycle())
                .doOnSuccess(taskInfos -> {
                    Log.d("TaskCenter","loadData: taskInfos="+taskInfos.toString());
                    dailyTasks.clear();
                    dailyTasks.addAll(taskInfos);
                    // The list goes into the adapter only while the daily tab is showing;
                    // otherwise it waits in dailyTasks until that tab is picked.
                    if (currentTab == 0){
                        taskAdapter.setNewData(dailyTasks);
                        magicIndicator.onPageSelected(currentTab);
                    }
                }).subscribe();

        taskModel.getAchievementTaskList()
                .compose(bindToLifecycle())
                .doOnSuccess(achievementTaskInfos -> {
                    Log.d("TaskCenter","loadData: achievementTaskInfos="+achievementTaskInfos.toString());
                    achievementTasks.clear();
                    achievementTasks.addAll(achievementTaskInfos);
                    // Same rule for tab 1: achievement results reach the adapter only while that
                    // tab is current.
                    if (currentTab == 1){
                        taskAdapter.setNewData(achievementTasks);
                        magicIndicator.onPageSelected(currentTab);
                    }
                }).subscribe();

    }

    @SuppressLint("CheckResult")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_center);
        // Binding needs the content view already set, since it looks up views by id inside it.
        ButterKnife.bind(this);

        initTitleBar(context.getResources().getString(R.string.task_center),0, R.drawable.rtl_arrow_left_white, R.color.white);
        titleBar.addAction(new SignHelpAction(this,  R.drawable.sign_helps));

        // Four day cells per row; a week of 7 days, for example, would take two rows, 4 then 3.
        signInDayList.setLayoutManager(new GridLayoutManager(this, 4));
        signInDayList.addItemDecoration(new SpaceItemDecoration(UIUtil.dip2px(this,9),false,true));
        signInAdapter = new SignInAdapter(this);
        signInDayList.setAdapter(signInAdapter);
        signInAdapter.setOnItemChildClickListener(new SignInItemClickListener(this));
        // Tab order sets the indices: position 0 is daily and position 1 is achievement, matching
        // the index checks in TabSelectListener and loadData.
        List<TabInfo> tabInfos = new ArrayList<>();
        tabInfos.add(new TabInfo(1,getString(R.string.daily_task)));
        tabInfos.add(new TabInfo(2,getString(R.string.achievement_task)));
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(false);
        TabNavigatorAdapter tabNavigatorAdapter = new TabNavigatorAdapter(this,tabInfos,0);
        tabNavigatorAdapter.setClickListener(new TabSelectListener(this));
        commonNavigator.setAdapter(tabNavigatorAdapter);
        magicIndicator.setNavigator(commonNavigator);
        taskList.setLayoutManager(new LinearLayoutManager(this));
        taskList.addItemDecoration(new SpaceItemDecoration(UIUtil.dip2px(this,9),false,true));
        // The task adapter starts empty and is filled by loadData on resume.
        taskAdapter = new TaskCenterAdapter(this);
        taskList.setAdapter(taskAdapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        signInDayList.setAdapter(null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume makes task and sign-in states changed on screens opened from
        // here show when the user comes back.
        loadData();
    }

    /**
     * Logs a task center click event before launching the activity from the given context.
     */
    public static void start(Context context) {
        StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_FIND_TASK_CLICK,
                BasicConfig.INSTANCE.getString(R.string.task_centre));
        Intent intent = new Intent(context, TaskCenterActivity.class);
        context.startActivity(intent);
    }

    private BaseQuickAdapter.OnItemChildClickListener onItemChildClickListener = new AchievementClickListener(this);

    /**
     * Time in ms of the last accepted operation tap, shared by all rows and both tabs.
     */
    private long lastClickTime;

    /**
     * Handles a tap on a task row's operation button. A tap within 1000 ms of the last accepted
     * one is dropped: one at 1500 after one at 1000 gives 500, which is under 1000. Other view
     * ids, and positions past the data, do nothing.
     */
    final void handleOperationClick(int taskType, TaskCenterAdapter adapter, View view, int position) {
        // ignore repeated clicks within one second
        if (System.currentTimeMillis() - lastClickTime < 1000)
            return;

        // The timestamp is set before any later check, so even a tap that ends early blocks taps
        // for the next second.
        lastClickTime = System.currentTimeMillis();
        switch (view.getId()) {
            case R.id.tv_operation_status: {
                TaskInfo taskInfo = null;
                // A position at or past the list size leaves taskInfo null and ends the click.
                if (position < adapter.getData().size())
                    taskInfo = adapter.getData().get(position);
                if (taskInfo == null)
                    return;

                // Tasks this build can't support only show the version toast.
                if (!taskInfo.isSupport()) {
                    ToastUtil.show(AppStrings.versionTooOld);
                    return;
                }
                boolean requestSuccess = false;
                // For status 1, the button is made unclickable to stop repeat taps, and a claim
                // event is logged for task type 1 or 2. Statuses other than 0 and 1 do nothing.
                if (taskInfo.getStatus() == 1) {

                    view.setClickable(false);
                    if (taskType == 1) {
                        StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_TASK_GET_CLICK,
                                "每日任务领取按钮" + taskInfo.getName());
                    } else if (taskType == 2) {
                        StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_CJTASK_GET_CLICK,
                                "成就任务领取按钮" + taskInfo.getName());
                    }

                } else if (taskInfo.getStatus() == 0) {

                    // For status 0, skip type 1 routes by router type and value, skip type 2 shows
                    // the step picture and description in a prize dialog, and any other type shows
                    // the version toast. Only a route or dialog that really happens logs the
                    // go-finish event.
                    if (taskInfo.getSkipType() == 1) {
                        // A false result from the router means the target can't be opened, so the
                        // version toast is shown instead.
                        requestSuccess = UriRouter.handleRouter(this, taskInfo.getRouterType(), taskInfo.getRouterValue());
                        if (!requestSuccess) {
                            ToastUtil.show(AppStrings.versionTooOld);
                            return;
                        }
                    } else if (taskInfo.getSkipType() == 2) {
                        new PrizeDialog(this).showTaskDialog(taskInfo.getStepPic(), taskInfo.getDescription());
                        requestSuccess = true;
                    } else {
                        ToastUtil.show(AppStrings.versionTooOld);
                    }

                    if (!requestSuccess){
                        return;
                    }
                    if (taskType == 1) {
                        StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_TASK_TOFINSH_CLICK,
                                "去完成按钮" + taskInfo.getName());
                    } else if (taskType == 2) {
                        StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_CJTASK_TOFINSH_CLICK,
                                "去完成按钮" + taskInfo.getName());
                    }

                }

            }
        }

    }
}
