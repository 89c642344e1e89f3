/*
 * Loads the first page of 20 charm-ranking entries for a uid and a ranking type. The request is
 * bound to the presenter lifecycle and its result goes to a CharmRankingObserver.
 */
package cn.com.bralavan.hayo.avroom.presenter;

import cn.com.bralavan.hayo.view.ContributorView;

import com.dratavan.xchat_android_core.room.model.RoomCharmModel;
import com.dratavan.xchat_android_core.room.model.inteface.IRoomCharmModel;

/**
 * 房间魅力榜的presenter
 */
public class RoomCharmRankingPresenter extends BaseRoomRankPresenter<ContributorView> {

    private IRoomCharmModel charmModel = RoomCharmModel.get();

    public void loadCharmRanking(long uid, String type) {
        charmModel.getRoomCharmList(String.valueOf(uid), 1, 20, type)
                .compose(bindToLifecycle())
                .subscribe(new CharmRankingObserver(this));
    }
}
