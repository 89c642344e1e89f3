/*
 * Receives the result of a request for a list of action dialog entries and hands it to the room
 * presenter's view, either to show the dialogs or to pass on the failure message.
 */
package cn.com.bralavan.hayo.avroom.presenter;

import com.dratavan.xchat_android_core.redPacket.bean.ActionDialogInfo;
import com.dratavan.xchat_android_library.net.http.callback.RequestCallback;

import java.util.List;

class ActionDialogCallback implements RequestCallback<List<ActionDialogInfo>> {
    final AvRoomPresenter presenter;

    ActionDialogCallback(AvRoomPresenter statisticPresenter) {
        presenter = statisticPresenter;
    }

    @Override
    public void onSuccess(List<ActionDialogInfo> list) {
        // The view may already be detached when the response arrives, so both callbacks check it
        // for null before calling it.
        if (presenter.getMvpView() == null) {
            return;
        }
        presenter.getMvpView().showActionDialogs(list);
    }

    @Override
    public void onFail(int i, String str) {
        if (presenter.getMvpView() != null) {
            presenter.getMvpView().onActionDialogFail(str);
        }
    }
}
