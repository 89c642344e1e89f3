/*
 * Forwards a paged, name-filtered member lookup for a family to FamilyModel and returns its Single
 * unchanged.
 */
package cn.com.bralavan.hayo.viewmodel.team;

import cn.com.bralavan.hayo.base.BaseViewModel;

import com.dratavan.xchat_android_core.family.bean.response.memberList.RespFamilymember;
import com.dratavan.xchat_android_core.family.model.FamilyModel;

import io.reactivex.Single;

public class FamilyMemberViewModel extends BaseViewModel {

    public Single<RespFamilymember> getNotInTeamMembers(String familyId, String searchName, int page) {
        // The page size is fixed at 10.
        return FamilyModel.Instance().getNotInTeamMember(familyId, searchName, page, 10);
    }

}
