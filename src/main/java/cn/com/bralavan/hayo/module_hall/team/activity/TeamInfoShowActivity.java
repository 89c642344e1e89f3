/*
 * Displays one hall team's details and routes the user's actions on them. start passes the team id
 * in the intent; onCreate binds the views, registers for EventBus and runs init, which reads that
 * id and asks the presenter to load the team. showTeamInfo stores the data in teamInfo and sets
 * texts, avatar grids, the notify switch and which rows can be tapped for the user's role; it
 * reruns when a HteamInfoUpdateInfoEvent for the same id arrives. Bound row listeners all end in
 * onViewClicked, which ignores clicks until teamInfo is set.
 */
package cn.com.bralavan.hayo.module_hall.team.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.base.BaseMvpTakePhotoActivity;
import cn.com.bralavan.hayo.base.TitleBar;
import cn.com.bralavan.hayo.common.widget.CircleImageView;
import cn.com.bralavan.hayo.common.widget.TutuSwitchView;
import cn.com.bralavan.hayo.common.widget.dialog.DialogManager;
import cn.com.bralavan.hayo.hall.teamdata.callback.TeamMemberView;
import cn.com.bralavan.hayo.module_hall.team.presenter.TeamInfoShowPresenter;
import cn.com.bralavan.hayo.module_hall.team.view.widget.GridMemberView;
import cn.com.bralavan.hayo.ui.widget.DialogButton;
import cn.com.bralavan.hayo.image.ImageLoader;

import com.coorchice.library.SuperTextView;
import com.netease.nim.uikit.business.session.helper.MessageListPanelHelper;
import com.orhanobut.logger.Logger;
import com.dratavan.xchat_android_core.module_hall.hall.bean.HTeamInfo;
import com.dratavan.xchat_android_core.module_hall.team.HTeamModel;
import com.dratavan.xchat_android_core.module_hall.team.event.HteamInfoUpdateInfoEvent;
import com.dratavan.xchat_android_library.base.annotation.CreatePresenter;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The presenter type named here is the one getMvpPresenter returns in init and in the switch
 * listener.
 */
@CreatePresenter(TeamInfoShowPresenter.class)
public class TeamInfoShowActivity extends BaseMvpTakePhotoActivity<TeamMemberView, TeamInfoShowPresenter>
        implements TeamMemberView, BaseMvpTakePhotoActivity.OnUploadListener {


    /**
     * These view fields are filled by TeamInfoShowActivity_ViewBinding during onCreate and set
     * back to null by its unbind, so they may only be used in between.
     */
    TitleBar titleBar;
    TextView tvTeamType;
    TextView tvTeamIcon;
    CircleImageView ivTeamIcon;
    ImageView ivTeamIconMore;
    LinearLayout rlTeamIcon;
    TextView tvTeamName;
    LinearLayout rlTeamName;
    LinearLayout llCheckAllMember;
    LinearLayout rlSetTeamManagers;
    TextView tvTeamNotice;
    LinearLayout llTeamMuteMember;
    RelativeLayout rlClearChatHistory;
    SuperTextView btnOperation;
    ImageView ivTeamNameArrow;
    GridMemberView gmvAllMembers;
    GridMemberView gmvAdminMembers;
    ImageView ivManagerArrow;
    LinearLayout llSetHteamNotice;
    ImageView ivNoticeArrow;
    View viewMuteLine;
    TutuSwitchView switchMessageNotifyType;
    /**
     * 数据源
     */
    HTeamInfo teamInfo;
    /**
     * 服务器群id
     */
    private String teamId;


    /**
     * The dialog holds one red button, and nothing is cleared until it is tapped; then the local
     * history for teamId is cleared first, and only after that are message panels for that id told
     * to drop their messages. If getDialogManager returns null, no dialog appears.
     */
    private void showClearChatHistoryDialog() {
        List<DialogButton> buttons = new ArrayList<>();
        DialogButton button = new DialogButton(getString(R.string.text_clear_chat_history), () -> {
            //清除历史聊天记录
            HTeamModel.get().clearChattingHistory(String.valueOf(teamId));
            //通知刷新界面
            MessageListPanelHelper.getInstance().notifyClearMessages(String.valueOf(teamId));
            toast(R.string.clear_success);
        });
        button.setTextColor(ContextCompat.getColor(this, R.color.color_ff0000));
        buttons.add(button);

        DialogManager dialogManager = getDialogManager();
        if (dialogManager != null) {
            dialogManager.showPopupList(buttons, getString(R.string.cancel));
        }
    }

    /**
     * The extra key must match the one init reads, or the screen starts with a null team id.
     */
    public static void start(Context context, String teamId) {
        Intent intent = new Intent(context, TeamInfoShowActivity.class);
        intent.putExtra("EXTRA_TEAM_ID", teamId);
        context.startActivity(intent);
    }

    /**
     * Any error reported to this view toasts the message and then closes the screen.
     */
    @Override
    public void showError(String message) {
        toast(message);
        finish();
    }

    /**
     * Re-enables the notify switch that the switch listener in init disabled before calling
     * updatePrompt, so the user can toggle again.
     */
    @Override
    public void showTips(String message) {
        toast(message);
        switchMessageNotifyType.setEnabled(true);
    }

    /**
     * The role switch treats 1 as the owner, 2 as an administrator and every other value as an
     * ordinary member. onViewClicked does not check the role, so the setClickable calls here
     * decide which rows respond; they take effect because they run after the binding's
     * setOnClickListener, which had made each row clickable.
     */
    public void showTeamInfo(HTeamInfo data) {
        this.teamInfo = data;
        // Type 1 shows the open-group label; any other value shows the internal-group label.
        tvTeamType.setText(getString(data.getType() == 1 ? R.string.open_group : R.string.internal_group));
        ImageLoader.loadUrlUserHeadDefault(data.getIcon(), ivTeamIcon);
        tvTeamName.setText(data.getName());
        List<String> memberAvatars = data.getMemberAvatars();
        // A null avatar list becomes an empty one, so the trim loop and the all-members grid
        // always get a list.
        if (memberAvatars == null) {
            memberAvatars = new ArrayList<>();
        }
        if (TextUtils.isEmpty(data.getNotice())) {
            tvTeamNotice.setText(R.string.not_set);
        } else {
            tvTeamNotice.setText(data.getNotice());
        }
        // Keeps at most the first ten avatars: with 13, index 10 is removed three times, leaving
        // indices 0 to 9.
        while (memberAvatars.size() > 10) {
            memberAvatars.remove(10);
        }
        gmvAllMembers.setData(memberAvatars);
        gmvAdminMembers.setData(data.getManagerAvatars());
        switchMessageNotifyType.setOn(data.isPromptStatus());
        switch (data.getRole()) {

            // 普通成员 (非群主和管理员)
            default:
                // Ordinary members get no editing: arrows are hidden with INVISIBLE so row layout
                // keeps its space, rows are unclickable, and the mute row and its divider are
                // removed with GONE.
                ivTeamNameArrow.setVisibility(View.INVISIBLE);
                rlTeamName.setClickable(false);
                btnOperation.setText(R.string.exit_group);
                rlTeamIcon.setClickable(false);
                ivTeamIconMore.setVisibility(View.INVISIBLE);
                rlTeamName.setClickable(false);
                ivTeamNameArrow.setVisibility(View.INVISIBLE);
                rlSetTeamManagers.setClickable(false);
                ivManagerArrow.setVisibility(View.INVISIBLE);
                llSetHteamNotice.setClickable(false);
                ivNoticeArrow.setVisibility(View.INVISIBLE);
                llTeamMuteMember.setVisibility(View.GONE);
                viewMuteLine.setVisibility(View.GONE);
                break;

            // 管理员
            // 区别于普通成员: 可设置群公告, 可禁言成员
            case 2:
                // Administrators differ from ordinary members only in the exit text, a tappable
                // notice row with its arrow, and a visible mute row.
                ivTeamNameArrow.setVisibility(View.INVISIBLE);
                rlTeamName.setClickable(false);
                btnOperation.setText(R.string.exit_team);
                rlTeamIcon.setClickable(false);
                ivTeamIconMore.setVisibility(View.INVISIBLE);
                rlTeamName.setClickable(false);
                ivTeamNameArrow.setVisibility(View.INVISIBLE);
                rlSetTeamManagers.setClickable(false);
                ivManagerArrow.setVisibility(View.INVISIBLE);
                llSetHteamNotice.setClickable(true);
                ivNoticeArrow.setVisibility(View.VISIBLE);
                llTeamMuteMember.setVisibility(View.VISIBLE);
                viewMuteLine.setVisibility(View.VISIBLE);
                break;

            // 群主
            case 1:
                // The owner gets every row tappable with its arrow, and the button text reads as
                // dissolve, matching the dissolve hint onViewClicked picks for role 1.
                ivTeamNameArrow.setVisibility(View.VISIBLE);
                rlTeamName.setClickable(true);
                btnOperation.setText(R.string.dissolution_team);
                rlTeamIcon.setClickable(true);
                ivTeamIconMore.setVisibility(View.VISIBLE);
                rlTeamName.setClickable(true);
                ivTeamNameArrow.setVisibility(View.VISIBLE);
                rlSetTeamManagers.setClickable(true);
                ivManagerArrow.setVisibility(View.VISIBLE);
                llSetHteamNotice.setClickable(true);
                ivNoticeArrow.setVisibility(View.VISIBLE);
                llTeamMuteMember.setVisibility(View.VISIBLE);
                viewMuteLine.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * The loading flag is ignored; the only effect is to re-enable the notify switch.
     */
    @Override
    public void setLoading(boolean isLoading) {
        switchMessageNotifyType.setEnabled(true);
    }

    protected void init() {
        initTitleBar(getString(R.string.lu_team_info));
        setOnUploadListener(this);
        // With no intent, teamId stays null, and that null is what loadTeamInfo and the update
        // event filter receive.
        if (getIntent() != null) {
            teamId = getIntent().getStringExtra("EXTRA_TEAM_ID");
        }
        Logger.i("服务器群id=" + teamId);
        getMvpPresenter().loadTeamInfo(teamId);

        // 设消息推送状态
        switchMessageNotifyType.setOnSwitchStateChangeListener(on -> {
            // Toggles before the team has loaded are ignored, since the chat id comes from
            // teamInfo.
            if(teamInfo == null){
                return;
            }
            // Stays disabled until showTips or setLoading re-enables it, so a second toggle cannot
            // start while this update is pending.
            switchMessageNotifyType.setEnabled(false);
            getMvpPresenter().updatePrompt(teamInfo.getChatId(), on);
        });

    }

    /**
     * setContentView must precede ButterKnife.bind, which looks the views up, and registering with
     * EventBus before init means an update event posted while the team loads is not missed.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team_info_edit);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onCreate; without it the bus would keep delivering update
        // events to a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 当前群的信息更新后刷新界面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHteamInfoUpdateInfoEvent(HteamInfoUpdateInfoEvent event) {
        // Objects.equals compares the intent id with the event's team id even when either is null;
        // events for other teams are ignored.
        if (!Objects.equals(teamId, event.getData().getTid())) {
            return;
        }
        showTeamInfo(event.getData());
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Only the icon url is sent, with null for the other two arguments; bindToLifecycle ties the
     * subscription to this activity's lifecycle, and TeamIconObserver is built with the url.
     */
    @Override
    public void onUploadSuccess(String url) {
        if (teamInfo == null) {
            return;
        }
        HTeamModel.get().updateTeamInfo(teamInfo.getChatId(), url, null, null)
                .compose(bindToLifecycle())
                .subscribe(new TeamIconObserver(this, url));
    }


    /**
     * Every row listener set by the binding ends here, and the case is chosen by view id; nothing
     * happens until teamInfo has loaded, since most cases pass or read it.
     */
    public void onViewClicked(View view) {
        if(teamInfo == null){return;}
        switch (view.getId()) {
            case R.id.rl_clear_chat_history:
                // 清空聊天记录
                showClearChatHistoryDialog();
                break;
            case R.id.rl_team_icon:
                // 设置群图标
                showTakePhotoOperationDialog();
                break;
            case R.id.rl_team_name:
                // 设置群名字
                TeamEditActivity.start(context, 0, teamInfo);
                break;
            case R.id.ll_check_all_member:
                // 查看更多群成员
                HTeamMemberListActivity.start(this, teamInfo, 0);
                break;
            case R.id.rl_set_team_managers:
                // 设置群管理员
                HTeamMemberListActivity.start(this, teamInfo, 2);
                break;
            case R.id.ll_set_hteam_notice:
                // 设置群公告
                TeamEditActivity.start(context, 1, teamInfo);
                break;
            case R.id.ll_team_mute_member:
                // 群禁言
                HTeamMemberListActivity.start(this, teamInfo, 1);
                break;
            case R.id.btn_operation:
                // 解散、退出群
                String tips = teamInfo.getRole() == 1 ? getString(R.string.dissolution_team_hint) : getString(R.string.exit_team_hint);
                getDialogManager().showOkCancelDefault(tips, new LeaveTeamConfirmListener(this));
                break;
            default:
                break;
        }
    }
}
