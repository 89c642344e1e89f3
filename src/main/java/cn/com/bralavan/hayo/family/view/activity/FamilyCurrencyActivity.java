/*
 * Shows a family currency account: a list header with the currency label, balance, income and
 * cost, above a paged bill list with sticky headers. The presenter holds the summary and loads the
 * records, while this activity keeps requestId, the key passed to every refreshRecords and
 * loadMoreRecords call. A pull-to-refresh, or a resume while the presenter has no summary, loads
 * both the summary and page one. Picking a year and month reloads only the records under the
 * picked time, and scrolling to the end asks for the next page under the same key. Presenter
 * callbacks fill the header and list through showSummary, showBills and showBillError.
 */
package cn.com.bralavan.hayo.family.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.base.BaseMvpActivity;
import cn.com.bralavan.hayo.family.presenter.FamilyCurrencyPresenter;
import cn.com.bralavan.hayo.family.view.adapter.FamilyCurrencyBillAdapter;
import cn.com.bralavan.hayo.family.contract.BillView;
import cn.com.bralavan.hayo.family.dialog.ContributionDialog;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jay.widget.StickyHeadersLinearLayoutManager;
import com.jzxiang.pickerview.TimePickerDialog.Builder;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.jzxiang.pickerview.data.Type;
import com.dratavan.xchat_android_core.family.bean.VMBillItemInfo;
import com.dratavan.xchat_android_core.family.bean.response.moneyManagement.FamilyMoneyManagementInfo;
import com.dratavan.xchat_android_library.base.factory.BindPresenter;
import com.dratavan.xchat_android_library.utils.ListUtils;
import com.dratavan.xchat_android_library.utils.NumberFormatUtils;

import java.util.List;

/**
 * <p> 家族币明细 </p>
 *
 */

@BindPresenter(FamilyCurrencyPresenter.class)
public class FamilyCurrencyActivity extends BaseMvpActivity<BillView, FamilyCurrencyPresenter> implements BillView, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, OnDateSetListener {

    private TextView labelView;

    private TextView balanceView;

    private ImageView helpIcon;

    private TextView actionView;

    private TextView incomeView;

    private TextView expenditureView;

    private LinearLayout searchLayout;

    private SwipeRefreshLayout refreshLayout;

    private RecyclerView billRecyclerView;

    private FamilyCurrencyBillAdapter billAdapter;

    protected Builder timePicker;

    /**
     * Key for the current record query: the current time in milliseconds on create and on each
     * refresh, or the picked time from the date picker; load-more reuses it so later pages follow
     * the same query.
     */
    private String requestId;

    public static void start(Context context) {
        Intent intent = new Intent(context, FamilyCurrencyActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_family_currency);
        initTitleBar("");
        // Inflated without a parent because the adapter hosts it as the list header; all summary
        // views below live inside this header, not the activity layout.
        View headerView = LayoutInflater.from(this).inflate(R.layout.header_famiy_currency_bill, null, false);
        labelView = headerView.findViewById(R.id.tv_family_currency_label);
        balanceView = headerView.findViewById(R.id.tv_family_currency_balance);
        actionView = headerView.findViewById(R.id.tv_action);
        incomeView = headerView.findViewById(R.id.tv_family_currency_income);
        expenditureView = headerView.findViewById(R.id.tv_family_currency_expenditure);
        searchLayout = headerView.findViewById(R.id.ll_search);
        helpIcon = headerView.findViewById(R.id.iv_family_currency_help);

        refreshLayout = findViewById(R.id.swipe_refresh);
        refreshLayout.setOnRefreshListener(this);
        billRecyclerView = findViewById(R.id.rv_family_currency);
        // With no item animator, the notifyDataSetChanged call after each loaded page redraws
        // without change animations.
        billRecyclerView.setItemAnimator(null);
        billRecyclerView.setLayoutManager(new StickyHeadersLinearLayoutManager<>(this, LinearLayoutManager.VERTICAL, false));
        billAdapter = new FamilyCurrencyBillAdapter(this, null);
        billAdapter.addHeaderView(headerView);
        billAdapter.setEnableLoadMore(true);
        // Binding load-more to the recycler view makes reaching the end of the list call
        // onLoadMoreRequested.
        billAdapter.setOnLoadMoreListener(this, billRecyclerView);
        billAdapter.setListener(new FamilyCurrencyYearMonthListener(this));
        billRecyclerView.setAdapter(billAdapter);
        // The picker shows year and month wheels only and reports the choice to onDateSet; it is
        // kept in the field so onDestroy can detach it.
        Builder timePicker = new Builder();
        timePicker.setType(Type.YEAR_MONTH);
        timePicker.setTitleStringId(getString(R.string.data_choose));
        timePicker.setThemeColor(this.getResources().getColor(R.color.line_background));
        timePicker.setWheelItemTextNormalColor(this.getResources().getColor(R.color.timetimepicker_default_text_color));
        timePicker.setWheelItemTextSelectorColor(this.getResources().getColor(R.color.black));
        timePicker.setCallBack(this);
        this.timePicker = timePicker;
        requestId = String.valueOf(System.currentTimeMillis());
    }

    @Override
    public void showEmpty() {
        // An empty state triggers the same full reload as a pull-to-refresh.
        onRefresh();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (this.timePicker != null) {
            // Detaching the callback stops the builder from holding on to this destroyed activity.
            this.timePicker.setCallBack((OnDateSetListener) null);
            this.timePicker = null;
        }
    }

    @Override
    public void onLoadMoreRequested() {
        getMvpPresenter().loadMoreRecords(requestId);
    }

    @Override
    public void onRefresh() {
        // A fresh key replaces any month picked earlier, so later load-more calls follow this new
        // query.
        requestId = String.valueOf(System.currentTimeMillis());
        getMvpPresenter().loadFamilySummary().subscribe(new FamilyCurrencyInfoSubscriber(this));
        getMvpPresenter().refreshRecords(requestId);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loads only while the presenter has no summary, so once one is held later resumes do not
        // reload; the spinner is started by hand because no swipe started it.
        if (getMvpPresenter().getSummary() == null) {
            refreshLayout.setRefreshing(true);
            getMvpPresenter().loadFamilySummary().subscribe(new FamilyCurrencyInfoObserver(this));
            getMvpPresenter().refreshRecords(requestId);
        }
    }

    @Override
    public void showBillError(String msg) {
        refreshLayout.setRefreshing(false);
        toast(msg);
        // Marks the load-more footer as failed as well, so the page can be requested again.
        billAdapter.loadMoreFail();
    }

    @Override
    public void onDateSet(com.jzxiang.pickerview.TimePickerDialog timePickerView, long millseconds) {
        // The picked time becomes the query key; only the records reload and the header summary
        // stays as it is.
        requestId = String.valueOf(millseconds);
        getMvpPresenter().refreshRecords(requestId);
    }

    /**
     * Fills the header from the summary; each amount is bold and followed by the currency name, so
     * if income formats to "120" and the name is "coin", the text is "120coin" with characters 0
     * to 3 bold.
     */
    final void showSummary(FamilyMoneyManagementInfo info) {
        final String name = info.getMoneyName();
        final String income = NumberFormatUtils.formatAmount(info.getIncomeAndCost().getIncome());
        final String cost = NumberFormatUtils.formatAmount(info.getIncomeAndCost().getCost());
        StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
        labelView.setText(String.format(getString(R.string.family_currency_balance_label), name));
        SpannableString incomeSpan = new SpannableString(income + name);
        incomeSpan.setSpan(styleSpan, 0, income.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        incomeView.setText(incomeSpan);
        SpannableString costSpan = new SpannableString(cost + name);
        costSpan.setSpan(styleSpan, 0, cost.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        expenditureView.setText(costSpan);
        balanceView.setText(NumberFormatUtils.formatAmount(info.getTotalAmount()));
        // A position of 10 gets the family currency title, the search bar, the help icon and a
        // transfer action; any other value gets the personal title, no search bar, an invisible
        // help icon that still keeps its space, and a contribution action.
        if (info.getPosition() == 10) {
            mTitleBar.setTitle(R.string.family_currency);
            searchLayout.setVisibility(View.VISIBLE);
            searchLayout.setOnClickListener(new OpenMemberSearchClickListener(this));
            helpIcon.setVisibility(View.VISIBLE);
            helpIcon.setOnClickListener(new FamilyCurrencyHelpClickListener(this));
            actionView.setText(String.format(getString(R.string.family_currency_transfer), name));
            actionView.setOnClickListener(new FamilyMemberListClickListener(this));
        } else {
            mTitleBar.setTitle(R.string.family_my_currency);
            searchLayout.setVisibility(View.GONE);
            helpIcon.setVisibility(View.INVISIBLE);
            actionView.setText(String.format(getString(R.string.family_currency_contribution), name));
            actionView.setOnClickListener(new FamilyCurrencyRefreshClickListener(this));
        }
    }

    @Override
    public void showBills(List<VMBillItemInfo> items, int page, int pageSize) {
        // Page one stops the refresh spinner and replaces the rows, but an empty first page leaves
        // the rows already shown in place.
        if (page == 1) {
            refreshLayout.setRefreshing(false);
            if (!ListUtils.isListEmpty(items)) {
                billAdapter.setNewData(items);
            }
        } else {
            // For later pages a pageSize of 0 ends paging with the end footer hidden, and any
            // positive size finishes this load and redraws the list.
            if (pageSize > 0) {
                billAdapter.loadMoreComplete();
                billAdapter.notifyDataSetChanged();
            } else {
                billAdapter.loadMoreEnd(true);
            }
        }
    }

    final void showCurrencyDialog() {
        // The dialog is built from the summary the presenter holds at the moment it opens.
        ContributionDialog dialog = new ContributionDialog(this, getMvpPresenter().getSummary());
        dialog.setListener(new ContributeDialogListener(this));
        dialog.show();
    }
}
