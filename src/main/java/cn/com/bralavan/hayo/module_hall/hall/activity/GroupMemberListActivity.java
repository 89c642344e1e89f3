/*
 * Shows the current hall's members in a paged, pull-to-refresh list and wires title-bar actions
 * and item listeners to it. loadMembers asks HallModel for one page of pageSize members at the
 * page counter. Page 1 replaces the adapter data, later pages append, and every successful reply
 * resets the member-count label. onReloadDate, also run for each UpdateMemberListEvent on the main
 * thread, restarts at page 1. Removing a member takes two steps: showKickConfirm records
 * pendingUid, and a later showRoleIcon call drops that member from the adapter and lowers the
 * count.
 */
package cn.com.bralavan.hayo.module_hall.hall.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.base.BaseMvpActivity;
import cn.com.bralavan.hayo.hall.HallManager;
import cn.com.bralavan.hayo.hall.view.HallRoleView;
import cn.com.bralavan.hayo.hall.ui.view.dialog.InputDialog;
import cn.com.bralavan.hayo.module_hall.hall.adapter.GroupMemberListAdapter;
import cn.com.bralavan.hayo.module_hall.hall.presenter.GroupMemberPresenter;
import cn.com.bralavan.hayo.module_hall.secretcode.SecretCodeManager;

import com.orhanobut.logger.Logger;
import com.dratavan.xchat_android_core.module_hall.hall.HallModel;
import com.dratavan.xchat_android_core.module_hall.hall.bean.AuthInfo;
import com.dratavan.xchat_android_core.module_hall.hall.bean.MemberInfo;
import com.dratavan.xchat_android_core.module_hall.income.event.UpdateMemberListEvent;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.dratavan.xchat_android_library.base.factory.CreatePresenter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@CreatePresenter(GroupMemberPresenter.class)
public class GroupMemberListActivity extends BaseMvpActivity<HallRoleView, GroupMemberPresenter> implements HallRoleView {

    /**
     * The three view fields are filled by GroupMemberListActivity_ViewBinding during
     * ButterKnife.bind and are nulled again on unbind.
     */
    TextView tvCount;
    SwipeRefreshLayout srlGroup;
    RecyclerView recyclerView;
    private List<MemberInfo> members = new ArrayList<>();
    private int memberCount;
    /**
     * Next page to request. It starts at 1 and advances only after a non-empty page arrives, so an
     * empty or failed reply requests the same page again next time.
     */
    int page = 1;
    private int pageSize = 50;
    /**
     * isLoading is true from the request until its callback. noMoreData is set when a page comes
     * back empty and cleared when one has data.
     */
    boolean isLoading;
    boolean noMoreData;
    GroupMemberListAdapter adapter;
    List<AuthInfo> authInfos;
    /**
     * Uid waiting for removal. showRoleIcon does nothing while this is -1.
     */
    long pendingUid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_member);
        ButterKnife.bind(this);

        initTitleBar(getString(R.string.member_list));
        initTitleBarActions();
        initListView();

        // Registration here is paired with the unregister in onDestroy, so events stop reaching a
        // destroyed activity.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onLeftClickListener() {
        onBackPressed();
    }

    /**
     * 初始化TitleBar
     */
    private void initTitleBarActions() {
        mTitleBar.addAction(new SearchAction(this, R.drawable.ic_hall_member_search));
        mTitleBar.addAction(new MenuAction(this, R.drawable.ic_hall_member_more));
    }

    private void initListView() {
        srlGroup.setOnRefreshListener(new GroupMemberRefreshListener(this));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with no data. The first successful page fills it through setNewData.
        adapter = new GroupMemberListAdapter(this, null);
        adapter.setOnItemChildClickListener(new GroupMemberItemClickListener(this));
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new GroupMemberScrollListener(this));
        // The label reads zero until the first reply supplies the server count.
        updateMemberCount(0);

        // The member page and the auth list are requested independently. Auths arrive later
        // through showRoleAuths.
        loadMembers();
        getMvpPresenter().loadAuths();
    }

    /**
     * 刷新人数文案
     */
    private void updateMemberCount(int count) {
        // Stores the count so showRoleIcon can decrement it. The label text is formatted from the
        // total_number string.
        memberCount = count;
        tvCount.setText(String.format(getString(R.string.total_number), this.memberCount));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void displayNotEmptyQueuingMic(UpdateMemberListEvent event) {
        onReloadDate();
    }

    @Override
    public void onReloadDate() {
        // Resetting to 1 makes the next reply replace the list rather than append to it.
        page = 1;
        loadMembers();
    }

    /**
     * 加载人员统计列表信息
     */
    void loadMembers() {
        isLoading = true;
        // RxHelper.bindActivity ties the request to this activity, so the callback is not meant to
        // touch views after the screen is gone.
        HallModel.get().getAllMembers(HallManager.getInstance().getHallId2(), page, pageSize)
            .compose(RxHelper.bindActivity(this))
            .subscribe((info, throwable) -> {
                // Runs on both success and failure, so the refresh spinner always stops.
                srlGroup.setRefreshing(false);
                isLoading = false;
                if (throwable != null) {
                    Logger.i("模厅成员加载失败...");
                    // Only a first-page failure shows the network error. A failed later page keeps
                    // the rows already shown.
                    if (page == 1) {
                        showNetworkErr();
                    }
                } else {
                    // The server total replaces the local count on every successful page, undoing
                    // any local decrements.
                    int count = info.getCount();
                    updateMemberCount(count);
                    List<MemberInfo> data = info.getMembers();
                    // A null member list is treated like an empty one, which marks the end of the
                    // data.
                    if (data == null) {
                        data = new ArrayList<>();
                    }
                    //如果是没有数据了
                    if (data.size() == 0) {
                        noMoreData = true;
                        if (page == 1) {
                            showNoData();
                        }
                    } else {
                        noMoreData = false;
                        hideStatus();
                        if (page == 1) {
                            adapter.setNewData(data);
                        } else {
                            adapter.addData(data);
                        }
                        // Example: a first page of 50 moves page to 2. A later empty reply leaves
                        // page at 2 and sets noMoreData.
                        ++page;
                    }
                }
            });
    }

    /**
     * 刷新界面
     */
    void refreshAdapter() {
        // Mode 0 is the normal list mode. Leaving mode 1 here is what lets onBackPressed close the
        // screen next time.
        adapter.setMode(0);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showRoleName(String s) {}

    @Override
    public void showRoleDesc(String timeDesc) {
        toast(timeDesc);
    }

    @Override
    public void showRoleIcon(String url) {
        if (pendingUid == -1) {
            return;
        }
        List<MemberInfo> data = adapter.getData();
        if (data.size() > 0) {
            for (MemberInfo info : data) {
                if (info.getUid() == pendingUid) {
                    // The loop must break right after remove; advancing the for-each iterator
                    // after a removal throws ConcurrentModificationException.
                    data.remove(info);
                    //判断人数，大于0 ，减一处理
                    if (memberCount > 0) {
                        memberCount--;
                        updateMemberCount(memberCount);
                    }
                    break;
                }
            }
        }
        refreshAdapter();
        // Cleared so that a second showRoleIcon call removes nothing.
        pendingUid = -1;
    }

    @Override
    public void showRoleColor(String color) {
        // This path clears the pending removal without touching the list and shows the message.
        pendingUid = -1;
        toast(color);
    }

    @Override
    public void showRoleAuths(List<AuthInfo> authInfos) {
        this.authInfos = authInfos;
    }

    @Override
    public void showRoleTip(String tip) {
        toast(tip);
    }

    @Override
    public void onBackPressed() {
        // In mode 1 the back press only restores mode 0. A second press then closes the activity.
        if (adapter.getMode() == 1) {
            refreshAdapter();
        } else {
            super.onBackPressed();
        }
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, GroupMemberListActivity.class);
        context.startActivity(intent);
    }

    /**
     * 退出模厅对话框
     */
    private void showExitDialog() {
        // The presenter builds the exit text, and ConfirmDialogListener handles the OK choice.
        CharSequence message = getMvpPresenter().buildExitMessage(this);
        getDialogManager().showOkCancelDialog(message, new ConfirmDialogListener(this));
    }

    /**
     * 显示权限框
     */
    void showPermissionDialog(View view, List<AuthInfo> authInfos) {
        // With a null or empty auth list, no dialog opens and only a toast shows. The dialog
        // receives the list and the anchor view.
        if (authInfos != null && authInfos.size() > 0) {
            InputDialog inputDialog = new InputDialog(this,view, authInfos, true);
            inputDialog.setCallback(new InputCallbackImpl(this));
            inputDialog.show();

        } else {
            toast(R.string.unassigned_permissions);
        }
    }

    void showKickConfirm(long uid, int hallId, String name) {
        // The uid is recorded before the dialog shows, so showRoleIcon can find the row once
        // removal is reported. RemoveAdminDialogListener also gets the uid.
        pendingUid = uid;
        SpannableString spannableString = getMvpPresenter().buildRemoveMessage(this, hallId, name);
        getDialogManager().showTitledOkCancelDialog(getString(R.string.dialog_hint), spannableString, getString(R.string.ok),
            getString(R.string.cancel), new RemoveAdminDialogListener(this, uid));
    }

    /**
     * Dispatches on a permission key string. Unknown keys are only logged, and a null type throws
     * NullPointerException from the string switch.
     */
    final void handleNoticeType(String type) {
        switch (type) {
            case "hall_exit":
                //退出模厅
                showExitDialog();
                break;
            case "member_join_manager":
                //成员加入管理区域
                SecretCodeManager.showShareDialog(context);
                break;
            case "member_exit_manager":
                //成员退出管理区域
                adapter.setMode(1);
                adapter.notifyDataSetChanged();
                break;
            case "hall_manager_set":
                AdminListActivity.start(this);
                break;
            default:
                Logger.e("本版本不能识别的权限");
                break;
        }
    }
}
