/*
 * Handles the single result of a paged HomeRoom fetch for MemberRoomActivity, driving its loading
 * flag, pageNo, refresh layout and adapter. Page 1 replaces the list or shows the empty view, and
 * later pages append or finish paging. Any failure past page 1 rolls pageNo back by one and flags
 * load-more as failed. onError also shows the network-error view.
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

class MemberRoomListObserver implements SingleObserver<ServiceResult<List<HomeRoom>>> {

    final MemberRoomActivity activity;

    MemberRoomListObserver(MemberRoomActivity outerThis) {
        this.activity = outerThis;
    }

    @Override
    public void onSubscribe(Disposable disposable) {

    }

    @Override
    public void onSuccess(ServiceResult<List<HomeRoom>> serviceResult) {
        // Reset ahead of every branch, so the flag, dialog and spinner are released whatever the
        // result holds.
        activity.loading = false;
        activity.getDialogManager().dismissDialog();
        activity.refreshLayout.setRefreshing(false);
        // Returning here also skips the toasts and the pageNo rollback further down.
        if (activity.adapter == null) {
            activity.showNoData();
            return;
        }

        if (serviceResult != null && serviceResult.isSuccess()) {
            List<HomeRoom> list = serviceResult.getData();
            if (activity.pageNo == 1) {
                if (ListUtils.isEmpty(list)) {
                    activity.showNoData();
                } else {
                    activity.adapter.setNewData(list);
                }
            } else {
                // No rooms on a later page closes paging through loadMoreEnd(true) instead of
                // showing the empty view, which only page 1 does.
                if (ListUtils.isEmpty(list)) {
                    activity.adapter.loadMoreEnd(true);
                } else {
                    activity.adapter.addData(list);
                    activity.adapter.loadMoreComplete();
                }
            }
        } else if (serviceResult == null) {
            // A null result is reported as a network error; a failed result whose message is empty
            // shows nothing.
            activity.toast(activity.getString(R.string.netword_error));
        } else if (!TextUtils.isEmpty(serviceResult.getErrorMessage())) {
            activity.toast(serviceResult.getErrorMessage());
        }
        // For example, a failure while on pageNo 2 sets it back to 1 and shows the failed footer;
        // a failure on page 1 leaves pageNo unchanged.
        if ((serviceResult == null || !serviceResult.isSuccess()) && activity.pageNo != 1) {
            activity.pageNo--;
            activity.adapter.loadMoreFail();
        }
    }

    @Override
    public void onError(Throwable throwable) {
        activity.loading = false;
        activity.getDialogManager().dismissDialog();
        activity.refreshLayout.setRefreshing(false);
        // The adapter check comes after the page check, so with no adapter the count is not
        // decremented.
        if (activity.pageNo != 1 && activity.adapter != null) {
            activity.pageNo--;
            activity.adapter.loadMoreFail();
        }
        activity.showNetworkErr();
    }
}
