/*
 * Backend stand-in (see BackendServer): the endpoints of one area of the app's HTTP backend.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import backend.BackendServer.ApiError;
import backend.BackendServer.Req;

/**
 * Backend stand-in: rooms (open, get, update, close, enter and leave), the home screen's room
 * lists, tabs and banners, mics and the mic queue, club members and managers, room search and
 * the room rankings that the gift bills give.
 */
final class RoomApi {

    private RoomApi() {
    }

    /** Club members a room may have. */
    static final int MAX_MEMBERS = 500;

    private static final String[] ROOM_TEXT = {"title", "roomDesc", "roomPwd", "roomTag", "countryId",
            "countryPic", "backPic", "avatar", "introduction"};

    static void register(BackendServer s) {
        Store st = s.store;
        s.on("POST", "room/open", r -> {
            JsonObject room = open(st, r.me(), r.integer("type", 3));
            for (String k : ROOM_TEXT) {
                if (r.has(k)) {
                    room.addProperty(k, r.str(k));
                }
            }
            if (r.has("tagId")) {
                setTag(st, room, r.lng("tagId", 0));
            }
            if (!room.has("avatar") || room.get("avatar").getAsString().isEmpty()) {
                room.add("avatar", st.user(room.get("uid").getAsLong()).get("avatar"));
            }
            ImRoom.open(st, room);
            return st.roomView(room);
        });
        s.on("GET", "room/get", r -> {
            JsonObject room = st.rooms.get(r.lng("uid"));
            if (room == null) {
                // a user with no room: a room info that is not valid, as the callers read it
                JsonObject none = new JsonObject();
                none.addProperty("uid", r.lng("uid"));
                none.addProperty("valid", false);
                return none;
            }
            return st.roomView(room);
        });
        s.on("GET", "userroom/get", r -> {
            long roomUid = AuthUserApi.roomOf(st, r.lng("uid"));
            return roomUid == 0 ? null : st.roomView(st.room(roomUid));
        });
        BackendServer.Handler enter = r -> {
            long me = r.me();
            long roomUid = r.lng("roomUid");
            JsonObject room = st.room(roomUid);
            if (!room.get("valid").getAsBoolean()) {
                throw new ApiError(1500, "room is closed");
            }
            leaveAll(st, me);
            st.set(st.inRoom, roomUid).add(me);
            List<Long> v = st.visits.computeIfAbsent(me, k -> new ArrayList<>());
            v.remove(roomUid);
            v.add(0, roomUid);
            return st.roomView(room);
        };
        s.on("POST", "userroom/in", enter);
        s.on("POST", "userroom/inV2", enter);
        BackendServer.Handler out = r -> {
            long me = r.me();
            st.set(st.inRoom, r.lng("roomUid")).remove(me);
            dropMic(st, r.lng("roomUid"), me);
            return "";
        };
        s.on("POST", "userroom/out", out);
        s.on("POST", "userroom/outV2", out);
        s.on("POST", "room/close", r -> {
            long me = r.me();
            JsonObject room = st.room(me);
            room.addProperty("valid", false);
            ImRoom.close(room);
            st.set(st.inRoom, me).clear();
            st.mics.remove(me);
            st.queues.remove(me);
            return "";
        });
        s.on("POST", "room/update", r -> update(st, r, st.room(r.me())));
        s.on("POST", "room/updateByAdmin", r -> {
            long roomUid = r.lng("roomUid");
            requireManager(st, roomUid, r.me());
            return update(st, r, st.room(roomUid));
        });
        s.on("POST", "room/setCloseScreen", r -> {
            JsonObject room = st.roomByRoomId(r.lng("roomId"));
            requireManager(st, room.get("uid").getAsLong(), r.me());
            room.addProperty("closeScreen", r.bool("isCloseScreen"));
            ImRoom.roomChanged(st, room);
            return st.roomView(room);
        });
        s.on("POST", "room/openKTVMode", r -> ktv(st, r, true));
        s.on("POST", "room/closeKTVMode", r -> ktv(st, r, false));

        // Tabs, banners and the home lists.
        s.on("POST", "room/tag/all", r -> Store.array(st.list("tag")));
        s.on("GET", "room/tag/v3/top", r -> Store.array(st.list("tag")));
        s.on("GET", "home/v4/titleList", r -> Store.array(st.list("tag")));
        s.on("GET", "home/v4/homeBanner", r -> {
            JsonObject o = new JsonObject();
            o.add("data", Store.array(st.list("banner")));
            return o;
        });
        s.on("GET", "home/v3/tagindex", r -> {
            JsonObject o = new JsonObject();
            o.add("banners", Store.array(st.list("banner")));
            o.add("rooms", Store.array(r.pageOf(byTag(st, r.lng("tagId", 0)))));
            return o;
        });
        s.on("GET", "home/v4/titleIndex", r -> {
            JsonObject o = new JsonObject();
            o.add("banner", Store.array(st.list("banner")));
            o.add("rooms", Store.array(r.pageOf(byTag(st, r.lng("titleId", 0)))));
            return o;
        });
        BackendServer.Handler home = r -> homeSections(st, st.openRooms(), true);
        s.on("GET", "home/v3/home", home);
        s.on("GET", "home/v4/home", home);
        s.on("GET", "home/v4/getModuleRooms", home);
        s.on("GET", "home/v4/home/page", r -> homeSections(st, r.pageOf(st.openRooms()), r.page() == 1));
        s.on("GET", "home/v4/topic", r -> rooms(r.pageOf(st.openRooms())));
        s.on("GET", "home/v3/findByPermit", r -> {
            List<JsonObject> permit = new ArrayList<>();
            for (JsonObject room : st.openRooms()) {
                if (room.has("isPermitRoom") && room.get("isPermitRoom").getAsInt() != 0) {
                    permit.add(room);
                }
            }
            return Store.array(permit);
        });
        s.on("GET", "home/v4/countryList", r -> {
            JsonObject o = new JsonObject();
            JsonArray top = new JsonArray();
            JsonArray other = new JsonArray();
            for (JsonObject c : st.list("country")) {
                (c.has("top") && c.get("top").getAsBoolean() ? top : other).add(c);
            }
            o.add("topCountryList", top);
            o.add("otherCountryList", other);
            return o;
        });
        s.on("GET", "country/getCountryMap", r -> {
            JsonObject o = new JsonObject();
            for (JsonObject c : st.list("country")) {
                String key = c.has("key") ? c.get("key").getAsString()
                        : c.get("countryName").getAsString().substring(0, 1).toUpperCase();
                if (!o.has(key)) {
                    o.add(key, new JsonArray());
                }
                o.getAsJsonArray(key).add(c);
            }
            return o;
        });
        s.on("GET", "home/v4/countryIndex", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject room : st.openRooms()) {
                if (room.has("countryId") && room.get("countryId").getAsString().equals(r.str("countryId"))) {
                    list.add(room);
                }
            }
            return rooms(r.pageOf(list));
        });
        s.on("POST", "home/v4/related/visit/room", r -> related(st, r, st.visits.getOrDefault(r.lng("uid"), new ArrayList<>())));
        s.on("POST", "home/v4/related/join/room", r -> related(st, r, joinedRooms(st.managers, r.lng("uid"))));
        s.on("POST", "home/v4/related/online/room", r -> {
            List<Long> list = new ArrayList<>();
            for (long f : st.followingOf(r.lng("uid"))) {
                long roomUid = AuthUserApi.roomOf(st, f);
                if (roomUid != 0 && !list.contains(roomUid)) {
                    list.add(roomUid);
                }
            }
            return related(st, r, list);
        });
        s.on("GET", "user/recommend/room", r -> {
            List<JsonObject> open = st.openRooms();
            if (open.isEmpty()) {
                return null;
            }
            JsonObject room = open.get(0);
            JsonObject o = st.brief(room.get("uid").getAsLong());
            o.addProperty("recommendRoomUid", room.get("uid").getAsLong());
            return o;
        });
        s.on("GET", "search/room", r -> {
            String key = r.str("key", "").trim();
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject room : st.rooms.values()) {
                JsonObject owner = st.user(room.get("uid").getAsLong());
                if (owner.get("erbanNo").getAsString().equals(key)
                        || (!key.isEmpty() && (room.has("title") && room.get("title").getAsString().contains(key)
                        || owner.get("nick").getAsString().contains(key)))) {
                    JsonObject v = st.roomView(room);
                    v.add("birth", owner.get("birth"));
                    found.add(v);
                }
            }
            found.addAll(AuthUserApi.usersWithoutRooms(st, key));
            return Store.array(found);
        });
        s.on("GET", "room/listKTVRooms", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject room : st.openRooms()) {
                if (room.get("openKTV").getAsBoolean()) {
                    room.add("roomUid", room.get("uid"));
                    list.add(room);
                }
            }
            return Store.array(r.pageOf(list));
        });
        s.on("GET", "activity/query", r -> Store.array(st.list("activity")));
        s.on("POST", "basicusers/record", r -> {
            JsonObject o = new JsonObject();
            for (Map.Entry<String, String> e : r.params.entrySet()) {
                o.addProperty(e.getKey(), e.getValue());
            }
            st.put("statistic", o);
            // the legacy form (uid, roomUid) answers the room; the statistics form nothing
            return o.has("roomUid") && st.rooms.containsKey(r.lng("roomUid"))
                    ? st.roomView(st.room(r.lng("roomUid"))) : null;
        });

        // Mics and the mic queue.
        s.on("POST", "user/mic/upmic", r -> {
            JsonObject room = roomOfParam(st, r.lng("roomId"));
            long roomUid = room.get("uid").getAsLong();
            long micUid = r.lng("micUid");
            TreeMap<Integer, Long> m = st.mics.computeIfAbsent(roomUid, k -> new TreeMap<>());
            if (!m.containsValue(micUid)) {
                int pos = 0;
                while (m.containsKey(pos)) {
                    pos++;
                }
                m.put(pos, micUid);
            }
            st.queues.getOrDefault(roomUid, new ArrayList<>()).remove(micUid);
            return "";
        });
        s.on("POST", "user/mic/downmic", r -> {
            JsonObject room = roomOfParam(st, r.lng("roomId"));
            dropMic(st, room.get("uid").getAsLong(), r.lng("micUid"));
            return "";
        });
        s.on("POST", "room/queue/enable", r -> queueMode(st, r, true));
        s.on("DELETE", "room/queue/enable", r -> queueMode(st, r, false));
        s.on("POST", "room/queue", r -> {
            long roomUid = r.lng("roomUid");
            JsonObject room = st.room(roomUid);
            if (!room.has("queueMode") || !room.get("queueMode").getAsBoolean()) {
                throw new ApiError(1600, "mic queue is off");
            }
            List<Long> q = st.queues.computeIfAbsent(roomUid, k -> new ArrayList<>());
            if (!q.contains(r.lng("operUid"))) {
                q.add(r.lng("operUid"));
            }
            return queue(st, r, roomUid);
        });
        s.on("DELETE", "room/queue", r -> {
            long roomUid = r.lng("roomUid");
            st.queues.getOrDefault(roomUid, new ArrayList<>()).remove(r.lng("operUid"));
            return queue(st, r, roomUid);
        });
        s.on("GET", "room/queue/list", r -> queue(st, r, r.lng("roomUid")));
        s.on("GET", "room/queue/size", r -> String.valueOf(st.queues.getOrDefault(r.lng("roomUid"), new ArrayList<>()).size()));

        // Club members and managers.
        s.on("POST", "room/member/apply", r -> {
            long roomUid = r.lng("roomUid");
            st.room(roomUid);
            long me = r.me();
            if (st.set(st.members, roomUid).contains(me)) {
                throw new ApiError(1700, "already a member");
            }
            if (st.set(st.members, roomUid).size() >= MAX_MEMBERS) {
                throw new ApiError(1701, "the room's club is full");
            }
            st.set(st.pending, roomUid).add(me);
            return "";
        });
        s.on("GET", "room/member/applyList", r -> {
            JsonObject o = new JsonObject();
            long roomUid = r.lng("roomUid");
            o.add("applyList", Store.array(r.pageOf(memberList(st, st.set(st.pending, roomUid), roomUid))));
            List<JsonObject> done = new ArrayList<>();
            for (JsonObject d : st.list("applyrecord")) {
                if (d.get("roomUid").getAsLong() == roomUid) {
                    done.add(0, d);
                }
            }
            o.add("applyRecordList", Store.array(done));
            return o;
        });
        s.on("POST", "room/member/approveOrRefuseByOwner", r -> {
            long owner = r.me();
            long member = r.lng("memberUid");
            if (!st.set(st.pending, owner).remove(member)) {
                throw new ApiError(404, "no such application");
            }
            if (r.integer("operation", 0) == 2) {
                st.set(st.members, owner).add(member);
            }
            JsonObject rec = st.put("applyrecord", memberList(st, java.util.Collections.singleton(member), owner).get(0));
            // as the app's RoomMemberInfo reads it: 2 approved, 3 refused
            rec.addProperty("memberStatus", r.integer("operation", 0));
            return "";
        });
        s.on("POST", "room/member/clearApplyUnreadNum", r -> {
            st.room(r.me()).addProperty("applyReadNum", st.set(st.pending, r.me()).size());
            return "";
        });
        s.on("GET", "room/member/unReadApplyCount", r -> {
            long me = r.me();
            JsonObject room = st.rooms.get(me);
            int read = room != null && room.has("applyReadNum") ? room.get("applyReadNum").getAsInt() : 0;
            JsonObject o = new JsonObject();
            o.addProperty("unreadCount", Math.max(0, st.set(st.pending, me).size() - read));
            return o;
        });
        BackendServer.Handler joinList = r -> {
            long roomUid = r.lng("roomUid");
            List<JsonObject> list = memberList(st, st.set(st.members, roomUid), roomUid);
            JsonObject o = new JsonObject();
            o.add("managerList", Store.array(memberList(st, st.set(st.managers, roomUid), roomUid)));
            o.add("joinList", Store.array(r.pageOf(list)));
            o.addProperty("maxNum", MAX_MEMBERS);
            o.addProperty("totalNum", list.size());
            long me = r.meOrZero();
            o.addProperty("roomRole", role(st, roomUid, me));
            return o;
        };
        s.on("GET", "room/member/getJoinList", joinList);
        s.on("GET", "room/member/v2/getJoinList", joinList);
        s.on("POST", "room/member/leaveMember", r -> {
            st.set(st.members, r.lng("roomUid")).remove(r.me());
            st.set(st.managers, r.lng("roomUid")).remove(r.me());
            return "";
        });
        s.on("POST", "room/member/removeMember", r -> {
            long owner = r.me();
            st.set(st.members, owner).remove(r.lng("memberUid"));
            st.set(st.managers, owner).remove(r.lng("memberUid"));
            return "";
        });
        s.on("GET", "room/member/myJoinedRooms", r -> rooms(st, r.pageOf(joinedRooms(st.members, r.me()))));
        s.on("POST", "room/member/addManagerMember", r -> {
            long owner = r.me();
            st.room(owner);
            st.user(r.lng("managerUid"));
            st.set(st.managers, owner).add(r.lng("managerUid"));
            ImRoom.markManager(st.room(owner), r.lng("managerUid"), true);
            return "";
        });
        s.on("POST", "room/member/removeManagerMember", r -> {
            if (st.set(st.managers, r.me()).remove(r.lng("managerUid"))) {
                ImRoom.markManager(st.room(r.me()), r.lng("managerUid"), false);
            }
            return "";
        });
        s.on("POST", "room/member/removeAdmin", r -> {
            // A manager gives up managing roomUid.
            st.set(st.managers, r.lng("roomUid")).remove(r.me());
            return "";
        });
        s.on("GET", "room/member/getMyManagers", r -> {
            long owner = r.me();
            return Store.array(r.pageOf(memberList(st, st.set(st.managers, owner), owner)));
        });
        s.on("GET", "room/member/getMyManageRooms", r -> rooms(st, r.pageOf(joinedRooms(st.managers, r.me()))));
        s.on("GET", "room/member/isManager", r -> {
            JsonObject o = new JsonObject();
            o.addProperty("manager", st.set(st.managers, r.lng("roomUid")).contains(r.me()));
            return o;
        });

        // Rankings from the bills of gifts sent in a room.
        s.on("GET", "room/rankings", r -> ranking(st, r, r.lng("roomUid"), "uid"));
        s.on("GET", "room/recive/rankings", r -> ranking(st, r, r.lng("roomUid"), "targetUid"));
        s.on("GET", "room/rankings/summary", r -> ranking(st, r, r.lng("roomUid"), "uid"));
        s.on("GET", "allrank/room/halfHour", r -> {
            long since = System.currentTimeMillis() - 30 * 60 * 1000L;
            Map<Long, Double> byRoom = new java.util.HashMap<>();
            for (JsonObject g : st.list("giftlog")) {
                if (g.get("time").getAsLong() >= since && g.get("roomUid").getAsLong() != 0) {
                    byRoom.merge(g.get("roomUid").getAsLong(), g.get("gold").getAsDouble(), Double::sum);
                }
            }
            List<JsonObject> list = new ArrayList<>();
            for (Map.Entry<Long, Double> e : byRoom.entrySet()) {
                list.add(halfHourItem(st, e.getKey(), e.getValue()));
            }
            list.sort((a, b) -> Long.compare(b.get("totalNum").getAsLong(), a.get("totalNum").getAsLong()));
            for (int i = 0; i < list.size(); i++) {
                list.get(i).addProperty("seqNo", i + 1);
            }
            JsonObject o = new JsonObject();
            o.add("rankVoList", Store.array(list));
            long cur = r.lng("currentRoomUid", 0);
            if (st.rooms.containsKey(cur)) {
                JsonObject me = halfHourItem(st, cur, byRoom.getOrDefault(cur, 0.0));
                me.addProperty("seqNo", indexOfRoom(list, cur));
                o.add("me", me);
            }
            return o;
        });
    }

    /** Opens uid's room (made the first time) with the given type; its IM room is the caller's to make. */
    static JsonObject open(Store st, long uid, int type) {
        JsonObject room = st.rooms.get(uid);
        if (room == null) {
            room = new JsonObject();
            room.addProperty("uid", uid);
            room.addProperty("roomId", 80000000L + st.newId());
            room.addProperty("hasAnimationEffect", true);
            room.addProperty("audioQuality", 1);
            room.addProperty("closeScreen", false);
            room.addProperty("openKTV", false);
            room.addProperty("createTime", System.currentTimeMillis());
            st.rooms.put(uid, room);
        }
        room.addProperty("type", type);
        room.addProperty("valid", true);
        room.addProperty("openTime", System.currentTimeMillis());
        return room;
    }

    private static JsonObject halfHourItem(Store st, long roomUid, double gold) {
        JsonObject room = st.room(roomUid);
        JsonObject v = new JsonObject();
        v.addProperty("uid", roomUid);
        v.add("avatar", room.get("avatar"));
        v.add("roomTitle", room.get("title"));
        v.add("erbanNo", st.user(roomUid).get("erbanNo"));
        v.addProperty("totalNum", (long) gold);
        return v;
    }

    private static int indexOfRoom(List<JsonObject> list, long roomUid) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).get("uid").getAsLong() == roomUid) {
                return i + 1;
            }
        }
        return 0;
    }

    private static void setTag(Store st, JsonObject room, long tagId) {
        room.addProperty("tagId", tagId);
        JsonObject tag = st.find("tag", "id", tagId);
        if (tag != null) {
            room.add("roomTag", tag.get("name"));
            room.add("tagPict", tag.get("pict"));
        }
    }

    private static Object update(Store st, Req r, JsonObject room) {
        for (String k : ROOM_TEXT) {
            if (r.has(k)) {
                room.addProperty(k, r.str(k));
            }
        }
        if (r.has("tagId") && r.lng("tagId", 0) != 0) {
            setTag(st, room, r.lng("tagId", 0));
        }
        if (r.has("hasAnimationEffect")) {
            room.addProperty("hasAnimationEffect", r.bool("hasAnimationEffect"));
        }
        if (r.has("audioQuality")) {
            room.addProperty("audioQuality", r.integer("audioQuality", 1));
        }
        if (r.has("isPureMode")) {
            room.addProperty("pureMode", r.bool("isPureMode"));
        }
        ImRoom.roomChanged(st, room);
        return st.roomView(room);
    }

    private static Object ktv(Store st, Req r, boolean on) {
        long roomUid = r.lng("roomUid");
        requireManager(st, roomUid, r.me());
        st.room(roomUid).addProperty("openKTV", on);
        ImRoom.roomChanged(st, st.room(roomUid));
        return "";
    }

    private static Object queueMode(Store st, Req r, boolean on) {
        long roomUid = r.lng("roomUid");
        requireManager(st, roomUid, r.me());
        st.room(roomUid).addProperty("queueMode", on);
        st.room(roomUid).addProperty("roomModeType", on ? 1 : 0);
        if (!on) {
            st.queues.remove(roomUid);
        }
        ImRoom.roomChanged(st, st.room(roomUid));
        return "";
    }

    private static JsonObject queue(Store st, Req r, long roomUid) {
        List<JsonObject> list = new ArrayList<>();
        List<Long> q = st.queues.getOrDefault(roomUid, new ArrayList<>());
        for (long uid : q) {
            list.add(st.brief(uid));
        }
        JsonObject o = new JsonObject();
        o.add("queue", Store.array(r.pageOf(list)));
        o.addProperty("count", list.size());
        // the caller's place in the queue, from 1; -1 when not in it
        o.addProperty("myPos", q.contains(r.meOrZero()) ? q.indexOf(r.meOrZero()) + 1 : -1);
        return o;
    }

    /** The owner and the room's managers may change it. */
    static void requireManager(Store st, long roomUid, long uid) {
        st.room(roomUid);
        if (uid != roomUid && !st.set(st.managers, roomUid).contains(uid)) {
            throw new ApiError(1401, "no permission");
        }
    }

    private static JsonObject roomOfParam(Store st, long id) {
        return st.rooms.containsKey(id) ? st.room(id) : st.roomByRoomId(id);
    }

    static void dropMic(Store st, long roomUid, long uid) {
        TreeMap<Integer, Long> m = st.mics.get(roomUid);
        if (m != null) {
            m.values().removeIf(v -> v == uid);
        }
    }

    private static void leaveAll(Store st, long uid) {
        for (Map.Entry<Long, LinkedHashSet<Long>> e : st.inRoom.entrySet()) {
            if (e.getValue().remove(uid)) {
                dropMic(st, e.getKey(), uid);
            }
        }
    }

    private static List<JsonObject> byTag(Store st, long tagId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject room : st.openRooms()) {
            if (tagId == 0 || room.has("tagId") && room.get("tagId").getAsLong() == tagId) {
                list.add(room);
            }
        }
        return list;
    }

    /** Type 4: the banners (when asked for); type 1: the top rooms (most people in them); type 2: all the others. */
    private static JsonArray homeSections(Store st, List<JsonObject> open, boolean banners) {
        JsonArray out = new JsonArray();
        if (banners && !st.list("banner").isEmpty()) {
            JsonObject s4 = new JsonObject();
            s4.addProperty("type", 4);
            s4.addProperty("title", "banner");
            s4.add("data", Store.array(st.list("banner")));
            out.add(s4);
        }
        int top = Math.min(open.size(), 6);
        JsonObject s1 = new JsonObject();
        s1.addProperty("type", 1);
        s1.addProperty("title", "top");
        s1.add("data", Store.array(open.subList(0, top)));
        out.add(s1);
        JsonObject s2 = new JsonObject();
        s2.addProperty("type", 2);
        s2.addProperty("title", "rooms");
        s2.add("data", Store.array(open.subList(top, open.size())));
        out.add(s2);
        return out;
    }

    private static JsonObject rooms(List<JsonObject> list) {
        JsonObject o = new JsonObject();
        o.add("rooms", Store.array(list));
        return o;
    }

    private static JsonArray rooms(Store st, List<Long> roomUids) {
        JsonArray a = new JsonArray();
        for (long uid : roomUids) {
            if (st.rooms.containsKey(uid)) {
                a.add(st.roomView(st.room(uid)));
            }
        }
        return a;
    }

    private static JsonArray related(Store st, Req r, List<Long> roomUids) {
        return rooms(st, r.pageOf(roomUids));
    }

    /** The rooms whose club members (or managers) byRoom holds uid. */
    private static List<Long> joinedRooms(Map<Long, LinkedHashSet<Long>> byRoom, long uid) {
        List<Long> list = new ArrayList<>();
        for (Map.Entry<Long, LinkedHashSet<Long>> e : byRoom.entrySet()) {
            if (e.getValue().contains(uid)) {
                list.add(e.getKey());
            }
        }
        return list;
    }

    /** 1 owner, 2 manager, 3 member, 4 application waiting, 5 visitor (the app's ROOM_VISITOR). */
    private static int role(Store st, long roomUid, long uid) {
        return uid == roomUid ? 1 : st.set(st.managers, roomUid).contains(uid) ? 2
                : st.set(st.members, roomUid).contains(uid) ? 3 : st.set(st.pending, roomUid).contains(uid) ? 4 : 5;
    }

    private static List<JsonObject> memberList(Store st, Iterable<Long> uids, long roomUid) {
        List<JsonObject> list = new ArrayList<>();
        for (long uid : uids) {
            JsonObject m = st.brief(uid);
            m.addProperty("memberUid", uid);
            m.addProperty("roomUid", roomUid);
            m.addProperty("memberRole", role(st, roomUid, uid));
            // 1 an application waiting, 2 a member (approved)
            m.addProperty("memberStatus", st.set(st.pending, roomUid).contains(uid) ? 1 : 2);
            list.add(m);
        }
        return list;
    }

    /** Givers (field "uid") or receivers ("targetUid") of the gifts sent in a room, by gold. */
    private static JsonObject ranking(Store st, Req r, long roomUid, String who) {
        Map<Long, Double> sum = new java.util.HashMap<>();
        double total = 0;
        for (JsonObject g : st.list("giftlog")) {
            if (g.get("roomUid").getAsLong() == roomUid) {
                sum.merge(g.get(who).getAsLong(), g.get("gold").getAsDouble(), Double::sum);
                total += g.get("gold").getAsDouble();
            }
        }
        List<JsonObject> list = new ArrayList<>();
        for (Map.Entry<Long, Double> e : sum.entrySet()) {
            JsonObject u = st.brief(e.getKey());
            u.addProperty("goldAmount", e.getValue().longValue());
            list.add(u);
        }
        list.sort((a, b) -> Long.compare(b.get("goldAmount").getAsLong(), a.get("goldAmount").getAsLong()));
        for (int i = 0; i < list.size(); i++) {
            list.get(i).addProperty("ranking", i + 1);
        }
        JsonObject o = new JsonObject();
        o.add("rankings", Store.array(r.pageOf(list)));
        o.addProperty("totalNum", (long) total);
        return o;
    }
}
