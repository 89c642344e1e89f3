package cn.com.bralavan.hayo.family.presenter;

import com.dratavan.xchat_android_core.family.bean.response.memberList.RespFamilymember;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;

/**
 * A page of members arrived: loading ends and the next load asks for the following page; the page
 * passes through unchanged.
 */
class MemberListPageFunction implements Function<RespFamilymember, SingleSource<RespFamilymember>> {
    final FamilyMemberListPresenter presenter;

    MemberListPageFunction(FamilyMemberListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public SingleSource<RespFamilymember> apply(RespFamilymember respFamilymember) throws Exception {
        presenter.loading = false;
        presenter.pageIndex++;
        return Single.just(respFamilymember);
    }
}
