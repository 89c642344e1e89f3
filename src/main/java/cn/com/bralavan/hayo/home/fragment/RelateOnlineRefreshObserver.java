/*
 * Applies a first-page refresh to RelateOnlineListFragment. An empty or null list switches to the
 * no-data state. Otherwise the status view is hidden and the adapter's data is replaced. On error,
 * it shows the network error state and toasts the message.
 */
package cn.com.bralavan.hayo.home.fragment;

import com.dratavan.xchat_android_core.home.bean.HomeRoom;
import com.dratavan.xchat_android_library.utils.ListUtils;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.List;

class RelateOnlineRefreshObserver implements SingleObserver<List<HomeRoom>> {
    final RelateOnlineListFragment fragment;


    RelateOnlineRefreshObserver(RelateOnlineListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(List<HomeRoom> homeRooms) {
        // The adapter is not touched in this branch. Only the status view changes.
        if (ListUtils.isListEmpty(homeRooms)) {
            fragment.showNoData();
        } else {
            fragment.hideStatus();
            fragment.adapter.setNewData(homeRooms);
        }
    }

    @Override
    public void onError(Throwable throwable) {
        // The spinner is not stopped here, because the doFinally action set up in loadData does
        // that.
        fragment.showNetworkErr();
        fragment.toast(throwable.getMessage());
    }

    @Override
    public void onSubscribe(Disposable d) {
    }
}
