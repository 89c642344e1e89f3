/* Stand-in for the NetEase IM SDK (not the vendor's code): in-memory IM in this process. */
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.LocalIM;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.AttachmentProgress;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.IMMessageFilter;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * P2P and team messages of the logged-in account over the in-memory store: a sent message is kept
 * in the sender's history, copied into each receiver's history, recent contacts and unread count,
 * and reported to the receivers' observers.
 */
public class MsgService {
    public static final String MSG_CHATTING_ACCOUNT_ALL = "all";
    public static final String MSG_CHATTING_ACCOUNT_NONE = null;
    /** Refusal when the receiver has put the sender on its blacklist (the SDK's code). */
    public static final int CODE_IN_BLACK_LIST = 7101;

    /**
     * The resend argument is ignored here, so a resent message goes through the same steps as a
     * first send, where the SDK uses the flag to resend a message that failed.
     */
    public InvocationFuture<Void> sendMessage(IMMessage message, boolean resend) {
        LocalIM im = LocalIM.get();
        String me = im.account();
        if (me == null) {
            message.setStatus(MsgStatusEnum.fail);
            return InvocationFuture.failed(ResponseCode.RES_EUNAUTHORIZED);
        }
        message.setFromAccount(me);
        message.setDirect(MsgDirectionEnum.Out);
        message.setStatus(MsgStatusEnum.sending);
        List<String> receivers = new ArrayList<>();
        if (message.getSessionType() == SessionTypeEnum.Team) {
            if (im.team(message.getSessionId()) == null) {
                return fail(im, me, message, ResponseCode.RES_ENONEXIST);
            }
            receivers.addAll(im.teamMembers(message.getSessionId()).keySet());
            receivers.remove(me);
        } else if (message.getSessionType() == SessionTypeEnum.P2P) {
            if (im.data(message.getSessionId()).blackList.contains(me)) {
                return fail(im, me, message, CODE_IN_BLACK_LIST);
            }
            if (!me.equals(message.getSessionId())) {
                receivers.add(message.getSessionId());
            }
        } else {
            return fail(im, me, message, ResponseCode.RES_EPARAM);
        }
        message.setStatus(MsgStatusEnum.success);
        im.store(me, message, false);
        im.msgStatus.notify(me, message);
        im.recentContact.notify(me, recentsOf(im, me));
        for (String receiver : receivers) {
            String sessionForReceiver = message.getSessionType() == SessionTypeEnum.P2P ? me : message.getSessionId();
            IMMessage copy = im.incomingCopy(message, sessionForReceiver);
            IMMessageFilter filter = im.messageFilter;
            if (filter != null && filter.shouldIgnore(copy)) {
                continue;
            }
            im.store(receiver, copy, true);
            List<IMMessage> list = new ArrayList<>();
            list.add(copy);
            if (!im.receiveMessage.notify(receiver, list)) {
                synchronized (im) {
                    im.data(receiver).offline.add(copy);
                }
            }
            im.recentContact.notify(receiver, recentsOf(im, receiver));
        }
        return InvocationFuture.success(null);
    }

    private static InvocationFuture<Void> fail(LocalIM im, String me, IMMessage message, int code) {
        message.setStatus(MsgStatusEnum.fail);
        im.store(me, message, false);
        im.msgStatus.notify(me, message);
        return InvocationFuture.failed(code);
    }

    private static List<RecentContact> recentsOf(LocalIM im, String acc) {
        synchronized (im) {
            return new ArrayList<>(im.data(acc).recents.values());
        }
    }

    /** Sends a command to an account (or to each member of a team); it is not kept anywhere. */
    public InvocationFuture<Void> sendCustomNotification(CustomNotification notification) {
        LocalIM im = LocalIM.get();
        String me = im.account();
        if (me == null) {
            return InvocationFuture.failed(ResponseCode.RES_EUNAUTHORIZED);
        }
        notification.setFromAccount(me);
        notification.setTime(System.currentTimeMillis());
        List<String> receivers = new ArrayList<>();
        if (notification.getSessionType() == SessionTypeEnum.Team) {
            receivers.addAll(im.teamMembers(notification.getSessionId()).keySet());
            receivers.remove(me);
        } else {
            receivers.add(notification.getSessionId());
        }
        for (String receiver : receivers) {
            im.customNotification.notify(receiver, notification);
        }
        return InvocationFuture.success(null);
    }

    /** Keeps a message in the logged-in account's history only; notify reports it as received. */
    public InvocationFuture<Void> saveMessageToLocalEx(IMMessage message, boolean notify, long time) {
        LocalIM im = LocalIM.get();
        String me = im.account();
        if (me == null) {
            return InvocationFuture.failed(ResponseCode.RES_EUNAUTHORIZED);
        }
        message.setTime(time);
        if (message.getStatus() == MsgStatusEnum.sending) {
            message.setStatus(MsgStatusEnum.success);
        }
        im.store(me, message, message.getDirect() == MsgDirectionEnum.In);
        if (notify) {
            List<IMMessage> list = new ArrayList<>();
            list.add(message);
            im.receiveMessage.notify(me, list);
            im.recentContact.notify(me, recentsOf(im, me));
        }
        return InvocationFuture.success(null);
    }

    public void updateIMMessage(IMMessage message) {
        LocalIM im = LocalIM.get();
        if (im.account() != null) {
            im.update(im.account(), message);
        }
    }

    public void updateIMMessageStatus(IMMessage message) {
        updateIMMessage(message);
    }

    /** Takes back an own message from the sender's and the receivers' histories. */
    public InvocationFuture<Void> revokeMessage(IMMessage message) {
        LocalIM im = LocalIM.get();
        String me = im.account();
        if (me == null || !me.equals(message.getFromAccount())) {
            return InvocationFuture.failed(ResponseCode.RES_FORBIDDEN);
        }
        // Matching messages are only removed from the histories; no observer hears of the revoke,
        // unlike the SDK, which reports a revoke to the other side of the session.
        synchronized (im) {
            List<String> holders = new ArrayList<>(im.teamMembers(message.getSessionId()).keySet());
            holders.add(me);
            holders.add(message.getSessionId());
            for (String acc : holders) {
                for (List<IMMessage> list : im.data(acc).allHistory()) {
                    for (Iterator<IMMessage> it = list.iterator(); it.hasNext(); ) {
                        if (it.next().isTheSame(message)) {
                            it.remove();
                        }
                    }
                }
            }
        }
        return InvocationFuture.success(null);
    }

    public List<IMMessage> queryMessageListByUuidBlock(List<String> uuids) {
        LocalIM im = LocalIM.get();
        List<IMMessage> result = new ArrayList<>();
        if (im.account() == null || uuids == null) {
            return result;
        }
        synchronized (im) {
            for (String uuid : uuids) {
                for (List<IMMessage> list : im.data(im.account()).allHistory()) {
                    for (IMMessage m : list) {
                        if (m.getUuid().equals(uuid)) {
                            result.add(m);
                        }
                    }
                }
            }
        }
        return result;
    }

    /**
     * Messages of the anchor's session older (QUERY_OLD) or newer (QUERY_NEW) than the anchor, the
     * nearest first, at most limit; asc puts them in time order.
     */
    public InvocationFuture<List<IMMessage>> queryMessageListEx(IMMessage anchor, QueryDirectionEnum direction,
                                                                int limit, boolean asc) {
        LocalIM im = LocalIM.get();
        if (im.account() == null) {
            return InvocationFuture.failed(ResponseCode.RES_EUNAUTHORIZED);
        }
        List<IMMessage> result = new ArrayList<>();
        synchronized (im) {
            List<IMMessage> all = im.data(im.account()).history(anchor.getSessionId(), anchor.getSessionType());
            boolean old = direction == QueryDirectionEnum.QUERY_OLD;
            for (int i = old ? all.size() - 1 : 0; old ? i >= 0 : i < all.size(); i += old ? -1 : 1) {
                IMMessage m = all.get(i);
                boolean before = m.getTime() < anchor.getTime() || (m.getTime() == anchor.getTime() && old);
                boolean after = m.getTime() > anchor.getTime() || (m.getTime() == anchor.getTime() && !old);
                if (!m.isTheSame(anchor) && (old ? before : after) && result.size() < limit) {
                    result.add(m);
                }
            }
        }
        if (asc == old(direction)) {
            Collections.reverse(result);
        }
        return InvocationFuture.success(result);
    }

    private static boolean old(QueryDirectionEnum direction) {
        return direction == QueryDirectionEnum.QUERY_OLD;
    }

    /** The logged-in account's conversations, latest first. */
    public InvocationFuture<List<RecentContact>> queryRecentContacts() {
        LocalIM im = LocalIM.get();
        if (im.account() == null) {
            return InvocationFuture.failed(ResponseCode.RES_EUNAUTHORIZED);
        }
        List<RecentContact> list = recentsOf(im, im.account());
        Collections.sort(list, (a, b) -> Long.compare(b.getTime(), a.getTime()));
        return InvocationFuture.success(list);
    }

    public int getTotalUnreadCount() {
        LocalIM im = LocalIM.get();
        int total = 0;
        if (im.account() != null) {
            for (RecentContact rc : recentsOf(im, im.account())) {
                total += rc.getUnreadCount();
            }
        }
        return total;
    }

    public void clearUnreadCount(String account, SessionTypeEnum sessionType) {
        LocalIM im = LocalIM.get();
        if (im.account() != null) {
            synchronized (im) {
                // Only a conversation that exists: opening a chat with someone makes none.
                for (RecentContact rc : im.data(im.account()).recents.values()) {
                    if (rc.getContactId().equals(account) && rc.getSessionType() == sessionType) {
                        rc.clearUnread();
                    }
                }
            }
            im.recentContact.notify(im.account(), recentsOf(im, im.account()));
        }
    }

    public void clearChattingHistory(String account, SessionTypeEnum sessionType) {
        LocalIM im = LocalIM.get();
        if (im.account() != null) {
            synchronized (im) {
                im.data(im.account()).history(account, sessionType).clear();
            }
        }
    }

    /**
     * Files are not uploaded anywhere: every account of the process reads the sender's local file,
     * so the download only marks the attachment as transferred.
     */
    public InvocationFuture<Void> downloadAttachment(IMMessage message, boolean thumb) {
        // The thumb argument is ignored, so asking for a thumbnail marks the whole attachment as
        // transferred, where the SDK would fetch only the thumbnail.
        LocalIM im = LocalIM.get();
        long size = message.getAttachment() instanceof FileAttachment
                ? ((FileAttachment) message.getAttachment()).getSize() : 0;
        message.setAttachStatus(AttachStatusEnum.transferred);
        String me = im.account();
        im.attachmentProgress.notify(me, new AttachmentProgress(message.getUuid(), size, size));
        im.msgStatus.notify(me, message);
        return InvocationFuture.success(null);
    }

    public void registerCustomAttachmentParser(MsgAttachmentParser parser) {
        LocalIM.get().attachmentParser = parser;
    }

    public void registerIMMessageFilter(IMMessageFilter filter) {
        LocalIM.get().messageFilter = filter;
    }

    /** Messages of the session being looked at do not count as unread. */
    public void setChattingAccount(String account, SessionTypeEnum sessionType) {
        LocalIM im = LocalIM.get();
        if (im.account() != null) {
            synchronized (im) {
                LocalIM.AccountData d = im.data(im.account());
                d.chattingAccount = account;
                d.chattingType = sessionType;
            }
        }
    }
}
