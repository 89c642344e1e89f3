/*
 * Supplies the base list view model with the prize list request from BoxModel; the request takes
 * no page arguments.
 */
package cn.com.bralavan.hayo.avroom.treasurebox;

import cn.com.bralavan.hayo.base.BaseListViewModel;

import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.room.bean.PrizeInfo;
import com.dratavan.xchat_android_core.room.box.BoxModel;

import io.reactivex.Single;

import java.util.List;

public class PrizeListViewModel extends BaseListViewModel<PrizeInfo> {

    @Override
    public Single<ServiceResult<List<PrizeInfo>>> getSingle() {
        return BoxModel.get().getPrizes();
    }
}
