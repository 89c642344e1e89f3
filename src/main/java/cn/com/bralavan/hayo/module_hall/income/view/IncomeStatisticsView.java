/*
 * View type for IncomeStatisticsPresenter; it adds nothing to MvpView.
 */
package cn.com.bralavan.hayo.module_hall.income.view;

import com.dratavan.xchat_android_library.base.MvpView;

public interface IncomeStatisticsView extends MvpView {
}
