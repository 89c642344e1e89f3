/*
 * Team settings screen for one team id. On each resume it takes the team's TeamInfo from
 * TeamModel's cache or fetches it, binds it to the layout and shows or hides rows by the user's
 * role. Row clicks go through onClick, which opens member lists, the name editor, the photo
 * picker, statistics, or the delete and quit dialogs, most of them only once teamInfo is loaded.
 * The two switches and the icon upload call TeamViewModel and, on success, write the new TeamInfo
 * back to the shared cache. Deleting or quitting posts a TeamEvent on RxBus and closes the screen.
 */
package cn.com.bralavan.hayo.team.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.base.BaseBindingTakePhotoActivity;
import cn.com.bralavan.hayo.base.TitleBar;
import cn.com.bralavan.hayo.common.widget.dialog.DialogManager;
import cn.com.bralavan.hayo.databinding.ActivityTeamManagementBinding;
import cn.com.bralavan.hayo.friend.view.SelectFriendActivity;
import cn.com.bralavan.hayo.viewmodel.team.TeamViewModel;
import cn.com.bralavan.hayo.ui.widget.DialogButton;
import cn.com.bralavan.hayo.ui.widget.ShareDialog;
import cn.sharesdk.framework.Platform;

import com.netease.nim.uikit.business.session.helper.MessageListPanelHelper;
import com.netease.nim.uikit.common.util.sys.ClipboardUtil;
import com.netease.nim.uikit.support.glide.GlideApp;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.dratavan.xchat_android_core.UriProvider;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.family.model.FamilyModel;
import com.dratavan.xchat_android_core.manager.IMNetEaseManager;
import com.dratavan.xchat_android_core.share.ShareModel;
import com.dratavan.xchat_android_core.team.bean.TeamEvent;
import com.dratavan.xchat_android_core.team.bean.TeamInfo;
import com.dratavan.xchat_android_core.team.model.TeamModel;
import com.dratavan.xchat_android_library.annotation.ActivityLayout;
import com.dratavan.xchat_android_library.rxbus.RxBus;

import java.util.ArrayList;
import java.util.List;

/**
 * The layout comes from the ActivityLayout annotation. The activity is the ShareDialog listener
 * and, once init registers it, receives upload results through onUploadSuccess.
 */
@ActivityLayout(R.layout.activity_team_management)
public class NimTeamManagementActivity extends BaseBindingTakePhotoActivity<ActivityTeamManagementBinding>
        implements ShareDialog.ShareListener, BaseBindingTakePhotoActivity.OnUploadListener
{
    /**
     * Read from the EXTRA_TEAM_ID extra in init, and used as the TeamModel cache key in onResume.
     */
    private String teamId;
    /**
     * Null until onResume finds or fetches it. Many handlers below return early while it is null.
     */
    private TeamInfo teamInfo;
    private TeamViewModel teamService;
    ShareDialog shareDialog;

    /**
     * Adjusts the operation button and rows for the numeric role from TeamInfo. Role 1 gets the
     * delete text, the statistics row and a family info load. Roles 2 and 3 get the quit text and
     * hide different sets of rows. Any other value leaves the layout as inflated.
     */
    private void updateOperationsByRole(int teamRole)
    {
        switch (teamRole)
        {
            case 1:
                mBinding.btnOperation.setText(R.string.btn_text_delete_team);
                mBinding.rlGroupStatistics.setVisibility(View.VISIBLE);
                loadFamilyInfo();
                break;
            case 2:
                mBinding.btnOperation.setText(R.string.btn_text_quit_team);
                mBinding.rlTeamMemberCount.setVisibility(View.GONE);
                mBinding.rlTeamIcon.setVisibility(View.GONE);
                mBinding.rlTeamName.setVisibility(View.GONE);
                mBinding.teamNameDividingLine.setVisibility(View.GONE);
                mBinding.rlGroupStatistics.setVisibility(View.GONE);
                mBinding.rlClearChatHistory.setVisibility(View.GONE);
                mBinding.teamManageDividingLine.setVisibility(View.GONE);
                mBinding.groupStatisticsDividingLine.setVisibility(View.GONE);
                break;
            case 3:
                mBinding.btnOperation.setText(R.string.btn_text_quit_team);
                mBinding.rlGroupStatistics.setVisibility(View.GONE);
                mBinding.rlTeamMuteMember.setVisibility(View.GONE);
                mBinding.rlSetTeamManagers.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Builds a one-entry popup list whose red button clears the chat history for teamId, tells
     * MessageListPanelHelper to clear the shown messages for it, and toasts. Nothing is shown when
     * no dialog manager is available.
     */
    private void showClearHistoryDialog()
    {
        List<DialogButton> dialogButtonList = new ArrayList<DialogButton>();
        DialogButton defaultButton = new DialogButton(getString(R.string.text_clear_chat_history), () ->
        {
            teamService.clearChattingHistory2(teamId);
            MessageListPanelHelper.getInstance().notifyClearMessages(teamId);
            toast(getString(R.string.clear_success));
        });
        defaultButton.setTextColor(ContextCompat.getColor(this, R.color.color_ff0000));
        dialogButtonList.add(defaultButton);
        DialogManager dialogManager = getDialogManager();
        if (dialogManager != null)
        {
            dialogManager.showPopupList(dialogButtonList, getString(R.string.cancel));
        }
    }

    /**
     * Confirmation dialog for deletion. The DeleteTeamDialogCallback is handed this activity.
     */
    private void showDeleteTeamDialog()
    {
        getDialogManager().showOkDialogWithCallback(getString(R.string.tips_delete_team), new DeleteTeamDialogCallback(this));
    }

    private void showExitTeamDialog()
    {
        // The tip is passed as three pieces (start text, team name, end text), so the team's name
        // sits inside the sentence. This needs teamInfo to be loaded.
        String[] tipString = new String[]{getString(R.string.exit_team_hint_start), teamInfo.getName(), getString(R.string.exit_team_hint_end)};
        getDialogManager().showArrayTipDialog(tipString, new TeamManagementDialogCallback(this));
    }

    /**
     * Does nothing when the user has no family. Otherwise it fetches the family's simple info, and
     * the subscription is bound to DESTROY so FamilyMoneyVisibilityObserver gets nothing after the
     * activity is destroyed.
     */
    private void loadFamilyInfo()
    {
        if (FamilyModel.Instance().getMyFamily() == null)
        {
            return;
        }
        FamilyModel.Instance().loadFamilySimpleInfo(FamilyModel.Instance().getMyFamily().getFamilyId())//获取自己的亲族信息
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new FamilyMoneyVisibilityObserver(this));
    }

    /**
     * The extra key must match the one init reads.
     */
    public static void start(Context context, String teamId)
    {
        Intent intent = new Intent(context, NimTeamManagementActivity.class);
        intent.putExtra("EXTRA_TEAM_ID", teamId);
        context.startActivity(intent);
    }

    @Override
    public void onShareFriend()
    {
        // Any open share dialog is dismissed before the friend picker starts.
        if (shareDialog != null && shareDialog.isShowing())
        {
            shareDialog.dismiss();
        }
        //分享好友
        SelectFriendActivity.startForOperator102(this);
    }

    @Override
    public void onCopyLink()
    {
        // The link needs the team's familyId, so nothing is copied before teamInfo loads.
        if (teamInfo == null)
        {
            return;
        }
        //拷贝链接
        String mUrl = UriProvider.H5_BASE_URL + "modules/share/share_family.html";
        // The query string carries the current user id as shareUid and the team's familyId,
        // appended to the H5 share page path.
        String url = mUrl + "?shareUid=" + String.valueOf(AuthModel.get().getCurrentUid()) + "&familyId=" + teamInfo.getFamilyId();
        // The success toast appears only when the clipboard copy reports true.
        if (ClipboardUtil.clipboardCopyUrl(getApplicationContext(), url))
        {
            toast(getString(R.string.copy_success));
        }
    }


    @Override
    protected void init()
    {
        initTitleBar(getString(R.string.text_team_info_title));
        mBinding.setClick(this);
        // Registers this activity so that finished uploads reach onUploadSuccess.
        setOnUploadListener(this);
        teamService = new TeamViewModel();
        if (getIntent() != null)
        {
            // Without an intent teamId stays null, and onResume then looks up the cache with null.
            teamId = getIntent().getStringExtra("EXTRA_TEAM_ID");
        }
        // The share board's action is given this activity.
        mBinding.shareBoard.addAction(new TeamManagementShareAction(this));

        // 群消息提醒开关
        mBinding.tsbMessageRemind.setOnSwitchStateChangeListener(isMsgRemind->{
            // Switch changes made before teamInfo loads are ignored.
            if (teamInfo==null)return;
            // The switch stays disabled until the server answers, so a second toggle cannot start
            // while a request is running.
            mBinding.tsbMessageRemind.setEnabled(false);
            // The old value is captured before the request so that a failure can put the switch
            // back.
            boolean currentPromt = teamInfo.isPromt();
            teamService.muteNotification2(teamInfo.getId(),String.valueOf(AuthModel.get().getCurrentUid()),isMsgRemind)
            .compose(bindToLifecycle()).subscribe((result, throwable) -> {
                mBinding.tsbMessageRemind.setEnabled(true);
                if (throwable != null) {
                    throwable.printStackTrace();
                    toast(R.string.operation_failure);
                    // On failure the switch returns to the captured state; for example, turning
                    // reminders on and failing shows them off again.
                    mBinding.tsbMessageRemind.setOn(currentPromt, true, false);
                } else {
                    // The local object and the shared cache, keyed by tid, change only on success.
                    teamInfo.setPromt(isMsgRemind);
                    TeamModel.get().setTeamInfoCache(teamInfo.getTid(), teamInfo);
                }
            });
        });

        //设置进入群验证方式
        mBinding.tsbTeamVerify.setOnSwitchStateChangeListener(isVerify ->
        {
            if (teamInfo == null) return;
            // Disabled until the join-mode request answers, as with the reminder switch.
            mBinding.tsbTeamVerify.setEnabled(false);
            // 获取到当前的加入方式
            TeamInfo currentTeamInfo = teamInfo;
            // The rollback value comes from this screen's teamInfo.
            boolean currentJoinMode = currentTeamInfo.isVerify();
            // The server returns the updated TeamInfo, and its isVerify value drives the local
            // copy, the cache and the join-auth label.
            teamService.updateTeamJoinAuthMethod2(teamInfo.getId(), isVerify).compose(this.<TeamInfo>bindToLifecycle()).subscribe((team, throwable) ->
            {
                mBinding.tsbTeamVerify.setEnabled(true);
                if (throwable != null)
                {
                    throwable.printStackTrace();
                    toast(R.string.update_join_mode_failed);
                    //修改失败,回退状态
                    mBinding.tsbTeamVerify.setOn(currentJoinMode, true, false);
                    return;
                }
                //修改成功
                NimTeamManagementActivity.this.teamInfo.setVerify(team.isVerify());
                TeamModel.get().setTeamInfoCache(team.getTid(), team);
                // 更新tv_team_join_auth
                mBinding.tvTeamJoinAuth.setText(team.isVerify() ? getString(R.string.text_team_join_auth_on) : getString(R.string.text_team_join_auth_off));
            });
        });
    }

    @Override
    public void initTitleBar(String title)
    {
        // The TitleBar is looked up by id. If the layout has none, nothing is set.
        mTitleBar = (TitleBar) findViewById(R.id.title_bar);
        if (mTitleBar != null)
        {
            mTitleBar.setTitle(title);
            // Immersive mode is only requested on KITKAT or later, and only when needSteepStateBar
            // allows it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            {
                if (needSteepStateBar())
                {
                    mTitleBar.setImmersive(true);
                }
            }
            mTitleBar.setTitleColor(getResources().getColor(R.color.color_family_title_text));
            mTitleBar.setLeftImageResource(R.mipmap.ic_family_left_arrow);
            mTitleBar.setLeftClickListener(v -> onLeftClickListener());
        }
    }

    /**
     * Deletes the team using teamInfo's id and uid. On error the error message is appended to the
     * failure toast. On success a TeamEvent with operation 1 goes out on RxBus and the screen
     * closes.
     */
    public void deleteTeam()
    {
        teamService.deleteTeam2(teamInfo.getId(), teamInfo.getUid())
                .compose(bindToLifecycle())
                .subscribe((result, error) ->
                {
                    if (error != null)
                    {
                        error.printStackTrace();
                        toast(getString(R.string.delete_failed) + error.getMessage());
                        return;
                    }
                    toast(R.string.delete_success);
                    //发送群组信息更新事件
                    RxBus.getInstance().post(new TeamEvent().setOperation(1));
                    finish();
                });
    }

    /**
     * Same flow as deleteTeam, but it quits by team id and posts operation 2 instead.
     */
    public void exitTeam()
    {
        teamService.quitTeam(teamInfo.getId()).compose(bindToLifecycle()).subscribe((s, error) ->
        {
            if (error != null)
            {
                error.printStackTrace();
                toast(getString(R.string.exit_failure) + error.getMessage());
                return;
            }
            toast(R.string.exit_success);
            //发送群组信息更新事件
            RxBus.getInstance().post(new TeamEvent().setOperation(2));
            finish();
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode)
        {
            // Only request code 102 is handled, and a cancelled pick sends nothing.
            case 102:// 选择分享对象后返回
                if (resultCode == Activity.RESULT_OK)
                {
                    // The share message uses the TeamInfo bound to the layout, which onResume
                    // sets.
                    String mTargetUid = data.getStringExtra("EXTRA_TARGET_UID");
                    data.getStringExtra("EXTRA_TARGET_NAME");
                    // The session type falls back to 1 when the result does not set it.
                    int mSessionType = data.getIntExtra("EXTRA_SESSION_TYPE", 1);
                    //分享亲族
                    IMNetEaseManager.get().sendSharingTeamMessage(mSessionType, mTargetUid, mBinding.getTeamInfo());
                }
                break;
        }
    }

    @Override
    public void onClick(View v)
    {
        // The mute list, icon, name and managers rows each need teamInfo and refuse role 3.
        switch (v.getId())
        {
            case R.id.rl_team_mute_member:// 禁言列表
                if (teamInfo == null)
                    return;
                if (teamInfo.getRole() == 3)
                    return;
                // The last argument picks the member list mode: 3 here, 1 or 0 from the member
                // count row, and 2 from the managers row.
                TeamMemberListActivity.start(this, teamInfo.getTid(), teamInfo.getId(), 3);
                break;
            case R.id.rl_team_icon:// 设置头像
                if (teamInfo == null)
                    return;
                if (teamInfo.getRole() == 3)
                    return;
                showTakePhotoOperationDialog();
                break;
            case R.id.rl_team_name:// 群名字
                if (teamInfo == null)
                    return;
                if (teamInfo.getRole() == 3)
                    return;
                UpdateTeamNameActivity.start(this, teamInfo.getTid());
                break;
            case R.id.rl_team_member_count:// 成员列表
                if (teamInfo == null)
                    return;
                // The role here is read from the TeamModel cache entry for tid rather than from
                // teamInfo. Roles 1 and 2 open mode 1, and every other role opens mode 0.
                if (TeamModel.get().getTeamInfoCache(teamInfo.getTid()).getRole() == 1
                        || TeamModel.get().getTeamInfoCache(teamInfo.getTid()).getRole() == 2)
                {
                    TeamMemberListActivity.start(this, teamInfo.getTid(), teamInfo.getId(), 1);
                    return;
                }
                TeamMemberListActivity.start(this, teamInfo.getTid(), teamInfo.getId(), 0);

                break;
            case R.id.btn_operation://解散群:群长；退出群：群员和管理员
                if (teamInfo == null)
                    return;
                // Role 1 gets the delete confirmation and roles 2 and 3 get the quit tip. Other
                // roles do nothing.
                switch (teamInfo.getRole())
                {
                    case 1:
                        // 删除群
                        showDeleteTeamDialog();
                        break;
                    case 2:
                    case 3:
                        // 退出群
                        showExitTeamDialog();
                        break;
                }
                break;
            case R.id.rl_clear_chat_history:
                showClearHistoryDialog();
                break;
            case R.id.rl_group_statistics:// 群统计
                TeamWeeklyBillActivity.start(this, teamInfo.getId());
                break;
            case R.id.rl_set_team_managers:// 设置群管理员
                if (teamInfo == null)
                    return;
                if (teamInfo.getRole() == 3)
                    return;
                TeamMemberListActivity.start(this, teamInfo.getTid(), teamInfo.getId(), 2);
                break;
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        /*从cache里面获取相关的数据*/
        teamInfo = TeamModel.get().getTeamInfoCache(teamId);
        // A cached entry is bound at once. Otherwise the team is fetched, cached under teamId and
        // bound, and a fetch error toasts and closes the screen. Because this runs on every
        // resume, changes written to the cache while the screen was hidden show up on return.
        if (teamInfo == null)
        {
            teamService.getTeamInfo2(teamId).compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe((team, error) ->
            {
                if (error != null)
                {
                    toast(error.getMessage());
                    finish();
                    return;
                }
                if (team != null)
                {
                    // Cached under teamId, the key this method looks up on the next resume.
                    TeamModel.get().setTeamInfoCache(teamId, team);
                    mBinding.setTeamInfo(team);
                    teamInfo = team;
                    // 更新tv_team_join_auth
                    mBinding.tvTeamJoinAuth.setText(teamInfo.isVerify() ? getString(R.string.text_team_join_auth_on) : getString(R.string.text_team_join_auth_off));
                    updateOperationsByRole(teamInfo.getRole());
                }
            });
        } else
        {
            mBinding.setTeamInfo(teamInfo);
            // 更新tv_team_join_auth
            mBinding.tvTeamJoinAuth.setText(teamInfo.isVerify() ? getString(R.string.text_team_join_auth_on) : getString(R.string.text_team_join_auth_off));
            updateOperationsByRole(teamInfo.getRole());
        }
    }

    @SuppressLint("CheckResult")
    @Override
    public void onUploadSuccess(String imageUrl)
    {
        // Sends the uploaded image URL as the new icon. On success the icon view shows the
        // server's icon when it is non-empty, otherwise the uploaded URL, and the returned
        // TeamInfo is cached by tid.
        teamService.updateTeamIcon2(teamInfo.getId(), imageUrl).compose(this.<TeamInfo>bindToLifecycle()).subscribe((team, error) ->
        {
            if (error != null)
            {
                error.printStackTrace();
                toast(R.string.failed_update_team_avatar);
                return;
            }
            //加载图片
            GlideApp.with(NimTeamManagementActivity.this).load(team != null && !TextUtils.isEmpty(team.getIcon()) ? team.getIcon() : imageUrl)
                   .dontAnimate().into(mBinding.ivTeamIcon);
            TeamModel.get().setTeamInfoCache(team.getTid(), team);
        });
    }

    @Override
    public void onPlatformSelected(Platform platform)
    {
        // Sharing needs familyId, icon and name from teamInfo, so nothing happens before it loads.
        // TeamManagementToastObserver receives the result until DESTROY.
        if (teamInfo == null)
        {
            return;
        }
        //分享族群
        ShareModel.get().shareFamilyTeam(platform, teamInfo.getFamilyId(), teamInfo.getIcon(), teamInfo.getName())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new TeamManagementToastObserver(this));
    }
}
