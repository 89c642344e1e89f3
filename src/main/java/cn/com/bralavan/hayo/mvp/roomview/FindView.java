/*
 * Callbacks the discover page's presenter uses to show an error, the page content, new users'
 * avatars and the user's family.
 */
package cn.com.bralavan.hayo.mvp.roomview;

import com.dratavan.xchat_android_core.family.bean.FamilyInfo;
import com.dratavan.xchat_android_core.home.bean.FindInfo;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_library.base.MvpView;

import java.util.List;

/**
 * The discover page: its content, the new users' avatars and the user's family.
 */
public interface FindView extends MvpView {

    void showError(String msg);

    void showFindInfo(FindInfo findInfo);

    void showNewUserAvatars(List<UserInfo> userInfos);

    void showFamily(FamilyInfo myFamily);

    /**
     * showNewUsers and showMyFamily only forward to showNewUserAvatars and showFamily, so a screen
     * implements just those.
     */
    default void showNewUsers(List<UserInfo> list) {
        showNewUserAvatars(list);
    }

    default void showMyFamily(FamilyInfo myFamily) {
        showFamily(myFamily);
    }
}
