/*
 * Reports the result of a manager change to the presenter's view, adding the account it was built
 * with to the success call.
 */
package cn.com.bralavan.hayo.avroom.presenter;

import com.dratavan.xchat_android_core.room.model.ManagerModel;

class ManagerResultCallback implements ManagerModel.resultCallBack {
    final String account;
    final RoomManagerPresenter presenter;

    ManagerResultCallback(RoomManagerPresenter roomManagerPresenter, String str) {
        this.presenter = roomManagerPresenter;
        this.account = str;
    }

    @Override
    public void onFailed(int i, String str) {
        if (this.presenter.getMvpView() != null) {
            this.presenter.getMvpView().onManagerChangeFailed(i, str);
        }
    }

    @Override
    public void onSuccess(String str, String str2, String str3) {
        if (this.presenter.getMvpView() != null) {
            // The first two strings are forwarded and the third is not; the account comes from
            // construction, not from the result.
            this.presenter.getMvpView().onManagerChangeSuccess(str, str2, this.account);
        }
    }
}
