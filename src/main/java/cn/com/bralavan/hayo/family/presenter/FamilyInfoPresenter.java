/*
 * Edits the current user's family settings (join approval, name, icon) one field at a time. Each
 * method looks up the family from FamilyModel, fails fast when there is none, and otherwise
 * returns the modify request bound to the destroy event.
 */
package cn.com.bralavan.hayo.family.presenter;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.base.BaseMvpPresenter;
import cn.com.bralavan.hayo.family.contract.SimpleListView;

import com.dratavan.xchat_android_core.family.bean.FamilyInfo;
import com.dratavan.xchat_android_core.family.model.FamilyModel;
import com.dratavan.xchat_android_library.base.PresenterEvent;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;

import io.reactivex.Single;

public class FamilyInfoPresenter extends BaseMvpPresenter<SimpleListView> {
    public Single<String> updateNeedApproval(boolean needApproval) {
        // The family is read on every call, so an update always targets the family held by
        // FamilyModel at that moment.
        FamilyInfo familyInfo = FamilyModel.Instance().getMyFamily();
        if (familyInfo == null) {
            return Single.error(new Exception(BasicConfig.INSTANCE.getString(R.string.family_no_join)));
        }
        // Only the changed field is filled: name and icon go as null, and the approval choice is
        // sent as "1" or "0".
        return FamilyModel.Instance()
                .modifyFamilyInfo(familyInfo.getFamilyId(), null, null, needApproval ? "1" : "0")
                .compose(bindUntilEvent(PresenterEvent.DESTROY));
    }

    public Single<String> updateName(String newName) {
        FamilyInfo familyInfo = FamilyModel.Instance().getMyFamily();
        if (familyInfo == null) {
            return Single.error(new Exception(BasicConfig.INSTANCE.getString(R.string.family_no_join)));
        }
        // The new name goes in the second slot, with null for the icon and approval.
        return FamilyModel.Instance()
                .modifyFamilyInfo(familyInfo.getFamilyId(), newName, null, null)
                .compose(bindUntilEvent(PresenterEvent.DESTROY));
    }

    public Single<String> updateIcon(String icon) {
        FamilyInfo familyInfo = FamilyModel.Instance().getMyFamily();
        if (familyInfo == null) {
            return Single.error(new Exception(BasicConfig.INSTANCE.getString(R.string.family_no_join)));
        }
        // The icon goes in the third slot, with null for the name and approval.
        return FamilyModel.Instance()
                .modifyFamilyInfo(familyInfo.getFamilyId(), null, icon, null)
                .compose(bindUntilEvent(PresenterEvent.DESTROY));
    }
}
