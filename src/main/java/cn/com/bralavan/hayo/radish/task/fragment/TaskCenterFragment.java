/*
 * Task-center screen whose list and pull-to-refresh views are set by
 * TaskCenterFragment_ViewBinding; the RequiresPresenter annotation names TaskCenterFrgPresenter as
 * its presenter.
 */
package cn.com.bralavan.hayo.radish.task.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import cn.com.bralavan.hayo.base.BaseMvpFragment;
import cn.com.bralavan.hayo.radish.task.presenter.TaskCenterFrgPresenter;
import cn.com.bralavan.hayo.radishgame.dialog.contract.PrizeDialogContract;

import com.dratavan.xchat_android_library.base.factory.RequiresPresenter;

@RequiresPresenter(TaskCenterFrgPresenter.class)
public class TaskCenterFragment extends BaseMvpFragment<PrizeDialogContract, TaskCenterFrgPresenter> implements PrizeDialogContract {

    /**
     * Package-visible so the view binding class can assign and clear it.
     */
    RecyclerView rvTaskList;
    SwipeRefreshLayout swipeRefresh;

}
