package cn.com.bralavan.hayo.family.presenter;

import com.dratavan.xchat_android_core.family.bean.FamilyInfo;
import com.dratavan.xchat_android_core.family.bean.response.familyPlaza.RespFamily;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of search results arrived: loading ends, the next load asks for the following page, and the
 * families go on (an empty list when the answer has none).
 */
class FamilySearchPageFunction implements Function<RespFamily, SingleSource<List<FamilyInfo>>> {
    final FamilySearchPresent presenter;

    FamilySearchPageFunction(FamilySearchPresent presenter) {
        this.presenter = presenter;
    }

    @Override
    public SingleSource<List<FamilyInfo>> apply(RespFamily respFamily) throws Exception {
        presenter.loading = false;
        presenter.pageIndex++;
        return Single.just(respFamily.getFamilys() != null ? respFamily.getFamilys() : new ArrayList<>());
    }
}
