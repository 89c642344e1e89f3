/* Stand-in for the NetEase IM SDK (not the vendor's code): in-memory IM in this process. */
package com.netease.nimlib.sdk.chatroom;

import com.netease.nimlib.LocalIM;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.chatroom.constant.ChatRoomQueueChangeType;
import com.netease.nimlib.sdk.chatroom.constant.MemberQueryType;
import com.netease.nimlib.sdk.chatroom.constant.MemberType;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomInfo;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomKickOutEvent;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMemberUpdate;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessageExtension;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomNotificationAttachment;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomQueueChangeAttachment;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomStatusChangeData;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData;
import com.netease.nimlib.sdk.chatroom.model.MemberOption;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.NotificationType;
import com.netease.nimlib.sdk.msg.model.AttachmentProgress;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.util.Entry;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Chat rooms of the in-memory store. A room comes into being when the app's server makes it
 * (LocalIM.createRoom) or else when the first account enters it, and that account is its creator.
 * Messages go to the other accounts in the room; room events (members in and out, roles,
 * blacklist, queue changes) go as notification messages to everyone in the room, the operator
 * included. The room queue holds the mic seats.
 */
public class ChatRoomService {

    /**
     * The retryCount argument is ignored in this stub, while the SDK uses it as the number of
     * times to retry entering. Entering is done at once against the in-process store, not a
     * server, so the status observers get LOGINING and then LOGINED within this call.
     */
    public InvocationFuture<EnterChatRoomResultData> enterChatRoomEx(EnterChatRoomData data, int retryCount) {
        LocalIM im = LocalIM.get();
        String me = im.account();
        if (me == null) {
            return InvocationFuture.failed(ResponseCode.RES_EUNAUTHORIZED);
        }
        ChatRoomMember mine;
        ChatRoomInfo info;
        synchronized (im) {
            // Passing true makes the room on first entry, so an unknown room id never fails here,
            // unlike the SDK, where a chat room has to be made through the service's server API
            // and entering a room that does not exist fails.
            LocalIM.Room room = im.room(data.getRoomId(), true);
            mine = room.members.get(me);
            if (mine != null && mine.isInBlackList()) {
                room.enterErrors.put(me, ResponseCode.RES_CHATROOM_BLACKLIST);
                return InvocationFuture.failed(ResponseCode.RES_CHATROOM_BLACKLIST);
            }
            if (mine == null) {
                mine = new ChatRoomMember();
                mine.setRoomId(room.id);
                mine.setAccount(me);
                mine.setMemberType(room.creator == null || room.creator.equals(me) ? MemberType.CREATOR
                        : MemberType.GUEST);
                room.members.put(me, mine);
            }
            if (room.creator == null) {
                room.creator = me;
            }
            mine.setNick(data.getNick() != null ? data.getNick() : im.user(me).getName());
            mine.setAvatar(data.getAvatar() != null ? data.getAvatar() : im.user(me).getAvatar());
            mine.setExtension(data.getExtension());
            mine.setOnline(true);
            mine.setEnterTime(System.currentTimeMillis());
            room.enterErrors.remove(me);
            info = info(room);
        }
        im.roomStatus.notify(me, new ChatRoomStatusChangeData(data.getRoomId(), StatusCode.LOGINING));
        im.roomStatus.notify(me, new ChatRoomStatusChangeData(data.getRoomId(), StatusCode.LOGINED));
        notifyRoom(data.getRoomId(), NotificationType.ChatRoomMemberIn, Collections.singletonList(me),
                null);
        return InvocationFuture.success(new EnterChatRoomResultData(data.getRoomId(), info, mine.copy()));
    }

    public void exitChatRoom(String roomId) {
        LocalIM im = LocalIM.get();
        String me = im.account();
        if (me != null && leave(roomId, me)) {
            notifyRoom(roomId, NotificationType.ChatRoomMemberExit, Collections.singletonList(me), null);
        }
    }

    /** Takes acc out of the room's online members and drops the queue entries it set as transient. */
    private boolean leave(String roomId, String acc) {
        LocalIM im = LocalIM.get();
        List<String> dropped = new ArrayList<>();
        synchronized (im) {
            LocalIM.Room room = im.room(roomId, false);
            ChatRoomMember m = room == null ? null : room.members.get(acc);
            if (m == null || !m.isOnline()) {
                return false;
            }
            m.setOnline(false);
            if (m.getMemberType() == MemberType.GUEST) {
                room.members.remove(acc);
            }
            for (Iterator<Map.Entry<String, String>> it = room.transientOwners.entrySet().iterator(); it.hasNext(); ) {
                Map.Entry<String, String> e = it.next();
                if (e.getValue().equals(acc)) {
                    dropped.add(e.getKey());
                    it.remove();
                }
            }
        }
        for (String key : dropped) {
            String content;
            synchronized (im) {
                content = im.room(roomId, false).queue.remove(key);
            }
            notifyQueue(roomId, acc, ChatRoomQueueChangeType.POLL, key, content);
        }
        return true;
    }

    public int getEnterErrorCode(String roomId) {
        LocalIM im = LocalIM.get();
        synchronized (im) {
            LocalIM.Room room = im.room(roomId, false);
            Integer code = room == null || im.account() == null ? null : room.enterErrors.get(im.account());
            return code == null ? 0 : code;
        }
    }

    public InvocationFuture<ChatRoomInfo> fetchRoomInfo(String roomId) {
        LocalIM im = LocalIM.get();
        synchronized (im) {
            LocalIM.Room room = im.room(roomId, false);
            return room == null ? InvocationFuture.<ChatRoomInfo>failed(ResponseCode.RES_ENONEXIST)
                    : InvocationFuture.success(info(room));
        }
    }

    private static ChatRoomInfo info(LocalIM.Room room) {
        return new ChatRoomInfo(room.id, room.onlineAccounts().size(), room.extension);
    }

    // ---- queue ----

    public InvocationFuture<List<Entry<String, String>>> fetchQueue(String roomId) {
        LocalIM im = LocalIM.get();
        synchronized (im) {
            LocalIM.Room room = im.room(roomId, false);
            if (room == null) {
                return InvocationFuture.failed(ResponseCode.RES_ENONEXIST);
            }
            List<Entry<String, String>> list = new ArrayList<>();
            for (Map.Entry<String, String> e : room.queue.entrySet()) {
                list.add(new Entry<>(e.getKey(), e.getValue()));
            }
            return InvocationFuture.success(list);
        }
    }

    /** Sets a queue key; a transient key goes away when the account that set it leaves the room. */
    public InvocationFuture<Void> updateQueueEx(String roomId, String key, String value, boolean isTransient) {
        LocalIM im = LocalIM.get();
        String me = im.account();
        synchronized (im) {
            LocalIM.Room room = im.room(roomId, false);
            if (me == null || room == null || !isOnline(room, me)) {
                return InvocationFuture.failed(ResponseCode.RES_CHATROOM_STATUS_EXCEPTION);
            }
            room.queue.remove(key);
            room.queue.put(key, value);
            if (isTransient) {
                room.transientOwners.put(key, me);
            } else {
                room.transientOwners.remove(key);
            }
        }
        notifyQueue(roomId, me, ChatRoomQueueChangeType.OFFER, key, value);
        return InvocationFuture.success(null);
    }

    /** Takes a key out of the queue (the first one when key is null) and hands it back. */
    public InvocationFuture<Entry<String, String>> pollQueue(String roomId, String key) {
        LocalIM im = LocalIM.get();
        String me = im.account();
        Entry<String, String> entry;
        synchronized (im) {
            LocalIM.Room room = im.room(roomId, false);
            if (me == null || room == null || !isOnline(room, me)) {
                return InvocationFuture.failed(ResponseCode.RES_CHATROOM_STATUS_EXCEPTION);
            }
            String k = key != null ? key : room.queue.isEmpty() ? null : room.queue.keySet().iterator().next();
            if (k == null || !room.queue.containsKey(k)) {
                return InvocationFuture.failed(ResponseCode.RES_ENONEXIST);
            }
            entry = new Entry<>(k, room.queue.remove(k));
            room.transientOwners.remove(k);
        }
        notifyQueue(roomId, me, ChatRoomQueueChangeType.POLL, entry.key, entry.value);
        return InvocationFuture.success(entry);
    }

    // ---- members ----

    /**
     * NORMAL lists the fixed members (creator, admins, normal members and limited ones, muted or
     * blacklisted) online or not, ONLINE_NORMAL those of them who are online, GUEST the online
     * guests; latest entered first, before time (0 = now), at most limit.
     */
    public InvocationFuture<List<ChatRoomMember>> fetchRoomMembers(String roomId, MemberQueryType type, long time,
                                                                  int limit) {
        LocalIM im = LocalIM.get();
        List<ChatRoomMember> list = new ArrayList<>();
        synchronized (im) {
            LocalIM.Room room = im.room(roomId, false);
            if (room == null) {
                return InvocationFuture.failed(ResponseCode.RES_ENONEXIST);
            }
            for (ChatRoomMember m : room.members.values()) {
                boolean fixed = m.getMemberType() == MemberType.CREATOR || m.getMemberType() == MemberType.ADMIN
                        || m.getMemberType() == MemberType.NORMAL || m.getMemberType() == MemberType.LIMITED;
                boolean wanted = type == MemberQueryType.NORMAL ? fixed
                        : type == MemberQueryType.ONLINE_NORMAL ? fixed && m.isOnline() : !fixed && m.isOnline();
                if (wanted && (time <= 0 || m.getEnterTime() < time)) {
                    list.add(m.copy());
                }
            }
        }
        Collections.sort(list, (a, b) -> Long.compare(b.getEnterTime(), a.getEnterTime()));
        return InvocationFuture.success(new ArrayList<>(list.subList(0, Math.min(Math.max(limit, 0), list.size()))));
    }

    public InvocationFuture<List<ChatRoomMember>> fetchRoomMembersByIds(String roomId, List<String> accounts) {
        LocalIM im = LocalIM.get();
        List<ChatRoomMember> list = new ArrayList<>();
        synchronized (im) {
            LocalIM.Room room = im.room(roomId, false);
            if (room == null) {
                return InvocationFuture.failed(ResponseCode.RES_ENONEXIST);
            }
            for (String acc : accounts) {
                ChatRoomMember m = room.members.get(acc);
                if (m != null) {
                    list.add(m.copy());
                }
            }
        }
        return InvocationFuture.success(list);
    }

    /** Puts an online member out of the room; it gets a kick-out event with the extension. */
    public InvocationFuture<Void> kickMember(String roomId, String account, Map<String, Object> notifyExtension) {
        // No check is made on the logged-in account's role here or in markChatRoomBlackList and
        // markChatRoomManager, so any account may kick, blacklist or appoint. The SDK's server
        // turns these operations down for members who are not the creator or an admin.
        LocalIM im = LocalIM.get();
        synchronized (im) {
            LocalIM.Room room = im.room(roomId, false);
            if (room == null || !isOnline(room, account)) {
                return InvocationFuture.failed(ResponseCode.RES_ENONEXIST);
            }
        }
        notifyRoom(roomId, NotificationType.ChatRoomMemberKicked, Collections.singletonList(account), notifyExtension);
        leave(roomId, account);
        im.roomKickOut.notify(account, new ChatRoomKickOutEvent(roomId,
                ChatRoomKickOutEvent.ChatRoomKickOutReason.KICK_OUT_BY_MANAGER, notifyExtension));
        return InvocationFuture.success(null);
    }

    /** Puts a member on (or takes it off) the room's blacklist; one put on it is put out of the room. */
    public InvocationFuture<ChatRoomMember> markChatRoomBlackList(boolean isAdd, MemberOption option) {
        LocalIM im = LocalIM.get();
        ChatRoomMember m;
        boolean wasOnline;
        synchronized (im) {
            LocalIM.Room room = im.room(option.getRoomId(), false);
            if (room == null) {
                return InvocationFuture.failed(ResponseCode.RES_ENONEXIST);
            }
            m = member(room, option.getAccount());
            m.setInBlackList(isAdd);
            m.setMemberType(isAdd ? MemberType.LIMITED : MemberType.GUEST);
            wasOnline = m.isOnline();
            if (!isAdd && !wasOnline) {
                room.members.remove(option.getAccount());
            }
        }
        notifyRoom(option.getRoomId(), isAdd ? NotificationType.ChatRoomMemberBlackAdd
                : NotificationType.ChatRoomMemberBlackRemove, Collections.singletonList(option.getAccount()),
                null);
        if (isAdd && wasOnline) {
            leave(option.getRoomId(), option.getAccount());
            im.roomKickOut.notify(option.getAccount(), new ChatRoomKickOutEvent(option.getRoomId(),
                    ChatRoomKickOutEvent.ChatRoomKickOutReason.BE_BLACKLISTED, null));
        }
        return InvocationFuture.success(m.copy());
    }

    /** Makes a member an admin, or takes the role back (it stays a normal member). */
    public InvocationFuture<ChatRoomMember> markChatRoomManager(boolean isAdd, MemberOption option) {
        LocalIM im = LocalIM.get();
        ChatRoomMember m;
        synchronized (im) {
            LocalIM.Room room = im.room(option.getRoomId(), false);
            if (room == null) {
                return InvocationFuture.failed(ResponseCode.RES_ENONEXIST);
            }
            m = member(room, option.getAccount());
            m.setMemberType(isAdd ? MemberType.ADMIN : MemberType.NORMAL);
        }
        notifyRoom(option.getRoomId(), isAdd ? NotificationType.ChatRoomManagerAdd
                : NotificationType.ChatRoomManagerRemove, Collections.singletonList(option.getAccount()),
                null);
        return InvocationFuture.success(m.copy());
    }

    /** Changes how the logged-in account shows itself in the room. */
    public InvocationFuture<Void> updateMyRoomRole(String roomId, ChatRoomMemberUpdate update, boolean needNotify,
                                                   Map<String, Object> notifyExtension) {
        LocalIM im = LocalIM.get();
        String me = im.account();
        synchronized (im) {
            LocalIM.Room room = im.room(roomId, false);
            if (me == null || room == null || !isOnline(room, me)) {
                return InvocationFuture.failed(ResponseCode.RES_CHATROOM_STATUS_EXCEPTION);
            }
            ChatRoomMember m = room.members.get(me);
            if (update.getNick() != null) {
                m.setNick(update.getNick());
            }
            if (update.getAvatar() != null) {
                m.setAvatar(update.getAvatar());
            }
            if (update.getExtension() != null) {
                m.setExtension(update.getExtension());
            }
        }
        if (needNotify) {
            notifyRoom(roomId, NotificationType.ChatRoomMyRoomRoleUpdated, Collections.singletonList(me),
                    notifyExtension);
        }
        return InvocationFuture.success(null);
    }

    /** A member entry for an account, made (as a guest, not online) when it has none yet. */
    private static ChatRoomMember member(LocalIM.Room room, String account) {
        ChatRoomMember m = room.members.get(account);
        if (m == null) {
            m = new ChatRoomMember();
            m.setRoomId(room.id);
            m.setAccount(account);
            m.setNick(LocalIM.get().user(account).getName());
            m.setAvatar(LocalIM.get().user(account).getAvatar());
            room.members.put(account, m);
        }
        return m;
    }

    private static boolean isOnline(LocalIM.Room room, String account) {
        ChatRoomMember m = room.members.get(account);
        return m != null && m.isOnline();
    }

    // ---- messages ----

    /** Sends a message from the logged-in account to the other accounts in the room. */
    public InvocationFuture<Void> sendMessage(ChatRoomMessage message, boolean resend) {
        LocalIM im = LocalIM.get();
        String me = im.account();
        List<String> receivers;
        synchronized (im) {
            LocalIM.Room room = im.room(message.getSessionId(), false);
            if (me == null || room == null || !isOnline(room, me)) {
                message.setStatus(MsgStatusEnum.fail);
                im.roomMsgStatus.notify(me, message);
                return InvocationFuture.failed(ResponseCode.RES_CHATROOM_STATUS_EXCEPTION);
            }
            ChatRoomMember m = room.members.get(me);
            message.setFromAccount(me);
            message.setFromNick(m.getNick());
            message.setDirect(MsgDirectionEnum.Out);
            message.setStatus(MsgStatusEnum.success);
            message.setChatRoomMessageExtension(new ChatRoomMessageExtension(m.getNick(), m.getAvatar(),
                    m.getExtension()));
            room.history.add(message.copy());
            receivers = room.onlineAccounts();
        }
        im.roomMsgStatus.notify(me, message);
        for (String receiver : receivers) {
            if (!receiver.equals(me)) {
                ChatRoomMessage copy = (ChatRoomMessage) im.incomingCopy(message, message.getSessionId());
                List<ChatRoomMessage> list = new ArrayList<>();
                list.add(copy);
                im.roomReceive.notify(receiver, list);
            }
        }
        return InvocationFuture.success(null);
    }

    /** Files are read from where the sender keeps them, so this only marks the transfer as done. */
    public InvocationFuture<Void> downloadAttachment(ChatRoomMessage message, boolean thumb) {
        LocalIM im = LocalIM.get();
        MsgAttachment att = message.getAttachment();
        long size = att instanceof FileAttachment ? ((FileAttachment) att).getSize() : 0;
        // Nothing is fetched in this stub: the status is set to transferred and one progress event
        // reports the full size (0 for attachments that are not files). The SDK downloads the
        // attachment file from its server and reports progress as it goes.
        message.setAttachStatus(AttachStatusEnum.transferred);
        im.roomAttachmentProgress.notify(im.account(), new AttachmentProgress(message.getUuid(), size, size));
        im.roomMsgStatus.notify(im.account(), message);
        return InvocationFuture.success(null);
    }

    /**
     * Room messages of the given types older (QUERY_OLD, newest first) or newer (QUERY_NEW, oldest
     * first) than startTime; startTime 0 with QUERY_OLD means from now.
     */
    public InvocationFuture<List<ChatRoomMessage>> pullMessageHistoryExType(String roomId, long startTime, int limit,
                                                                           QueryDirectionEnum direction,
                                                                           MsgTypeEnum[] types) {
        LocalIM im = LocalIM.get();
        List<ChatRoomMessage> list = new ArrayList<>();
        List<MsgTypeEnum> wanted = types == null ? null : Arrays.asList(types);
        boolean old = direction == QueryDirectionEnum.QUERY_OLD;
        long anchor = old && startTime <= 0 ? Long.MAX_VALUE : startTime;
        synchronized (im) {
            LocalIM.Room room = im.room(roomId, false);
            if (room == null) {
                return InvocationFuture.failed(ResponseCode.RES_ENONEXIST);
            }
            List<ChatRoomMessage> all = room.history;
            for (int i = 0; i < all.size(); i++) {
                ChatRoomMessage m = all.get(old ? all.size() - 1 - i : i);
                boolean inRange = old ? m.getTime() < anchor : m.getTime() > anchor;
                if (inRange && (wanted == null || wanted.contains(m.getMsgType())) && list.size() < limit) {
                    list.add(im.seenByMe(m));
                }
            }
        }
        return InvocationFuture.success(list);
    }

    // ---- notifications ----

    /** Sends a room event, made by the logged-in account, to everyone online in the room. */
    private static void notifyRoom(String roomId, NotificationType type, List<String> targets,
                                   Map<String, Object> extension) {
        LocalIM im = LocalIM.get();
        List<String> nicks = new ArrayList<>();
        synchronized (im) {
            LocalIM.Room room = im.room(roomId, false);
            for (String t : targets) {
                ChatRoomMember m = room == null ? null : room.members.get(t);
                nicks.add(m != null && m.getNick() != null ? m.getNick() : t);
            }
        }
        String op = im.account();
        broadcast(roomId, op, new ChatRoomNotificationAttachment(type, targets, nicks, extension));
    }

    private static void notifyQueue(String roomId, String operator, ChatRoomQueueChangeType type, String key,
                                    String content) {
        broadcast(roomId, operator, new ChatRoomQueueChangeAttachment(type, key, content, null));
    }

    /**
     * Sends a notification (or a custom message) from operator to everyone online in the room;
     * public for the notices of the app's server (LocalIM.updateRoom, LocalIM.sendRoomCustom).
     */
    public static void broadcast(String roomId, String operator, MsgAttachment attachment) {
        // The notification is built and handed to the online receivers in this process right away,
        // with the direction set to In for every receiver, the operator included. In the SDK, room
        // notifications come from the server.
        LocalIM im = LocalIM.get();
        ChatRoomMessage message = new ChatRoomMessage(roomId, attachment instanceof ChatRoomNotificationAttachment
                ? MsgTypeEnum.notification : MsgTypeEnum.custom);
        List<String> receivers;
        synchronized (im) {
            LocalIM.Room room = im.room(roomId, false);
            if (room == null) {
                return;
            }
            ChatRoomMember op = operator == null ? null : room.members.get(operator);
            message.setFromAccount(operator);
            message.setStatus(MsgStatusEnum.success);
            message.setDirect(MsgDirectionEnum.In);
            message.setAttachment(attachment);
            Map<String, Object> ext = op == null || op.getExtension() == null ? null : new HashMap<>(op.getExtension());
            message.setChatRoomMessageExtension(new ChatRoomMessageExtension(op == null ? null : op.getNick(),
                    op == null ? null : op.getAvatar(), ext));
            receivers = room.onlineAccounts();
        }
        for (String receiver : receivers) {
            List<ChatRoomMessage> list = new ArrayList<>();
            list.add(message.copy());
            im.roomReceive.notify(receiver, list);
        }
    }
}
