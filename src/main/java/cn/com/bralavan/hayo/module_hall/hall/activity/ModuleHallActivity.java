/*
 * Hall home screen. It shows a grid of option tiles from the presenter, a pull-to-refresh list of
 * group chats, and title-bar actions that depend on the user's hall role. onCreate binds the views
 * first, because initActions and initGroupList use them; it then requests menus for the current
 * uid and registers for HteamListChangeEvent, which onDestroy unregisters. Swipe, retry and
 * list-change events all reload the groups through loadGroupList. Tapping a row the user is a
 * member of opens that chat, while tapping a child view of a group they are not in sends a join
 * request.
 */
package cn.com.bralavan.hayo.module_hall.hall.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.base.BaseMvpActivity;
import cn.com.bralavan.hayo.hall.HallManager;
import cn.com.bralavan.hayo.hall.view.HallOptionView;
import cn.com.bralavan.hayo.hall.ui.view.dialog.InputDialog;
import cn.com.bralavan.hayo.module_hall.hall.adapter.GroupListAdapter;
import cn.com.bralavan.hayo.module_hall.hall.adapter.OptionAdapter;
import cn.com.bralavan.hayo.module_hall.hall.presenter.ModuleHallPresenter;
import cn.com.bralavan.hayo.module_hall.team.activity.CreateHallTeamActivity;
import cn.com.bralavan.hayo.module_hall.team.activity.HallTeamMessageActivity;
import cn.com.bralavan.hayo.ui.widget.recyclerview.decoration.GridSpacingItemDecoration;
import cn.com.bralavan.hayo.ui.widget.marqueeview.DensityUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.module_hall.hall.bean.AuthInfo;
import com.dratavan.xchat_android_core.module_hall.hall.bean.HTeamInfo;
import com.dratavan.xchat_android_core.module_hall.hall.bean.OptionInfo;
import com.dratavan.xchat_android_core.module_hall.team.HTeamModel;
import com.dratavan.xchat_android_core.module_hall.team.event.HteamListChangeEvent;
import com.dratavan.xchat_android_core.statistic.StatisticManager;
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.dratavan.xchat_android_library.base.factory.BindPresenter;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@BindPresenter(ModuleHallPresenter.class)
public class ModuleHallActivity extends BaseMvpActivity<HallOptionView, ModuleHallPresenter> implements HallOptionView {
    /**
     * These views are filled by ModuleHallActivity_ViewBinding and set back to null by its unbind.
     */
    RecyclerView mRvOption;
    TextView tvCreateGroup;
    SwipeRefreshLayout mSrlGroup;
    RecyclerView recyclerView;

    /**
     * Uses a 2-column grid for one or two options and 3 columns for more; for example, 5 options
     * lay out as 3 + 2. A null or empty list hides the grid, and each call builds a fresh adapter
     * and click listener.
     */
    private void showOptions2(List<OptionInfo> options) {
        if (options != null && options.size() != 0) {
            mRvOption.setVisibility(View.VISIBLE);
            if (options.size() <= 2) {
                mRvOption.setLayoutManager(new GridLayoutManager(this, 2));
            } else {
                mRvOption.setLayoutManager(new GridLayoutManager(this, 3));
            }
            optionAdapter = new OptionAdapter(this, options);
            mRvOption.setAdapter(optionAdapter);//绑定适配器

            // HallOptionClickListener reads optionAdapter, so it must be the adapter assigned just
            // above.
            optionAdapter.setOnItemChildClickListener(new HallOptionClickListener(this));
        } else {
            mRvOption.setVisibility(View.GONE);
        }
    }

    /**
     * Only the hall_name_set code opens the name-setting screen; any other picked code is ignored.
     */
    private void openHallNameSetting(String what) {
        boolean isHallNameSetting = "hall_name_set".equals(what);
        if (isHallNameSetting) {
            HallNameSettingActivity.start(this);
        }
    }

    /**
     * Builds a one-item popup menu whose item code, hall_name_set, is the value
     * openHallNameSetting matches when the item is picked.
     */
    final void showMoreMenu(View view) {
        List<AuthInfo> data = new ArrayList<>();

        AuthInfo info = new AuthInfo();
        info.setCode("hall_name_set");
        info.setName(getString(R.string.hall_name_set));
        info.setStatus(1);
        data.add(info);

        InputDialog dialog = new InputDialog(this, view, data, false);
        ModuleHallActivity activity = this;
        dialog.setOnItemSelectedListener((what -> activity.openHallNameSetting(what)));
        dialog.show();
    }

    /**
     * Owners see the create-group view and can tap it; for everyone else it is hidden and
     * disabled.
     */
    private void setCreateGroupVisible(boolean isHallOwner) {
        tvCreateGroup.setVisibility(isHallOwner ? View.VISIBLE : View.GONE);
        tvCreateGroup.setEnabled(isHallOwner);
    }

    private void addSettingAction(boolean isHallOwner) {
        // Only owners get the settings action, which opens the more menu.
        if (!isHallOwner) {
            return;
        }
        mTitleBar.addAction(new HallSettingAction(this, R.drawable.lu_ic_setting), 0);
    }

    private void initActions() {
        // Each non-empty hall name that is reported becomes the title; empty values leave the
        // current title in place.
        HallManager.getInstance().observeHallName(this, hallName -> {
            if (TextUtils.isEmpty(hallName)) {
                return;
            }
            initTitleBar(hallName);

        });
        mTitleBar.addAction(new MemberListAction(this, R.drawable.lu_ic_member_list));

        int roleType = HallManager.getInstance().getRoleType();
        // Role type 1 is the only value treated as owner here; any other value hides the
        // owner-only controls.
        boolean isHallOwner = roleType == 1;
        addSettingAction(isHallOwner);
        setCreateGroupVisible(isHallOwner);

    }

    private GroupListAdapter groupAdapter;

    /**
     * Fetches the group chats with an empty argument, composed with RxHelper.bindActivity(this).
     * doFinally stops the refresh spinner whether the request succeeds, fails or is disposed.
     */
    private void loadGroupList() {
        HTeamModel.get().getGroupChatList("").compose(RxHelper.bindActivity(this))
                .doFinally(() -> {
                    mSrlGroup.setRefreshing(false);
                })
                .subscribe((hallInfos) -> {
                    hideStatus();

                    // A null or empty result shows the no-data state without calling setNewData,
                    // so rows from an earlier load stay in the adapter.
                    if (hallInfos != null && hallInfos.size() > 0) {
                        groupAdapter.setNewData(hallInfos);
                    } else {
                        showNoData();
                    }
                }, throwable -> {
                    // A failed request only shows the no-data state; no error message is shown.
                    showNoData();
                });
    }

    /**
     * Row taps and child-view taps are split by membership. A row tap opens the chat only when
     * isInChat is true, and a child tap joins only when it is false. Null entries are ignored in
     * both cases.
     */
    private void initGroupList() {
        groupAdapter = new GroupListAdapter(R.layout.item_group_list);
        recyclerView.setAdapter(groupAdapter);
        groupAdapter.setOnItemClickListener((BaseQuickAdapter adapter, View view, int position) -> {
            HTeamInfo hallInfo = groupAdapter.getData().get(position);
            if (hallInfo == null) {
                return;
            }
            boolean isInHall = hallInfo.isInChat();
            if (!isInHall) {
                return;
            }
            HallTeamMessageActivity.start(context, hallInfo.getTid());
        });
        groupAdapter.setOnItemChildClickListener((BaseQuickAdapter adapter, View view, int position) -> {
            Context context = this.context;
            HTeamInfo teamInfo = groupAdapter.getData().get(position);
            if (teamInfo == null) {
                return;
            }
            boolean isInHall = teamInfo.isInChat();
            if (isInHall) {
                return;
            }
            // The waiting dialog is closed in doFinally, so it goes away on success, error or
            // disposal.
            getDialogManager().showWaitingDialog(context);
            // Joining uses the chat id, while opening the chat in JoinHallObserver uses the same
            // HTeamInfo's tid.
            HTeamModel.get().joinHteam(teamInfo.getChatId()).compose(this.bindToLifecycle())
                    .doFinally(() -> {
                        getDialogManager().dismissDialog();
                    })
                    .subscribe(new JoinHallObserver(this, teamInfo));
        });

        loadGroupList();
    }

    /**
     * Treats this callback as an error path: the title is shown as a toast and the option grid is
     * hidden.
     */
    @Override
    public void showOptionTitle(String title) {
        toast(title);
        showOptions2(null);
    }

    /**
     * Package-visible so that HallOptionClickListener can read the tapped option; it is replaced
     * on each showOptions2 call.
     */
    OptionAdapter optionAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_module_hall);
        ButterKnife.bind(this);
        // Runs after ButterKnife.bind, because it uses tvCreateGroup and the title bar.
        initActions();
        // Both spacing values are 15 dp converted to pixels. The decoration is added once here,
        // because showOptions2 only swaps the layout manager and the adapter.
        mRvOption.addItemDecoration(new GridSpacingItemDecoration(DensityUtil.dip2px(this, 15.0F), DensityUtil.dip2px(this, 15.0F), true));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        initGroupList();
        ModuleHallActivity activity = this;
        // Swipe-to-refresh reuses loadGroupList, whose doFinally stops the spinner.
        mSrlGroup.setOnRefreshListener(() -> activity.loadGroupList());

        getMvpPresenter().loadMenus(AuthModel.get().getCurrentUid());
        getMvpPresenter().refresh();
        // Once registered, each HteamListChangeEvent reloads the groups on the main thread until
        // onDestroy unregisters the screen.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHteamListChangeEvent(HteamListChangeEvent event) {
        loadGroupList();
    }

    /**
     * A retry shows the loading state first; loadGroupList then hides it on success or shows no
     * data.
     */
    @Override
    public void onReloadDate() {
        super.onReloadDate();
        this.showLoading();
        loadGroupList();
    }

    /**
     * The view binding wires only the create-group view to this handler, and the handler opens the
     * create-group screen.
     */
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_create_group) {
            CreateHallTeamActivity.start(this);
        }
    }

    //展示menu
    @Override
    public void showOptions(List<OptionInfo> options) {
        showOptions2(options);
    }

    public static void start(Context context) {
        // The statistic event is logged before the launch, so every caller of start is counted.
        StatisticManager.Instance().onEvent(BasicConfig.INSTANCE.getAppContext(), StatisticsProtocol.Event.MY_HALL_CLICK, "我的厅入口", null);
        context.startActivity(new Intent(context, ModuleHallActivity.class));
    }
}
