/*
 * Unwraps a RespFamilyRankList response into its list of ranked families for a flatMap chain.
 */
package cn.com.bralavan.hayo.family.presenter;

import com.dratavan.xchat_android_core.family.bean.response.RankingFamilyInfo;
import com.dratavan.xchat_android_core.family.bean.response.RespFamilyRankList;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;

import java.util.List;

class FamilyRankListMapper implements Function<RespFamilyRankList, SingleSource<? extends List<RankingFamilyInfo>>> {

    final FamilyListPresenter presenter;

    FamilyRankListMapper(FamilyListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public SingleSource<? extends List<RankingFamilyInfo>> apply(RespFamilyRankList familyRankList) throws Exception {
        // The list is emitted as getFamilys returns it. Single.just rejects null, so a response
        // without a list ends the chain in an error.
        return Single.just(familyRankList.getFamilys());
    }
}
