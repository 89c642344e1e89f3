/*
 * Applies one page of country rooms to CountryRoomFragment and stops the refresh spinner first, on
 * success and on error alike. Page 1 replaces the list, or shows the no-data state when it is
 * empty. Later pages append and finish load-more, or mark the end when they are empty.
 */
package cn.com.bralavan.hayo.home.fragment;

import com.dratavan.xchat_android_core.home.bean.HomeRoom;
import com.dratavan.xchat_android_library.utils.ListUtils;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * <p> 房间列表监听器
 */
class RoomListObserver implements SingleObserver<List<HomeRoom>> {

    final CountryRoomFragment fragment;

    RoomListObserver(CountryRoomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onSuccess(List<HomeRoom> o) {
        fragment.refreshLayout.setRefreshing(false);
        if (fragment.adapter == null) {
            fragment.showNoData();
            return;
        }
        if (fragment.page == 1) {
            if (ListUtils.isEmpty(o)) {
                fragment.showNoData();
            } else {
                fragment.adapter.setNewData(o);
            }
        } else {
            if (ListUtils.isEmpty(o)) {
                // An empty later page means there are no more rooms, so load-more stops.
                fragment.adapter.loadMoreEnd(true);
            } else {
                fragment.adapter.addData(o);
                fragment.adapter.loadMoreComplete();
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        // An error on any page shows the network error state.
        fragment.refreshLayout.setRefreshing(false);
        fragment.showNetworkErr();
    }
}
