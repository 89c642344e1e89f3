/*
 * Fetches the first page of the family ranking and unwraps it into a list. The public getRanking
 * simply forwards to the private loader.
 */
package cn.com.bralavan.hayo.family.presenter;

import cn.com.bralavan.hayo.base.BaseMvpPresenter;
import cn.com.bralavan.hayo.family.contract.SimpleFormView;

import com.dratavan.xchat_android_core.family.bean.response.RankingFamilyInfo;
import com.dratavan.xchat_android_core.family.model.FamilyModel;
import com.dratavan.xchat_android_library.base.PresenterEvent;

import io.reactivex.Single;

import java.util.List;

public class FamilyListPresenter extends BaseMvpPresenter<SimpleFormView> {

    private Single<List<RankingFamilyInfo>> loadRanking() {
        // Asks for page "1" with twenty entries, passing the leading 2 as given; each call builds
        // a fresh request.
        return FamilyModel.Instance()
                .loadFamilyRankingList(2, String.valueOf(1), String.valueOf(20))
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .flatMap(new FamilyRankListMapper(this));
    }

    public Single<List<RankingFamilyInfo>> getRanking() {
        return loadRanking();
    }
}
