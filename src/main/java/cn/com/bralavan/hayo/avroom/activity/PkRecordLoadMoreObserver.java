/*
 * Appends a load-more page of PK records to RecordForPKActivity's shared adapter. An empty or null
 * page marks paging as finished. An error only stops the footer and toasts the message.
 */
package cn.com.bralavan.hayo.avroom.activity;

import com.dratavan.xchat_android_core.room.pk.bean.PKRecordInfo;
import com.dratavan.xchat_android_library.utils.ListUtils;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.List;

class PkRecordLoadMoreObserver implements SingleObserver<List<PKRecordInfo>> {
    final RecordForPKActivity activity;

    PkRecordLoadMoreObserver(RecordForPKActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }


    @Override
    public void onSuccess(List<PKRecordInfo> list) {
        // The footer is cleared first on every successful outcome, whether or not the page has
        // items.
        activity.adapter.loadMoreComplete();
        if (!ListUtils.isEmpty(list)) {
            activity.adapter.addData(list);
        } else {
            activity.adapter.loadMoreEnd(true);
        }
    }

    @Override
    public void onError(Throwable e) {
        activity.adapter.loadMoreComplete();
        activity.toast(e.getMessage());
    }
}
