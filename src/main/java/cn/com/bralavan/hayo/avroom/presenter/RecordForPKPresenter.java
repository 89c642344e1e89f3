/*
 * Loads PK battle records for the current room page by page. The presenter is the data source of
 * its own ListPresenter, which calls loadData with a page number. refreshPKRecordList and
 * getPKRecordList hand off to that loader's refresh and loadMore, so callers never pass a page
 * number themselves.
 */
package cn.com.bralavan.hayo.avroom.presenter;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.view.PlainView;
import cn.com.bralavan.hayo.base.BaseMvpPresenter;
import cn.com.bralavan.hayo.common.paging.ListPresenter;

import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.dratavan.xchat_android_core.room.pk.bean.PKRecordInfo;
import com.dratavan.xchat_android_core.room.pk.model.PkModel;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;

import io.reactivex.Single;

import java.util.List;

/**
 * 类描述：获取PK战绩记录的Presenter
 */
public class RecordForPKPresenter extends BaseMvpPresenter<PlainView> implements ListPresenter.ListDataSource<List<PKRecordInfo>> {

    ListPresenter<List<PKRecordInfo>> recordLoader = new ListPresenter<>(this);

    /**
     * 获取每一页PK房间战绩列表
     */
    @Override
    public Single<List<PKRecordInfo>> loadData(int page) {
        RoomInfo roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        if (roomInfo == null) {
            // Without a current room the page fails at once with the no_room_info text, and no
            // request is made.
            return Single.error(new Throwable(BasicConfig.INSTANCE.getString(R.string.no_room_info)));
        }
        // Each page holds 20 records and is keyed by the room's uid.
        return PkModel.get().loadPKRecordList(roomInfo.getUid(), page, 20)
                .flatMap(new PkRecordListMapper(this));

    }


    public Single<List<PKRecordInfo>> refreshPKRecordList() {
        return recordLoader.refresh();
    }

    public Single<List<PKRecordInfo>> getPKRecordList() {
        return recordLoader.loadMore();
    }

}
