/*
 * Fetches a room's contribution ranking for a given type and sends the outcome to the attached
 * ContributionView. The reply is checked in this order: a thrown error, a successful result, a
 * failure reported by the server, then a missing result.
 */
package cn.com.bralavan.hayo.avroom.presenter;

import android.annotation.SuppressLint;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.view.ContributionView;

import com.dratavan.xchat_android_core.room.model.RoomContributeListModel;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;

/**
 * 房间贡献榜的Presenter
 */

public class RoomContributeListPresenter extends BaseRoomRankPresenter<ContributionView> {

    private RoomContributeListModel contributeModel = RoomContributeListModel.get();

    /**
     * 获取房间对应贡献榜的排名列表
     *
     * @param roomId 房间id
     * @param type   贡献榜的种类
     */
    @SuppressLint("CheckResult")
    public void loadContributeRanking(int roomId, String type) {
        contributeModel.getSingleRoomRanking(roomId, type)
                .subscribe((listServiceResult, throwable) -> {
                    // When the view is detached the reply is dropped, whatever it holds.
                    if (getMvpView() == null) {
                        return;
                    }
                    if (throwable != null) {
                        throwable.printStackTrace();
                        // Errors that carry no server code are shown with code -1 and the
                        // get_list_exception text.
                        getMvpView().showError(-1, BasicConfig.INSTANCE.getString(R.string.get_list_exception));
                    } else if (listServiceResult != null && listServiceResult.isSuccess()) {
                        getMvpView().showContributeList(listServiceResult.getData());
                    } else if (listServiceResult != null && !listServiceResult.isSuccess()) {
                        // A failure reported by the server passes its own code and message on
                        // unchanged.
                        getMvpView().showError(listServiceResult.getCode(), listServiceResult.getMessage());
                    } else {
                        // A null result without an error falls back to the same -1 message used
                        // for a thrown error.
                        getMvpView().showError(-1, BasicConfig.INSTANCE.getString(R.string.get_list_exception));
                    }
                });
    }

}
