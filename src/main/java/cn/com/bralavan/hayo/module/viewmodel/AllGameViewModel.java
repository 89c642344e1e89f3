package cn.com.bralavan.hayo.module.viewmodel;

import cn.com.bralavan.hayo.base.BaseListViewModel;

import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.room.game.GameInfo;
import com.dratavan.xchat_android_core.room.game.GameModel;

import io.reactivex.Single;

import java.util.List;

/**
 * The games of the home game center, as one list (the service answers them all at once).
 */
public class AllGameViewModel extends BaseListViewModel<GameInfo> {

    @Override
    public Single<ServiceResult<List<GameInfo>>> getSingle() {
        return GameModel.get().getHomeGameList().map(games -> new ServiceResult<List<GameInfo>>().setCodeSuccess().setData(games));
    }
}
