/*
 * Requests a page of radish-gift records from a start time, filtered by a type byte, and hands the
 * single reply to a RadishGiftCallback that updates this presenter's view.
 */
package cn.com.bralavan.hayo.bills.presenter;

import cn.com.bralavan.hayo.base.BaseMvpPresenter;
import cn.com.bralavan.hayo.bills.view.RadishGiftView;

import com.dratavan.xchat_android_core.bills.RadishGiftModel;

public class RadishGiftPresenter extends BaseMvpPresenter<RadishGiftView> {
    public void loadRadishGifts(int pageNum, int pageSize, long startTime, byte type) {
        RadishGiftModel.get().getRadishRecord(pageNum, pageSize, startTime, type)
                .subscribe(new RadishGiftCallback(this));
    }
}
