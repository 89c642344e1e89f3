/*
 * Paged list view model for KTV rooms of one type. getSingle passes the type given at
 * construction, together with the inherited page and pageSize, to KtvModel.getKtvRooms.
 */
package cn.com.bralavan.hayo.avroom.ktv;

import cn.com.bralavan.hayo.base.BaseMsListViewModel;
import cn.com.bralavan.hayo.databinding.FragmentRecyclerBinding;

import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.room.ktv.KtvModel;
import com.dratavan.xchat_android_core.room.ktv.bean.KtvRoomInfo;

import io.reactivex.Single;

import java.util.List;

public class KtvRoomListViewModel extends BaseMsListViewModel<FragmentRecyclerBinding, KtvRoomInfo> {
    private int type;

    public KtvRoomListViewModel(FragmentRecyclerBinding viewBinding, int type) {
        super(viewBinding);
        // Replaces the inherited page size, so each room request asks for 20 rooms.
        pageSize = 20;
        this.type = type;
    }

    @Override
    public Single<ServiceResult<List<KtvRoomInfo>>> getSingle() {
        return KtvModel.get().getKtvRooms(type, page, pageSize);
    }
}
