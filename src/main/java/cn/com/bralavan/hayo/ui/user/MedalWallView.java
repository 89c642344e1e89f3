/*
 * View contract for a screen that receives a list of medals to display.
 */
package cn.com.bralavan.hayo.ui.user;

import com.dratavan.xchat_android_core.user.bean.MedalInfo;
import com.dratavan.xchat_android_library.base.MvpView;

import java.util.List;

public interface MedalWallView extends MvpView {

    /**
     * 显示勋章
     */
    void showMedals(List<MedalInfo> medalList);

}
