/*
 * Handles the single result of a paged HomeRoom fetch for AdminRoomActivity, reading and writing
 * the activity's loading flag, pageNo, refresh layout and adapter directly. Page 1 either replaces
 * the adapter contents or shows the empty view, and later pages append data or end paging. A
 * failed result on a later page steps pageNo back by one and marks the load-more as failed. A
 * thrown error does the same and also switches the screen to its network-error view.
 */
package cn.com.bralavan.hayo.home.activity;

import android.text.TextUtils;

import cn.com.bralavan.hayo.R;

import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.home.bean.HomeRoom;
import com.dratavan.xchat_android_library.utils.ListUtils;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.List;

class AdminRoomListObserver implements SingleObserver<ServiceResult<List<HomeRoom>>> {

    final AdminRoomActivity activity;

    AdminRoomListObserver(AdminRoomActivity outerThis) {
        this.activity = outerThis;
    }

    @Override
    public void onSubscribe(Disposable disposable) {

    }

    @Override
    public void onSuccess(ServiceResult<List<HomeRoom>> homeRoomListServiceResult) {
        // Cleared before any branching, so every delivered result releases the loading flag, the
        // waiting dialog and the refresh spinner.
        activity.loading = false;
        activity.getDialogManager().dismissDialog();
        activity.refreshLayout.setRefreshing(false);
        // With no adapter there is nothing to fill, so the empty view is shown and both the error
        // toasts and the page rollback below are skipped.
        if (activity.adapter == null) {
            activity.showNoData();
            return;
        }

        if (homeRoomListServiceResult != null && homeRoomListServiceResult.isSuccess()) {
            List<HomeRoom> list = homeRoomListServiceResult.getData();
            if (activity.pageNo == 1) {
                if (ListUtils.isEmpty(list)) {
                    activity.showNoData();
                } else {
                    activity.adapter.setNewData(list);
                }
            } else {
                // An empty list on page 2 or later means there are no more pages;
                // loadMoreEnd(true) closes paging.
                if (ListUtils.isEmpty(list)) {
                    activity.adapter.loadMoreEnd(true);
                } else {
                    activity.adapter.addData(list);
                    activity.adapter.loadMoreComplete();
                }
            }
        } else if (homeRoomListServiceResult == null) {
            // A null result counts as a network error, while a failed result with an empty message
            // produces no toast at all.
            activity.toast(activity.getString(R.string.netword_error));
        } else if (!TextUtils.isEmpty(homeRoomListServiceResult.getErrorMessage())) {
            activity.toast(homeRoomListServiceResult.getErrorMessage());
        }
        // For example, a failed fetch at pageNo 3 leaves pageNo at 2 and the footer in its failed
        // state; on page 1 the count is left as it is.
        if ((homeRoomListServiceResult == null || !homeRoomListServiceResult.isSuccess()) && activity.pageNo != 1) {
            activity.pageNo--;
            activity.adapter.loadMoreFail();
        }

    }

    @Override
    public void onError(Throwable throwable) {
        activity.loading = false;
        activity.getDialogManager().dismissDialog();
        activity.refreshLayout.setRefreshing(false);
        if (activity.pageNo != 1 && activity.adapter != null) {
            activity.pageNo--;
            activity.adapter.loadMoreFail();
        }
        activity.showNetworkErr();
    }
}
