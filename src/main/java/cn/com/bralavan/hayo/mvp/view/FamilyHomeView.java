package cn.com.bralavan.hayo.mvp.view;

import com.dratavan.xchat_android_core.family.bean.FamilyInfo;
import com.dratavan.xchat_android_library.base.MvpView;

/**
 * The family home page.
 */
public interface FamilyHomeView extends MvpView {

    void onFamilyIdReceived(String familyId);

    void onFamilyLoaded(FamilyInfo familyInfo);

    void close();

    void onJoinResult(boolean success, String message);

    default void showFamilyInfo(FamilyInfo familyInfo) {
        onFamilyLoaded(familyInfo);
    }

    /**
     * The family changed on the server: its info is loaded again by id.
     */
    default void loadFamilyInfo(String familyId) {
        onFamilyIdReceived(familyId);
    }

    default void showOperationResult(boolean success, String message) {
        onJoinResult(success, message);
    }
}
