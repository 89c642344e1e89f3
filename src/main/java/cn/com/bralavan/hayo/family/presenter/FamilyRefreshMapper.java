/*
 * Acts as a flatMap step after a String result. It asks the home view to reload the family in
 * presenter.familyInfo, then passes the string on unchanged. familyInfo and the view must both be
 * set.
 */
package cn.com.bralavan.hayo.family.presenter;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;

class FamilyRefreshMapper implements Function<String, SingleSource<? extends String>> {
    final FamilyHomePresenter presenter;

    FamilyRefreshMapper(FamilyHomePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public SingleSource<? extends String> apply(String s) throws Exception {
        presenter.getMvpView().loadFamilyInfo(presenter.familyInfo.getFamilyId());

        return Single.just(s);
    }
}
