/*
 * Backend stand-in (see BackendServer): what the server does to the IM chat room of a room.
 */
package backend;

import com.google.gson.JsonObject;
import com.netease.nimlib.LocalIM;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.constant.MemberType;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomKickOutEvent;
import com.netease.nimlib.sdk.chatroom.model.MemberOption;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Backend stand-in: the server keeps each room's IM chat room (the IM stand-in, LocalIM, in this
 * process) in step with the room. Opening a room makes the chat room with the extension that
 * entering reads ("roomInfo": the room's JSON, "micQueue": position to seat JSON); a change of the
 * room or of a seat rewrites the extension and tells the members with a room-info update (type 1
 * with "roomInfo", type 2 with one seat's "micInfo").
 */
final class ImRoom {

    private ImRoom() {
    }

    /** The seats of a room: the owner's (-1) and eight more. */
    static final int FIRST_SEAT = -1;
    static final int LAST_SEAT = 7;

    /** Makes (or renews) the chat room of an opened room, its owner the creator. */
    static void open(Store st, JsonObject room) {
        LocalIM.get().createRoom(id(room), room.get("uid").getAsString(), extension(st, room));
    }

    /** The room's settings changed: the members get the room anew. */
    static void roomChanged(Store st, JsonObject room) {
        Map<String, Object> note = new HashMap<>();
        note.put("type", 1);
        note.put("roomInfo", BackendServer.GSON.toJson(st.roomView(room)));
        update(st, room, note);
    }

    /** A seat was locked, unlocked, muted or unmuted: the members get that seat. */
    static void seatChanged(Store st, JsonObject room, int position) {
        Map<String, Object> note = new HashMap<>();
        note.put("type", 2);
        note.put("micInfo", BackendServer.GSON.toJson(seat(room, position)));
        update(st, room, note);
    }

    /** A notice of the server's own to everyone in the room: the app's custom message first/second with data. */
    static void notice(JsonObject room, int first, int second, JsonObject data) {
        JsonObject o = new JsonObject();
        o.addProperty("first", first);
        o.addProperty("second", second);
        o.add("data", data);
        LocalIM.get().sendRoomCustom(id(room), o.toString());
    }

    /** The room closed: its chat room closes, and everyone in it is put out with the room-invalid kick-out. */
    static void close(JsonObject room) {
        List<String> members;
        synchronized (LocalIM.get()) {
            LocalIM.Room r = LocalIM.get().room(id(room), false);
            members = r == null ? new ArrayList<>() : r.onlineAccounts();
            for (String acc : members) {
                // as when a member leaves: offline, and a guest no longer a member
                r.members.get(acc).setOnline(false);
                if (r.members.get(acc).getMemberType() == MemberType.GUEST) {
                    r.members.remove(acc);
                }
            }
        }
        for (String acc : members) {
            LocalIM.get().roomKickOut.notify(acc, new ChatRoomKickOutEvent(id(room),
                    ChatRoomKickOutEvent.ChatRoomKickOutReason.CHAT_ROOM_INVALID, null));
        }
    }

    /**
     * A room manager added or removed: the member's role in the chat room, ADMIN, or back to
     * NORMAL when it is still ADMIN (a blacklisted one stays out).
     */
    static void markManager(JsonObject room, long uid, boolean add) {
        String acc = String.valueOf(uid);
        boolean admin;
        synchronized (LocalIM.get()) {
            LocalIM.Room r = LocalIM.get().room(id(room), false);
            admin = r != null && r.members.containsKey(acc) && r.members.get(acc).getMemberType() == MemberType.ADMIN;
        }
        if (add || admin) {
            new ChatRoomService().markChatRoomManager(add, new MemberOption(id(room), acc));
        }
    }

    private static void update(Store st, JsonObject room, Map<String, Object> note) {
        LocalIM.get().updateRoom(id(room), extension(st, room), note);
    }

    private static String id(JsonObject room) {
        return room.get("roomId").getAsString();
    }

    private static Map<String, Object> extension(Store st, JsonObject room) {
        Map<String, String> seats = new LinkedHashMap<>();
        for (int p = FIRST_SEAT; p <= LAST_SEAT; p++) {
            seats.put(String.valueOf(p), BackendServer.GSON.toJson(seat(room, p)));
        }
        Map<String, Object> ext = new HashMap<>();
        ext.put("roomInfo", BackendServer.GSON.toJson(st.roomView(room)));
        ext.put("micQueue", BackendServer.GSON.toJson(seats));
        return ext;
    }

    /** A seat as the app's RoomMicInfo reads it; locks and mutes are kept by GameApi's mic calls. */
    private static JsonObject seat(JsonObject room, int position) {
        JsonObject s = new JsonObject();
        s.addProperty("position", position);
        s.addProperty("micLock", flag(room, "lockedPositions", position));
        s.addProperty("micMute", flag(room, "mutedPositions", position));
        return s;
    }

    private static boolean flag(JsonObject room, String field, int position) {
        String key = String.valueOf(position);
        return room.has(field) && room.getAsJsonObject(field).has(key)
                && room.getAsJsonObject(field).get(key).getAsBoolean();
    }
}
