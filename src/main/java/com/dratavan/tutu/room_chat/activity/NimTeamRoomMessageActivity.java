/*
 * Shows a team chat inside the room in a panel sized from the display, built around a
 * TeamMessageFragment. onCreate binds views, registers team, member and contact observers, and
 * subscribes to RxBus team events and chat room events. onStart loads family info, whose result
 * FamilyInfoObserver uses to reconfigure the input panel; onResume re-reads team data, which
 * updateTeamInfo pushes into the fragment, the title and the invalid-team tip. The fields team and
 * messageFragment are package-visible so helper classes can read them. Observers and EventBus are
 * unregistered in onDestroy.
 */
package com.dratavan.tutu.room_chat.activity;

import app.room.chat.event.model.RootViewClickedEvent;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.viewmodel.team.TeamViewModel;
import cn.com.bralavan.hayo.team.view.TeamMemberListActivity;
import cn.com.bralavan.hayo.team.view.TeamMessageFragment;
import cn.com.bralavan.hayo.ui.im.avtivity.BaseMessageActivity;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.contact.ContactChangedObserver;
import com.netease.nim.uikit.api.model.team.TeamDataChangedObserver;
import com.netease.nim.uikit.api.model.team.TeamMemberDataChangedObserver;
import com.netease.nim.uikit.business.ait.event.AitContactActionEvent;
import com.netease.nim.uikit.business.session.fragment.MessageFragment;
import com.netease.nim.uikit.business.session.module.list.MessageListPanelEx;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.team.constant.TeamTypeEnum;
import com.netease.nimlib.sdk.team.model.Team;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.dratavan.xchat_android_core.family.model.FamilyModel;
import com.dratavan.xchat_android_core.manager.IMNetEaseManager;
import com.dratavan.xchat_android_core.manager.RoomEvent;
import com.dratavan.xchat_android_core.team.bean.TeamEvent;
import com.dratavan.xchat_android_core.team.model.TeamModel;
import com.dratavan.xchat_android_library.rxbus.RxBus;
import com.dratavan.xchat_android_library.utils.DisplayUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.util.Objects;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class NimTeamRoomMessageActivity extends BaseMessageActivity {

    private View invalidTeamTipView;
    private TextView invalidTeamText;
    private TextView toolbarTitle;
    /**
     * Created in onCreate, so requestTeamInfo must not run before that.
     */
    private TeamViewModel teamInfoRepository;
    /**
     * The last team passed to updateTeamInfo. It is null until the first lookup succeeds.
     */
    Team team;
    /**
     * Assigned in fragment(). updateTeamInfo, FamilyInfoObserver and the TeamEvent handler all
     * dereference it.
     */
    TeamMessageFragment messageFragment;

    /**
     * These three observers are created with this activity and are registered and unregistered
     * together in registerTeamUpdateObserver.
     */
    TeamDataChangedObserver teamDataObserver = new TeamDataObserver(this);
    TeamMemberDataChangedObserver teamMemberDataObserver = new TeamMemberObserver(this);
    ContactChangedObserver contactObserver = new ContactObserver(this);

    /**
     * The panel height is the display height minus 190 dp. For example, on a 1920-pixel display
     * where dip2px(190) yields 570, the result is 1350 pixels. Without a WindowManager it falls
     * back to a fixed 469 dp.
     */
    private int calculateContentHeight() {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            DisplayMetrics outMetrics = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(outMetrics);
            return outMetrics.heightPixels - DisplayUtils.dip2px(context, 190.0F);
        } else {
            return DisplayUtils.dip2px(context, 469.0F);
        }
    }

    /**
     * 加载家族信息，按是否开启红包配置输入面板
     */
    private void loadFamilyInfo() {
        // With no family for the current user nothing is requested, and the input panel is not
        // reconfigured.
        if (FamilyModel.Instance().getMyFamily() == null) {
            return;
        }
        // This runs on every onStart, so the panel is rebuilt each time the screen returns to the
        // foreground.
        FamilyModel.Instance().loadFamilySimpleInfo(FamilyModel.Instance().getMyFamily().getFamilyId())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new FamilyInfoObserver(this));

    }

    /**
     * Shows a toast and closes the screen when team data cannot be obtained.
     */
    final void onRequestTeamInfoFailed() {
        Toast.makeText(this, R.string.failed_get_group_information, Toast.LENGTH_SHORT).show();
        finish();
    }

    /**
     * One flag drives all three registrations, so the calls in onCreate and onDestroy stay paired.
     */
    private void registerTeamUpdateObserver(boolean register) {
        NimUIKit.getTeamChangedObservable().registerTeamDataChangedObserver(teamDataObserver, register);
        NimUIKit.getTeamChangedObservable().registerTeamMemberDataChangedObserver(teamMemberDataObserver, register);
        NimUIKit.getContactChangedObservable().registerObserver(contactObserver, register);
    }

    private void requestTeamInfo() {
        // A cached team is applied at once. Otherwise it is fetched and the result goes to
        // TeamInfoCallback.
        Team t = NimUIKit.getTeamProvider().getTeamById(account);
        if (t != null) {
            updateTeamInfo(t);
        } else {
            NimUIKit.getTeamProvider().fetchTeamById(account, new TeamInfoCallback(this));
        }
        // The app's own team info is loaded alongside the step above. On success it becomes the
        // current team info and is cached under account, which openAitTeamMemberPage later reads;
        // errors are ignored.
        teamInfoRepository.loadTeamInfo(account)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe((info, error) -> {
                    if (info != null) {
                        TeamModel.get().setCurrentTeamInfo(info);
                        TeamModel.get().setTeamInfoCache(account, info);
                    }
                });
    }

    /**
     * 打开一个已经创建的群聊天
     *
     * @param context
     * @param account
     */
    public static void start(Context context, String account) {
        Intent intent = new Intent();
        intent.putExtra("account", account);
        intent.putExtra("customization", NimUIKitImpl.commonTeamSessionCustomization);
        intent.setClass(context, NimTeamRoomMessageActivity.class);
        // If an instance is already running, CLEAR_TOP with SINGLE_TOP clears the activities above
        // it and delivers the new intent to it, instead of stacking a second team chat.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    final void updateTeamInfo(final Team t) {
        if (t == null) {
            return;
        }
        team = t;
        messageFragment.setTeam(team);
        // The title is the team name, then "(", the member count and a localized closing string.
        // For example, a team "Fans" with 12 members gives "Fans(12" followed by that string.
        setTitle(team == null ? account : team.getName() + "(" + team.getMemberCount() + getString(R.string.hall_person_right_parenthesis));
        // Normal teams get their own invalid-team text; every other team type gets the general
        // one.
        invalidTeamText.setText(team.getType() == TeamTypeEnum.Normal ? R.string.normal_team_invalid_tip : R.string.team_invalid_tip);
        // The tip is visible whenever the user is no longer a member of the team.
        invalidTeamTipView.setVisibility(team.isMyTeam() ? View.GONE : View.VISIBLE);
    }

    protected void findViews() {
        invalidTeamTipView = findViewById(R.id.invalid_team_tip);
        invalidTeamText = (TextView) findViewById(R.id.invalid_team_text);
        toolbarTitle = findViewById(R.id.tv_toolbar_title);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        // Touching the root view posts RootViewClickedEvent before finishing, so a registered
        // RoomMsgActivity closes as well.
        findViewById(R.id.root_view).setOnClickListener((v) -> {
            EventBus.getDefault().post(new RootViewClickedEvent());
            finish();
        });
    }

    @Override
    protected MessageFragment fragment() {
        // The intent extras, including account and customization from start(), become the
        // fragment's arguments with the session type forced to Team. If the extras are null, the
        // fragment gets null arguments.
        Bundle arguments = getIntent().getExtras();
        if (arguments != null) {
            arguments.putSerializable("type", SessionTypeEnum.Team);
        }
        messageFragment = new TeamMessageFragment();
        messageFragment.setArguments(arguments);
        messageFragment.setContainerId(R.id.message_fragment_container);
        return messageFragment;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_team_room_message;
    }

    @Override
    protected void initToolBar() {

    }

    @Override
    public boolean blackStatusBar() {
        return false;
    }

    @Override
    protected boolean needSteepStateBar() {
        return false;
    }

    @SuppressLint("CheckResult")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViews();
        teamInfoRepository = new TeamViewModel();
        registerTeamUpdateObserver(true);

        // Team events are handled on the main thread until DESTROY. Operations 1 and 2 reload team
        // info, and operation 3 redraws the single message row whose uuid matches the event.
        RxBus.getInstance()
                .toObservable(TeamEvent.class)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((Consumer<TeamEvent>) event -> {
                    switch (event.getOperation()) {
                        case 1:
                        case 2:
                            requestTeamInfo();
                            break;
                        case 3:
                            MessageListPanelEx messagePanel = messageFragment.getMessageListPanel();
                            messagePanel.refreshViewHolderByIndex(messagePanel.getItemIndex(event.getMsgUuid()));
                            break;
                    }
                });
        // Chat room events with code 2 close this screen. bindToLifecycle ends the subscription at
        // the lifecycle event opposite to where it was made, here DESTROY.
        IMNetEaseManager.get().getChatRoomEventObservable()
                .compose(bindToLifecycle())
                .filter((Predicate<RoomEvent>) event -> event.getEvent() == 2)
                .subscribe((Consumer<RoomEvent>) event -> {
                    finish();
                });

        // Needed for openAitTeamMemberPage to receive events. It is undone in onDestroy.
        EventBus.getDefault().register(this);

        View content = findViewById(R.id.content);
        ViewGroup.LayoutParams contentLayoutParams = content.getLayoutParams();
        // This overrides the layout's own height for the content view.
        contentLayoutParams.height = calculateContentHeight();
        content.setLayoutParams(contentLayoutParams);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        registerTeamUpdateObserver(false);
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the name, member count and membership tip stay current after
        // returning to the screen.
        requestTeamInfo();
    }

    @Override
    protected void onStart() {
        super.onStart();
        loadFamilyInfo();
    }

    @Override
    public void setTitle(CharSequence title) {
        // toolbarTitle is null until findViews runs, so earlier calls are dropped. The window's
        // own title is never set here.
        if (toolbarTitle != null) {
            toolbarTitle.setText(title);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void openAitTeamMemberPage(AitContactActionEvent event) {
        String content = event.getContent();
        // Only text ending with "@" opens the member list. Null or empty content does nothing.
        if (content == null || Objects.equals(content, "") || !content.endsWith("@")) return;

        // Uses the id from the team info that requestTeamInfo cached under this account.
        TeamMemberListActivity.start(this, account, TeamModel.get().getTeamInfoCache(account).getId(), 0);
    }
}
