/*
 * Shows a paged list of one team's members and lets the user remove members, promote or demote
 * managers, and mute or unmute members. loadMembers requests page pageIndex from TeamViewModel. It
 * replaces the adapter data on page 1 and appends on later pages, and advances pageIndex only
 * after a non-empty page. The loading flag drops overlapping requests. Page-1 reloads start from
 * init, onResume, a bus event and the result of adding members; that last one is deferred through
 * reloadPending while a load runs. removeMember, setManager and muteMember send one change each,
 * and on success update only the affected row and the team counters instead of reloading.
 */
package cn.com.bralavan.hayo.team.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.base.BaseBindingActivity;
import cn.com.bralavan.hayo.base.TitleBar;
import cn.com.bralavan.hayo.databinding.TeamMemberListBinding;
import cn.com.bralavan.hayo.viewmodel.placeholder.PlaceholderViewModel;
import cn.com.bralavan.hayo.viewmodel.team.TeamViewModel;
import cn.com.bralavan.hayo.team.adapter.TeamMemberListAdapter;
import cn.com.bralavan.hayo.ui.user.UserInfoActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.team.TeamService;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.dratavan.xchat_android_core.family.bean.FamilyMemberInfo;
import com.dratavan.xchat_android_core.team.bean.TeamInfo;
import com.dratavan.xchat_android_core.team.bean.TeamMemberInfo;
import com.dratavan.xchat_android_core.team.model.TeamModel;
import com.dratavan.xchat_android_library.annotation.ActivityLayout;
import com.dratavan.xchat_android_library.rxbus.RxBusUtils;
import com.dratavan.xchat_android_library.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 成员列表界面
 */
@ActivityLayout(R.layout.activity_team_member_list)
public class TeamMemberListActivity extends BaseBindingActivity<TeamMemberListBinding>
        implements TeamMemberListAdapter.OnMemberActionListener, BaseQuickAdapter.OnItemClickListener {
    TeamMemberListAdapter adapter;
    TeamInfo teamInfo;
    /**
     * Next page to request. Page 1 replaces the list and later pages append; the value is raised
     * by one after each non-empty page.
     */
    int pageIndex = 1;
    /**
     * Holds the EXTRA_ID extra, which is sent with every member request to TeamViewModel. teamId
     * (EXTRA_TEAM_ID) is only used as the key for local team cache lookups.
     */
    private String extraId;
    private TeamViewModel teamRepo;
    /**
     * Guards against overlapping requests. A load asked for while one is in flight is dropped, not
     * queued, except the reload after adding members, which runs once the current load ends.
     */
    private boolean loading = false;
    private boolean reloadPending = false;

    String teamId;
    /**
     * Holds the KEY_OPERATION_TYPE extra, defaulting to 0. It is passed to the adapter and the
     * search screen, and only the value 1 can add the invite action.
     */
    int operationType;

    /**
     * Both title-bar actions are built once with this activity. searchAction is always added;
     * inviteAction is added only for owners and managers.
     */
    private TitleBar.Action inviteAction = new AddMemberAction(this);
    private TitleBar.Action searchAction = new SearchMemberAction(this);

    /**
     * Fills the count into the family_member_label2 format string. init calls it with the cached
     * count, and each successful load calls it with the server count.
     */
    private void showMemberCount(String count) {
        mBinding.tvMemberCount.setText(getString(R.string.family_member_label2, count));
    }

    /**
     * Any PlaceholderViewModel event on the bus reloads from page 1. The subscription lives in
     * mCompositeDisposable.
     */
    private void subscribeRefreshEvent() {
        RxBusUtils.subscribe(PlaceholderViewModel.class, mCompositeDisposable, event -> reloadMembers());
    }

    /**
     * Handles an empty successful page. On page 1 it shows the no-data state and ends the refresh;
     * on later pages it only stops the load-more spinner. pageIndex is left unchanged, so the next
     * load-more asks for the same page again.
     */
    private void showLoadResult() {
        if (this.pageIndex == 1) {
            showNoData();
            mBinding.refreshLayout.finishRefresh();
        } else {
            mBinding.refreshLayout.finishLoadMore();
        }
    }

    /**
     * Always restarts at page 1, but like any load it is dropped if another one is in flight.
     */
    final void reloadMembers() {
        this.loadMembers(1);
    }

    final void loadMembers(int page) {
        if (loading) {
            return;
        }

        // pageIndex is set before the request, so the callback's page-1 checks see the page that
        // was asked for. No other load can change it meanwhile, because of the loading guard.
        this.pageIndex = page;
        loading = true;

        teamRepo
                .getTeamMemberList2(this.extraId, String.valueOf(pageIndex))
                .compose(this.bindToLifecycle())
                .subscribe((teamMembersInfo, throwable) -> {
                    // Cleared first on both success and error, so the deferred reload at the end
                    // of this callback is not rejected by the guard.
                    loading = false;
                    if (null != throwable) {
                        toast(throwable.getMessage());
                        hideStatus();
                        // On error pageIndex is not advanced, so a retried load-more requests the
                        // same page.
                        if (pageIndex == 1) {
                            mBinding.refreshLayout.finishRefresh();
                        } else {
                            mBinding.refreshLayout.finishLoadMore();
                        }
                    } else {
                        List<TeamMemberInfo> list = teamMembersInfo.getMemberList();
                        if (!ListUtils.isListEmpty(list)) {
                            hideStatus();

                            // Example: with pageIndex 1 the list replaces the adapter data and
                            // pageIndex becomes 2. The next load-more then requests page 2 and
                            // appends it.
                            if (pageIndex == 1) {
                                adapter.setNewData(list);
                                mBinding.refreshLayout.finishRefresh();
                            } else {
                                adapter.addData(list);
                                mBinding.refreshLayout.finishLoadMore();
                            }

                            // add page index
                            pageIndex += 1;
                        } else {
                            showLoadResult();
                        }

                        // The count from the response is shown even when the page came back empty.
                        this.showMemberCount(String.valueOf(teamMembersInfo.getCount()));
                    }
                    // Runs after this load's UI updates, when loading is already false, so the
                    // deferred reload is not dropped.
                    if (reloadPending) {
                        reloadPending = false;
                        reloadMembers();
                    }
                });
    }

    @Override
    protected void init() {
        initTitleBar(this.getString(R.string.title_team_member_list));

        this.teamRepo = new TeamViewModel();
        // All three extras come from start(); a missing operation type falls back to 0, which
        // hides the invite action.
        this.operationType = getIntent().getIntExtra("KEY_OPERATION_TYPE", 0);
        this.extraId = getIntent().getStringExtra("EXTRA_ID");
        this.teamId = getIntent().getStringExtra("EXTRA_TEAM_ID");

        mBinding.titleBar.addAction(this.searchAction);

        // only the owner (1) or a manager (2) may invite
        if (this.operationType == 1 && (TeamModel.get().getTeamInfoCache(teamId).getRole() == 1
                || TeamModel.get().getTeamInfoCache(teamId).getRole() == 2)) {
            // Invite needs operationType 1 and the cached role 1 or 2; any other combination shows
            // only the search action.
            mBinding.titleBar.addAction(this.inviteAction);
        }

        adapter = new TeamMemberListAdapter(this, this.operationType);
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mBinding.recyclerView.setAdapter(adapter);
        adapter.setOnMemberActionListener(this);
        adapter.setOnItemClickListener(this);

        // Change animations are turned off so notifyItemChanged after a mute or role change
        // redraws the row without the default cross-fade.
        RecyclerView.ItemAnimator animator = mBinding.recyclerView.getItemAnimator();
        animator.setChangeDuration(0);
        ((SimpleItemAnimator) mBinding.recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // Shows the cached member count right away, before the first server response replaces it.
        this.showMemberCount(String.valueOf(TeamModel.get().getTeamInfoCache(teamId).getMemberCount()));
        // teamInfo holds the cached team. muteMember and setManager adjust its counters, and
        // onClick reads its tid.
        teamInfo = TeamModel.get().getTeamInfoCache(teamId);

        this.showLoading();

        mBinding.setClick(this);
        mBinding.refreshLayout.setEnableLoadMore(true);
        mBinding.refreshLayout.setOnRefreshLoadMoreListener(new TeamMemberRefreshListener(this));

        // onResume also calls reloadMembers; a call that arrives while this load is still in
        // flight is dropped by the loading guard.
        this.reloadMembers();
        this.subscribeRefreshEvent();
    }

    @Override
    public void initTitleBar(String title) {
        this.mTitleBar = (TitleBar) findViewById(R.id.title_bar);

        if (this.mTitleBar != null) {
            this.mTitleBar.setTitle(title);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                if (needSteepStateBar()) {
                    this.mTitleBar.setImmersive(true);
                }
            }

            this.mTitleBar.setTitleColor(getResources().getColor(R.color.color_family_title_text));
            this.mTitleBar.setLeftImageResource(R.mipmap.ic_family_left_arrow);
            this.mTitleBar.setLeftClickListener(new LeftClickListener(this));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles the member picker's result for request code 100. Each selected FamilyMemberInfo
        // is turned into a uid string, and all of them are sent in one addMemberToTeam2 call.
        if (resultCode == Activity.RESULT_OK && requestCode == 100) {
            ArrayList<FamilyMemberInfo> temps = (ArrayList<FamilyMemberInfo>) data.getSerializableExtra("EXTRA_SELECTED_MEMBER");
            if (null != temps) {
                List<String> ids = new ArrayList<>();

                for (FamilyMemberInfo temp : temps) {
                    ids.add(String.valueOf(temp.getUid()));
                }

                String[] array = ids.toArray(new String[ids.size()]);

                // The subscription is kept until the activity is destroyed.
                this.teamRepo
                        .addMemberToTeam2(this.extraId, array)
                        .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                        .subscribe((result, throwable) -> {
                            if (null != throwable) {
                                throwable.printStackTrace();
                                toast(throwable.getMessage());
                            } else {
                                // A reload requested during a load would be dropped, so it is
                                // deferred through reloadPending and run by that load's callback.
                                if (loading) {
                                    reloadPending = true;
                                } else {
                                    reloadMembers();
                                }
                            }
                        });
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_search) {
            // Opens member search with the cached team's tid and the same operationType.
            TeamMemberSearchListActivity.start(this, teamInfo.getTid(), this.operationType);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        TeamMemberInfo payload = (TeamMemberInfo) adapter.getItem(position);

        // Rows with no TeamMemberInfo item do nothing; otherwise the member's profile opens by
        // uid.
        if (null != payload) {
            UserInfoActivity.Launcher.start(this, payload.getUid());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads page 1 every time the screen resumes.
        this.reloadMembers();
    }

    /**
     * Starts this screen for a result with request code 16. context must be an Activity, or the
     * cast throws ClassCastException. teamId goes into EXTRA_TEAM_ID and id into EXTRA_ID.
     */
    public static void start(Context context, String teamId, String id, int operationType) {
        Intent intent = new Intent(context, TeamMemberListActivity.class);
        intent.putExtra("KEY_OPERATION_TYPE", operationType);
        intent.putExtra("EXTRA_ID", id);
        intent.putExtra("EXTRA_TEAM_ID", teamId);
        ((Activity) context).startActivityForResult(intent, 16);
    }

    @SuppressLint("CheckResult")
    final void muteMember(TeamMemberInfo payload, boolean mute, int position) {
        this.teamRepo.muteTeamMember2(this.extraId, String.valueOf(payload.getUid()), mute).compose(this.bindToLifecycle())
                .subscribe((result, throwable) -> {
                    if (null != throwable) {
                        throwable.printStackTrace();
                        toast(R.string.operation_failure);
                    } else {
                        payload.setDisable(mute);
                        teamInfo.setDisabledCount(mute ? (teamInfo.getDisabledCount() + 1) : (teamInfo.getDisabledCount() - 1));
                        adapter.notifyItemChanged(position);
                    }
                });
    }

    /**
     * Kicks one member out. On success it removes the adapter row at position, then reads the new
     * member count from the NIM SDK's local team record for teamId rather than from the server.
     */
    public void removeMember(TeamMemberInfo payload, int position) {
        this.teamRepo.kickOutTeamMember2(this.extraId, String.valueOf(payload.getUid())).compose(this.bindToLifecycle())
                .subscribe((result, throwable) -> {
                    if (null != throwable) {
                        throwable.printStackTrace();
                        toast(throwable.getMessage());
                    } else {
                        adapter.remove(position);
                        showMemberCount(String.valueOf(NIMClient.getService(TeamService.class).queryTeamBlock(teamId).getMemberCount()));
                    }
                });
    }

    /**
     * Promotes the member to manager when isSet is true and demotes them otherwise. On success it
     * updates the row's role, moves managerCount by one and redraws the row.
     */
    public void setManager(TeamMemberInfo payload, boolean isSet, int position) {
        this.teamRepo.setTeamManager2(this.extraId, String.valueOf(payload.getUid()), isSet)
                .compose(this.bindToLifecycle())
                .subscribe((result, throwable) -> {
                    if (null != throwable) {
                        throwable.printStackTrace();
                        toast(throwable.getMessage());
                    } else {
                        // role 2 is manager, 3 is normal member
                        payload.setRole(isSet ? 2 : 3);
                        teamInfo.setManagerCount(isSet ? (teamInfo.getManagerCount() + 1) : (teamInfo.getManagerCount() - 1));
                        adapter.notifyItemChanged(position);
                    }
                });
    }

    @Override
    public void onMemberAction(int position, TeamMemberInfo payload, int opType) {
        String message = null;

        switch (opType) {
            case 1:
                this.getDialogManager().showOkCancelDialog(this.getString(R.string.remove_team_tip),
                        new TeamMemberOkCallback(this, payload, position));
                break;
            case 2:
                // Role 2 is manager, so a manager is demoted and any other role is promoted.
                boolean isSet = (payload.getRole() != 2);

                if (isSet) {
                    message = this.getString(R.string.set_team_manager_hint);
                } else {
                    message = this.getString(R.string.cancel_team_manager);
                }

                this.getDialogManager().showOkCancelDialog(message, new TeamMemberFlagOkCallback(this, payload, isSet, position));
                break;
            case 3:
                if (!payload.isDisable()) {
                    // The dialog text is passed as three parts: the hint, the member's nick and a
                    // full-width question mark.
                    this.getDialogManager().showHighlightedOkCancelDialog(new String[]{
                            this.getString(R.string.team_mute_hint),
                            payload.getNick(),
                            "？"
                    }, new MemberRoleDialogCallback(this, payload, position));
                } else {
                    this.muteMember(payload, false, position);
                }
                break;
            default:
                break;
        }
    }
}
