/*
 * Fetches one page of prize records for the given type through BoxModel, passing the inherited
 * page counter, the page size and the scope from CommonUtils.
 */
package cn.com.bralavan.hayo.avroom.treasurebox;

import cn.com.bralavan.hayo.base.BaseMsListViewModel;
import cn.com.bralavan.hayo.databinding.FragmentRecyclerBinding;
import cn.com.bralavan.hayo.utils.CommonUtils;

import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.room.bean.PrizeInfo;
import com.dratavan.xchat_android_core.room.box.BoxModel;

import io.reactivex.Single;

import java.util.List;

public class PrizeRecordViewModel extends BaseMsListViewModel<FragmentRecyclerBinding, PrizeInfo> {

    private String type;

    public PrizeRecordViewModel(FragmentRecyclerBinding databind, String type) {
        super(databind);
        this.type = type;
        // Replaces the base class page size, so each request asks for up to 50 records.
        pageSize = 50;
    }

    @Override
    public Single<ServiceResult<List<PrizeInfo>>> getSingle() {
        return BoxModel.get()
                .getPrizeRecord(page, pageSize, type, CommonUtils.getRecordScope());
    }
}
