/*
 * Shows the followed-user list as a pull-to-refresh, load-more RecyclerView whose results arrive
 * through the AttentionView callbacks. initiate builds the adapter and wires the row, select and
 * load-more listeners. onResume reads the adapter, so initiate must have run first. showAttentions
 * replaces the rows on a refresh, appendAttentions adds a page or ends paging, and the two error
 * callbacks undo the spinner or the loading footer. The helper listener classes reach back into
 * this fragment through its presenter and its package-private selectActivity field.
 */
package cn.com.bralavan.hayo.family.list;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.base.BaseMvpFragment;
import cn.com.bralavan.hayo.family.contract.AttentionView;
import cn.com.bralavan.hayo.family.presenter.FamilyAttentionPresenter;
import cn.com.bralavan.hayo.family.view.activity.FamilySelectFriendActivity;
import cn.com.bralavan.hayo.family.view.adapter.FamilyAttentionListAdapter;

import com.dratavan.xchat_android_core.user.bean.AttentionInfo;
import com.dratavan.xchat_android_library.base.mvp.PresenterHost;
import com.dratavan.xchat_android_library.utils.ListUtils;

import java.util.List;

@PresenterHost(FamilyAttentionPresenter.class)
public class FamilyAttentionFragment extends BaseMvpFragment<AttentionView, FamilyAttentionPresenter> implements AttentionView {

    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private FamilyAttentionListAdapter adapter;
    /**
     * Set only in onAttach when the host activity is FamilySelectFriendActivity, and null under
     * any other host; AttentionSelectListener reads it.
     */
    FamilySelectFriendActivity selectActivity;

    public static Fragment newInstance() {
        return new FamilyAttentionFragment();
    }

    @Override
    public void showFollowError(String error) {
        // Refresh failure: stops the spinner, then shows the network-error state and the message.
        refreshLayout.setRefreshing(false);
        showNetworkErr();
        toast(error);
    }

    @Override
    public void showUnfollowError(String error) {
        // Load-more failure: clears the loading footer, then marks it as failed.
        adapter.loadMoreComplete();
        adapter.loadMoreFail();
        toast(error);
    }

    @Override
    public void showAttentions(List<AttentionInfo> infos) {
        refreshLayout.setRefreshing(false);
        // An empty first page shows the no-data state without touching the adapter, so any earlier
        // rows stay in it.
        if (!ListUtils.isEmpty(infos)) {
            adapter.setNewData(infos);
        } else {
            showNoData(getString(R.string.no_attention_text));
        }
    }

    @Override
    public void appendAttentions(List<AttentionInfo> infos) {
        adapter.loadMoreComplete();
        // On an empty page, loadMoreEnd(true) hides the end footer. Load-more itself stays enabled
        // here.
        if (!ListUtils.isEmpty(infos)){
            adapter.addData(infos);
        } else {
            adapter.loadMoreEnd(true);
        }
    }


    @Override
    public void initiate() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // Starts with no data; rows arrive through showAttentions.
        adapter = new FamilyAttentionListAdapter(null);
        // There are two click paths. A row click opens the profile, while the adapter's own item
        // listener passes the AttentionInfo to AttentionSelectListener.
        adapter.setOnItemClickListener(new AttentionItemClickListener(this));
        adapter.setItemClickListener(new AttentionSelectListener(this));
        adapter.setEnableLoadMore(true);
        // Passing recyclerView lets the adapter notice the end of the list and call
        // AttentionLoadMoreListener.
        adapter.setOnLoadMoreListener(new AttentionLoadMoreListener(this), recyclerView);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        if (context instanceof FamilySelectFriendActivity) {
            selectActivity = (FamilySelectFriendActivity) context;
        }
    }

    @Override
    public void onFindViews() {
        refreshLayout = getView().findViewById(R.id.swipe_refresh);
        recyclerView = getView().findViewById(R.id.user_live_recyclerView);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only an empty adapter triggers a fetch, so coming back to a filled screen keeps its
        // rows.
        if (ListUtils.isEmpty(adapter.getData())) {
            refreshLayout.setRefreshing(true);
            getMvpPresenter().refresh();
        }
    }

    @Override
    public void onSetListener() {
        // The pull gesture goes to the presenter through AttentionRefreshListener.
        refreshLayout.setOnRefreshListener(new AttentionRefreshListener(this));
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_family_attention;
    }
}
