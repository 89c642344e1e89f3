/*
 * Applies a refreshed first page of PK records to RecordForPKActivity. It stops the
 * pull-to-refresh spinner, then shows the empty state for an empty or null list, or replaces the
 * adapter data otherwise.
 */
package cn.com.bralavan.hayo.avroom.activity;

import cn.com.bralavan.hayo.R;

import com.dratavan.xchat_android_core.room.pk.bean.PKRecordInfo;
import com.dratavan.xchat_android_library.utils.ListUtils;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * PK 记录刷新结果回调
 */
class PkRecordRefreshObserver implements SingleObserver<List<PKRecordInfo>> {
    final RecordForPKActivity activity;

    PkRecordRefreshObserver(RecordForPKActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onSuccess(List<PKRecordInfo> list) {
        activity.refreshLayout.setRefreshing(false);
        if (ListUtils.isEmpty(list)) {
            activity.showNoData(R.mipmap.ic_list_no_data, activity.getString(R.string.no_pk_record));
        } else {
            // setNewData replaces the list, unlike the append done by the load-more observer.
            activity.adapter.setNewData(list);
        }
    }

    @Override
    public void onError(Throwable e) {
        activity.refreshLayout.setRefreshing(false);
        // Errors swap in the network-error view and also toast the throwable's message.
        activity.showNetworkErr();
        activity.toast(e.getMessage());
    }
}
