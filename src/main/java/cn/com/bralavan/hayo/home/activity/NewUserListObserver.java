/*
 * Handles one load-more page of users for NewUserListActivity: it adds the rows to the activity's
 * adapter and then sets the adapter's load-more state.
 */
package cn.com.bralavan.hayo.home.activity;

import com.dratavan.xchat_android_core.user.bean.UserInfo;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.List;

import com.dratavan.xchat_android_library.utils.ListUtils;

class NewUserListObserver implements SingleObserver<List<UserInfo>> {
    final NewUserListActivity activity;

    NewUserListObserver(NewUserListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(List<UserInfo> list) {
        // A null or empty page means there is no more data, so load-more ends and nothing is
        // added.
        if (ListUtils.isListEmpty(list)) {
            activity.adapter.loadMoreEnd(true);
            return;
        }
        activity.adapter.addData(list);
        // A page with fewer than 20 users is taken as the last one. For example, 12 users are
        // added and load-more ends, while 20 users are added and loadMoreComplete allows another
        // request.
        if (list.size() < 20) {
            activity.adapter.loadMoreEnd(true);
        } else {
            activity.adapter.loadMoreComplete();
        }
    }

    @Override
    public void onError(Throwable throwable) {
        // loadMoreFail puts the footer into its failed state, and the error message is shown as a
        // toast.
        activity.adapter.loadMoreFail();
        activity.toast(throwable.getMessage());
    }

    @Override
    public void onSubscribe(Disposable d) {
    }
}
