/*
 * Acts as a flatMap step on a successful game list. It clears FamilyGameListPresenter's loading
 * flag and re-emits the same list unchanged, so the flag is already down when subscribers see the
 * result.
 */
package cn.com.bralavan.hayo.family.presenter;

import com.dratavan.xchat_android_core.family.bean.FamilyGameInfo;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;

import java.util.List;

class GameListMapper implements Function<List<FamilyGameInfo>, SingleSource<List<FamilyGameInfo>>> {
    final FamilyGameListPresenter presenter;

    GameListMapper(FamilyGameListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public SingleSource<List<FamilyGameInfo>> apply(List<FamilyGameInfo> familyGameInfos) throws Exception {
        presenter.loading = false;
        return Single.just(familyGameInfos);
    }
}
