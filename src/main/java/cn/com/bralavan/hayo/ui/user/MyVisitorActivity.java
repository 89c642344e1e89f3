/*
 * Visitor list screen for the logged-in user, shown in pages of 20 with pull-to-refresh and
 * load-more. The page field holds the next page to request: refresh resets it to 1, and
 * showVisitors advances it only after a full page. The presenter answers through showVisitorCount,
 * showVisitors and showError. The page closes on any login event.
 */
package cn.com.bralavan.hayo.ui.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.base.BaseMvpActivity;
import cn.com.bralavan.hayo.status.NoDataFragmentFactory;
import cn.com.bralavan.hayo.status.StatusFragment;
import cn.com.bralavan.hayo.ui.user.adapter.MyVisitorsAdapter;

import com.dratavan.xchat_android_core.auth.event.LoginEvent;
import com.dratavan.xchat_android_core.user.bean.VisitorInfo;
import com.dratavan.xchat_android_library.base.annotation.PresenterBinding;
import com.dratavan.xchat_android_library.utils.ListUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Function : 我的访客界面
 */
@PresenterBinding(MyVisitorPresenter.class)
public class MyVisitorActivity extends BaseMvpActivity<VisitorView, MyVisitorPresenter> implements VisitorView, View.OnClickListener {

    private ImageView backIcon;
    private SwipeRefreshLayout swipeRefresh;
    private TextView totalVisitText;
    private TextView todayVisitText;
    private RecyclerView recyclerView;

    private LinearLayoutManager layoutManager;

    /**
     * Starting backing list for the adapter; later pages are replaced or appended through the
     * adapter's own calls.
     */
    private ArrayList<VisitorInfo> visitors = new ArrayList<>();
    private MyVisitorsAdapter adapter;
    private MyVisitorPresenter presenter;

    /**
     * Next page number to request, starting at 1 and raised only after a page of 20 or more rows.
     */
    private int page = 1;

    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, MyVisitorActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_visitors);
        initViews();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent loginEvent) {
        finish();
    }

    @Override
    public void onReloadDate() {
        super.onReloadDate();
        showLoading();
        if (presenter != null) {
            presenter.loadVisitors(page);
        }
    }

    @Override
    public void showNoData(int iconResId, CharSequence info) {
        if (!checkActivityValid()) {
            return;
        }
        View statusLayout = findViewById(R.id.status_layout);
        if (statusLayout != null && statusLayout.getId() > 0) {
            StatusFragment noDataFragment = NoDataFragmentFactory.create(R.layout.fragment_no_data_large_iv, iconResId, info);
            noDataFragment.setLoadListener(getLoadListener());
            getSupportFragmentManager().beginTransaction()
                    .replace(statusLayout.getId(), noDataFragment, "STATUS_TAG").commitAllowingStateLoss();
        }
    }

    private void initViews(){
        showLoading();

        totalVisitText = (TextView) findViewById(R.id.total_visit_num);
        todayVisitText = (TextView) findViewById(R.id.today_visit_num);

        backIcon = (ImageView) findViewById(R.id.iv_back);
        backIcon.setOnClickListener(this);

        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh);
        // Pull-to-refresh starts again from page 1, so showVisitors replaces the rows instead of
        // appending to them.
        swipeRefresh.setOnRefreshListener(() -> {
            if (presenter != null){
                page = 1;
                presenter.loadVisitors(page);
            }
        });

        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        adapter = new MyVisitorsAdapter(R.layout.list_item_visitor, visitors);
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        // Empty view the adapter shows whenever it has no rows, apart from the status fragment
        // swapped in by showNoData.
        View noDataView = LayoutInflater.from(this).inflate(R.layout.fragment_no_data_large_iv, null, false);
        ImageView noDataIcon = (ImageView) noDataView.findViewById(R.id.no_data_icon);
        noDataIcon.setImageResource(R.mipmap.ic_list_no_data);
        adapter.setEmptyView(noDataView);

        // Load-more requests whatever page currently holds, which showVisitors has already
        // advanced after the last full page.
        adapter.setOnLoadMoreListener(() -> {
            if (presenter != null) {
                presenter.loadVisitors(page);
            }
        }, recyclerView);


        presenter = getMvpPresenter();
        if (presenter != null){
            presenter.loadVisitors(page);
        }
    }

    @Override
    public void showVisitorCount(int total, int today) {
        totalVisitText.setText(String.valueOf(total));
        todayVisitText.setText(String.valueOf(today));
    }

    @Override
    public void showVisitors(ArrayList<VisitorInfo> visitors) {
        swipeRefresh.setRefreshing(false);
        // An empty first page shows the no-data status; an empty later page ends load-more.
        if (ListUtils.isEmpty(visitors)) {
            if (page == 1) {
                showNoData(R.mipmap.ic_list_no_data, getString(R.string.no_list_data));
            } else if (adapter != null) {
                adapter.setEnableLoadMore(false);
                adapter.loadMoreEnd(true);
            }
        } else {
            hideStatus();
            if (adapter != null) {
                // Page 1 replaces the rows, for example after a refresh; later pages are appended.
                if (page == 1){
                    adapter.setNewData(visitors);
                }else {
                    adapter.addData(visitors);
                }

                // a short page means there is nothing more to load
                if (visitors.size() < 20){
                    adapter.setEnableLoadMore(false);
                    adapter.loadMoreEnd(true);
                }else {
                    adapter.setEnableLoadMore(true);
                    adapter.loadMoreComplete();
                    // Example: 20 rows on page 1 move page to 2. If page 2 then returns 7 rows,
                    // they are appended, load-more ends and page stays 2.
                    page++;
                }
            }
        }
    }

    @Override
    public void showError(Throwable t) {
        // A failed first load shows the network error status, and the retry calls onReloadDate.
        boolean refreshing = swipeRefresh.isRefreshing();
        swipeRefresh.setRefreshing(false);
        // For a failed later page, page was not advanced, so completing load-more lets scrolling
        // request the same page again.
        if (page > 1) {
            if (adapter != null) {
                adapter.loadMoreComplete();
            }
        } else if (!refreshing) {
            showNetworkErr();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
