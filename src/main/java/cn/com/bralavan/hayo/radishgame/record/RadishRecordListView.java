/*
 * MVP view callback for a record list load: one method receives the loaded list, the other a
 * failure message.
 */
package cn.com.bralavan.hayo.radishgame.record;

import com.dratavan.xchat_android_core.bills.bean.RadishRecordListInfo;
import com.dratavan.xchat_android_library.base.MvpView;

public interface RadishRecordListView extends MvpView {
    void onRecordsLoaded(RadishRecordListInfo radishRecordListInfo);

    void onRecordsFailed(String failMessage);
}
