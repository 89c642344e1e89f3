/*
 * Rebuilds the local mic queue after a reconnect from fetched entries, each keyed by mic position
 * and holding a JSON member description. Each entry updates the matching seat in the
 * mMicQueueMemberMap of AvRoomDataManager, and an empty list resets all mic members instead. The
 * view is then told to refresh. If roomQueueInfo names a seat and a member, upMicWithCheck runs
 * again for that seat. The queue cache in IMNetEaseManager is cleared last.
 */
package cn.com.bralavan.hayo.avroom.presenter;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.netease.nimlib.sdk.util.Entry;
import com.orhanobut.logger.Logger;
import com.dratavan.xchat_android_core.bean.RoomQueueInfo;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.manager.IMNetEaseManager;
import com.dratavan.xchat_android_library.utils.ListUtils;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Objects;

class QueueReconnectCallback implements Consumer<List<Entry<String, String>>> {
    final HomePartyPresenter presenter;
    final RoomQueueInfo roomQueueInfo;

    QueueReconnectCallback(HomePartyPresenter presenter, RoomQueueInfo roomQueueInfo) {
        this.presenter = presenter;
        this.roomQueueInfo = roomQueueInfo;
    }

    @Override
    public void accept(List<Entry<String, String>> list) throws Exception {
        if (!ListUtils.isEmpty(list)) {
            JsonParser jsonParser = new JsonParser();
            for (Entry<String, String> entry : list) {
                // Keys are mic positions written as decimal text, so "3" selects seat 3. A
                // non-numeric key throws, and positions missing from the map are skipped.
                RoomQueueInfo queueInfo = AvRoomDataManager.get().mMicQueueMemberMap.get(Integer.parseInt(entry.key));
                if (queueInfo != null) {
                    JsonObject attach = jsonParser.parse(entry.value).getAsJsonObject();
                    if (attach != null) {
                        ChatRoomMember crm = new ChatRoomMember();
                        if (attach.has("uid")) {
                            // uid is read as a number and stored as text, so 1001 becomes account
                            // "1001".
                            crm.setAccount(String.valueOf(attach.get("uid").getAsInt()));
                        }

                        if (attach.has("nick")) {
                            crm.setNick(attach.get("nick").getAsString());
                        }

                        if (attach.has("avatar")) {
                            crm.setAvatar(attach.get("avatar").getAsString());
                        }

                        // gender and groupType are set on the queue entry, not on the member, and
                        // keep their old values when the keys are missing.
                        if (attach.has("gender")) {
                            queueInfo.gender = attach.get("gender").getAsInt();
                        }

                        if (attach.has("groupType")) {
                            queueInfo.groupType = attach.get("groupType").getAsInt();
                        }

                        // The member is replaced even when keys are missing, which leaves its
                        // account, nick or avatar unset.
                        queueInfo.mChatRoomMember = crm;
                    }

                    AvRoomDataManager.get().addRoomQueueInfo(entry.key, queueInfo);
                }
            }
        } else {
            AvRoomDataManager.get().resetMicMembers();
        }
        if (presenter.getMvpView() != null) {
            presenter.getMvpView().onQueueRefreshed();
        }

        // Without both a member and a mic position there is no seat to restore.
        if (roomQueueInfo != null && roomQueueInfo.mChatRoomMember != null && roomQueueInfo.mRoomMicInfo != null) {
            RoomQueueInfo info = AvRoomDataManager.get().getRoomQueueMemberInfoByMicPosition(roomQueueInfo.mRoomMicInfo.getPosition());
            String account = roomQueueInfo.mChatRoomMember.getAccount();
            if (info != null) {
                // The seat is taken back only when it is empty or still held by the same account;
                // a seat held by another user is left alone.
                if (info.mChatRoomMember == null || Objects.equals(account, info.mChatRoomMember.getAccount())) {
                    info.mChatRoomMember = null;
                    presenter.upMicWithCheck(roomQueueInfo.mRoomMicInfo.getPosition(), account, true);
                }
            }
        }

        // 清空队列缓存
        IMNetEaseManager.get().mCacheRoomQueueInfo = null;
        Logger.i("断网重连获取队列信息成功...." + list);
    }
}
