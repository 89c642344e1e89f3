/*
 * Runs the chat screen for a hall team on top of the NIM message UI. It builds a
 * TeamMessageFragment for the session id, then loads both the NIM Team and the hall HTeamInfo. The
 * title, the invalid-team banner, the member-list icon and the setting button are kept in step
 * with the team. Team, member and contact observers are registered in onCreate and removed in
 * onDestroy; they either call updateTeamInfo or refresh the fragment's list. An RxBus TeamEvent
 * stream reloads team info or redraws a single message, and typing a trailing @ opens the member
 * picker for a result.
 */
package cn.com.bralavan.hayo.module_hall.team.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.hall.teamdata.TeamInfoHolder;
import cn.com.bralavan.hayo.viewmodel.team.TeamViewModel;
import cn.com.bralavan.hayo.team.view.NimTeamManagementActivity;
import cn.com.bralavan.hayo.team.view.TeamMessageFragment;
import cn.com.bralavan.hayo.ui.im.avtivity.BaseMessageActivity;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.contact.ContactChangedObserver;
import com.netease.nim.uikit.api.model.team.TeamDataChangedObserver;
import com.netease.nim.uikit.api.model.team.TeamMemberDataChangedObserver;
import com.netease.nim.uikit.api.wrapper.NimToolBarOptions;
import com.netease.nim.uikit.business.ait.event.AitContactActionEvent;
import com.netease.nim.uikit.business.session.fragment.MessageFragment;
import com.netease.nim.uikit.business.session.module.list.MessageListPanelEx;
import com.netease.nim.uikit.common.activity.ToolBarOptions;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.team.constant.TeamTypeEnum;
import com.netease.nimlib.sdk.team.model.Team;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.dratavan.xchat_android_core.module_hall.hall.bean.HTeamInfo;
import com.dratavan.xchat_android_core.module_hall.team.HTeamModel;
import com.dratavan.xchat_android_core.team.bean.TeamEvent;
import com.dratavan.xchat_android_library.rxbus.RxBus;

import io.reactivex.functions.Consumer;

import java.util.Objects;
import java.util.concurrent.CancellationException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HallTeamMessageActivity extends BaseMessageActivity {

    private View invalidTeamTip;

    private TextView invalidTeamText;

    private ImageView memberListIcon;

    /**
     * Assigned in fragment(); the three observers and the RxBus handler dereference it directly.
     */
    TeamMessageFragment messageFragment;

    /**
     * Stays null until getDetailHTeamInfo succeeds, and while it is null the @ member picker does
     * nothing.
     */
    private HTeamInfo teamInfo;

    /**
     * The observers are held as fields because the same instances have to be passed when
     * registering and when unregistering.
     */
    TeamDataChangedObserver teamObserver = new TeamDataObserver(this);

    TeamMemberDataChangedObserver memberObserver = new TeamMemberObserver(this);

    ContactChangedObserver contactObserver = new ContactObserver(this);

    private TeamViewModel teamHelper;

    /**
     * 获取群信息失败
     */
    private void onRequestTeamInfoFailed() {
        toast(getString(R.string.failed_to_get_group_information));
    }

    /**
     * 注册群信息更新监听
     */
    private void registerTeamUpdateObserver(boolean register) {
        // One flag drives all three registrations: true in onCreate and false in onDestroy.
        NimUIKit.getTeamChangedObservable().registerTeamDataChangedObserver(teamObserver, register);
        NimUIKit.getTeamChangedObservable().registerTeamMemberDataChangedObserver(memberObserver, register);
        NimUIKit.getContactChangedObservable().registerObserver(contactObserver, register);
    }

    private void requestTeamInfo() {
        // 请求群基本信息
        Team t = NimUIKit.getTeamProvider().getTeamById(super.sessionId);
        if (t != null) {
            updateTeamInfo(t);
        } else {
            NimUIKit.getTeamProvider().fetchTeamById(super.sessionId, (success, result, code) -> {
                if (success && result != null) {
                    updateTeamInfo(result);
                } else {
                    onRequestTeamInfoFailed();
                }
            });
        }

        // The hall team details are requested on every call, alongside the NIM lookup, and the
        // request is bound to the screen's lifecycle.
        HTeamModel.get().getDetailHTeamInfo(super.sessionId)
            .compose(bindToLifecycle())
            .subscribe(info -> {
                teamInfo = info;
            }, throwable -> {
                // A request cut off by the screen's lifecycle did not fail.
                if (!(throwable instanceof CancellationException)) {
                    onRequestTeamInfoFailed();
                }
            });
    }



    public static void start(Context context, String teamId) {
        Intent intent = new Intent();
        intent.putExtra("account", teamId);
        intent.putExtra("customization", NimUIKitImpl.commonTeamSessionCustomization);
        intent.setClass(context, HallTeamMessageActivity.class);
        // CLEAR_TOP together with SINGLE_TOP reuses an existing instance at the top of the stack
        // instead of opening another chat screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    /**
     * Latest NIM team, null until the first lookup succeeds; TeamDataObserver compares team ids
     * against it, and the member-list click reads its id.
     */
    Team team;

    final void updateTeamInfo(Team newTeam) {
        if (newTeam == null) return;

        this.team = newTeam;
        messageFragment.setTeam(team);
        // For example, a team named Hall with 12 members gets the title "Hall(12" followed by the
        // hall_person_right_parenthesis string.
        setTitle(team == null ? super.sessionId : team.getName() + "(" + team.getMemberCount() + getString(R.string.hall_person_right_parenthesis));
        // Normal teams get their own invalid-team tip, and every other team type gets the general
        // one.
        invalidTeamText.setText(team.getType() == TeamTypeEnum.Normal ? R.string.normal_team_invalid_tip : R.string.team_invalid_tip);
        // 是否还在群中
        invalidTeamTip.setVisibility(team.isMyTeam() ? View.GONE : View.VISIBLE);
        // The banner and the member-list icon are opposites: when the user is no longer in the
        // team, the banner shows and the icon hides.
        memberListIcon.setVisibility(team.isMyTeam() ? View.VISIBLE : View.GONE);

        applyTeamSettings(team);
    }

    /**
     * 获取群信息无效的提示view
     */
    protected void findViews() {
        invalidTeamTip = findViewById(R.id.invalid_team_tip);
        invalidTeamText = (TextView) findViewById(R.id.invalid_team_text);
        memberListIcon = (ImageView) findViewById(R.id.iv_team_member_list);
    }

    @Override
    protected MessageFragment fragment() {
        Bundle arguments = this.getIntent().getExtras();
        if (arguments != null) {
            // Marks the fragment's arguments as a team session; when the intent has no extras, the
            // fragment receives null arguments.
            arguments.putSerializable("type", SessionTypeEnum.Team);
        }
        messageFragment = new TeamMessageFragment();
        messageFragment.setArguments(arguments);
        messageFragment.setContainerId(R.id.message_fragment_container);
        return messageFragment;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_hall_team_message;
    }

    @Override
    protected void initToolBar() {
        ToolBarOptions options = new NimToolBarOptions();
        options.titleString = getString(R.string.group_chat);
        setToolBar(R.id.toolbar, options);
    }

    /**
     * 群菜单项
     */
    public void setupManagementEntry() {
        // The click reads team when tapped, so it opens management for the latest team passed to
        // updateTeamInfo.
        memberListIcon.setOnClickListener(v -> NimTeamManagementActivity.start(this, team.getId()));
    }

    ImageView ivSetting;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding runs before any team update can reach applyTeamSettings, which relies on
        // ivSetting.
        ButterKnife.bind(this);
        // Initialised with the session id here and cleared in onDestroy.
        TeamInfoHolder.getInstance().init(super.sessionId);
        findViews();
        teamHelper = new TeamViewModel();
        setupManagementEntry();
        registerTeamUpdateObserver(true);

        // The stream is cut at DESTROY and delivered on the main thread because the handler
        // touches the fragment's views.
        RxBus.getInstance().toObservable(TeamEvent.class)
            .compose(bindUntilEvent(ActivityEvent.DESTROY))
            .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe((Consumer<TeamEvent>) event -> {
                int operation = event.getOperation();
                // Operations 1 and 2 reload team info; 3 redraws only the message whose uuid the
                // event carries; any other value is ignored.
                if (operation == 1 || operation == 2) {
                    requestTeamInfo();
                } else if (operation == 3) {
                    MessageListPanelEx show = messageFragment.getMessageListPanel();
                    int index = show.getItemIndex(event.getMsgUuid());
                    show.refreshViewHolderByIndex(index);
                }
            });
        // 注冊 Event Bus
        EventBus.getDefault().register(this);
        // The first load runs after the observers, the RxBus stream and EventBus are set up.
        requestTeamInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the holder that onCreate initialised, then removes the three observers registered
        // there.
        TeamInfoHolder.getInstance().clear();
        registerTeamUpdateObserver(false);
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * 打开群成员列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void openAitTeamMemberPage(AitContactActionEvent event) {
        String content = event.getContent();
        // Only text ending in @ opens the picker: "hi @" opens it, while "hi", "" or null do not.
        if (content == null || Objects.equals(content, "") || !content.endsWith("@")) {
            return;
        }
        // 打开群成员列表
        if (teamInfo == null) {
            return;
        }
        // Type 3 is the selection list, and request code 16 makes it return the chosen member to
        // this screen.
        HTeamMemberListActivity.startForResult(this, teamInfo, 3, 16);
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        // The title is also set on the toolbar so that both show the same text.
        getToolBar().setTitle(title);
    }

    private void applyTeamSettings(Team team) {
        initTitleBar(team.getName());
        if (team.isMyTeam()) {
            ivSetting.setVisibility(View.VISIBLE);
            // The setting button shows only while the user is in the team and opens the team info
            // page for this session id.
            ivSetting.setOnClickListener(v -> TeamInfoShowActivity.start(HallTeamMessageActivity.this.context, HallTeamMessageActivity.super.sessionId));
        } else {
            ivSetting.setVisibility(View.GONE);
        }

    }

}
