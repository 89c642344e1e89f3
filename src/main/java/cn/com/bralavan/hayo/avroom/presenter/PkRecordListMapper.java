/*
 * Unwraps a page reply inside the flatMap of RecordForPKPresenter, turning a PKRecordListInfo into
 * a Single of its record list.
 */
package cn.com.bralavan.hayo.avroom.presenter;

import com.dratavan.xchat_android_core.room.pk.bean.PKRecordInfo;
import com.dratavan.xchat_android_core.room.pk.bean.PKRecordListInfo;

import io.reactivex.SingleSource;
import io.reactivex.Single;
import io.reactivex.functions.Function;

import java.util.List;

class PkRecordListMapper implements Function<PKRecordListInfo, SingleSource<? extends List<PKRecordInfo>>> {

    final RecordForPKPresenter presenter;

    PkRecordListMapper(RecordForPKPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public SingleSource<? extends List<PKRecordInfo>> apply(PKRecordListInfo pkRecordListInfo) throws Exception {
        // In RxJava 2 Single.just rejects null, so a reply without a records list fails the load
        // chain with a NullPointerException.
        return Single.just(pkRecordListInfo.getRecords());
    }
}
