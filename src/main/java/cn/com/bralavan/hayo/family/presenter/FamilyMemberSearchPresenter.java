/*
 * Searches members of the current user's family by name and offers the same kick-out and currency
 * transfer calls as the member list. search stores the keyword, resets pageIndex to 1 and calls
 * searchMembers. searchMembers asks FamilyModel for matches with both page arguments null and
 * passes the result through MemberSearchPageFunction. Every request is tied to presenter DESTROY.
 */
package cn.com.bralavan.hayo.family.presenter;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.base.BaseMvpPresenter;
import cn.com.bralavan.hayo.family.contract.SimpleActionView;

import com.dratavan.xchat_android_core.family.bean.FamilyInfo;
import com.dratavan.xchat_android_core.family.bean.FamilyMemberInfo;
import com.dratavan.xchat_android_core.family.model.FamilyModel;
import com.dratavan.xchat_android_library.base.PresenterEvent;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;

import io.reactivex.Single;

import java.util.List;

/**
 * 搜索成员
 */

public class FamilyMemberSearchPresenter extends BaseMvpPresenter<SimpleActionView> {

    /**
     * Reset to 1 by each search, but not sent with the request.
     */
    int pageIndex = 1;

    private String keyword;

    private Single<List<FamilyMemberInfo>> searchMembers(String key) {
        FamilyInfo familyInfo = FamilyModel.Instance().getMyFamily();

        // Without a family of the user's own, the search fails at once with an error Single.
        if (familyInfo == null) {
            return Single.error(new Throwable(BasicConfig.INSTANCE.getString(R.string.family_data_null)));
        }

        return FamilyModel.Instance().searchFamilyMemberList(familyInfo.getFamilyId(), null, null, key)
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .flatMap(new MemberSearchPageFunction(this));
    }

    public FamilyInfo getMyFamily() {
        return FamilyModel.Instance().getMyFamily();
    }

    public Single<List<FamilyMemberInfo>> search(String memberName) {
        pageIndex = 1;
        keyword = memberName;
        return searchMembers(keyword);
    }

    public Single<String> kickOut(FamilyMemberInfo memberInfo) {
        if (memberInfo == null) {
            return Single.error(new Throwable(BasicConfig.INSTANCE.getString(R.string.family_no_member_information)));
        }

        return FamilyModel.Instance().kickOutFamily(String.valueOf(memberInfo.getUid()))
                .compose(bindUntilEvent(PresenterEvent.DESTROY));
    }


    /**
     * memberInfo must be non-null, because its uid is read before any Single is made.
     */
    public Single<String> transferMoney(FamilyMemberInfo memberInfo, double money) {
        return FamilyModel.Instance().transferCurrency(String.valueOf(memberInfo.getUid()), money)
                .compose(bindUntilEvent(PresenterEvent.DESTROY));
    }
}
