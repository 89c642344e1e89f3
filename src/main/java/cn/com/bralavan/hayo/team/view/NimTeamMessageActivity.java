/*
 * Team chat screen built on BaseMessageActivity around a TeamMessageFragment. start puts the team
 * id and session customization into the intent, fragment() forwards those extras to the fragment,
 * and every onResume calls requestTeamInfo. requestTeamInfo takes the NIM Team from the local
 * provider or fetches it, feeds updateTeamInfo for the title and valid-team views, and separately
 * refreshes the app's TeamInfo in TeamModel. onCreate sets up the NIM team, member and contact
 * observers, an RxBus TeamEvent subscription and EventBus registration, and onDestroy releases the
 * observers and EventBus.
 */
package cn.com.bralavan.hayo.team.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.family.view.activity.FamilyHomeActivity;
import cn.com.bralavan.hayo.image.ImageLoader;
import cn.com.bralavan.hayo.viewmodel.team.TeamViewModel;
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
import com.dratavan.xchat_android_core.auth.event.LoginEvent;
import com.dratavan.xchat_android_core.family.model.FamilyModel;
import com.dratavan.xchat_android_core.team.bean.TeamEvent;
import com.dratavan.xchat_android_core.team.bean.TeamInfo;
import com.dratavan.xchat_android_core.team.model.TeamModel;
import com.dratavan.xchat_android_library.rxbus.RxBus;

import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NimTeamMessageActivity extends BaseMessageActivity
{
    /**
     * Holds the last NIM Team given to updateTeamInfo; the member list icon reads its id.
     */
    Team team;
    private View invalidTeamTip;
    private TextView invalidTeamText;
    private ImageView teamMemberListIcon;
    /**
     * The same observer instances are passed when registering and when unregistering, so these
     * fields must not be replaced in between.
     */
    TeamDataChangedObserver teamDataObserver = new TeamDataObserver(this);
    TeamMessageFragment messageFragment;
    private RelativeLayout avatarLayout;
    private ImageView avatarImage;
    /**
     * Created in onCreate and used by requestTeamInfo, which onResume calls after onCreate.
     */
    private TeamViewModel teamService;

    /**
     * Does nothing without a family. Otherwise the family's simple info goes to
     * SessionCustomizationObserver until DESTROY, and onStart repeats this each time the screen
     * becomes visible.
     */
    private void loadFamilyInfo()
    {
        if (FamilyModel.Instance().getMyFamily() == null)
        {
            return;
        }
        FamilyModel.Instance().loadFamilySimpleInfo(FamilyModel.Instance().getMyFamily().getFamilyId())//获取自己的亲族信息
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new SessionCustomizationObserver(this));
    }

    /**
     * ************************ 从service获取群数据 ***********************
     */

    final void onRequestTeamInfoFailed()
    {
        // Toasts the failure and closes the chat.
        Toast.makeText(this, R.string.failed_to_get_group_information, Toast.LENGTH_SHORT).show();
        finish();
    }

    /**
     * ************************ 群信息变更监听 ***********************
     */

    TeamMemberDataChangedObserver teamMemberDataObserver = new TeamMemberChangeObserver(this);
    ContactChangedObserver contactObserver = new ContactChangeObserver(this);

    /**
     * One flag registers or unregisters all three observers. It is called with true in onCreate
     * and false in onDestroy.
     */
    private void registerTeamUpdateObserver(boolean register)
    {
        NimUIKit.getTeamChangedObservable().registerTeamDataChangedObserver(teamDataObserver, register);
        NimUIKit.getTeamChangedObservable().registerTeamMemberDataChangedObserver(teamMemberDataObserver, register);
        NimUIKit.getContactChangedObservable().registerObserver(contactObserver, register);
    }

    /**
     * ************************ 同步数据 ***********************
     */

    private void requestTeamInfo()
    {
        // 请求群基本信息
        Team t = NimUIKit.getTeamProvider().getTeamById(sessionId);
        // A team the local provider already knows updates the views at once. Otherwise it is
        // fetched through TeamInfoCallback, which is handed this activity.
        if (t != null)
        {// 更新群基本信息
            updateTeamInfo(t);
        } else
        {
            // 从服务器拉取
            NimUIKit.getTeamProvider().fetchTeamById(sessionId, new TeamInfoCallback(this));
        }
        // 拉取远程群的信息
        teamService.getTeamInfo2(sessionId).compose(this.<TeamInfo>bindUntilEvent(ActivityEvent.DESTROY)).subscribe((team, throwable) -> {
            // The app-level TeamInfo is requested every time, whatever the local Team lookup
            // found. It is stored as the current team and cached under sessionId, which
            // openAitTeamMemberPage reads. On error the cache is left as it was.
            if (team != null)
            {
                TeamModel.get().setCurrentTeamInfo(team);
                TeamModel.get().setTeamInfoCache(sessionId, team);
            }
        });


    }

    /**
     * ************************ 界面初始化相关 ***********************
     */

    public static void start(Context context, String teamId)
    {
        // The team id goes under the account extra, together with the common team customization.
        // CLEAR_TOP with SINGLE_TOP reuses an instance of this screen already at the top instead
        // of stacking another.
        Intent intent = new Intent();
        intent.putExtra("account", teamId);
        intent.putExtra("customization", NimUIKitImpl.commonTeamSessionCustomization);
        intent.setClass(context, NimTeamMessageActivity.class);
        // 设置flag
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    /**
     * 更新群信息到界面
     */
    final void updateTeamInfo(final Team t)
    {
        // A null team leaves every view as it is.
        if (t == null)
        {
            return;
        }
        team = t;
        messageFragment.setTeam(team);
        // The title is the name plus the member count; for example, a team named Fans with 12
        // members shows Fans(12 followed by the right-parenthesis string.
        setTitle(team == null ? sessionId : team.getName()
                + "(" + team.getMemberCount() + getString(R.string.hall_person_right_parenthesis));

        // Normal teams get their own invalid-team text, and every other type shares the other one.
        invalidTeamText.setText((team.getType() == TeamTypeEnum.Normal) ? R.string.normal_team_invalid_tip : R.string.team_invalid_tip);

        // 非有效群屏蔽过来的消息
        invalidTeamTip.setVisibility(team.isMyTeam() ? View.GONE : View.VISIBLE);
        // When the user is not in the team, the tip shows and the member list icon and family
        // avatar are hidden; when they are in it, the reverse.
        teamMemberListIcon.setVisibility(team.isMyTeam() ? View.VISIBLE : View.GONE);
        avatarLayout.setVisibility(team.isMyTeam() ? View.VISIBLE : View.GONE);
    }

    /**
     * Must run before updateTeamInfo and setupMemberListClick, which use these views. onCreate
     * calls it right after super.onCreate.
     */
    protected void findViews()
    {
        invalidTeamTip = findViewById(R.id.invalid_team_tip);
        invalidTeamText = (TextView) findViewById(R.id.invalid_team_text);
        teamMemberListIcon = (ImageView) findViewById(R.id.iv_team_member_list);
        avatarLayout = (RelativeLayout) findViewById(R.id.avatar_image_layout);
        avatarImage = (ImageView) findViewById(R.id.avatar_image);
        avatarLayout.setOnClickListener(v ->
        {
            // The avatar click opens the family home only if the user has a family at the moment
            // of the click.
            if (FamilyModel.Instance().getMyFamily() != null)
            {
                //跳转到亲族首页
                FamilyHomeActivity.start(this, FamilyModel.Instance().getMyFamily().getFamilyId());
            }
        });
        // The avatar image is loaded only here, once, and only when a family exists.
        if (FamilyModel.Instance().getMyFamily() != null)
        {
            ImageLoader.loadUserHeadSized100(getApplicationContext(), FamilyModel.Instance().getMyFamily().getFamilyIcon(), avatarImage, true);
        }
    }

    @Override
    protected MessageFragment fragment()
    {
        // The intent extras from start become the fragment's arguments, with type set to Team.
        // Without extras the fragment gets null arguments.
        Bundle arguments = getIntent().getExtras();
        if (arguments != null)
        {
            arguments.putSerializable("type", SessionTypeEnum.Team);
        }
        // Kept in messageFragment so that updateTeamInfo and the TeamEvent handler can reach it.
        messageFragment = new TeamMessageFragment();
        messageFragment.setArguments(arguments);
        messageFragment.setContainerId(R.id.message_fragment_container);
        return messageFragment;
    }

    @Override
    protected int getContentViewId()
    {
        return R.layout.activity_team_message;
    }

    @Override
    protected void initToolBar()
    {
        ToolBarOptions options = new NimToolBarOptions();
        options.titleString = getString(R.string.team_chat);
        options.titleStringColor = R.color.color_family_title_text;
        options.navigateId = R.mipmap.ic_family_left_arrow;
        setToolBar(R.id.toolbar, options);
    }

    public void setupMemberListClick()
    {
        // Opens the management screen for the id of the team last set by updateTeamInfo.
        teamMemberListIcon.setOnClickListener(v -> {
            NimTeamManagementActivity.start(this,team.getId());
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        findViews();
        teamService = new TeamViewModel();
        setupMemberListClick();
        registerTeamUpdateObserver(true);
        // Events are observed on the main thread because the handler touches the message list and
        // views, and the subscription ends at DESTROY. Operation 3 refreshes the list item whose
        // UUID matches. Operations 1 and 2, which the management screen posts after delete and
        // quit, re-request team info.
        RxBus.getInstance().toObservable(TeamEvent.class).compose(this.<TeamEvent>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(io.reactivex.schedulers.Schedulers.computation()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(event ->
                {
                    switch (event.getOperation())
                    {
                        case 3:
                            // 刷新列表中对应消息的item
                            MessageListPanelEx messageListPanelEx =  messageFragment.getMessageListPanel();
                            messageListPanelEx.refreshViewHolderByIndex(messageListPanelEx.getItemIndex(event.getMsgUuid()));
                            break;
                        case 1:
                        case 2:
                            //退群或解散群后，更新群信息
                            requestTeamInfo();
                            break;
                    }
                });
        // Registered so that onLoginEvent and openAitTeamMemberPage receive events; onDestroy
        // unregisters it.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        registerTeamUpdateObserver(false);
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Runs on every resume, so team data is refreshed on return from the management screen.
        requestTeamInfo();
    }

    @Override
    protected void onStart()
    {
        super.onStart();
        loadFamilyInfo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent event)
    {
        // Any LoginEvent dismisses the current dialog and closes this chat.
        getDialogManager().dismissDialog();
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void openAitTeamMemberPage(AitContactActionEvent event)
    {
        String content = event.getContent();
        // Only content ending in @ opens the member list in mode 0: "hi @" does, "hi @a" does not.
        // The team id comes from the TeamInfo that requestTeamInfo cached under sessionId.
        if (content != null && !Objects.equals(content, "") && content.endsWith("@"))
        {
            TeamMemberListActivity.start(this, sessionId, TeamModel.get().getTeamInfoCache(sessionId).getId(), 0);
        }
    }

    @Override
    public void setTitle(CharSequence title)
    {
        // Also copies the title to the toolbar and recolors it.
        super.setTitle(title);
        getToolBar().setTitle(title);
        getToolBar().setTitleTextColor(getResources().getColor(R.color.color_family_title_text));
    }
}
