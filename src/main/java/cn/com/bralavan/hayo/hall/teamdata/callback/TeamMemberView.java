/*
 * View callbacks for member screens: tips text, error text and a loading flag.
 */
package cn.com.bralavan.hayo.hall.teamdata.callback;

import com.dratavan.xchat_android_library.base.MvpView;

public interface TeamMemberView extends MvpView {

    void showTips(String tipsRes);

    void showError(String error);

    void setLoading(boolean loading);

}
