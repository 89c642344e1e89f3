/*
 * Handles the response for the third of three room lists a RelatedFragmentPresenter loads, and
 * writes into its recentRooms field. The first and second observers fill onlineRooms and
 * manageRooms.
 */
package cn.com.bralavan.hayo.home.presenter;

import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.home.bean.HomeRoom;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.List;

class RelatedThirdListObserver implements SingleObserver<ServiceResult<List<HomeRoom>>> {

    final RelatedFragmentPresenter presenter;

    RelatedThirdListObserver(RelatedFragmentPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onSuccess(ServiceResult<List<HomeRoom>> roomList) {
        // A successful, non-empty list sets loading, stores the rooms and calls refreshItems. A
        // failure, an empty list or a stream error calls checkLoadDone instead.
        if (roomList.isSuccess() && roomList.getData().size() > 0) {
            presenter.loading = true;
            presenter.recentRooms = roomList.getData();
            presenter.refreshItems();
        } else {
            presenter.checkLoadDone();
        }
    }

    @Override
    public void onError(Throwable e) {
        presenter.checkLoadDone();
    }

}
