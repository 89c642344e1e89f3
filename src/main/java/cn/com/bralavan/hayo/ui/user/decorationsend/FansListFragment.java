/*
 * Shows the current user's fans in pages of 20, with pull-to-refresh and load-more driving the
 * pageNo counter. Each load subscribes a FansListObserver, which returns results tagged with
 * pageType and a page number. onFansLoaded and onFansLoadError act only when that pageType equals
 * the fragment's own. They then either replace page 1, or append to or end the later pages. Send
 * taps go through FansClickBridge to the hosting DecorationSendActivity. A login-info update
 * reloads page 1, while a praise event only dismisses the dialog and shows a toast.
 */
package cn.com.bralavan.hayo.ui.user.decorationsend;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.base.BaseFragment;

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

    /**
     * Page being requested, starting at 1. Load-more increments it, and the callbacks overwrite it
     * with the page the observer reports.
     */
    int pageNo = 1;
    /**
     * Set from the page_type argument in onInitArguments; without arguments it stays 0.
     */
    int pageType;
    private Context mContext;
    private List<FansInfo> fans = new ArrayList<>();
    /**
     * Package-visible so FansClickBridge can reach it. It stays null unless the host is a
     * DecorationSendActivity.
     */
    DecorationSendActivity activity;
    private RecyclerView recyclerView;
    private SwipeRefreshLayout refreshLayout;
    private DSFansViewAdapter adapter;

    public static FansListFragment newInstance() {
        return new FansListFragment();
    }

    private void loadFans() {
        // The observer captures pageNo when it subscribes, so every caller sets pageNo first.
        AttentionModel.get().getFansList(AuthModel.get().getCurrentUid(), pageNo, 20)
                .subscribe(new FansListObserver(this));
    }

    @Override
    public void initiate() {
        // Unlike the attention tab, the adapter is attached in onSetListener and not here.
        showLoading();
        loadFans();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof DecorationSendActivity) {
            this.activity = (DecorationSendActivity) activity;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Captured here so onSetListener can build the layout manager from it.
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
        recyclerView = mView.findViewById(R.id.recycler_view);
        refreshLayout = mView.findViewById(R.id.swipe_refresh);
    }

    @Override
    protected void onInitArguments(Bundle bundle) {
        super.onInitArguments(bundle);
        if (null != bundle) pageType = bundle.getInt("page_type");
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.frg_decoration_send_list;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginUserInfoUpdateEvent(LoginUserInfoUpdateEvent event) {
        pageNo = 1;
        loadFans();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPraise(PraiseEvent event) {
        // Praise outcomes only close the dialog and toast the error or the success text; the list
        // is not reloaded.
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
        pageNo = 1;
        showLoading();
        loadFans();
    }

    @Override
    public void onSetListener() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new DSFansViewAdapter(fans);
        // Advances the page before the request so the observer captures the new value.
        adapter.setOnLoadMoreListener(() -> {
            pageNo += 1;
            loadFans();
        }, recyclerView);


        recyclerView.setAdapter(adapter);
        // Pull-to-refresh restarts at page 1 without showing the loading state.
        refreshLayout.setOnRefreshListener(() -> {
            pageNo = 1;
            loadFans();
        });

        adapter.setItemListener(new FansClickBridge(this));

    }


    /**
     * The refresh spinner stops for every result that matches pageType. A null or empty page 1
     * shows the no-fans state, and a null or empty later page ends load-more. A non-empty page 1
     * refills the list, and a later page is appended.
     */
    public void onFansLoaded(FansListInfo fansListInfo, int pageType, int pageNo) {
        this.pageNo = pageNo;
        // Results requested for another page type are ignored
        if (pageType == this.pageType) {
            refreshLayout.setRefreshing(false);
            if (fansListInfo == null || ListUtils.isListEmpty(fansListInfo.getFansList())) {
                if (this.pageNo == 1) {
                    showNoData(getString(R.string.no_fan_text));
                } else {
                    adapter.loadMoreEnd(true);
                }

            } else {
                hideStatus();
                if (this.pageNo == 1) {
                    // fans is the list the adapter was built with, so it is emptied and refilled
                    // before being passed back as the new data.
                    fans.clear();
                    List<FansInfo> temp = fansListInfo.getFansList();
                    fans.addAll(temp);
                    adapter.setNewData(fans);
                } else {
                    adapter.loadMoreComplete();
                    adapter.addData(fansListInfo.getFansList());
                }
            }
        }
    }


    /**
     * For page 1, the spinner stops and the network-error state shows. For a later page, the
     * load-more footer is marked failed and the message is shown as a toast.
     */
    public void onFansLoadError(String message, int pageType, int pageNo) {
        this.pageNo = pageNo;
        if (pageType == this.pageType) {
            if (this.pageNo == 1) {
                refreshLayout.setRefreshing(false);
                showNetworkErr();
            } else {
                adapter.loadMoreFail();
                toast(message);
            }
        }
    }
}
