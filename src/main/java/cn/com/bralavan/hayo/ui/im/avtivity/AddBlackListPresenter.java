/*
 * Runs blacklist add and remove requests through BlackListManager and reports each outcome to the
 * view.
 */
package cn.com.bralavan.hayo.ui.im.avtivity;

import cn.com.bralavan.hayo.base.BaseMvpPresenter;

public class AddBlackListPresenter extends BaseMvpPresenter<AddBlackListView> {
    private BlackListManager blackListManager = BlackListManager.getInstance();

    void addToBlackList(final String account) {
        // Success is judged only by the error being null, so a failure code and an SDK exception
        // both reach the view as false.
        blackListManager.addToBlackList2(account).subscribe((o, e) -> getMvpView().onAddBlackListResult(e == null));
    }

    void removeFromBlackList(final String account) {
        blackListManager.removeFromBlackList2(account).subscribe((o, e) -> getMvpView().onRemoveBlackListResult(e == null));
    }
}
