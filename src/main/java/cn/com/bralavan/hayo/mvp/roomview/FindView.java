package cn.com.bralavan.hayo.mvp.roomview;

import com.dratavan.xchat_android_core.family.bean.FamilyInfo;
import com.dratavan.xchat_android_core.home.bean.FindInfo;
import com.dratavan.xchat_android_library.base.MvpView;

/**
 * The discover page.
 * Callbacks the screen does not implement default to doing nothing.
 */
public interface FindView extends MvpView {

    void showError(String msg);

    void showFindInfo(FindInfo findInfo);

    default void showMyFamily(FamilyInfo myFamily) {
    }

    default void showNewUsers(Object list) {
    }
}
