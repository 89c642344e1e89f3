/*
 * Shows the current user's fans, 20 per page, fetched through AttentionModel. FansListObserver
 * records pageType and page when each request is made and passes the result to onFansLoaded or
 * onFansLoadFailed. Results whose pageType differs from this fragment's are ignored.
 * Pull-to-refresh, a login user info update and onReloadData restart from page 1, while load-more
 * moves page forward before asking. Praise events only close the dialog and show a toast.
 */
package com.dratavan.tutu.room_chat.fragment;

import android.annotation.SuppressLint;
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
import cn.com.bralavan.hayo.ui.im.avtivity.NimP2PMessageActivity;

import com.dratavan.tutu.room_chat.activity.NimRoomP2PMessageActivity;
import com.dratavan.tutu.room_chat.adapter.RoomMsgFansViewAdapter;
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
    private SwipeRefreshLayout refreshLayout;
    private Context mContext;
    private RoomMsgFansViewAdapter adapter;
    int page = 1;
    /**
     * Stays 0 unless the arguments bundle supplies "page_type". Results tagged with a different
     * value do not change the screen.
     */
    int pageType;
    private List<FansInfo> fansList = new ArrayList<>();

    public static FansListFragment newInstance(int pageType) {
        return new FansListFragment();
    }

    /**
     * The observer records page and pageType when it is built, so page must be updated before this
     * call, as load-more does.
     */
    private void loadFans() {
        AttentionModel.get().getFansList(AuthModel.get().getCurrentUid(), page, 20)
                .subscribe(new FansListObserver(this));
    }


    @Override
    public void initiate() {
        refreshLayout.setRefreshing(true);
        page = 1;
        loadFans();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stored here because onSetListener uses it to build the layout manager.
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
        refreshLayout = (SwipeRefreshLayout) mView.findViewById(R.id.swipe_refresh);
    }

    @Override
    protected void onInitArguments(Bundle bundle) {
        super.onInitArguments(bundle);
        if (bundle != null) {
            pageType = bundle.getInt("page_type");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginUserInfoUpdateEvent(LoginUserInfoUpdateEvent event) {
        page = 1;
        loadFans();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPraise(PraiseEvent event) {
        // Closes the pending dialog whether the praise succeeded or failed, then shows the error
        // or a success message.
        getDialogManager().dismissDialog();
        if (event.isFailed()) {
            toast(event.getError());
        } else {
            toast(getString(R.string.fan_success));
        }
    }

    @Override
    public void onReloadData() {
        super.onReloadData();
        page = 1;
        showLoading();
        loadFans();
    }

    @Override
    public void onSetListener() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new RoomMsgFansViewAdapter(fansList);
        adapter.setOnLoadMoreListener(() -> {
            // The page goes up before the request, so the observer records the new page.
            // onFansLoadFailed moves it back if the request fails.
            page++;
            loadFans();
        }, recyclerView);
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(() -> {
            page = 1;
            loadFans();
        });
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            FansInfo item = (FansInfo) adapter1.getItem(position);
            if (item != null) {
                // Tapping the assistant account's row does nothing.
                if(NimP2PMessageActivity.assistantAccountId == item.getUid()){
                    return;
                }
                NimRoomP2PMessageActivity.start(getActivity(), String.valueOf(item.getUid()));
            }
        });
    }

    /**
     * Puts a no-data StatusFragment with the large-image layout into the status_layout container.
     * It stops if the activity is not valid, the root view is null, or the container is missing or
     * has no positive id. commitAllowingStateLoss lets the swap go ahead after the state has been
     * saved without throwing.
     */
    @SuppressLint("ResourceType")
    @Override
    public void showNoData(View rootView, int resId, CharSequence hint) {
        if (!checkActivityValid()) {
            return;
        }
        if (rootView == null) {
            return;
        }
        View fragLayout = rootView.findViewById(R.id.status_layout);
        if (fragLayout == null || fragLayout.getId() <= 0) {
            return;
        }

        StatusFragment frag = NoDataFragmentFactory.create(R.layout.fragment_no_data_large_iv, resId, hint);
        frag.setLoadListener(getLoadListener());
        getChildFragmentManager().beginTransaction().replace(fragLayout.getId(), frag, "STATUS_TAG").commitAllowingStateLoss();
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_fans_list;
    }

    public void onFansLoaded(FansListInfo fansListInfo, int pageType, int page) {
        // The page is adopted before the pageType check, so even an ignored result changes it.
        this.page = page;
        if (pageType == this.pageType) {
            refreshLayout.setRefreshing(false);
            if (fansListInfo != null && !ListUtils.isEmpty(fansListInfo.getFansList())) {
                hideStatus();
                if (page == 1) {
                    // Page 1 copies the rows into fansList and hands that same list to the
                    // adapter, so the adapter and the field share one list.
                    fansList.clear();
                    List<FansInfo> newFansList = fansListInfo.getFansList();
                    fansList.addAll(newFansList);
                    adapter.setNewData(fansList);
                } else {
                    adapter.loadMoreComplete();
                    adapter.addData(fansListInfo.getFansList());
                }

            } else {
                if (page == 1) {
                    // An empty page 1 shows the no-data view, and an empty later page ends
                    // load-more.
                    showNoData(R.mipmap.ic_list_no_data, getString(R.string.no_fan_text));
                } else {
                    adapter.loadMoreEnd(true);
                }
            }
        }
    }

    public void onFansLoadFailed(String message, int pageType, int page) {
        this.page = page;
        if (pageType == this.pageType) {
            if (page == 1) {
                refreshLayout.setRefreshing(false);
                showNetworkErr();
            } else {
                // Example: load-more asks for page 3 and it fails, so page becomes 2. The next
                // load-more raises it back to 3 and retries the same page.
                this.page = page - 1;
                adapter.loadMoreFail();
                toast(message);
            }
        }
    }
}
