/*
 * View callbacks for a user list: replace or append the shown UserInfo list, with separate error
 * texts for loading users and for actions on them.
 */
package cn.com.bralavan.hayo.family.contract;

import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_library.base.MvpView;

import java.util.List;

/**
 * ================================================
 * 界面接口
 * ================================================
 */
public interface UserListView extends MvpView {

    void showUserError(String error);

    void showUserActionError(String error);

    void showUsers(List<UserInfo> userInfos);

    void appendUsers(List<UserInfo> userInfos);

}
