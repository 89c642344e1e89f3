/*
 * Turns a family ranking response into a single-value stream of its family list, so it can serve
 * as a flatMap step in the find presenter's chain.
 */
package cn.com.bralavan.hayo.home.presenter;

import com.dratavan.xchat_android_core.family.bean.response.RankingFamilyInfo;
import com.dratavan.xchat_android_core.family.bean.response.RespFamilyRankList;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;

import java.util.List;

class FamilyRankListMapper implements Function<RespFamilyRankList, SingleSource<? extends List<RankingFamilyInfo>>> {

    final FindFragmentPresenter owner;

    FamilyRankListMapper(FindFragmentPresenter owner) {
        this.owner = owner;
    }

    @Override
    public SingleSource<? extends List<RankingFamilyInfo>> apply(RespFamilyRankList resp) throws Exception {
        // Emits whatever getFamilys returns; a null list makes Single.just throw, which fails the
        // chain.
        return Single.just(resp.getFamilys());
    }

}
