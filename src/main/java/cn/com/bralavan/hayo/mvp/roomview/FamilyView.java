package cn.com.bralavan.hayo.mvp.roomview;

import com.dratavan.xchat_android_core.family.bean.FamilyInfo;
import com.dratavan.xchat_android_library.base.MvpView;

/**
 * The family tab.
 * Callbacks the screen does not implement default to doing nothing.
 */
public interface FamilyView extends MvpView {

    default void showMyFamily(FamilyInfo familyInfo) {
    }
}
