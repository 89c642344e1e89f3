/*
 * A singleton that republishes certain chat-room messages as room events of type 3 on the
 * IMNetEaseManager chat-room event stream. Only custom messages whose attachment first value is 8
 * or 18 are handled. Successfully sent messages are queued and drained by a Handler, one every 150
 * ms. sendMessage instead schedules a separate 150 ms delayed event for each message through
 * RxJava.
 */
package com.dratavan.xchat_android_core.kick;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.dratavan.xchat_android_core.base.BaseModel;
import com.dratavan.xchat_android_core.im.custom.bean.CustomAttachment;
import com.dratavan.xchat_android_core.manager.IMNetEaseManager;
import com.dratavan.xchat_android_core.manager.RoomEvent;
import com.dratavan.xchat_android_core.utils.net.RxHelper;

import io.reactivex.Single;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class KickModel extends BaseModel implements IKickModel {
    private static KickModel model;
    /**
     * Filled by onSendRoomMessageSuccess and emptied from the head by UiHandler.
     */
    private List<ChatRoomMessage> magicQueue = new ArrayList<>();
    /**
     * Created with no Looper, so it runs on the looper of the thread that first calls get().
     */
    private UiHandler handler = new UiHandler(this);

    private KickModel() {
    }

    /**
     * Creates the instance on the first call; later calls return the same one.
     */
    public static KickModel get() {
        if (model == null) {
            synchronized (KickModel.class) {
                if (model == null) {
                    model = new KickModel();
                }
            }
        }
        return model;
    }

    //每150毫秒处理一条队列中的消息
    private static class UiHandler extends Handler {

        /**
         * A weak reference, so queued delayed messages don't keep the model reachable.
         */
        WeakReference<KickModel> mReference;

        UiHandler(KickModel model) {
            mReference = new WeakReference<>(model);
        }

        @Override
        public void handleMessage(Message msg) {
            KickModel model = mReference.get();
            if (model == null) return;
            super.handleMessage(msg);
            // Sends one message per tick and reschedules itself while messages remain; three
            // queued messages go out at about 150, 300 and 450 ms.
            if (model.magicQueue.size() > 0) {
                ChatRoomMessage message = model.magicQueue.remove(0);
                if (message != null) {
                    model.parseChatRoomAttachment(message);
                }
            }
            // 继续发送消息
            if (model.magicQueue.size() > 0) {
                sendEmptyMessageDelayed(0, 150);
            }
        }
    }

    @Override
    public void onSendRoomMessageSuccess(ChatRoomMessage message) {
        if (message.getMsgType() == MsgTypeEnum.custom) {
            CustomAttachment attachment = (CustomAttachment) message.getAttachment();
            if (attachment.getFirst() == 8 || attachment.getFirst() == 18) {
                this.magicQueue.add(message);
                // Only a message that lands in an empty queue starts the timer; later ones ride
                // the running chain, which stops once the queue is empty.
                if (magicQueue.size() == 1) {
                    handler.sendEmptyMessageDelayed(0, 150);
                }
            }
        }
    }

    @Override
    @SuppressLint("CheckResult")
    public void sendMessage(ChatRoomMessage message) {
        if (message.getMsgType() == MsgTypeEnum.custom) {
            CustomAttachment attachment = (CustomAttachment) message.getAttachment();
            if (attachment.getFirst() == 8 || attachment.getFirst() == 18) {
                // Each call gets its own timer, so messages sent together all arrive about 150 ms
                // later instead of being spaced out.
                Single.timer(150, TimeUnit.MILLISECONDS)
                        .compose(RxHelper.handleSchedulers())
                        .subscribe(aLong -> notifyMessageView(message));
            }
        }
    }

    private void notifyMessageView(ChatRoomMessage message) {
        IMNetEaseManager.get().getChatRoomEventObservable().onNext(new RoomEvent().setEvent(3).setChatRoomMessage(message));
    }

    /**
     * 将消息作为房间事件分发
     */
    private void parseChatRoomAttachment(ChatRoomMessage message) {
        IMNetEaseManager.get().getChatRoomEventObservable().onNext(new RoomEvent().setEvent(3).setChatRoomMessage(message));
    }
}
