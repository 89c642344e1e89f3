/*
 * Opens IncomeDetailActivity for a tapped row, passing the fragment's start time and, only when
 * its dayType is 1, its end time.
 */
package cn.com.bralavan.hayo.module_hall.income;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dratavan.xchat_android_core.module_hall.income.bean.IncomeInfo;

import java.util.List;

class IncomeChildClickListener implements BaseQuickAdapter.OnItemChildClickListener {
    final DayIncomeFragment fragment;

    IncomeChildClickListener(DayIncomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        List<IncomeInfo> data = fragment.adapter.getData();
        // Only an empty list is guarded; position must be within the list for get to succeed.
        if (data.size() > 0) {
            IncomeInfo incomeInfo = data.get(position);
            if (fragment.dayType == 1) {
                IncomeDetailActivity.start(fragment.mContext, incomeInfo, fragment.startTime, fragment.endTime);
            } else {
                IncomeDetailActivity.start(fragment.mContext, incomeInfo, fragment.startTime, "");
            }
        }
    }
}
