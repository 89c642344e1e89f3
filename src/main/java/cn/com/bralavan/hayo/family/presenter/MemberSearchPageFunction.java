package cn.com.bralavan.hayo.family.presenter;

import com.dratavan.xchat_android_core.family.bean.FamilyMemberInfo;
import com.dratavan.xchat_android_core.family.bean.response.memberList.RespFamilymember;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

/**
 * The members found (an empty list when the answer has none); the next page would be the following one.
 */
class MemberSearchPageFunction implements Function<RespFamilymember, SingleSource<List<FamilyMemberInfo>>> {
    final FamilyMemberSearchPresenter presenter;

    MemberSearchPageFunction(FamilyMemberSearchPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public SingleSource<List<FamilyMemberInfo>> apply(RespFamilymember respFamilymember) throws Exception {
        presenter.pageIndex++;
        return Single.just(respFamilymember.getMembers() != null ? respFamilymember.getMembers() : new ArrayList<>());
    }
}
