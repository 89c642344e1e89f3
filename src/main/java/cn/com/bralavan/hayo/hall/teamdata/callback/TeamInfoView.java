/*
 * View callbacks a presenter uses to show team info or a message text.
 */
package cn.com.bralavan.hayo.hall.teamdata.callback;

import com.dratavan.xchat_android_core.module_hall.hall.bean.HTeamInfo;
import com.dratavan.xchat_android_library.base.MvpView;

public interface TeamInfoView extends MvpView {

    void showMessage(String message);

    void showTeamInfo(HTeamInfo hTeamInfo);
}
