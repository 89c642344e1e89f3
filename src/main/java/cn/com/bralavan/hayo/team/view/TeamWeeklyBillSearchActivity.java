/*
 * Searches a team's weekly transaction records by keyword and pages the results into a list. The
 * search button and pull to refresh both reset to page 1 and load, while load more fetches the
 * current page with the same keyword. All three paths share the page counter. It moves on only
 * after a page with data arrives, and updateLoadState uses its value to decide whether to end a
 * refresh or a load more. The team id comes from the EXTRA_ID extra set by start.
 */
package cn.com.bralavan.hayo.team.view;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Toast;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.base.BaseBindingActivity;
import cn.com.bralavan.hayo.databinding.FamilyListBaseBinding;
import cn.com.bralavan.hayo.viewmodel.team.TeamViewModel;
import cn.com.bralavan.hayo.team.adapter.TeamWeeklyBillAdapter;

import com.netease.nim.uikit.common.util.sys.NetworkUtil;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.dratavan.xchat_android_core.team.bean.TeamTransactionRecordInfo;
import com.dratavan.xchat_android_library.annotation.ActivityLayout;
import com.dratavan.xchat_android_library.utils.ListUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * 管理模块:周账单搜索界面
 */
@ActivityLayout(R.layout.activity_team_weekly_bill_search)
public class TeamWeeklyBillSearchActivity extends BaseBindingActivity<FamilyListBaseBinding> implements OnRefreshLoadMoreListener {
    private TeamViewModel repository;
    private TeamWeeklyBillAdapter adapter;
    /**
     * Next page to request, starting at 1; page 1 replaces the list and later pages are appended
     * to it.
     */
    private int page = 1;
    private String teamId;
    private TextWatcher searchWatcher = new WeeklyBillSearchTextWatcher(this);

    /**
     * Returns true when the keyword is empty, so the caller stops before hiding the keyboard.
     * Otherwise it shows the loading view and requests the first page.
     */
    private boolean validateAndSearch(String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            Toast.makeText(this, R.string.please_enter_search_content, Toast.LENGTH_SHORT).show();
            return true;
        }
        showLoading();
        resetAndSearch();
        return false;
    }

    /**
     * Runs after every response. page is still 1 only when the first request failed or returned no
     * data, because a filled page has already moved it on. In that case the empty view is shown
     * and the refresh ends; otherwise only load more ends.
     */
    private void updateLoadState() {
        //刷新
        if (page == 1) {
            showNoData();
            mBinding.refreshLayout.finishRefresh();
        } else {
            mBinding.refreshLayout.finishLoadMore();
        }
    }

    /**
     * Used by both search and refresh, so each starts from the first page with the keyword text as
     * it is now.
     */
    private void resetAndSearch() {
        page = 1;
        loadRecords();
    }

    private void loadRecords() {
        // The keyword is read from the edit text at call time, so load more uses whatever text is
        // there now, not the text of the first search.
        repository.searchTeamTransactionRecords2(teamId, mBinding.editSearch.getText().toString(), page).compose(bindToLifecycle())
                .subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread()).subscribe((info, e) -> {
            // info is null when the request fails, so failures only reach updateLoadState.
            if (info == null) {
                updateLoadState();
                return;
            }
            List<TeamTransactionRecordInfo> weekRecords = info.getWeekRecords();
            if (!ListUtils.isListEmpty(weekRecords)) {
                hideStatus();
                if (page == 1) {
                    adapter.setNewData(weekRecords);
                    mBinding.refreshLayout.finishRefresh();
                } else {
                    adapter.addData(weekRecords);
                    mBinding.refreshLayout.finishLoadMore();
                }
                // For example, the first search loads page 1 and page becomes 2, so the next load
                // more asks for page 2; an empty page leaves page unchanged.
                page++;
            }
            // This also runs after a filled page, when page is above 1, so it only ends load more.
            updateLoadState();
        });
    }

    public static void start(Context context, String teamId) {
        Intent intent = new Intent(context, TeamWeeklyBillSearchActivity.class);
        intent.putExtra("EXTRA_ID", teamId);
        context.startActivity(intent);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        if (!NetworkUtil.isNetAvailable(this)) {
            mBinding.refreshLayout.finishLoadMore();
            return;
        }

        // Load more needs a first page to already be there, or there is nothing to continue.
        if (ListUtils.isListEmpty(adapter.getData())) {
            mBinding.refreshLayout.finishLoadMore();
            return;
        }

        loadRecords();
    }

    @Override
    protected void init() {
        teamId = getIntent().getStringExtra("EXTRA_ID");
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new TeamWeeklyBillAdapter(this);
        adapter.setEnableLoadMore(true);
        mBinding.recyclerView.setAdapter(adapter);
        mBinding.refreshLayout.setOnRefreshLoadMoreListener(this);
        repository = new TeamViewModel();
        View view = LayoutInflater.from(this).inflate(R.layout.layout_search_header,
                null, false);
        adapter.addHeaderView(view);

        mBinding.editSearch.addTextChangedListener(searchWatcher);

        //设置点击键盘搜索按钮后 内置软键盘
        mBinding.editSearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        //清空输入框按钮
        mBinding.imageSearch.setVisibility(View.GONE);
        mBinding.setClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        //标题栏左箭头
        if (id == mBinding.imageBack.getId()) {
            hideIME();
            finish();
        //搜索按钮
        } else if (id == mBinding.textEmpty.getId()) {
            // Returns early on an empty keyword and leaves the keyboard up.
            if (validateAndSearch(mBinding.editSearch.getText().toString()))
                return;
            hideIME();
        //清除按钮
        } else if (id == mBinding.imageSearch.getId()) {
            mBinding.editSearch.setText("");
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        if (!NetworkUtil.isNetAvailable(this)) {
            mBinding.refreshLayout.finishRefresh();
            return;
        }

        resetAndSearch();
    }
}
