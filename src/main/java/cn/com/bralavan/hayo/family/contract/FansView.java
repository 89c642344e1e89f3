/*
 * View callbacks for a fans list: replace or append the shown FansListInfo, and report load errors
 * separately from errors of actions on fans.
 */
package cn.com.bralavan.hayo.family.contract;

import com.dratavan.xchat_android_core.user.bean.FansListInfo;
import com.dratavan.xchat_android_library.base.MvpView;

/**
 * ================================================
 * 粉丝
 * ================================================
 */
public interface FansView extends MvpView {
    void showFans(FansListInfo info);

    void showFansError(String error);

    void showFansActionError(String err);

    void appendFans(FansListInfo info);

}
