/* Stand-in for the NetEase IM SDK (not the vendor's code): in-memory IM in this process. */
package com.netease.nimlib;

import android.os.Handler;
import android.os.Looper;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomNotificationAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.NotificationType;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.IMMessageFilter;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.team.constant.TeamMemberType;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The one in-memory store behind every service of the IM stand-in. Every account of the process
 * lives here: its profile, message history per session, recent contacts with unread counts and
 * blacklist; so do the chat rooms (members, queue, history) and the teams. A message sent by the
 * logged-in account is copied into each receiver's store and reported to that receiver's observers.
 * <p>
 * Observers belong to the account that was logged in when they were registered, and go on getting
 * that account's events after another account logs in, until that account logs out; observers
 * registered with nobody logged in (or whose account logged out) follow whichever account is logged
 * in when the event happens. Messages that reach an account no
 * observer listens for are kept and reported (as the SDK's offline messages) when it logs in. Events are reported on the main
 * thread (at once when the caller is on it, else posted to it), as the SDK does.
 */
public final class LocalIM {
    private static final LocalIM INSTANCE = new LocalIM();

    public static LocalIM get() {
        return INSTANCE;
    }

    private volatile String account;
    private volatile StatusCode status = StatusCode.UNLOGIN;
    private final Map<String, NimUserInfo> users = new HashMap<>();
    private final Map<String, AccountData> accounts = new HashMap<>();
    private final Map<String, Room> rooms = new HashMap<>();
    private final Map<String, Team> teams = new HashMap<>();
    private final Map<String, Map<String, TeamMember>> teamMembers = new HashMap<>();
    public volatile MsgAttachmentParser attachmentParser;
    public volatile IMMessageFilter messageFilter;
    public volatile boolean notificationEnabled = true;
    public volatile boolean mixPushEnabled;
    public volatile com.netease.nimlib.sdk.SDKOptions options;

    private LocalIM() {
    }

    /** The logged-in account, or null. */
    public String account() {
        return account;
    }

    public StatusCode status() {
        return status;
    }

    /** Changes the login state and reports it to every status observer. */
    public void setLogin(String newAccount, StatusCode newStatus) {
        String previous = account;
        synchronized (this) {
            account = newAccount;
            status = newStatus;
            if (newAccount != null) {
                user(newAccount);
            }
        }
        // A logout ends the account's session in this process: its observers then serve whichever
        // account logs in next, as the SDK's do.
        if (newAccount == null && previous != null) {
            for (Hub<?> hub : hubs()) {
                hub.release(previous);
            }
        }
        authStatus.notifyAll(newStatus);
        if (newStatus == StatusCode.LOGINED) {
            List<IMMessage> pending;
            List<RecentContact> recents;
            synchronized (this) {
                pending = new ArrayList<>(data(newAccount).offline);
                data(newAccount).offline.clear();
                recents = new ArrayList<>(data(newAccount).recents.values());
            }
            if (!pending.isEmpty()) {
                receiveMessage.notify(newAccount, pending);
            }
            // The account's conversations are reported after login, as the SDK does when its sync ends.
            if (!recents.isEmpty()) {
                recentContact.notify(newAccount, recents);
            }
        }
    }

    /**
     * Forgets every account (its profile, history and recents), chat room and team, and the login,
     * as an IM server that starts empty; the observers stay, following whoever logs in next.
     */
    public void reset() {
        synchronized (this) {
            account = null;
            status = StatusCode.UNLOGIN;
            users.clear();
            accounts.clear();
            rooms.clear();
            teams.clear();
            teamMembers.clear();
        }
        for (Hub<?> hub : hubs()) {
            hub.release(null);
        }
    }

    private Hub<?>[] hubs() {
        return new Hub<?>[]{authStatus, receiveMessage, msgStatus, recentContact, customNotification,
                broadcast, attachmentProgress, roomReceive, roomStatus, roomKickOut, roomMsgStatus,
                roomAttachmentProgress, teamUpdate, teamRemove};
    }

    /** The profile of an account, made on first use. */
    public synchronized NimUserInfo user(String acc) {
        NimUserInfo info = users.get(acc);
        if (info == null) {
            info = new NimUserInfo(acc);
            users.put(acc, info);
        }
        return info;
    }

    /** The profile of an account that has been seen here, else null. */
    public synchronized NimUserInfo knownUser(String acc) {
        return users.get(acc);
    }

    public synchronized AccountData data(String acc) {
        AccountData d = accounts.get(acc);
        if (d == null) {
            d = new AccountData();
            accounts.put(acc, d);
        }
        return d;
    }

    /** A room, made when first entered (or when the app's server makes it, see createRoom). */
    public synchronized Room room(String roomId, boolean create) {
        Room r = rooms.get(roomId);
        if (r == null && create) {
            r = new Room(roomId);
            rooms.put(roomId, r);
        }
        return r;
    }

    /**
     * Makes a chat room as the app's server does when a room is opened (the IM server's own API,
     * not the SDK's): its creator and extension. A room that exists keeps its members and takes
     * the creator and extension given.
     */
    public void createRoom(String roomId, String creator, Map<String, Object> extension) {
        synchronized (this) {
            room(roomId, true).creator = creator;
        }
        updateRoom(roomId, extension, null);
    }

    /**
     * Replaces a chat room's extension as the app's server does (the IM server's own API); with
     * notifyExtension, everyone online in the room gets a room-info-updated notification that
     * carries it, in the creator's name.
     */
    public void updateRoom(String roomId, Map<String, Object> extension, Map<String, Object> notifyExtension) {
        String creator;
        synchronized (this) {
            Room r = room(roomId, false);
            if (r == null) {
                return;
            }
            r.extension = extension == null ? null : new HashMap<>(extension);
            creator = r.creator;
        }
        if (notifyExtension != null) {
            ChatRoomService.broadcast(roomId, creator, new ChatRoomNotificationAttachment(
                    NotificationType.ChatRoomInfoUpdated, Collections.<String>emptyList(),
                    Collections.<String>emptyList(), notifyExtension));
        }
    }

    /**
     * Sends a custom message of the app's server to everyone online in a chat room (the IM
     * server's own API), in the creator's name; json is the attachment as the app's parser reads it.
     */
    public void sendRoomCustom(String roomId, String json) {
        Room r;
        synchronized (this) {
            r = room(roomId, false);
        }
        MsgAttachmentParser parser = attachmentParser;
        if (r != null && parser != null) {
            ChatRoomService.broadcast(roomId, r.creator, parser.parse(json));
        }
    }

    public synchronized Team team(String tid) {
        return teams.get(tid);
    }

    /** Members of a team by account; empty for an unknown team. */
    public synchronized Map<String, TeamMember> teamMembers(String tid) {
        Map<String, TeamMember> m = teamMembers.get(tid);
        return m == null ? Collections.<String, TeamMember>emptyMap() : m;
    }

    /**
     * Puts a team with its members into the store (the first account is the owner). Teams are made
     * by the app's server, which has no IM call here, so whoever plays the server puts them in.
     * Its members are told the team changed; those it no longer has, that it is gone for them.
     */
    public Team putTeam(String tid, String name, Collection<String> members) {
        Team t = new Team(tid, name);
        Map<String, TeamMember> m = new LinkedHashMap<>();
        Set<String> told = new LinkedHashSet<>(members);
        synchronized (this) {
            teams.put(tid, t);
            boolean first = true;
            for (String acc : members) {
                m.put(acc, new Member(tid, acc, first ? TeamMemberType.Owner : TeamMemberType.Normal));
                first = false;
            }
            told.addAll(teamMembers(tid).keySet());
            teamMembers.put(tid, m);
        }
        for (String acc : told) {
            if (m.containsKey(acc)) {
                teamUpdate.notify(acc, Collections.singletonList(t));
            } else {
                teamRemove.notify(acc, t);
            }
        }
        return t;
    }

    // ---- messages ----

    /** Where a message of a session is kept in an account's store. */
    static String key(String sessionId, SessionTypeEnum type) {
        return type + ":" + sessionId;
    }

    /** Keeps message in acc's history (replacing an earlier copy with its uuid) and in its recents. */
    public synchronized void store(String acc, IMMessage message, boolean countUnread) {
        AccountData d = data(acc);
        List<IMMessage> list = d.history(message.getSessionId(), message.getSessionType());
        replaceOrAdd(list, message);
        RecentContact rc = d.recent(message.getSessionId(), message.getSessionType());
        boolean chatting = Objects.equals(message.getSessionId(), d.chattingAccount)
                && message.getSessionType() == d.chattingType && acc.equals(account);
        boolean counted = countUnread && !chatting && (message.getConfig() == null
                || message.getConfig().enableUnreadCount);
        rc.update(message, counted);
    }

    /** Replaces acc's stored copy of message (same uuid) in whichever session holds it. */
    public synchronized boolean update(String acc, IMMessage message) {
        for (List<IMMessage> list : data(acc).history.values()) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).isTheSame(message)) {
                    list.set(i, message);
                    return true;
                }
            }
        }
        return false;
    }

    private static void replaceOrAdd(List<IMMessage> list, IMMessage message) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isTheSame(message)) {
                list.set(i, message);
                return;
            }
        }
        list.add(message);
    }

    /**
     * The copy a receiver gets: incoming, and with a custom attachment rebuilt from its json by the
     * registered parser, as it would be after travelling over the wire.
     */
    public IMMessage incomingCopy(IMMessage sent, String sessionIdForReceiver) {
        IMMessage copy = sent.copy();
        copy.setDirect(MsgDirectionEnum.In);
        copy.setSessionId(sessionIdForReceiver);
        MsgAttachment att = sent.getAttachment();
        MsgAttachmentParser parser = attachmentParser;
        if (att != null && sent.getMsgType() == MsgTypeEnum.custom && parser != null) {
            copy.setAttachment(parser.parse(att.toJson(true)));
        }
        return copy;
    }

    /** Copies of a room message for the logged-in account to see: incoming unless it sent it. */
    public ChatRoomMessage seenByMe(ChatRoomMessage m) {
        ChatRoomMessage copy = m.copy();
        copy.setDirect(Objects.equals(m.getFromAccount(), account) ? MsgDirectionEnum.Out : MsgDirectionEnum.In);
        return copy;
    }

    // ---- observers ----

    public final Hub<StatusCode> authStatus = new Hub<>();
    /** Messages that reach an account someone here follows may also show as a notification. */
    public final Hub<List<IMMessage>> receiveMessage = new Hub<List<IMMessage>>() {
        @Override
        public boolean notify(String target, List<IMMessage> event) {
            boolean heard = super.notify(target, event);
            if (heard) {
                MessageNotifier.onReceived(event);
            }
            return heard;
        }
    };
    public final Hub<IMMessage> msgStatus = new Hub<>();
    public final Hub<List<RecentContact>> recentContact = new Hub<>();
    public final Hub<com.netease.nimlib.sdk.msg.model.CustomNotification> customNotification = new Hub<>();
    public final Hub<com.netease.nimlib.sdk.msg.model.BroadcastMessage> broadcast = new Hub<>();
    public final Hub<com.netease.nimlib.sdk.msg.model.AttachmentProgress> attachmentProgress = new Hub<>();
    public final Hub<List<ChatRoomMessage>> roomReceive = new Hub<>();
    public final Hub<com.netease.nimlib.sdk.chatroom.model.ChatRoomStatusChangeData> roomStatus = new Hub<>();
    public final Hub<com.netease.nimlib.sdk.chatroom.model.ChatRoomKickOutEvent> roomKickOut = new Hub<>();
    public final Hub<ChatRoomMessage> roomMsgStatus = new Hub<>();
    public final Hub<com.netease.nimlib.sdk.msg.model.AttachmentProgress> roomAttachmentProgress = new Hub<>();
    public final Hub<List<Team>> teamUpdate = new Hub<>();
    public final Hub<Team> teamRemove = new Hub<>();

    /** The observers of one kind of event, each tied to the account it was registered under. */
    public static class Hub<T> {
        private final List<Object[]> regs = new CopyOnWriteArrayList<>();

        public void register(Observer<T> observer, boolean register) {
            if (observer == null) {
                return;
            }
            for (Object[] r : regs) {
                if (r[0] == observer) {
                    regs.remove(r);
                }
            }
            if (register) {
                regs.add(new Object[]{observer, INSTANCE.account});
            }
        }

        /** Makes the observers tied to acc (null: all) follow whichever account is logged in. */
        void release(String acc) {
            for (Object[] r : regs) {
                if (acc == null || acc.equals(r[1])) {
                    r[1] = null;
                }
            }
        }

        /** Reports event to the observers of account target; false when it has none. */
        public boolean notify(String target, T event) {
            boolean any = false;
            for (Object[] r : regs) {
                boolean mine = r[1] == null ? Objects.equals(target, INSTANCE.account) : r[1].equals(target);
                if (mine) {
                    deliver(r, event);
                    any = true;
                }
            }
            return any;
        }

        /** Reports event to every observer, whatever account it belongs to. */
        public void notifyAll(T event) {
            for (Object[] r : regs) {
                deliver(r, event);
            }
        }

        @SuppressWarnings("unchecked")
        private void deliver(Object[] r, T event) {
            Observer<T> o = (Observer<T>) r[0];
            Looper main = Looper.getMainLooper();
            if (main == null || Looper.myLooper() == main) {
                o.onEvent(event);
            } else {
                new Handler(main).post(() -> {
                    if (regs.contains(r)) {
                        o.onEvent(event);
                    }
                });
            }
        }
    }

    // ---- per-account and per-room data ----

    /** What the store keeps for one account. */
    public static final class AccountData {
        final Map<String, List<IMMessage>> history = new HashMap<>();
        public final LinkedHashMap<String, RecentContact> recents = new LinkedHashMap<>();
        public final LinkedHashSet<String> blackList = new LinkedHashSet<>();
        /** Received while nobody observed this account: reported when it next logs in. */
        public final List<IMMessage> offline = new ArrayList<>();
        public String chattingAccount;
        public SessionTypeEnum chattingType = SessionTypeEnum.None;

        public List<IMMessage> history(String sessionId, SessionTypeEnum type) {
            String k = key(sessionId, type);
            List<IMMessage> list = history.get(k);
            if (list == null) {
                list = new ArrayList<>();
                history.put(k, list);
            }
            return list;
        }

        public Collection<List<IMMessage>> allHistory() {
            return history.values();
        }

        public RecentContact recent(String sessionId, SessionTypeEnum type) {
            String k = key(sessionId, type);
            RecentContact rc = recents.get(k);
            if (rc == null) {
                rc = new RecentContact(sessionId, type);
                recents.put(k, rc);
            }
            return rc;
        }
    }

    /** A chat room: who has been in it, who is in it now, its queue and its messages. */
    public static final class Room {
        public final String id;
        public String creator;
        public Map<String, Object> extension;
        public final LinkedHashMap<String, ChatRoomMember> members = new LinkedHashMap<>();
        public final LinkedHashMap<String, String> queue = new LinkedHashMap<>();
        /** Queue keys to drop when the account that set them leaves (transient entries). */
        public final Map<String, String> transientOwners = new HashMap<>();
        public final List<ChatRoomMessage> history = new ArrayList<>();
        public final Map<String, Integer> enterErrors = new HashMap<>();

        Room(String id) {
            this.id = id;
        }

        public List<String> onlineAccounts() {
            List<String> list = new ArrayList<>();
            for (ChatRoomMember m : members.values()) {
                if (m.isOnline()) {
                    list.add(m.getAccount());
                }
            }
            return list;
        }
    }

    /** A team membership kept by the store. */
    static final class Member implements TeamMember {
        private final String tid;
        private final String account;
        private final TeamMemberType type;
        private final long joinTime = System.currentTimeMillis();

        Member(String tid, String account, TeamMemberType type) {
            this.tid = tid;
            this.account = account;
            this.type = type;
        }

        @Override
        public String getAccount() {
            return account;
        }

        @Override
        public long getJoinTime() {
            return joinTime;
        }

        @Override
        public String getTeamNick() {
            return null;
        }

        @Override
        public Map<String, Object> getExtension() {
            return null;
        }

        @Override
        public String getTid() {
            return tid;
        }

        @Override
        public TeamMemberType getType() {
            return type;
        }

        @Override
        public boolean isInTeam() {
            return true;
        }

        @Override
        public boolean isMute() {
            return false;
        }
    }
}
