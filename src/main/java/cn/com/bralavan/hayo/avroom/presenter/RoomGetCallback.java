/*
 * Handles the response to fetching the room of a target user. A null result, or one whose room id
 * is 0, counts as a missing room: the view is told, and an error event naming the target and the
 * current user is logged. For a room in queuing-mic mode, the first page of the mic queue is also
 * requested, and an event is posted when someone is waiting. In every non-missing case the loaded
 * room goes to the view. Request failures also go to the view and are logged with their code and
 * reason.
 */
package cn.com.bralavan.hayo.avroom.presenter;

import android.annotation.SuppressLint;

import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.dratavan.xchat_android_core.room.model.MicQueueModel;
import com.dratavan.xchat_android_core.room.queuing_mic.bean.QueuingMicMemeberInfo;
import com.dratavan.xchat_android_core.room.queuing_mic.event.QueuingMicNotEmptyEvent;
import com.dratavan.xchat_android_core.statistic.LogFactory;
import com.dratavan.xchat_android_core.statistic.StatisticManager;
import com.dratavan.xchat_android_core.statistic.protocol.LogProtocol;
import com.dratavan.xchat_android_library.net.http.callback.RequestCallback;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

class RoomGetCallback implements RequestCallback<RoomInfo> {
    final AvRoomPresenter presenter;
    final String targetUid;

    RoomGetCallback(AvRoomPresenter statisticPresenter, String str) {
        presenter = statisticPresenter;
        targetUid = str;
    }

    @Override
    @SuppressLint("CheckResult")
    public void onSuccess(RoomInfo roomInfo) {
        // The early return after logging keeps onRoomInfoLoaded from being called with an unusable
        // room.
        if (roomInfo == null || roomInfo.getRoomId() == 0) {
            if (presenter.getMvpView() != null) {
                presenter.getMvpView().onRoomNotExist();
            }
            StatisticManager.Instance().sendAliyunLog(LogFactory.create(LogProtocol.LogLevel.LEVEL_ERROR, LogProtocol.Topic.TOPIC_BUSINESS_LOG, LogProtocol.Event.EVENT_ROOM_GET).append("targetUid", targetUid).append("uid", String.valueOf(AuthModel.get().getCurrentUid())).append("error", "{code:  reason: RoomInfo == null || RoomInfo.getRoomId() == 0}"));
            return;
        } else if (AvRoomDataManager.get().isRoomInQueuingMicMode(roomInfo)) {
            // Requests page 1 with 20 entries, and the view update below does not depend on this
            // result. The lambda posts the event only when there was no error and the queue holds
            // at least one entry.
            MicQueueModel.get().loadMicQueueList(roomInfo.getUid(), 1, 20).subscribe((queueInfo, th) -> {
                if (th == null) {
                    List<QueuingMicMemeberInfo> queue = queueInfo.getQueue();
                    if (queue != null && queue.size() > 0) {
                        EventBus.getDefault().post(new QueuingMicNotEmptyEvent());
                    }
                }
            });
        }
        if (presenter.getMvpView() != null) {
            presenter.getMvpView().onRoomInfoLoaded(roomInfo);
        }
    }

    @Override
    public void onFail(int i, String str) {
        if (presenter.getMvpView() != null) {
            presenter.getMvpView().onRoomInfoFail(str);
        }
        // Unlike the missing-room log, this entry records the request's own error code and
        // message.
        StatisticManager.Instance().sendAliyunLog(LogFactory.create(LogProtocol.LogLevel.LEVEL_ERROR, LogProtocol.Topic.TOPIC_BUSINESS_LOG, LogProtocol.Event.EVENT_ROOM_GET).append("targetUid", targetUid).append("uid", String.valueOf(AuthModel.get().getCurrentUid())).append("error", "{code:" + i + "  reason:" + str + "}"));
    }
}
