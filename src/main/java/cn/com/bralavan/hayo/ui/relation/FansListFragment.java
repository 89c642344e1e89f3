/*
 * Shows the signed-in user's fans in pages of 20, with pull-to-refresh, load-more and follow-back.
 * initiate, refresh, load-more, reload and unfollow events set page and call loadFansList, which
 * lets only one request run at a time through the loading flag. FansSubscriber clears that flag
 * and passes the result, with the page it was requested for, into onFansLoaded or onFansError.
 * Both of these drop results whose pageType differs from the fragment's own.
 */
package cn.com.bralavan.hayo.ui.relation;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.base.BaseFragment;
import cn.com.bralavan.hayo.status.NoDataFragmentFactory;
import cn.com.bralavan.hayo.status.StatusFragment;
import cn.com.bralavan.hayo.friend.view.SelectFriendActivity;
import cn.com.bralavan.hayo.ui.relation.adapter.FansViewAdapter;

import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.praise.event.PraiseEvent;
import com.dratavan.xchat_android_core.user.AttentionModel;
import com.dratavan.xchat_android_core.user.bean.FansInfo;
import com.dratavan.xchat_android_core.user.bean.FansListInfo;
import com.dratavan.xchat_android_core.user.event.LoginUserInfoUpdateEvent;
import com.dratavan.xchat_android_library.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FansListFragment extends BaseFragment {
    private RecyclerView recyclerView;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Read from the page_type argument; a fragment made by newInstanceWithKeyType reads 0, since
     * getInt returns 0 for a missing key.
     */
    int pageType;
    /**
     * Read from key_type, so a fragment made by newInstance reads 0. It sets the adapter's display
     * mode, and FansItemHandler opens a room chat when it is 5.
     */
    int keyType;
    Context mContext;
    /**
     * Next page to request, starting at 1; onFansLoaded and onFansError write back the page each
     * result was requested for.
     */
    int page = 1;
    private FansViewAdapter adapter;
    private List<FansInfo> fansList = new ArrayList<>();
    // 私聊发信息选择好友界面
    SelectFriendActivity selectFriendActivity;
    /**
     * True while a fans request is pending; FansSubscriber resets it on both success and error.
     */
    boolean loading = false;

    public static FansListFragment newInstance(int pageType) {
        FansListFragment fragment = new FansListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("page_type", pageType);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static FansListFragment newInstanceWithKeyType(int keyType) {
        FansListFragment fragment = new FansListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("key_type", keyType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initiate() {
        // Shows the spinner and starts over from page 1.
        swipeRefreshLayout.setRefreshing(true);
        page = 1;
        loadFansList();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Only a SelectFriendActivity host enables the message action; with any other host the
        // field stays null.
        if (activity instanceof SelectFriendActivity) {
            selectFriendActivity = (SelectFriendActivity) activity;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getContext();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onFindViews() {
        recyclerView = (RecyclerView) mView.findViewById(R.id.recycler_view);
        swipeRefreshLayout = (SwipeRefreshLayout) mView.findViewById(R.id.swipe_refresh);
    }

    @Override
    protected void onInitArguments(Bundle bundle) {
        super.onInitArguments(bundle);
        if (bundle != null) {
            pageType = bundle.getInt("page_type");
            keyType = bundle.getInt("key_type");
        }
    }

    private void loadFansList() {
        // Returns without requesting while a request is pending, so no two requests overlap.
        if (loading) {
            return;
        }
        loading = true;
        AttentionModel.get().getFansList(AuthModel.get().getCurrentUid(), page, 20)
                .subscribe(new FansSubscriber(this));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginUserInfoUpdateEvent(LoginUserInfoUpdateEvent event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPraise(PraiseEvent event) {
        // Dismisses the progress dialog that FansItemHandler shows on follow.
        getDialogManager().dismissDialog();
        if (event.isFailed()) {
            toast(event.getError());
            return;
        }
        toast(getString(R.string.fan_success));
        // A follow marks each row with the liked uid as a friend and redraws without reloading;
        // for example, following uid 42 flags every row with uid 42. An unfollow reloads page 1.
        // When the adapter is missing or has no rows, only an unfollow reloads.
        if (adapter != null && !ListUtils.isEmpty(adapter.getData())) {
            if (event.getLikedUid() > 0 && event.isPraise()) {
                // 处理关注
                for (FansInfo item : adapter.getData()) {
                    if (event.getLikedUid() == item.getUid()) {
                        item.setFriend(true);
                    }
                }
                adapter.notifyDataSetChanged();
            } else if (event.getLikedUid() > 0 && !event.isPraise()) {
                // 取消关注
                page = 1;
                loadFansList();
            }
        } else if (event.getLikedUid() > 0 && !event.isPraise()) {
            // 取消关注
            page = 1;
            loadFansList();
        }
    }

    @Override
    public void onReloadData() {
        super.onReloadData();
        page = 1;
        showLoading();
        loadFansList();
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_fans_list;
    }

    @Override
    public void onSetListener() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new FansViewAdapter(fansList);
        adapter.setDisplayMode(keyType);
        adapter.setOnLoadMoreListener(() -> {
            page++;
            loadFansList();
        }, recyclerView);
        recyclerView.setAdapter(adapter);

        // Pull-to-refresh restarts at page 1 so that the result replaces the list.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            page = 1;
            loadFansList();
        });

        adapter.setActionListener(new FansItemHandler(this));
    }

    @SuppressLint("ResourceType")
    @Override
    public void showNoData(View view, int img, CharSequence msg) {
        if (!checkActivityValid()) {
            return;
        }
        if (view == null) {
            return;
        }
        View statusLayout = view.findViewById(R.id.status_layout);
        // Without a status_layout that has a positive id there is no container for the status
        // fragment, so nothing is shown.
        if (statusLayout == null || statusLayout.getId() <= 0) {
            return;
        }
        StatusFragment fragment =
                NoDataFragmentFactory.create(R.layout.fragment_no_data_large_iv, img,
                        msg);
        fragment.setLoadListener(getLoadListener());
        // The child fragment manager keeps the status fragment inside this fragment's own view
        // hierarchy.
        getChildFragmentManager().beginTransaction()
                .replace(statusLayout.getId(), fragment, "STATUS_TAG")
                .commitAllowingStateLoss();
    }

    /**
     * page is written back before the pageType check, so even a dropped result updates it. Any
     * accepted result stops the spinner. Data on page 1 is copied into fansList and set as the
     * adapter's data, and data on a later page is appended. An empty page 1 shows the no-data
     * view, and an empty later page ends load-more.
     */
    public void onFansLoaded(FansListInfo info, int pageType, int page) {
        this.page = page;
        if (pageType != this.pageType) {
            return;
        }
        swipeRefreshLayout.setRefreshing(false);
        if (info != null && !ListUtils.isEmpty(info.getFansList())) {
            hideStatus();
            if (this.page == 1) {
                fansList.clear();
                List<FansInfo> dataList = info.getFansList();
                fansList.addAll(dataList);
                adapter.setNewData(fansList);
            } else {
                adapter.loadMoreComplete();
                adapter.addData(info.getFansList());
            }
        } else {
            if (this.page == 1) {
                showNoData(R.mipmap.ic_list_no_data, getString(R.string.no_fan_text));
            } else {
                adapter.loadMoreEnd(true);
            }
        }
    }

    /**
     * A failed page 1 stops the spinner and shows the network-error view. A failed later page
     * marks load-more as failed, toasts the message, and leaves page at the number that failed.
     */
    public void onFansError(String error, int pageType, int page) {
        this.page = page;
        if (pageType != this.pageType) {
            return;
        }
        if (this.page == 1) {
            swipeRefreshLayout.setRefreshing(false);
            showNetworkErr();
        } else {
            adapter.loadMoreFail();
            toast(error);
        }
    }
}
