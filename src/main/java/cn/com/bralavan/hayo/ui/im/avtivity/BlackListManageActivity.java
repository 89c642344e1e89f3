/*
 * Lists the users on the blacklist. initViews logs a statistics event, shows the loading state,
 * binds a vertical RecyclerView to a BlackListAdapter and asks the presenter to load. The
 * presenter answers through one of two callbacks: onLoadError shows the network error state, and
 * onBlackListLoaded shows either a large no-data view or the users. onReloadDate repeats the load
 * with the loading state shown again. The screen is subscribed to EventBus from onCreate to
 * onDestroy and closes on any LoginEvent.
 */
package cn.com.bralavan.hayo.ui.im.avtivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.base.BaseMvpActivity;
import cn.com.bralavan.hayo.status.NoDataFragmentFactory;
import cn.com.bralavan.hayo.status.StatusFragment;

import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.dratavan.xchat_android_core.auth.event.LoginEvent;
import com.dratavan.xchat_android_core.statistic.StatisticManager;
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol;
import com.dratavan.xchat_android_library.base.annotation.BindPresenter;
import com.dratavan.xchat_android_library.utils.ListUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@BindPresenter(BlackListManagePresenter.class)
public class BlackListManageActivity extends BaseMvpActivity<BlackListManageView, BlackListManagePresenter> implements
        BlackListManageView, View.OnClickListener {
    private ImageView backButton;
    private RecyclerView recyclerView;
    private BlackListAdapter adapter;
    private LinearLayoutManager layoutManager;

    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, BlackListManageActivity.class);
        // With CLEAR_TOP and SINGLE_TOP, an instance already in the task has the screens above it
        // cleared and is reused, so a second copy is not stacked.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    private void initViews() {
        StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_SETTING_BLACKLIST, "联系人-黑名单");
        // Loading is shown before the request starts, so the list area stays covered until one of
        // the two result callbacks changes the status.
        showLoading();
        backButton = findViewById(R.id.iv_back);
        backButton.setOnClickListener(this);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        adapter = new BlackListAdapter(recyclerView);
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        BlackListManagePresenter presenter = getMvpPresenter();
        if (presenter != null) {
            presenter.loadBlackList();
        }
    }

    @Override
    public void onLoadError(Throwable e) {
        showNetworkErr();
        toast(getString(R.string.get_blacklist_failure));
    }

    @Override
    public void onBlackListLoaded(List<NimUserInfo> users) {
        // Empty results get the no-data view instead of an empty list. Otherwise the status view
        // is hidden and the adapter's data is replaced.
        if (ListUtils.isEmpty(users)) {
            showNoData(R.mipmap.ic_list_no_data, getString(R.string.no_list_data));
        } else {
            hideStatus();
            if (adapter != null) {
                adapter.setNewData(users);
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friend_black_list_manage);
        initViews();
        // Registration happens after the first load has started; the matching unregister is in
        // onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Checked first, so unregister only runs for a registered subscriber.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent loginInfo) {
        // Delivered on the main thread; whatever the login event holds, the screen closes.
        finish();
    }

    @Override
    public void onReloadDate() {
        super.onReloadDate();
        showLoading();
        BlackListManagePresenter presenter = getMvpPresenter();
        if (presenter != null) {
            presenter.loadBlackList();
        }
    }

    @Override
    public void showNoData(int iconId, CharSequence text) {
        if (!checkActivityValid()) return;
        // 显示布局的id
        View view = findViewById(R.id.status_layout);
        // Runs only when the status_layout container exists. The no-data fragment, built with the
        // large-image layout and the given icon and text, replaces that container under the
        // STATUS_TAG tag and receives the activity's load listener.
        if(view != null && view.getId() > 0){
            StatusFragment fragment = NoDataFragmentFactory.create(R.layout.fragment_no_data_large_iv, iconId, text);
            fragment.setLoadListener(getLoadListener());
            getSupportFragmentManager().beginTransaction().replace(view.getId(), fragment, "STATUS_TAG").commitAllowingStateLoss();
        }
    }

}
