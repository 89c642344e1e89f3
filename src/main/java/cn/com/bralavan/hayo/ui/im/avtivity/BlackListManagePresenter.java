/*
 * Loads the blacklisted users' profiles from BlackListManager. Each call reports one outcome to
 * the view: the error if there is one, the list otherwise.
 */
package cn.com.bralavan.hayo.ui.im.avtivity;

import cn.com.bralavan.hayo.base.BaseMvpPresenter;

public class BlackListManagePresenter extends BaseMvpPresenter<BlackListManageView> {
    private BlackListManager manager = BlackListManager.getInstance();

    void loadBlackList() {
        manager.getBlackListUserInfos().subscribe((users, e) -> {
            if (e != null) {
                getMvpView().onLoadError(e);
            } else {
                getMvpView().onBlackListLoaded(users);
            }
        });
    }
}
