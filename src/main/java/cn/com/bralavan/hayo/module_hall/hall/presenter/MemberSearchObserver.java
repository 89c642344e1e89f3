/*
 * Handles the member-search response for MemberSearchPresenter. A non-empty member list goes to
 * showMemberList, while an empty result or an error message is shown through showListTitle.
 */
package cn.com.bralavan.hayo.module_hall.hall.presenter;

import com.dratavan.xchat_android_core.module_hall.hall.bean.ListMemberInfo;
import com.dratavan.xchat_android_core.utils.net.BeanObserver;
import com.dratavan.xchat_android_library.utils.ListUtils;

class MemberSearchObserver extends BeanObserver<ListMemberInfo> {
    final MemberSearchPresenter presenter;

    MemberSearchObserver(MemberSearchPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(ListMemberInfo info) {
        // An empty result replaces the list with the literal title no data, so the view shows a
        // title instead of an empty list.
        if(!ListUtils.isListEmpty(info.getMembers())) {
            this.presenter.getMvpView().showMemberList(info.getMembers());
        } else {
            this.presenter.getMvpView().showListTitle("no data");
        }

    }

    @Override
    public void onErrorMsg(String msg) {
        // The error message arrives already extracted by BeanObserver and is dropped if no view is
        // attached.
        if(this.presenter.getMvpView() == null) {
            return;
        } else {
            this.presenter.getMvpView().showListTitle(msg);
        }
    }
}
