/*
 * Delivers loaded family information to the user info fragment's bindFamily. A failed load reaches
 * only onErrorMsg, which does nothing, so no error is shown.
 */
package cn.com.bralavan.hayo.ui.user;

import com.dratavan.xchat_android_core.family.bean.FamilyInfo;
import com.dratavan.xchat_android_core.utils.net.BeanObserver;

class FamilyInfoObserver extends BeanObserver<FamilyInfo> {

    final UserInfoFragment fragment;

    FamilyInfoObserver(UserInfoFragment fragment_) {
        super();
        fragment = fragment_;
    }

    @Override
    public void onSuccess(FamilyInfo data) {
        fragment.bindFamily(data);
    }

    @Override
    public void onErrorMsg(String error) {

    }

}
