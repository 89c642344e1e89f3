/*
 * Shows a family's currency bill list with sticky headers, pull-to-refresh, paged loading and a
 * year/month picker. queryTime, a millisecond time held as a decimal string, is the shared anchor:
 * it is set to now on creation and on pull-to-refresh, replaced by the picked date in onDateSet,
 * and sent with the family id on every presenter refresh or loadBills call. The presenter keeps
 * the bill items and answers through showBills or showBillError; page 1 replaces the adapter data,
 * while later pages only update the load-more state.
 */
package cn.com.bralavan.hayo.family.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.base.BaseMvpActivity;
import cn.com.bralavan.hayo.family.presenter.FamilyMemberCurrencyPresenter;
import cn.com.bralavan.hayo.family.view.adapter.FamilyCurrencyBillAdapter;
import cn.com.bralavan.hayo.family.contract.BillView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jay.widget.StickyHeadersLinearLayoutManager;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.jzxiang.pickerview.data.Type;
import com.dratavan.xchat_android_core.family.bean.VMBillItemInfo;
import com.dratavan.xchat_android_library.base.factory.CreatePresenter;
import com.dratavan.xchat_android_library.utils.ListUtils;

import java.util.List;

@CreatePresenter(FamilyMemberCurrencyPresenter.class)
public class FamilyMemberCurrencyActivity extends BaseMvpActivity<BillView, FamilyMemberCurrencyPresenter>
        implements BillView, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, OnDateSetListener {
    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private FamilyCurrencyBillAdapter billAdapter;
    /**
     * Builder configured in onCreate for a year/month picker; its callback is this activity's
     * onDateSet.
     */
    protected com.jzxiang.pickerview.TimePickerDialog.Builder timePicker;
    private String queryTime;
    private long familyId;

    /**
     * The family id travels under KEY_EXTRA_1, and onCreate reads it back with 0 as the default.
     */
    public static void start(Context context, long familyId) {
        Intent intent = new Intent(context, FamilyMemberCurrencyActivity.class);
        intent.putExtra("KEY_EXTRA_1", familyId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        familyId = getIntent().getLongExtra("KEY_EXTRA_1", 0L);
        setContentView(R.layout.activity_family_member_currency);
        initTitleBar(getString(R.string.family_currency));
        refreshLayout = findViewById(R.id.swipe_refresh);
        refreshLayout.setOnRefreshListener(this);
        recyclerView = findViewById(R.id.rv_family_currency);
        // With no item animator, data changes redraw without change animations.
        recyclerView.setItemAnimator(null);
        // The sticky-header layout manager is typed with the bill adapter it works with.
        recyclerView.setLayoutManager(new StickyHeadersLinearLayoutManager<FamilyCurrencyBillAdapter>(this, RecyclerView.VERTICAL, false));
        billAdapter = new FamilyCurrencyBillAdapter(this, null);
        billAdapter.setEnableLoadMore(true);
        billAdapter.setOnLoadMoreListener(this, recyclerView);
        billAdapter.setListener(new FamilyMemberCurrencyYearMonthListener(this));
        recyclerView.setAdapter(billAdapter);

        timePicker = new com.jzxiang.pickerview.TimePickerDialog.Builder();
        timePicker.setType(Type.YEAR_MONTH);
        timePicker.setTitleStringId(getString(R.string.data_choose));
        timePicker.setThemeColor(getResources().getColor(R.color.line_background));
        timePicker.setWheelItemTextNormalColor(getResources().getColor(R.color.timetimepicker_default_text_color));
        timePicker.setWheelItemTextSelectorColor(getResources().getColor(R.color.black));
        timePicker.setCallBack(this);

        // The first query is anchored at the current time; onResume then starts the first refresh
        // because the presenter has no items yet.
        queryTime = String.valueOf(System.currentTimeMillis());
    }

    @Override
    public void onLoadMoreRequested() {
        // Later pages reuse the same queryTime, so paging stays within the period chosen by the
        // last refresh or date pick.
        getMvpPresenter().loadBills(queryTime, String.valueOf(familyId));
    }

    @Override
    public void onRefresh() {
        queryTime = String.valueOf(System.currentTimeMillis());
        getMvpPresenter().refresh(queryTime, String.valueOf(familyId));
    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void showBillError(String msg) {
        // A failure stops the refresh spinner and marks load-more as failed, so whichever request
        // was running ends.
        toast(msg);
        refreshLayout.setRefreshing(false);
        billAdapter.loadMoreFail();
    }

    /**
     * The picked time in milliseconds becomes the new anchor, and the list reloads from page 1 for
     * it.
     */
    @Override
    public void onDateSet(com.jzxiang.pickerview.TimePickerDialog timePickerView, long l) {
        queryTime = String.valueOf(l);
        getMvpPresenter().refresh(queryTime, String.valueOf(familyId));
    }

    @Override
    public void showBills(List<VMBillItemInfo> bills, int page, int size) {
        // Page 1 comes from a refresh and replaces the adapter data. For later pages, a size above
        // 0 completes the load and redraws; a size of 0 calls loadMoreEnd(true), which ends paging
        // and hides the end footer.
        if (page == 1) {
            refreshLayout.setRefreshing(false);
            billAdapter.setNewData(bills);
        } else {
            if (size > 0) {
                billAdapter.loadMoreComplete();
                billAdapter.notifyDataSetChanged();
            } else {
                billAdapter.loadMoreEnd(true);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only reloads when the presenter holds no bill items, so returning to the screen keeps
        // the loaded pages and the chosen date.
        if (ListUtils.isListEmpty(getMvpPresenter().getBillItems())) {
            refreshLayout.setRefreshing(true);
            getMvpPresenter().refresh(queryTime, String.valueOf(familyId));
        }
    }
}
