/*
 * Handles the success path of the badge list request: a successful ServiceResult clears the
 * fragment's status view and hands the list to its adapter, and any other result shows the no-data
 * state.
 */
package cn.com.bralavan.hayo.badge.list;

import com.dratavan.xchat_android_core.bean.response.ServiceResult;

import cn.com.bralavan.hayo.badge.model.BadgeList;

import io.reactivex.functions.Consumer;

import java.util.List;

class BadgeListConsumer implements Consumer<ServiceResult<List<BadgeList>>> {
    final BadgeListFragment fragment;

    BadgeListConsumer(BadgeListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(ServiceResult<List<BadgeList>> serviceResult) throws Exception {
        if (serviceResult.isSuccess()) {
            fragment.hideStatus();
            // Reads the adapter field directly, and that field stays null until the fragment's
            // onFindViews has run.
            fragment.adapter.setBadges(serviceResult.getData());
        } else {
            fragment.showNoData();
        }
    }
}
