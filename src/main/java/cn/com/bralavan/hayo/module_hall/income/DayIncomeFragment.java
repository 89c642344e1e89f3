/*
 * Shows the income rows for one period and reports that period's total to the host. The host calls
 * queryIncome with the time range, and the presenter answers through showIncomeTotal or
 * showTotalError. These fill the adapter and pass the total to the optional TotalListener.
 * IncomeChildClickListener reads this fragment's adapter, dayType and stored times when a row is
 * tapped, so those fields are package-visible.
 */
package cn.com.bralavan.hayo.module_hall.income;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.base.BaseMvpFragment;
import cn.com.bralavan.hayo.module_hall.income.adapter.IncomeAdapter;
import cn.com.bralavan.hayo.module_hall.income.presenter.IncomePresenter;
import cn.com.bralavan.hayo.module_hall.income.view.IncomeView;

import com.dratavan.xchat_android_core.module_hall.income.bean.IncomeTotalInfo;
import com.dratavan.xchat_android_library.base.annotation.PresenterBinding;

@PresenterBinding(IncomePresenter.class)
public class DayIncomeFragment extends BaseMvpFragment<IncomeView, IncomePresenter> implements IncomeView {
    RecyclerView recyclerView;
    Unbinder unbinder;
    IncomeAdapter adapter;
    /**
     * Read from the arguments and 0 when absent; queryIncome and IncomeChildClickListener both
     * switch on it.
     */
    int dayType;
    private TotalListener totalListener;
    /**
     * Empty until queryIncome runs; kept so that a row tap opens details for the same range.
     */
    String startTime = "";
    String endTime = "";

    public DayIncomeFragment() {
    }

    /**
     * The day value is stored under "dayType" and read back in onInitArguments.
     */
    public static DayIncomeFragment newInstance(int day) {
        DayIncomeFragment fragment = new DayIncomeFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("dayType", day);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Binds recyclerView through the generated binding; the unbinder is released in
        // onDestroyView.
        unbinder = ButterKnife.bind(this, mView);
        return mView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears recyclerView; the binding throws IllegalStateException if it is unbound twice.
        unbinder.unbind();
    }

    @Override
    public void onFindViews() {
        adapter = new IncomeAdapter(mContext, null);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Row child clicks go to IncomeChildClickListener, which reads this fragment's data and
        // time range.
        adapter.setOnItemChildClickListener(new IncomeChildClickListener(this));
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new IncomeScrollListener(this));
    }


    @Override
    protected void onInitArguments(Bundle bundle) {
        if (bundle != null) {
            dayType = bundle.getInt("dayType", 0);
        }
    }

    @Override
    public void onSetListener() {

    }

    @Override
    public void initiate() {

    }

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_day_income;
    }

    @Override
    public void showTotalError(String error) {
        hideStatus();
        showNoData();
        // Reports a total of 0 so the host does not keep showing the previous total.
        notifyTotal(0);
    }

    private void notifyTotal(long total) {
        // The listener is optional; without one the total is dropped.
        if (totalListener != null)
            totalListener.onTotalChanged(total);
    }

    public void queryIncome(String startTime, String endTime) {
        // Both times are kept as given even when the end time is not sent, and
        // IncomeChildClickListener applies the same dayType rule to them.
        this.startTime = startTime;
        this.endTime = endTime;
        // Only the day type queries with an end time
        if (dayType == 1) {
            getMvpPresenter().loadIncomeTotal(startTime, endTime);
        } else {
            getMvpPresenter().loadIncomeTotal(startTime, "");
        }
    }

    public void setTotalListener(TotalListener totalListener) {
        this.totalListener = totalListener;
    }

    @Override
    public void showIncomeTotal(IncomeTotalInfo response) {
        hideStatus();
        notifyTotal(response.getTotal());
        // A null list shows the no-data state; the total is still reported first.
        if (response.getVos() != null) {
            adapter.setNewData(response.getVos());
            adapter.notifyDataSetChanged();
        } else {
            showNoData();
        }
    }

    public interface TotalListener {
        void onTotalChanged(long total);
    }
}
