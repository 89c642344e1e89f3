/*
 * Fills NewUserListActivity's adapter with a freshly fetched user list, replacing its data, or
 * shows the empty or network-error view. It does not touch the refresh spinner.
 */
package cn.com.bralavan.hayo.home.activity;

import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_library.utils.ListUtils;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.List;

class NewUserListRefreshObserver implements SingleObserver<List<UserInfo>> {

    final NewUserListActivity activity;

    NewUserListRefreshObserver(NewUserListActivity outerThis) {
        this.activity = outerThis;
    }

    @Override
    public void onSubscribe(Disposable disposable) {

    }

    @Override
    public void onSuccess(List<UserInfo> list) {
        // A null or empty list shows the empty view and leaves the adapter's current data in
        // place.
        if (ListUtils.isEmpty(list)) {
            activity.showNoData();
            return;
        }
        activity.adapter.setNewData(list);
        // A list shorter than 20 users, for example 12, ends load-more at once; 20 or more leaves
        // it open.
        if (list.size() < 20) {
            activity.adapter.loadMoreEnd(true);
        }
    }

    @Override
    public void onError(Throwable throwable) {
        activity.showNetworkErr();
        // The empty view is replaced by the network-error view, and the throwable's message is
        // also shown as a toast.
        activity.toast(throwable.getMessage());
    }
}
