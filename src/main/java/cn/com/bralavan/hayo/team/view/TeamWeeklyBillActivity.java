/*
 * Shows one team's weekly transaction records in a paged list, under a header that shows the
 * week's amount and the total amount. refreshBills resets pageIndex to 1. loadBills requests that
 * page, replaces the data on page 1 or appends later pages, and advances pageIndex after each
 * non-empty page. This activity is the refresh layout's listener: pull-to-refresh and load-more
 * both stop at once without a network, and onResume refreshes every time the screen shows. The
 * header's search row opens the weekly bill search for the same team.
 */
package cn.com.bralavan.hayo.team.view;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.base.BaseBindingActivity;
import cn.com.bralavan.hayo.base.TitleBar;
import cn.com.bralavan.hayo.databinding.FamilyCurrencyBinding;
import cn.com.bralavan.hayo.viewmodel.team.TeamViewModel;
import cn.com.bralavan.hayo.team.adapter.TeamWeeklyBillAdapter;

import com.netease.nim.uikit.common.util.sys.NetworkUtil;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.dratavan.xchat_android_core.family.model.FamilyModel;
import com.dratavan.xchat_android_core.team.bean.TeamTransactionInfo;
import com.dratavan.xchat_android_core.team.bean.TeamTransactionRecordInfo;
import com.dratavan.xchat_android_library.annotation.ActivityLayout;
import com.dratavan.xchat_android_library.utils.ListUtils;
import com.dratavan.xchat_android_library.utils.ScoreFormatter;

import java.util.List;

@ActivityLayout(R.layout.activity_team_weekly_bill)
public class TeamWeeklyBillActivity extends BaseBindingActivity<FamilyCurrencyBinding> implements OnRefreshLoadMoreListener {
    /**
     * Next page to request. It stays 1 after an empty or failed first page, and goes up by one
     * after each non-empty page.
     */
    private int pageIndex = 1;
    private TeamWeeklyBillAdapter billAdapter;
    private TeamViewModel teamRepo;
    private String teamId;
    /**
     * Inflated once in init; showSummary writes the amounts into its text views.
     */
    private View headerView;
    /**
     * Shown by the adapter when a first page comes back empty or fails.
     */
    private View emptyView;

    /**
     * Runs after every result, success or error. Example: a first page with records has already
     * moved pageIndex to 2, so only finishLoadMore runs and load-more stays on. An empty or failed
     * first page keeps pageIndex at 1, shows the empty view and turns load-more off on both the
     * adapter and the layout.
     */
    private void updateLoadState(){
        if (this.pageIndex == 1) {
            mBinding.refreshLayout.finishRefresh();
            billAdapter.setEmptyView(emptyView);
            billAdapter.setEnableLoadMore(false);
            mBinding.refreshLayout.setEnableLoadMore(false);
        } else {
            mBinding.refreshLayout.finishLoadMore();
        }
    }

    private void refreshBills(){
        // pageIndex is reset before loading, so the result replaces the list.
        this.pageIndex = 1;
        this.loadBills();
    }

    private void loadBills() {
        this.teamRepo
                .queryTeamTransactionRecords2(teamId, pageIndex)
                .compose(bindToLifecycle())
                .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe((teamTransactionInfo, throwable) -> {
                    // Errors show no message; they only end the spinners and, on page 1, show the
                    // empty view.
                    if (null != throwable) {
                        this.updateLoadState();
                        return;
                    }

                    TeamTransactionInfo data = teamTransactionInfo;

                    // The header summary is updated from every successful response, including
                    // those with no records.
                    showSummary(ScoreFormatter.format(data.getWeekAmount()), ScoreFormatter.format(data.getTotalAmount()));

                    List<TeamTransactionRecordInfo> records = data.getWeekRecords();

                    if (!ListUtils.isListEmpty(records)) {
                        // Turns load-more back on, since an earlier empty first page may have
                        // turned it off.
                        this.billAdapter.setEnableLoadMore(true);
                        mBinding.refreshLayout.setEnableLoadMore(true);

                        if (this.pageIndex == 1) {
                            this.billAdapter.setNewData(records);
                            mBinding.refreshLayout.finishRefresh();
                        } else {
                            this.billAdapter.addData(records);
                            mBinding.refreshLayout.finishLoadMore();
                        }

                        // add page index
                        this.pageIndex += 1;
                    }

                   this.updateLoadState();
                });
    }

    /**
     * Started with a plain startActivity, so no result comes back.
     */
    public static void start(Context context, String teamId) {
        Intent intent = new Intent(context, TeamWeeklyBillActivity.class);
        intent.putExtra("EXTRA_ID", teamId);
        context.startActivity(intent);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        if (!NetworkUtil.isNetAvailable(this)) {
            mBinding.refreshLayout.finishLoadMore();
            return;
        }

        if (ListUtils.isListEmpty(this.billAdapter.getData())) {
            mBinding.refreshLayout.finishLoadMore();
        } else {
            this.loadBills();
        }
    }

    @Override
    protected void init() {
        this.initTitleBar(this.getString(R.string.title_team_statistics));

        this.teamId = this.getIntent().getStringExtra("EXTRA_ID");

        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        this.billAdapter = new TeamWeeklyBillAdapter(this);
        // Load-more starts enabled and is switched off by updateLoadState after an empty first
        // page.
        this.billAdapter.setEnableLoadMore(true);
        mBinding.recyclerView.setAdapter(this.billAdapter);
        mBinding.refreshLayout.setOnRefreshLoadMoreListener(this);
        this.teamRepo = new TeamViewModel();
        mBinding.setBack(this);

        this.emptyView = LayoutInflater.from(this).inflate(R.layout.fragment_no_data, null, false);
        // Width matches the parent and height wraps the content.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        this.emptyView.setLayoutParams(params);

        this.headerView = LayoutInflater.from(this).inflate(R.layout.header_team_currency_bill, null, false);
        this.billAdapter.setHeaderView(this.headerView);
        // Keeps the header visible while the empty view is shown.
        this.billAdapter.setHeaderAndEmpty(true);
        // The search row in the header routes clicks to this activity's onClick.
        this.headerView.findViewById(R.id.ll_search).setOnClickListener(this);
    }

    @Override
    public void initTitleBar(String title) {
        this.mTitleBar = (TitleBar) findViewById(R.id.title_bar);

        if (this.mTitleBar != null) {
            this.mTitleBar.setTitle(title);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                if (needSteepStateBar()) {
                    this.mTitleBar.setImmersive(true);
                }
            }

            this.mTitleBar.setTitleColor(getResources().getColor(R.color.color_family_title_text));
            this.mTitleBar.setLeftImageResource(R.mipmap.ic_family_left_arrow);
            this.mTitleBar.setLeftClickListener(new WeeklyBillClickListener(this));
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_search) {
            TeamWeeklyBillSearchActivity.start(this, teamId);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads from page 1 each time the screen returns.
        this.refreshBills();
    }

    /**
     * loadBills passes the formatted week amount as balance and the total amount as income. Income
     * gets the family's currency name appended; for example, "120" with currency name C shows
     * "120C". The currency name also fills the header's tips text.
     */
    public void showSummary(String balance, String income) {
        String currencyName = FamilyModel.Instance().getMyFamily().getMoneyName();
        TextView tipsText = (TextView) this.headerView.findViewById(R.id.tv_team_currency_weekly_bill);
        tipsText.setText(this.getString(R.string.text_team_currency_weekly_bill, currencyName));

        TextView balanceText = (TextView) this.headerView.findViewById(R.id.tv_team_currency_balance);
        balanceText.setText(balance);

        TextView incomeText = (TextView) this.headerView.findViewById(R.id.tv_team_currency_income);
        incomeText.setText(income + currencyName);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        if (!NetworkUtil.isNetAvailable(this)) {
            mBinding.refreshLayout.finishRefresh();
            return;
        }

        this.refreshBills();
    }
}
