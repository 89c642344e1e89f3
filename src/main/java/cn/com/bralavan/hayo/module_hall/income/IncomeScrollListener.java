/*
 * Scroll listener for the income list that holds its fragment and passes scroll state changes on
 * to the base class only.
 */
package cn.com.bralavan.hayo.module_hall.income;

import android.support.v7.widget.RecyclerView;

class IncomeScrollListener extends RecyclerView.OnScrollListener {
    final DayIncomeFragment fragment;

    IncomeScrollListener(DayIncomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

}
