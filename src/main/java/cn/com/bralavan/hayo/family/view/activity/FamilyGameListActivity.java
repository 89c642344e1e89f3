/*
 * Shows the family's games in a four-column grid under a search header, with pull-to-refresh and
 * load-more. The presenter reloads the list on every resume and answers through showGames or
 * showGameError, which put page 1 in place of the rows and append later pages. On create, if the
 * user belongs to a family, its simple info is also loaded once.
 */
package cn.com.bralavan.hayo.family.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.base.BaseMvpActivity;
import cn.com.bralavan.hayo.family.presenter.FamilyGameListPresenter;
import cn.com.bralavan.hayo.family.view.adapter.FamilyGameListAdapter;
import cn.com.bralavan.hayo.family.contract.GameListView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.dratavan.xchat_android_core.family.bean.FamilyGameInfo;
import com.dratavan.xchat_android_core.family.model.FamilyModel;
import com.dratavan.xchat_android_library.base.factory.BindPresenter;
import com.dratavan.xchat_android_library.utils.ListUtils;

import java.util.List;

/**
 * <p> 家族游戏列表 </p>
 *
 */

@BindPresenter(FamilyGameListPresenter.class)
public class FamilyGameListActivity extends BaseMvpActivity<GameListView, FamilyGameListPresenter> implements GameListView {

    SmartRefreshLayout refreshLayout;

    private RecyclerView recyclerView;

    FamilyGameListAdapter gameAdapter;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, FamilyGameListActivity.class));
    }

    private void loadFamilyInfo() {
        // Without a family there is no id to query, so nothing is loaded.
        if (FamilyModel.Instance().getMyFamily() == null) return;

        // The subscription is bound to the activity's destroy event, so a response arriving after
        // the screen closes is dropped.
        FamilyModel.Instance().loadFamilySimpleInfo(FamilyModel.Instance().getMyFamily().getFamilyId())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new FamilyGameStatusObserver(this));
    }

    @Override
    public void showGameError(String msg, int page) {
        // A failed first page shows the no-data view, while a failed later page only stops the
        // load-more indicator; either way the message is toasted.
        if (page == 1) {
            refreshLayout.finishRefresh();
            showNoData(R.drawable.master_and_apprentices_no_data, getText(R.string.text_my_master_and_apprentices_no_data));
        } else {
            refreshLayout.finishLoadMore();
        }
        toast(msg);
    }

    @Override
    public void showGames(List<FamilyGameInfo> games, int page) {
        // Each branch finishes the indicator that matches the page, so neither spinner keeps
        // running; an empty later page leaves the rows as they are.
        if (!ListUtils.isListEmpty(games)) {
            hideStatus();
            if (page == 1) {
                gameAdapter.setNewData(games);
                refreshLayout.finishRefresh();
            } else {
                gameAdapter.addData(games);
                refreshLayout.finishLoadMore();
            }
        } else {
            if (page == 1) {
                refreshLayout.finishRefresh();
                showNoData(R.drawable.master_and_apprentices_no_data, getText(R.string.text_my_master_and_apprentices_no_data));
            } else {
                refreshLayout.finishLoadMore();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_family_game_list);
        initTitleBar(getString(R.string.family_games));
        refreshLayout = findViewById(R.id.swipe_refresh);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setOnRefreshLoadMoreListener(new FamilyGameRefreshListener(this));
        recyclerView = findViewById(R.id.recycler_view);
        // Four games per row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        gameAdapter = new FamilyGameListAdapter(this, null);
        View headerView = LayoutInflater.from(this).inflate(R.layout.layout_search_header, null, false);
        gameAdapter.addHeaderView(headerView);
        gameAdapter.setOnItemClickListener(new FamilyGameClickListener(this));
        recyclerView.setAdapter(gameAdapter);
        loadFamilyInfo();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on each resume, including the first one after onCreate, so the list reloads every
        // time the screen comes back to the front.
        getMvpPresenter().refresh();
    }
}
