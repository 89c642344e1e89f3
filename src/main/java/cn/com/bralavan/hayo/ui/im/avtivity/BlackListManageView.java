/*
 * Callbacks through which the presenter delivers either the load error or the blacklisted users'
 * NIM profiles.
 */
package cn.com.bralavan.hayo.ui.im.avtivity;

import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.dratavan.xchat_android_library.base.MvpView;

import java.util.List;

public interface BlackListManageView extends MvpView {
    void onLoadError(Throwable throwable);

    void onBlackListLoaded(List<NimUserInfo> users);
}
