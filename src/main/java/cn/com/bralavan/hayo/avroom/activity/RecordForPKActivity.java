/*
 * Shows the PK record list with pull-to-refresh and load-more. Each gesture asks the presenter for
 * an Rx stream, bound until DESTROY, and hands it to an observer object that holds this activity.
 * The first refresh starts in onCreate, and a reload request from the status view refreshes again.
 */
package cn.com.bralavan.hayo.avroom.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.avroom.adapter.RecordForPKAdapter;
import cn.com.bralavan.hayo.avroom.presenter.RecordForPKPresenter;
import cn.com.bralavan.hayo.base.BaseMvpActivity;
import cn.com.bralavan.hayo.view.PlainView;
import cn.com.bralavan.hayo.ui.widget.marqueeview.DensityUtil;
import cn.com.bralavan.hayo.ui.widget.recycler.decoration.SpacingItemDecoration;

import com.trello.rxlifecycle2.android.ActivityEvent;
import com.dratavan.xchat_android_library.base.annotation.RequiresPresenter;

@RequiresPresenter(RecordForPKPresenter.class)
public class RecordForPKActivity extends BaseMvpActivity<PlainView, RecordForPKPresenter> implements PlainView{

    private RecyclerView recyclerView;
    RecordForPKAdapter adapter;
    SwipeRefreshLayout refreshLayout;

    public static void launch(Context context) {
        Intent intent = new Intent(context, RecordForPKActivity.class);
        context.startActivity(intent);
    }

    /**
     * Called by the adapter when the list nears its end; the next page comes from getPKRecordList.
     */
    private void loadMoreRecords() {
        getMvpPresenter().getPKRecordList().compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new PkRecordLoadMoreObserver(this));
    }

    /**
     * Used by pull-to-refresh, onCreate and onReloadDate. Binding until DESTROY stops delivery to
     * a destroyed screen.
     */
    public void refreshRecords() {
        getMvpPresenter().refreshPKRecordList().compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new PkRecordRefreshObserver(this));
    }

    @Override
    public void initTitleBar() {
        super.initTitleBar(getString(R.string.PK_record));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record_for_pk);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.srl_refresh_container);
        recyclerView = (RecyclerView) findViewById(R.id.rv_list);
        refreshLayout.setOnRefreshListener(this::refreshRecords);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(new SpacingItemDecoration(0, 0, DensityUtil.dip2px(this, 10f), true));
        // The adapter starts with no data; the first refresh fills it.
        adapter = new RecordForPKAdapter(this, null);
        adapter.setEnableLoadMore(true);
        // Load-more is attached to recyclerView, so scrolling that view triggers loadMoreRecords.
        adapter.setOnLoadMoreListener(this::loadMoreRecords, recyclerView);
        recyclerView.setAdapter(adapter);
        // The spinner is switched on by hand, because the first refresh is started by code and not
        // by a swipe.
        refreshLayout.setRefreshing(true);
        refreshRecords();
    }


    @Override
    public void onReloadDate() {
        super.onReloadDate();
        refreshRecords();
    }
}
