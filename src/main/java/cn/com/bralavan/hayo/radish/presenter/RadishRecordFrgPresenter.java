/*
 * Presenter for a paged record list: it asks the shared RadishModel for one page of records and
 * passes the single result to a RadishRecordObserver, which reports back to the attached view.
 */
package cn.com.bralavan.hayo.radish.presenter;

import cn.com.bralavan.hayo.base.BaseMvpPresenter;
import cn.com.bralavan.hayo.radishgame.record.RadishRecordListView;

import com.dratavan.xchat_android_core.radish.RadishModel;

public class RadishRecordFrgPresenter extends BaseMvpPresenter<RadishRecordListView> {

    /**
     * 获取记录
     */
    public void fetchRadishRecord(int page, int limit, long uid, byte type) {
        RadishModel.get().getRadishRecord(page, limit, uid, type)
                .subscribe(new RadishRecordObserver(this));
    }
}
