/*
 * Shows the weekly family ranking in a pull-to-refresh list, with a search action in the title
 * bar; tapping a row opens that family's home page. onResume loads the ranking only while the
 * adapter is empty and turns the spinner on first, and pull-to-refresh reloads it through the
 * presenter. Each load hands its result to an observer class built with this activity, and paging
 * is turned off, so one request fills the whole list.
 */
package cn.com.bralavan.hayo.family.view.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.base.BaseMvpActivity;
import cn.com.bralavan.hayo.base.TitleBar;
import cn.com.bralavan.hayo.family.presenter.FamilyListPresenter;
import cn.com.bralavan.hayo.family.view.adapter.FamilyWeeklyRankBoardAdapter;
import cn.com.bralavan.hayo.family.contract.SimpleFormView;
import cn.com.bralavan.hayo.ui.widget.recyclerview.decoration.SpacingItemDecoration;

import com.dratavan.xchat_android_library.base.factory.CreatePresenter;
import com.dratavan.xchat_android_library.utils.DensityUtils;
import com.dratavan.xchat_android_library.utils.ListUtils;

@CreatePresenter(FamilyListPresenter.class)
public class FamilyListActivity extends BaseMvpActivity<SimpleFormView, FamilyListPresenter> implements SimpleFormView, SwipeRefreshLayout.OnRefreshListener {
    SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    FamilyWeeklyRankBoardAdapter rankAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_family_list);
        initTitleBar(getString(R.string.family_weekly_rank_board));
        // The search action is attached to the title bar that initTitleBar set up just before.
        TitleBar.Action searchAction = new FamilyListSearchAction(this, R.mipmap.ic_family_search);
        mTitleBar.addAction(searchAction);
        refreshLayout = findViewById(R.id.swipe_refresh);
        refreshLayout.setOnRefreshListener(this);

        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // Guards against adding a second decoration. The spacing is 16dp converted to pixels by
        // DensityUtils and is passed as both of the last two arguments.
        if (recyclerView.getItemDecorationCount() == 0) {
            int spacing = DensityUtils.dip2px(this, 16.0F);
            SpacingItemDecoration decoration = new SpacingItemDecoration(
                    getResources().getColor(R.color.color_F1F1F1),
                    0,
                    1, false, spacing, spacing);
            recyclerView.addItemDecoration(decoration);
        }

        // Starts with no data; rows arrive through the ranking observers.
        rankAdapter = new FamilyWeeklyRankBoardAdapter(this, null);
        // Reads the family id from the adapter's current data at the clicked position, so it
        // follows whatever the latest load put there.
        rankAdapter.setOnItemClickListener((adapter, view, position) ->
                FamilyHomeActivity.start(this, rankAdapter.getData().get(position).getId()));
        rankAdapter.setEnableLoadMore(false);
        recyclerView.setAdapter(rankAdapter);
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh uses FamilyListRankingObserver, while the first load in onResume uses
        // FamilyListRefreshObserver.
        getMvpPresenter().getRanking().subscribe(new FamilyListRankingObserver(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loads only while the list is empty, so coming back from a family home page keeps the
        // rows already shown.
        if (ListUtils.isListEmpty(rankAdapter.getData())) {
            refreshLayout.setRefreshing(true);
            getMvpPresenter().getRanking().subscribe(new FamilyListRefreshObserver(this));
        }
    }
}
