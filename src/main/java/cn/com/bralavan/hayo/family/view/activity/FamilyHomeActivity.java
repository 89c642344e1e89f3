/*
 * Shows one family's home page and lets the user join it, join its rooms or share it. The family
 * id comes from the launching intent, and the home info is requested through the presenter on
 * every resume and on each new intent. The returned FamilyInfo is bound into the header, games,
 * members and rooms sections. What is visible depends on the info's enter status (0 for not joined
 * and 1 for joined, per the code's own comments) and on position value 10, which turns on the
 * manage button and room creation. Clicks either call presenter join requests directly or first
 * open an input dialog, and share choices come back through the ShareDialog callbacks and
 * onActivityResult.
 */
package cn.com.bralavan.hayo.family.view.activity;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.base.BaseMvpActivity;
import cn.com.bralavan.hayo.common.widget.CircleImageView;
import cn.com.bralavan.hayo.family.presenter.FamilyHomePresenter;
import cn.com.bralavan.hayo.family.view.adapter.FamilyGamesAdapter;
import cn.com.bralavan.hayo.family.view.adapter.FamilyGroupAdapter;
import cn.com.bralavan.hayo.family.view.adapter.FamilyMemberAdapter;
import cn.com.bralavan.hayo.friend.view.SelectFriendActivity;
import cn.com.bralavan.hayo.family.dialog.FamilyMenuDialog;
import cn.com.bralavan.hayo.family.dialog.GuideDialog;
import cn.com.bralavan.hayo.family.dialog.JoinFamilyDialog;
import cn.com.bralavan.hayo.family.dialog.ShareCreatedDialog;
import cn.com.bralavan.hayo.family.list.FamilyEmptyFragment;
import cn.com.bralavan.hayo.mvp.view.FamilyHomeView;
import cn.com.bralavan.hayo.radish.helper.PrizeAnimUiHelper;
import cn.com.bralavan.hayo.team.view.CreateTeamMessageActivity;
import cn.com.bralavan.hayo.ui.user.UserInfoActivity;
import cn.com.bralavan.hayo.ui.webview.CommonWebViewActivity;
import cn.com.bralavan.hayo.ui.widget.ShareDialog;
import cn.com.bralavan.hayo.ui.widget.list.decoration.SpacingItemDecoration;
import cn.com.bralavan.hayo.ui.widget.marqueeview.DensityUtil;
import cn.com.bralavan.hayo.ui.widget.recyclerview.layoutmanager.FullyLinearLayoutManager;
import cn.com.bralavan.hayo.image.ImageLoader;
import cn.sharesdk.framework.Platform;

import com.coorchice.library.SuperTextView;
import com.netease.nim.uikit.common.util.sys.ClipboardUtil;
import com.netease.nim.uikit.support.glide.GlideApp;
import com.opensource.svgaplayer.SVGAImageView;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.dratavan.xchat_android_core.UriProvider;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.family.bean.FamilyGroupInfo;
import com.dratavan.xchat_android_core.family.bean.FamilyInfo;
import com.dratavan.xchat_android_core.family.bean.FamilyMemberInfo;
import com.dratavan.xchat_android_core.family.model.FamilyModel;
import com.dratavan.xchat_android_core.manager.IMNetEaseManager;
import com.dratavan.xchat_android_core.share.ShareModel;
import com.dratavan.xchat_android_core.statistic.StatisticManager;
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol;
import com.dratavan.xchat_android_core.utils.SharedPreferenceUtils;
import com.dratavan.xchat_android_library.base.annotation.CreatePresenter;
import com.dratavan.xchat_android_library.utils.ListUtils;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;
import com.dratavan.xchat_android_library.utils.log.Logger2;
import com.dratavan.xchat_android_library.widget.DrawableCenterTextView;

import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

@CreatePresenter(FamilyHomePresenter.class)
public class FamilyHomeActivity extends BaseMvpActivity<FamilyHomeView, FamilyHomePresenter> implements FamilyHomeView,
        View.OnClickListener, ShareDialog.ShareListener {

    //加入家族后是否展示过引导
    private final String firstInFamilyKey = "share_pref_is_first_in_family";

    //数值进度条
    private LinearLayout numProgressLayout;
    private SVGAImageView numProgressSvga;
    private SuperTextView numProgressText;
    private View numEndGreyView;
    private TextView numProgressTip;

    //奖励
    private ImageView rewardWordImage;
    private RelativeLayout rewardLayout;
    private SVGAImageView rewardSvga;

    /*
    背景
     */
    private ImageView familyBgImage;

    //顶部信息展示
    private CircleImageView coverImage;
    private TextView nameText;
    private TextView idText;
    private TextView memberCountText;//成员数量
    private DrawableCenterTextView manageText;
    //家族成员
    private RelativeLayout myMemberLayout;
    private TextView myMemberText;
    //家族族长
    private RelativeLayout patriarchLayout;
    private CircleImageView patriarchAvatar;
    private TextView patriarchNameText;

    private LinearLayout gamesLayout;
    private LinearLayout memberLayout;
    //家族房间标题部分
    private TextView groupTitleText;

    private TextView groupNumberText;

    private TextView createGroupText;
    /*
    家族房间列表
     */
    private RecyclerView groupRecycler;

    /**
     * 没有「家族房间」时的展示
     */
    private RelativeLayout noGroupLayout;

    /*
    加入家族按钮
     */
    private DrawableCenterTextView joinFamilyText;
    private View joinGradientView;
    private FamilyGamesAdapter gamesAdapter;

    private FamilyMemberAdapter memberAdapter;

    private FamilyGroupAdapter groupAdapter;

    /**
     * Read from the KEY_EXTRA_1 extra in onCreate and replaced in onNewIntent. A null value means
     * no id was passed, and onResume then shows the empty state instead of loading.
     */
    private String familyId;

    /**
     * Holds the last info passed to bindFamilyInfo. onClick reads the position from here, while
     * the other handlers read the presenter's copy through getFamilyInfo.
     */
    private FamilyInfo familyInfo;

    //分享相关对话框
    private ShareDialog shareDialog;

    //加入成功提示
    private ShareCreatedDialog createSuccessDialog;

    //获得奖励动画
    PrizeAnimUiHelper prizeAnimHelper;
    ObjectAnimator animator;

    /**
     * 从网络中获取家族详情
     */
    private void loadFamily(String familyId) {
        // The home info request is subscribed with a FamilyHomeInfoObserver that holds this
        // activity. noticeFamilyCreated is sent with every load, not only the first one.
        getMvpPresenter().loadHomeInfo(familyId).subscribe(new FamilyHomeInfoObserver(this));
        getMvpPresenter().noticeFamilyCreated(familyId);
    }

    private void initTitleBar2() {
        mTitleBar = findViewById(R.id.title_bar);
        if (mTitleBar != null) {
            // The immersive title bar needs both API level 19 or higher and the base class's
            // needSteepStateBar() to be true.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && needSteepStateBar()) {
                mTitleBar.setImmersive(true);
            }
            // A transparent bar with a white title and a white back arrow sits over the family
            // background image.
            mTitleBar.setBackgroundColor(getResources().getColor(R.color.transparent));
            mTitleBar.setTitleColor(getResources().getColor(R.color.white));
            mTitleBar.setTitle(R.string.team_float_view_my_family);
            mTitleBar.setLeftImageResource(R.drawable.arrow_left_white3);
            // The back arrow uses the base class's onLeftClickListener rather than finishing
            // directly.
            mTitleBar.setLeftClickListener(view -> {
                onLeftClickListener();
            });
        }
    }

    //加入了家族进入主页会进行显示
    private boolean isFirstInFamily() {
        // If the key is absent, the default true is returned, so the guide keeps appearing until
        // saveFirstInFamily(false) has stored the flag.
        return (boolean) SharedPreferenceUtils.get(firstInFamilyKey, new Boolean(true));
    }

    final void showShareDialog() {
        // Each call builds a new ShareDialog and sets this activity as its listener, so the user's
        // choice arrives in onShareFriend, onCopyLink or onPlatformSelected.
        shareDialog = new ShareDialog(this);
        shareDialog.setListener(this);
        shareDialog.show();
    }

    /**
     * intent中携带标记时，延时3秒后执行
     */
    private void scheduleDelayedRefresh() {
        // Only a launch through start(context, id, true) sets this extra to true. The two-argument
        // start, or a null id, leaves it false, so no timer is armed.
        if (!getIntent().getBooleanExtra("KEY_EXTRA_2", false)) {
            return;
        }
        // Runs on every onResume while the flag is set, so each return to the screen arms another
        // 3 second delay. A pause cancels the pending one.
        Observable.timer(3L, TimeUnit.SECONDS)
                .compose(bindUntilEvent(ActivityEvent.PAUSE))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new FamilyHomePopupConsumer(this));

    }

    private void showGuideIfFirst() {
        // This is called only from bindFamilyInfo, in the joined branch with position 10. Binding
        // repeats on every resume, so the stored false is what stops the guide from showing again.
        if (!isFirstInFamily()) {
            return;
        }
        new GuideDialog(this).show();
        saveFirstInFamily(false);
    }

    @Override
    public void onShareFriend() {
        // The share sheet is closed before the friend picker opens, and the picker's result comes
        // back through onActivityResult.
        if (shareDialog != null && shareDialog.isShowing()) {
            shareDialog.dismiss();
        }
        SelectFriendActivity.startForOperator101(this);
    }

    @Override
    public void onCopyLink() {
        //复制分享链接到剪贴板
        FamilyInfo info = getMvpPresenter().getFamilyInfo();
        if (info != null) {
            // Example: with current uid 123 and family id 456, the copied text is the H5 base URL
            // plus modules/share/share_family.html?shareUid=123&familyId=456. The toast appears
            // only when the clipboard helper returns true.
            String url = UriProvider.H5_BASE_URL + "modules/share/share_family.html";
            url += "?shareUid=" + AuthModel.get().getCurrentUid() + "&familyId=" + info.getFamilyId();
            if (ClipboardUtil.clipboardCopyUrl(getApplicationContext(), url)) {
                toast(getString(R.string.copy_success));
            }
        }
    }

    public static void start(Context context, String familyId) {
        // This overload passes false for the joined flag, so scheduleDelayedRefresh never arms a
        // timer for launches made through it.
        start(context, familyId, false);
    }

    public static void start(Context context, String familyId, boolean isFromJoined) {
        Intent intent = new Intent(context, FamilyHomeActivity.class);
        // With a null id no extras are attached at all. onCreate then reads a null familyId, the
        // flag is dropped too, and the screen shows the empty state.
        if (familyId != null) {
            Bundle bundle = new Bundle();
            bundle.putString("KEY_EXTRA_1", familyId);
            bundle.putBoolean("KEY_EXTRA_2", isFromJoined);
            intent.putExtras(bundle);
        }
        context.startActivity(intent);
    }

    @Override
    public void onFamilyIdReceived(String familyId) {
        //重新通过familyId加载家族详细信息
        loadFamily(familyId);
    }

    @Override
    public void onFamilyLoaded(FamilyInfo familyInfo) {
        // Closes the progress dialog opened by showLoading, then hides any status view before the
        // fields are filled.
        if (getDialogManager() != null) {
            getDialogManager().dismissDialog();
        }
        hideStatus();
        bindFamilyInfo(familyInfo);
    }

    @Override
    public void close() {
        finish();
    }

    private void saveFirstInFamily(boolean first) {
        SharedPreferenceUtils.put(firstInFamilyKey, new Boolean(first));
    }

    /**
     * The dialog is created once on first use and reused after that. A later call only shows it
     * again if it is not already showing.
     */
    public void showCreateSuccessDialog() {
        if (createSuccessDialog != null) {
            if (!createSuccessDialog.isShowing()) {
                createSuccessDialog.show();
            }
        } else {
            createSuccessDialog = new ShareCreatedDialog(this, getString(R.string.family_home_create_success_tip), true);
            // The OK button only dismisses the dialog, and the instance is kept for the next
            // successful join.
            createSuccessDialog.setOkClickListener(view -> {
                if (createSuccessDialog != null) {
                    createSuccessDialog.dismiss();
                }
            });
            createSuccessDialog.show();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results with request code 101 and RESULT_OK are handled. The target uid, name and
        // session type (default 1) from the extras select who receives the presenter's current
        // family info as a shared-family message.
        if (requestCode != 101 || resultCode != RESULT_OK) {
            return;
        }
        String targetUid = data.getStringExtra("EXTRA_TARGET_UID");
        String targetName = data.getStringExtra("EXTRA_TARGET_NAME");
        int sessionType = data.getIntExtra("EXTRA_SESSION_TYPE", 1);
        IMNetEaseManager.get().sendSharingFamilyMessage(sessionType, targetUid, getMvpPresenter().getFamilyInfo());
    }

    @Override
    public void onBackPressed() {
        // When the prize animation overlay is showing, a back press only hides it, and the
        // activity stays open.
        if (prizeAnimHelper.hideIfShown()) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * ↓ ==================================================== 以下为Android回调相关 ====================================================
     */

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Views are matched by id. The join and manage listeners are attached only in the states
        // where bindFamilyInfo makes those views visible, so those branches are reached only in
        // those states.
        if (id == manageText.getId()) {
            FamilyManageActivity.start(this);
        } else if (id == myMemberLayout.getId()) {
            // A member with position 10 opens the member list with argument 3, and everyone else
            // gets 1.
            if (familyInfo != null && familyInfo.getPosition() == 10) {
                FamilyMemberListActivity.start(this, 3);
            } else {
                FamilyMemberListActivity.start(this, 1);
            }
        } else if (id == createGroupText.getId()) {
            //创建房间
            CreateTeamMessageActivity.start(this);
        } else if (id == joinFamilyText.getId()) {//加入家族
            // The click is logged as a statistics event before the join attempt, whatever the
            // outcome of that attempt.
            StatisticManager.Instance().onEvent(BasicConfig.INSTANCE.getAppContext(),
                    StatisticsProtocol.Event.JOIN_FAMILY_CLICK,
                    "加入家族",
                    null);
            //加入家族，如果不需要验证就直接加入，需要验证加弹窗输入消息
            tryJoinFamily(getMvpPresenter().getFamilyInfo());
        } else if (id == rewardLayout.getId()) {
            if (familyInfo == null) {
                return;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The id is read before the layout is inflated, and onResume uses it to decide between
        // loading and the empty state.
        familyId = getIntent().getStringExtra("KEY_EXTRA_1");
        setContentView(R.layout.activity_family_home);
        initTitleBar2();
        //得到奖励UI展示
        numProgressLayout = findViewById(R.id.ll_num_progress);
        numProgressSvga = findViewById(R.id.svga_num_progress);
        numProgressText = findViewById(R.id.stv_num_progress);
        numEndGreyView = findViewById(R.id.v_num_end_grey);
        rewardSvga = findViewById(R.id.svga_reward);
        rewardWordImage = findViewById(R.id.iv_reward_word);
        rewardLayout = findViewById(R.id.rl_reward);
        // The reward area starts hidden, and nothing shown in this class makes it visible again.
        rewardLayout.setVisibility(View.GONE);
        rewardLayout.setOnClickListener(this);
        numProgressTip = findViewById(R.id.tv_num_progress_tip);
        prizeAnimHelper = new PrizeAnimUiHelper();
        // The helper must be bound here because onBackPressed and onDestroy call it without a null
        // check. It gets the animation container, the value 5 and the dialog manager.
        prizeAnimHelper.bind(this, findViewById(R.id.cl_reward_anim_container), 5, getDialogManager());
        //背景图
        familyBgImage = findViewById(R.id.iv_family_bg);

        //家族信息
        coverImage = findViewById(R.id.riv_cover);
        nameText = findViewById(R.id.tv_name);
        idText = findViewById(R.id.tv_id);
        memberCountText = findViewById(R.id.tv_member_count);
        manageText = findViewById(R.id.tv_family_manage);

        //我的成员
        myMemberLayout = findViewById(R.id.ll_my_family_member);
        myMemberText = findViewById(R.id.tv_my_family_member);
        //家族族长信息
        patriarchLayout = findViewById(R.id.ll_family_patriarch);
        patriarchAvatar = findViewById(R.id.civ_patriarch_avatar);
        patriarchNameText = findViewById(R.id.tv_patriarch_name);

        gamesLayout = findViewById(R.id.ll_family_games);
        RecyclerView gamesRecycler = findViewById(R.id.rv_family_game_list);

        memberLayout = findViewById(R.id.ll_family_member);
        RecyclerView memberRecycler = findViewById(R.id.rv_family_member_list);

        groupTitleText = findViewById(R.id.tv_family_group_title);
        groupNumberText = findViewById(R.id.family_group_number);
        createGroupText = findViewById(R.id.tv_create_group);
        groupRecycler = findViewById(R.id.rv_family_group_list);
        noGroupLayout = findViewById(R.id.ll_no_group);
        joinFamilyText = findViewById(R.id.rl_join_family);
        joinGradientView = findViewById(R.id.bg_gradient_join);

        //绑定家族游戏
        gamesRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // Horizontal game cards are spaced 20dp apart, converted to pixels for this screen's
        // density.
        gamesRecycler.addItemDecoration(new SpacingItemDecoration(0, DensityUtil.dpToPx(this, 20.0F), 0, false));
        // The adapters start with null data. bindFamilyInfo fills them later through setNewData.
        gamesAdapter = new FamilyGamesAdapter(this, null);
        gamesAdapter.setOnItemClickListener(((adapter, view, position) -> {
            // A game link opens only when the presenter's family info has enter status 1.
            // Otherwise a toast says family games need membership.
            if (getMvpPresenter().getFamilyInfo().getEnterStatus() == 1) {
                CommonWebViewActivity.start(this, gamesAdapter.getData().get(position).getLink());
            } else {
                toast(BasicConfig.INSTANCE.getString(R.string.no_in_family_cant_play_family_game));
            }

        }));
        gamesRecycler.setAdapter(gamesAdapter);

        //绑定家族成员
        memberRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        memberAdapter = new FamilyMemberAdapter(this, null);
        memberAdapter.setOnItemClickListener(((adapter, view, position) -> {
            // The member at the tapped position is looked up in the adapter's current data, and
            // that user's profile opens.
            FamilyMemberInfo info = memberAdapter.getData().get(position);
            UserInfoActivity.Launcher.start(this, info.getUid());
        }));
        memberRecycler.setAdapter(memberAdapter);

        //绑定家族房间列表
        groupRecycler.setLayoutManager(new FullyLinearLayoutManager(this, RecyclerView.VERTICAL, false));
        groupAdapter = new FamilyGroupAdapter(this, null);
        groupAdapter.setListener(new FamilyGroupAdapterListener(this));
        groupRecycler.setAdapter(groupAdapter);
    }

    @Override
    protected void onDestroy() {
        // Dialogs are closed and SVGA animations stopped before super.onDestroy(), so no window or
        // animation outlives the activity.
        if (getDialogManager() != null) {
            getDialogManager().dismissDialog();
        }
        if (numProgressSvga != null) {
            numProgressSvga.stopAnimation();
        }
        if (rewardSvga != null) {
            rewardSvga.stopAnimation();
        }
        if (animator != null) {
            animator.removeAllListeners();
        }
        if (createSuccessDialog != null) {
            createSuccessDialog.dismiss();
        }
        if (getDialogManager() != null) {
            getDialogManager().dismissDialog();
        }
        super.onDestroy();
        // Prize animations are cancelled after super.onDestroy() returns.
        prizeAnimHelper.cancelAnimations();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The new intent's id replaces the stored one. Android calls onResume after onNewIntent,
        // and that also loads with the updated field.
        familyId = intent.getStringExtra("KEY_EXTRA_1");
        if (familyId == null) {
            showNoData();
        } else {
            showLoading();
            loadFamily(familyId);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new request runs on every resume, so returning from the management, member or room
        // screens shows fresh data.
        if (familyId == null) {
            showNoData();
        } else {
            showLoading();
            loadFamily(familyId);
            // The delayed task is armed only when there is an id. Its binding to PAUSE cancels it
            // if the user leaves within the 3 seconds.
            scheduleDelayedRefresh();
        }
    }

    public void finishWithToast(String message) {
        // The toast is shown before finish(), so the message still appears as the screen closes.
        toast(message);
        finish();
    }

    @Override
    public void showLoading() {
        if (getDialogManager() != null) {
            getDialogManager().showProgressDialog();
        }
    }

    @Override
    public void showNoData(int noDataResId, CharSequence hintText) {
        // The method does nothing after the activity becomes invalid, or when the layout has no
        // status container with a real id.
        if (!checkActivityValid()) {
            return;
        }
        View statusLayout = findViewById(R.id.status_layout);
        if (statusLayout == null || statusLayout.getId() == 0) {
            Logger2.warn(this, "jdoe, had not set layout id ");
            return;
        }
        // The empty fragment gets the negative title bar height as its offset. Its button opens
        // FamilyPlazaActivity.
        FamilyEmptyFragment fragment = FamilyEmptyFragment.create(0 - mTitleBar.getmHeight());
        fragment.setClickListener(view -> FamilyPlazaActivity.start(this));
        // The fragment replaces whatever is in the status container under the tag STATUS_TAG.
        // commitAllowingStateLoss lets this run even after state has been saved.
        getSupportFragmentManager().beginTransaction().replace(statusLayout.getId(), fragment, "STATUS_TAG").commitAllowingStateLoss();
    }

    /**
     * 通过家族信息尝试加入家族，需要验证的家族弹窗填写申请消息
     */
    private void tryJoinFamily(FamilyInfo info) {
        // A user who already has a family cannot join another one. For the target family, verify
        // type 1 asks for an application message, and any other type applies at once.
        if (FamilyModel.Instance().getMyFamily() != null) {
            toast(getString(R.string.family_join_but_exist));
        } else {
            if (info.getVerifyType() == 1) {
                showJoinFamilyDialog(getMvpPresenter().getFamilyInfo());
            } else {
                // This applies without a message (null), and FamilyJoinObserver handles the
                // result.
                getMvpPresenter().applyToJoin(null).subscribe(new FamilyJoinObserver(this));
            }
        }
    }

    /**
     * 通过familyInfo 绑定信息
     */
    private void bindFamilyInfo(FamilyInfo info) {
        // A null info leaves the previous binding and the familyInfo field as they are.
        if (info == null) {
            return;
        }
        //赋值本地需要变量
        familyInfo = info;
        //设置背景
        if (!TextUtils.isEmpty(info.getBackground())) {
            // A custom background URL is loaded as is, and with no URL the bundled default image
            // is used.
            GlideApp.with(this).load(info.getBackground()).dontAnimate().into(familyBgImage);
        } else {
            GlideApp.with(this).load(R.mipmap.bg_family_home_top).dontAnimate().into(familyBgImage);
        }
        //设置头像
        GlideApp.with(this)
                .load(info.getFamilyIcon())
                .placeholder(R.drawable.default_cover)
                .into(coverImage);
        // With no background URL, the same image view is also given the family icon through
        // ImageLoader.loadCenterInsideBlur, with the value 30.
        if (TextUtils.isEmpty(info.getBackground())) {
            ImageLoader.loadCenterInsideBlur(this, info.getFamilyIcon(), familyBgImage, 30);
        }
        nameText.setText(info.getFamilyName());
        // For example, family id 456 shows as ID:456, and a member count of 12 shows as Member:12.
        idText.setText((String.valueOf("ID:" + info.getFamilyId())));
        memberCountText.setText(String.valueOf("Member:" + info.getMemberCount()));

        //游戏展示,value不为空并且控制开关为true
        if (!ListUtils.isEmpty(info.getGames()) && info.isOpenGame()) {
            // The games section appears only when the list is non-empty and isOpenGame() is true.
            // Otherwise the whole section is hidden and the adapter keeps its old data.
            gamesLayout.setVisibility(View.VISIBLE);
            gamesAdapter.setNewData(info.getGames());
        } else {
            gamesLayout.setVisibility(View.GONE);
        }
        int enterStatus = info.getEnterStatus();
        // Only status 0 gets the outsider layout. Every other value, including values other than
        // 1, takes the joined branch.
        if (enterStatus == 0) {//未加入该家族
            setManageVisible(false);
            myMemberLayout.setVisibility(View.GONE);
            patriarchLayout.setVisibility(View.VISIBLE);
            memberLayout.setVisibility(View.GONE);
            joinGradientView.setVisibility(View.VISIBLE);
            joinFamilyText.setVisibility(View.VISIBLE);
            // The join button's listener is set only here, so onClick can reach the join branch
            // only for an outsider.
            joinFamilyText.setOnClickListener(this);
            // An outsider sees the family's name as the title and only the share action, with no
            // more menu.
            showTitle(info.getFamilyName(), false);

            //未加入时不展示创建房间
            createGroupText.setVisibility(View.GONE);

            // The leader is read without a null check, and its avatar, name and profile link fill
            // the patriarch row.
            FamilyMemberInfo leader = info.getLeader();
            GlideApp.with(this).load(leader.getIcon())
                    .placeholder(R.drawable.default_cover)
                    .into(patriarchAvatar);

            patriarchNameText.setText(leader.getName());
            patriarchLayout.setOnClickListener(view -> UserInfoActivity.Launcher.start(this, leader.getUid()));

        } else {//已加入该家族
            myMemberLayout.setVisibility(View.VISIBLE);
            myMemberLayout.setOnClickListener(this);
            patriarchLayout.setVisibility(View.GONE);
            memberLayout.setVisibility(View.VISIBLE);
            joinFamilyText.setVisibility(View.GONE);
            joinGradientView.setVisibility(View.GONE);
            // A member sees a fixed title and both title bar actions.
            showTitle(getString(R.string.family_mine), true);
            // Only position 10 shows the manage button and room creation and may see the guide.
            // Other members have both hidden and the create listener removed.
            if (info.getPosition() == 10) {
                setManageVisible(true);
                createGroupText.setVisibility(View.VISIBLE);
                createGroupText.setOnClickListener(this);
                showGuideIfFirst();
            } else {
                setManageVisible(false);
                createGroupText.setVisibility(View.GONE);
                createGroupText.setOnClickListener(null);
            }
            // The member row shows the count through a format string, and the horizontal list
            // receives the members from the info.
            myMemberText.setText(getString(R.string.family_member_title, String.valueOf(info.getMemberCount())));
            memberAdapter.setNewData(info.getMembers());
        }


        // The count label uses getGroups().size() directly. An empty list shows the placeholder
        // layout and hides the recycler, so the adapter's old data is not cleared.
        groupNumberText.setText(String.valueOf(info.getGroups().size()));
        if (!ListUtils.isEmpty(info.getGroups())) {
            noGroupLayout.setVisibility(View.GONE);
            groupRecycler.setVisibility(View.VISIBLE);
            groupAdapter.setNewData(info.getGroups());
        } else {
            noGroupLayout.setVisibility(View.VISIBLE);
            groupRecycler.setVisibility(View.GONE);
        }
    }

    /**
     * 加入家族弹窗
     */
    private void showJoinFamilyDialog(FamilyInfo familyInfo) {
        JoinFamilyDialog dialog = new JoinFamilyDialog(this);
        // The family name is wrapped in double quotes and inserted into the tip.
        String tip = String.format(getResources().getString(R.string.family_join_tip), "\"" + familyInfo.getFamilyName() + "\"");

        // 关键字加粗
        SpannableString spannableString = new SpannableString(tip);
        // The bold span runs from the first quote to one past the last quote. Example: in Join
        // "Abc" now, the first quote is at index 5 and the last at 9, so indices 5 to 10 cover
        // "Abc" with its quotes.
        spannableString.setSpan(new StyleSpan(Typeface.BOLD),
                tip.indexOf("\""),
                tip.lastIndexOf("\"") + 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        dialog.setTip(spannableString);
        dialog.setInputText(getResources().getString(R.string.family_join_hint));
        // FamilyApplyDialogListener gets this activity and sends the message the user types.
        dialog.setListener(new FamilyApplyDialogListener(this));
        dialog.show();
    }

    /**
     * 弹出更多菜单
     */
    void showMoreMenu(View view) {
        // The menu is built from the presenter's family info and anchored to the tapped view, and
        // its choices go to FamilyHomeDialogListener.
        FamilyMenuDialog dialog = new FamilyMenuDialog(this, getMvpPresenter().getFamilyInfo(), view);
        dialog.setListener(new FamilyHomeDialogListener(this));
        dialog.show();
    }

    /**
     * 设置是否让左侧的管理按钮可见
     */
    private void setManageVisible(boolean visible) {
        if (visible) {
            manageText.setVisibility(View.VISIBLE);
            manageText.setOnClickListener(this);
        } else {
            manageText.setVisibility(View.GONE);
            manageText.setOnClickListener(null);
        }
    }

    /**
     * 重新设置主页标题
     */
    private void showTitle(String title, boolean isMe) {
        mTitleBar.setTitle(title);
        // Actions are cleared first because bindFamilyInfo runs on every resume. Without this, the
        // share and more buttons would be added again each time.
        mTitleBar.removeAllActions();
        //家族主页右侧按钮
        mTitleBar.addAction(new FamilyHomeSettingsAction(this, R.mipmap.family_share));
        if (isMe) {
            mTitleBar.addAction(new FamilyHomeMoreAction(this, R.mipmap.family_more));
        }
    }

    /**
     * 加入回调
     */
    @Override
    public void onJoinResult(boolean success, String message) {
        // A success shows the shared success dialog. A failure shows a toast only when a message
        // is present.
        if (success) {
            showCreateSuccessDialog();
        } else {
            if (!TextUtils.isEmpty(message)) {
                toast(message);
            }
        }
    }

    /**
     * 点击房间时尝试加入房间
     */
    void onGroupClicked(FamilyGroupInfo info) {
        // If the user is a member (status 1), a room that needs verification asks for a message
        // first, and any other room is joined with an empty message. If the user is an outsider
        // (status 0) and already has a family, a toast is shown. If the user is an outsider with
        // no family, a direct join happens only when neither the family (verify type not 1) nor
        // the room needs verification. Any other status does nothing.
        if (getMvpPresenter().getFamilyInfo().getEnterStatus() == 1) {//在家族中
            //点击家族房间列表中的房间，既可以是验证型也可以是非验证型
            //如果是需要验证才能加入的房间，要展示「输入信息」dialog
            if (info.isVerify()) {
                showGroupJoinConfirm(info);
            } else {
                //直接加入
                getMvpPresenter().joinGroup(String.valueOf(info.getId()), "").subscribe(new FamilyJoinGroupObserver(this));
            }
        } else if (getMvpPresenter().getFamilyInfo().getEnterStatus() == 0) {//不在家族中
            //如果点击了房间列表中的房间，需要判断是否已经存在一个家族，已经存在就不能加入
            if (FamilyModel.Instance().getMyFamily() != null) {
                toast(BasicConfig.INSTANCE.getString(R.string.family_join_but_exist));
                return;
            }
            //不存在已有的家族
            //家族或房间需要验证时弹窗，否则直接加入
            if (getMvpPresenter().getFamilyInfo().getVerifyType() != 1 && !info.isVerify()) {
                //直接加入对应的房间
                getMvpPresenter().joinGroup(String.valueOf(info.getId()), null).subscribe(new FamilyGroupJoinToastObserver(this));
            } else {
                showGroupJoinWithFamily(info);
            }
        }
    }

    /**
     * 点击房间列表中房间，必须要填写申请消息
     */
    private void showGroupJoinConfirm(FamilyGroupInfo info) {
        JoinFamilyDialog dialog = new JoinFamilyDialog(this);
        // The room's name is quoted here and made bold by the same quote-span rule as the family
        // join dialog.
        String tip = String.format(getResources().getString(R.string.family_join_tip), "\"" + info.getName() + "\"");

        // 关键字加粗
        SpannableString spannableString = new SpannableString(tip);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD),
                tip.indexOf("\""),
                tip.lastIndexOf("\"") + 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        dialog.setTip(spannableString);
        dialog.setInputText(getResources().getString(R.string.family_group_join_hint));
        // The listener is given the clicked room so that the typed message goes with that room's
        // join request.
        dialog.setListener(new FamilyGroupApplyDialogListener(this, info));
        dialog.show();
    }

    /**
     * 未加入家族时点击房间列表中房间，提示加入家族
     */
    private void showGroupJoinWithFamily(FamilyGroupInfo info) {
        JoinFamilyDialog dialog = new JoinFamilyDialog(this);
        // This tip names the family, not the room, because the user must apply to the family as
        // part of joining the room.
        String tip = String.format(getResources().getString(R.string.family_group_join_tip_1), "\"" + getMvpPresenter().getFamilyInfo().getFamilyName() + "\"");

        // 关键字加粗
        SpannableString spannableString = new SpannableString(tip);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD),
                tip.indexOf("\""),
                tip.lastIndexOf("\"") + 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        dialog.setTip(spannableString);
        dialog.setInputText(getResources().getString(R.string.family_group_join_hint));
        dialog.setListener(new FamilyGroupApplyAltDialogListener(this, info));
        dialog.show();
    }

    @Override
    public void onPlatformSelected(Platform plat) {
        FamilyInfo info = getMvpPresenter().getFamilyInfo();
        if (info != null) {
            // The share runs only when family info is loaded. The subscription is bound to
            // DESTROY, so it is disposed if the activity is destroyed first.
            ShareModel.get().shareFamily(plat, info.getFamilyId(), info.getFamilyIcon(), info.getFamilyName())
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(new FamilyMessageObserver(this));
        }
    }

}
