/*
 * Hall team chat screen shown as a panel over a room. onCreate binds views, registers NIM team,
 * member and contact observers, subscribes to TeamEvent on RxBus and to EventBus, resizes the
 * content area and then loads team data. requestTeamInfo fills two pieces of shared state: the NIM
 * Team, through updateTeamInfo, which drives the title, the invalid-team tip and the settings
 * button, and the hall HTeamInfo, which the @-member picker needs. onDestroy undoes the
 * registrations made in onCreate and clears TeamInfoHolder, so the two must stay paired.
 */
package com.dratavan.tutu.room_chat.activity;

import app.event.room.chat.model.CloseRoomChatEvent;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.hall.teamdata.TeamInfoHolder;
import cn.com.bralavan.hayo.module_hall.team.activity.HTeamMemberListActivity;
import cn.com.bralavan.hayo.module_hall.team.activity.TeamInfoShowActivity;
import cn.com.bralavan.hayo.team.view.TeamMessageFragment;
import cn.com.bralavan.hayo.ui.im.avtivity.BaseMessageActivity;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.SimpleCallback;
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
import com.dratavan.xchat_android_core.module_hall.hall.bean.HTeamInfo;
import com.dratavan.xchat_android_core.module_hall.team.HTeamModel;
import com.dratavan.xchat_android_core.team.bean.TeamEvent;
import com.dratavan.xchat_android_library.rxbus.RxBus;
import com.dratavan.xchat_android_library.utils.DensityUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 大厅 team房间聊天界面
 */
public class NimHallTeamRoomMessageActivity extends BaseMessageActivity {

    /**
     * Bound by ButterKnife.bind in onCreate, so it must not be private; it stays null until that
     * call.
     */
    View rootView;

    ImageView ivSetting;
    TextView tvTitle;

    // 群信息
    Team team;
    TeamMessageFragment teamFragment;
    /**
     * Hall-side team details from HTeamModel; while null, typing "@" does not open the member
     * picker.
     */
    private HTeamInfo teamInfo;

    // 群失效提示
    private View invalidTeamTip;
    private TextView invalidTeamText;

    // 群资料变更通知和移除群的广播（后者是因为当前正在聊天的群可能被移除）
    TeamDataChangedObserver teamDataObserver = new HallTeamDataObserver(this);

    // 群成员资料变更通知
    TeamMemberDataChangedObserver teamMemberObserver = new HallTeamMemberObserver(this);
    ContactChangedObserver contactObserver = new HallContactObserver(this);

    @Override
    public boolean blackStatusBar() {
        return false;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_hall_room_message;
    }

    @Override
    protected void initToolBar() {

    }

    /**
     * Tapping the back icon only closes the screen. Tapping the root view, the area around the
     * panel, also posts CloseRoomChatEvent so that listeners close the room chat as well.
     */
    protected void findViews() {
        invalidTeamTip = findViewById(R.id.invalid_team_tip);
        invalidTeamText = (TextView) findViewById(R.id.invalid_team_text);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        findViewById(R.id.root_view).setOnClickListener((v) -> {
            EventBus.getDefault().post(new CloseRoomChatEvent());
            finish();
        });
    }

    // 注册群信息更新通知
    private void registerTeamUpdateObserver(boolean register) {
        NimUIKit.getTeamChangedObservable().registerTeamDataChangedObserver(teamDataObserver, register);
        NimUIKit.getTeamChangedObservable().registerTeamMemberDataChangedObserver(teamMemberObserver, register);
        NimUIKit.getContactChangedObservable().registerObserver(contactObserver, register);
    }

    /**
     * Uses the locally cached team when there is one and otherwise fetches it asynchronously; a
     * failed fetch, or a null result, only shows a toast. The hall-detail request runs in parallel
     * and is bound to the lifecycle. Its errors are only printed, so teamInfo can stay null.
     */
    private void requestTeamInfo() {
        // 请求群信息
        Team t = NimUIKit.getTeamProvider().getTeamById(super.account);
        if (t != null) {
            updateTeamInfo(t);
        } else {
            NimUIKit.getTeamProvider().fetchTeamById(account, new SimpleCallback<Team>() {
                @Override
                public void onResult(boolean success, Team result, int code) {
                    if (success && result != null) {
                        updateTeamInfo(result);
                    } else {
                        onRequestTeamInfoFailed();
                    }
                }
            });
        }
        // 请求大厅群详情
        HTeamModel.get().getDetailHTeamInfo(super.account)
                .compose(bindToLifecycle())
                .subscribe(hTeamInfo -> {
                    teamInfo = hTeamInfo;
                }, Throwable::printStackTrace);
    }

    @Override
    protected MessageFragment fragment() {
        Bundle arguments = getIntent().getExtras();
        if (arguments != null) {
            arguments.putSerializable("type", SessionTypeEnum.Team);
        }
        teamFragment = new TeamMessageFragment();
        teamFragment.setArguments(arguments);
        teamFragment.setContainerId(R.id.message_fragment_container);
        return teamFragment;
    }

    /**
     * Content height is the display height minus 190dp. For example, if 190dp converts to 570px on
     * a 1920px-tall display, the panel is 1350px. If no WindowManager is available, a fixed 469dp
     * is used.
     */
    private int getContentHeight() {
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (manager != null) {
            DisplayMetrics dm = new DisplayMetrics();
            manager.getDefaultDisplay().getMetrics(dm);
            return dm.heightPixels - DensityUtils.dip2px(context, 190.0F);
        } else {
            return DensityUtils.dip2px(context, 469.0F);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Fills ivSetting, tvTitle and rootView. setTitle and updateSettingButton rely on these
        // views, so binding must happen before any team info is applied.
        ButterKnife.bind(this);

        // TeamInfoHolder is initialised with this team's account and cleared again in onDestroy.
        TeamInfoHolder.getInstance().init(account);
        findViews();

        // 注册云信群信息更新监听
        registerTeamUpdateObserver(true);
        // 监听群事件
        RxBus.getInstance().toObservable(TeamEvent.class)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((Consumer<TeamEvent>) (TeamEvent event) -> {
                    switch (event.getOperation()) {
                        case 1:
                        case 2:
                            requestTeamInfo();
                            break;
                        case 3:
                            MessageListPanelEx panel = teamFragment.getMessageListPanel();
                            panel.refreshViewHolderByIndex(panel.getItemIndex(event.getMsgUuid()));
                            break;
                        default:
                            break;
                    }
                });

        // This subscription is needed so openAitTeamMemberPage receives AitContactActionEvent; it
        // is unregistered in onDestroy.
        EventBus.getDefault().register(this);

        // The height is applied to the content view after findViews and before the team request,
        // so the panel has its size before data arrives.
        View content = findViewById(R.id.content);
        ViewGroup.LayoutParams layoutParams = content.getLayoutParams();
        layoutParams.height = getContentHeight();
        content.setLayoutParams(layoutParams);

        requestTeamInfo();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears TeamInfoHolder, which onCreate initialised, then removes the observers and the
        // EventBus subscription.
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void openAitTeamMemberPage(AitContactActionEvent event) {
        String content = event.getContent();
        if (content != null && !Objects.equals(content, "") && content.endsWith("@")) {
            if (teamInfo == null) {
                return;
            }
            HTeamMemberListActivity.startForResult(this, teamInfo, 3, 16);
        }
    }

    /**
     * Passes the team id as "account", which the base activity exposes as account, and uses the
     * common team session customization. CLEAR_TOP and SINGLE_TOP reuse an existing instance
     * instead of stacking a second chat.
     */
    public static void start(Context context, String id) {
        Intent intent = new Intent();
        intent.putExtra("account", id);
        // 群消息定制化设置
        intent.putExtra("customization", NimUIKitImpl.commonTeamSessionCustomization);
        intent.setClass(context, NimHallTeamRoomMessageActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    private void onRequestTeamInfoFailed() {
        toast(getString(R.string.failed_to_get_group_information));
    }

    /**
     * Entry point for every team refresh: the initial lookup, TeamEvent operations 1 and 2, and
     * the data observer. It stores the team, passes it to the fragment and sets a title such as
     * "Lobby(12人)" from the name and member count. It shows the invalid tip, worded by team type,
     * when the user is not in the team, and then updates the settings button.
     */
    final void updateTeamInfo(Team t) {
        if (t == null) {
            return;
        }
        team = t;
        teamFragment.setTeam(team);
        setTitle(team == null ? super.account : team.getName() + "(" + team.getMemberCount() + "人)");

        invalidTeamText.setText(team.getType() == TeamTypeEnum.Normal ? R.string.normal_team_invalid_tip : R.string.team_invalid_tip);
        invalidTeamTip.setVisibility(team.isMyTeam() ? View.GONE : View.VISIBLE);

        updateSettingButton(team);
    }

    @Override
    public void setTitle(CharSequence title) {
        if (tvTitle != null) {
            tvTitle.setText(title);
        }
    }

    /**
     * The settings icon appears only for a team the user belongs to, and a tap opens the team info
     * page for this account.
     */
    private void updateSettingButton(Team t) {
        if (t.isMyTeam()) {
            ivSetting.setVisibility(View.VISIBLE);
            ivSetting.setOnClickListener(v -> {
                TeamInfoShowActivity.start(context, account);
            });
        } else {
            ivSetting.setVisibility(View.GONE);
        }
    }

}
