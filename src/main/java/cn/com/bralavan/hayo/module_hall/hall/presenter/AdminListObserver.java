/*
 * Handles the manager-list response for AdminListPresenter. A non-empty member list is shown
 * through showMembers, while an empty list or an error message is shown through showHallTitle.
 */
package cn.com.bralavan.hayo.module_hall.hall.presenter;

import com.dratavan.xchat_android_core.module_hall.hall.bean.ListMemberInfo;
import com.dratavan.xchat_android_core.utils.net.BeanObserver;
import com.dratavan.xchat_android_library.utils.ListUtils;

class AdminListObserver extends BeanObserver<ListMemberInfo> {
    final AdminListPresenter presenter;

    AdminListObserver(AdminListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(ListMemberInfo info) {
        // When the member list is empty, the view gets the literal text no data as a title instead
        // of an empty list.
        if(!ListUtils.isListEmpty(info.getMembers())) {
            this.presenter.getMvpView().showMembers(info.getMembers());
        } else {
            this.presenter.getMvpView().showHallTitle("no data");
        }

    }

    @Override
    public void onErrorMsg(String msg) {
        // BeanObserver passes the error as a message string. The message is dropped when no view
        // is attached anymore.
        if(this.presenter.getMvpView() == null) {
            return;
        } else {
            this.presenter.getMvpView().showHallTitle(msg);
        }
    }
}
