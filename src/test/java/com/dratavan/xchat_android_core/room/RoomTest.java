/*
 * Drives room entry, mic seats, locks, roles, admins and leaving through the app's models, and
 * reads the results back from AvRoomDataManager and from the RoomEvents recorded by RoomSession.
 * Calls such as upMicroPhone answer through callbacks and IM queue changes that arrive
 * asynchronously. Tests therefore start the call and then poll with idleUntil for a recorded event
 * or a state change before asserting. Seat state is also set up or checked directly on the LocalIM
 * room. The last test builds the contribution ranking adapter on its own and checks the text of
 * its first two rows.
 */
package com.dratavan.xchat_android_core.room;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.dratavan.xchat_android_core.AppTest;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.room.bean.RoomContributeUserInfo;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.dratavan.xchat_android_core.room.bean.RoomRankMultiItem;
import com.dratavan.xchat_android_core.room.member.MemberModel;
import com.dratavan.xchat_android_core.room.model.AvRoomModel;
import com.dratavan.xchat_android_core.room.model.HomePartyModel;
import com.dratavan.xchat_android_core.room.model.ManagerModel;
import com.dratavan.xchat_android_core.room.model.RoomBaseModel;
import com.dratavan.xchat_android_core.room.pk.bean.RoomPKInvitedUpMicMember;
import com.dratavan.xchat_android_library.net.http.callback.CallBack;
import com.netease.nimlib.LocalIM;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.avroom.adapter.RoomConsumerListAdapterTemp;
import cn.com.bralavan.hayo.start.Find;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Entering a room as the app does (AvRoomPresenter over AvRoomModel), and taking and leaving mic
 * seats through AvRoomModel, with the room state of AvRoomDataManager and the RoomEvents that
 * IMNetEaseManager publishes from the IM room's queue changes (9 up, 6 down); and the rows of the
 * room's contribution ranking.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomTest extends AppTest {
    /**
     * A single session serves each test; it holds the room subscriptions, and tearDown releases
     * them.
     */
    private final RoomSession session = new RoomSession();

    /** Records what the mic calls report. */
    private static class Result implements CallBack<String> {
        /**
         * Set only by onSuccess; a failure leaves it false, so a false value alone cannot tell a
         * failed call from one not yet answered.
         */
        boolean ok;

        @Override
        public void onSuccess(String data) {
            ok = true;
        }

        @Override
        public void onFail(int code, String error) {
        }
    }

    @After
    public void tearDown() {
        // Leaving disposes the event subscriptions and releases AvRoomDataManager, so the next
        // test does not start inside this test's room.
        session.leave();
    }

    /**
     * Returns at once with the callback still unanswered; callers wait on an event or on r.ok
     * before relying on the result.
     */
    private static Result upMic(int position, long uid, RoomInfo room) {
        Result r = new Result();
        AvRoomModel.get().upMicroPhone(position, String.valueOf(uid), String.valueOf(room.getRoomId()), false, r);
        return r;
    }

    @Test
    public void ownerEntersRoomThenTakesAndLeavesMic() {
        RoomInfo room = RoomSession.openRoom();
        long uid = room.getUid();

        session.enter(room);
        // enter clears viewCalls first, so exactly one call, the success, is expected here.
        assertEquals("[enterRoomSuccess]", session.viewCalls.toString());
        AvRoomDataManager rooms = AvRoomDataManager.get();
        assertEquals(room.getRoomId(), rooms.mCurrentRoomInfo.getRoomId());
        assertTrue(rooms.isRoomOwner());
        // Every seat, the owner's included, has an entry in the map after entry, even before
        // anyone sits.
        assertEquals(RoomSession.SEATS, rooms.mMicQueueMemberMap.size());

        Result up = upMic(1, uid, room);
        // Waits for event 9 on seat 1 from the IM queue, then checks the callback and the data
        // manager's view of the seat.
        idleUntil("up-mic event", () -> session.hasEvent(9, 1));
        assertTrue(up.ok);
        assertTrue(rooms.isOnMic(uid));
        assertEquals(1, rooms.getMicPosition(uid));

        Result down = new Result();
        AvRoomModel.get().downMicroPhone(1, down);
        idleUntil("down-mic event", () -> session.hasEvent(6, 1));
        assertTrue(down.ok);
        assertFalse(rooms.isOnMic(uid));
        // The seat's entry stays in the map after leaving; only its member is cleared.
        assertNull(rooms.mMicQueueMemberMap.get(1).mChatRoomMember);
    }

    @Test
    public void takingAnotherSeatLeavesTheFirst() {
        RoomInfo room = RoomSession.openRoom();
        session.enter(room);
        long uid = room.getUid();
        upMic(1, uid, room);
        idleUntil("up-mic on 1", () -> session.hasEvent(9, 1));

        // No down call is made; the test expects a down event on seat 1 once seat 4 is taken.
        upMic(4, uid, room);

        idleUntil("up-mic on 4", () -> session.hasEvent(9, 4));
        assertTrue(session.hasEvent(6, 1));
        assertEquals(4, AvRoomDataManager.get().getMicPosition(uid));
        assertNull(AvRoomDataManager.get().mMicQueueMemberMap.get(1).mChatRoomMember);
    }

    @Test
    public void guestCannotTakeLockedSeat() {
        RoomInfo room = RoomSession.openRoom();
        Result lock = new Result();
        // The owner locks seat 2 while still logged in, because the call is made with the owner's
        // uid and ticket.
        new HomePartyModel().lockMicroPhone(2, String.valueOf(room.getUid()), AuthModel.get().getTicket(), lock);
        idleUntil("seat 2 locked", () -> lock.ok);
        session.enter(room);
        session.leave();
        await(AuthModel.get().logout());
        long guest = RoomSession.loginWithProfile("Guest");
        session.enter(room);
        assertFalse(AvRoomDataManager.get().isRoomOwner());

        Result locked = upMic(2, guest, room);
        Result free = upMic(3, guest, room);
        // Both requests are sent before waiting. Once seat 3's up event arrives, the test expects
        // no up event for seat 2 and no success on the locked request.
        idleUntil("up-mic on 3", () -> session.hasEvent(9, 3));

        assertFalse(session.hasEvent(9, 2));
        assertFalse(locked.ok);
        assertTrue(free.ok);
        assertEquals(3, AvRoomDataManager.get().getMicPosition(guest));
    }

    @Test
    public void ownersSeatLockReachesTheRoom() {
        RoomInfo room = RoomSession.openRoom();
        session.enter(room);
        Result lock = new Result();

        new HomePartyModel().lockMicroPhone(2, String.valueOf(room.getUid()), AuthModel.get().getTicket(), lock);

        // The server tells the room through its IM room (a room-info update with the seat).
        idleUntil("seat 2 locked in the room",
                () -> AvRoomDataManager.get().mMicQueueMemberMap.get(2).mRoomMicInfo.isMicLock());
        // The call's answer comes its own way, before or after the IM room's notice.
        idleUntil("lock answered", () -> lock.ok);
    }

    @Test
    public void visitorAppliesToTheRoomsClub() {
        RoomInfo room = RoomSession.openRoom();
        await(AuthModel.get().logout());
        RoomSession.loginWithProfile("Guest");
        session.enter(room);

        // the member list tells the room screen the user's role: a visitor may apply
        await(MemberModel.get().getRoomMemberList(room.getUid(), 1, 20));
        assertEquals(AvRoomDataManager.ROOM_VISITOR, AvRoomDataManager.get().getRoomRole());

        // The role is cached by the member list call, so the list is fetched again after applying
        // to see the change from visitor to audit.
        await(MemberModel.get().willJoinTheRoom(room.getUid()));
        await(MemberModel.get().getRoomMemberList(room.getUid(), 1, 20));
        assertEquals(AvRoomDataManager.ROOM_AUDIT, AvRoomDataManager.get().getRoomRole());
    }

    /** The card's "set admin" goes through the server, and the room's admin list then holds them. */
    @Test
    public void adminSetFromTheCardIsInTheRoomsAdminList() {
        String guest = String.valueOf(RoomSession.loginWithProfile("Guest"));
        await(AuthModel.get().logout());
        RoomInfo room = RoomSession.openRoom();
        session.enter(room);

        // No callback is passed; the result is observed only by polling AvRoomDataManager until
        // the guest counts as an admin.
        ManagerModel.get().markManager2(String.valueOf(room.getRoomId()), guest, true, null);

        idleUntil("the guest an admin in the room", () -> AvRoomDataManager.get().isRoomAdmin(guest));
        // get(0) expects the guest to be the first entry in the room's admin list.
        assertEquals(guest, await(new RoomBaseModel().queryManagerList(500)).get(0).getAccount());
    }

    @Test
    public void leavingRoomClearsItsStateAndFreesTheSeat() {
        RoomInfo room = RoomSession.openRoom();
        session.enter(room);
        upMic(1, room.getUid(), room);
        idleUntil("up-mic event", () -> session.hasEvent(9, 1));
        List<RoomInfo> left = new ArrayList<>();

        // The callback collects the RoomInfo that exitRoom reports, so the room id can be checked
        // after state is cleared.
        AvRoomModel.get().exitRoom(new CallBack<RoomInfo>() {
            @Override
            public void onSuccess(RoomInfo data) {
                left.add(data);
            }

            @Override
            public void onFail(int code, String error) {
            }
        });

        idleUntil("room state cleared", () -> AvRoomDataManager.get().mCurrentRoomInfo == null);
        assertEquals(room.getRoomId(), left.get(0).getRoomId());
        // Checks the IM room itself: seat key "1" must be gone from its queue and the owner must
        // no longer be online.
        LocalIM.Room imRoom = LocalIM.get().room(String.valueOf(room.getRoomId()), false);
        assertFalse(imRoom.queue.containsKey("1"));
        assertFalse(imRoom.onlineAccounts().contains(String.valueOf(room.getUid())));
    }

    @Test
    public void roomWithoutImRoomFieldsFailsToEnter() {
        RoomInfo room = RoomSession.openRoom();
        // Removing the IM room's extension before entering is expected to make the presenter
        // report failure instead of success.
        LocalIM.get().room(String.valueOf(room.getRoomId()), true).extension = null;

        session.enter(room);

        String last = session.viewCalls.get(session.viewCalls.size() - 1);
        // viewCalls records a call's second argument after the colon, so the check reads the
        // failure code passed to enterRoomFail.
        assertTrue(last, last.startsWith("enterRoomFail:") && last.endsWith("-1101"));
        assertFalse(session.viewCalls.contains("enterRoomSuccess"));
    }

    /** A PK invite to a seat someone else holds ends in an error, as the invite's Single must end. */
    @Test
    public void pkInviteToATakenSeatFails() {
        RoomInfo room = RoomSession.openRoom();
        // Seat 1 is filled in the IM queue with the owner before the guest enters, so the invite
        // targets a taken seat.
        LocalIM.get().room(String.valueOf(room.getRoomId()), true).queue
                .put("1", "{\"uid\":\"" + room.getUid() + "\",\"nick\":\"Owner\"}");
        await(AuthModel.get().logout());
        long guest = RoomSession.loginWithProfile("Guest");
        session.enter(room);
        RoomPKInvitedUpMicMember invite = new RoomPKInvitedUpMicMember();
        invite.setUid(String.valueOf(guest));
        invite.setPosition(1);
        invite.setGroupType(1);

        // awaitError expects the invite's Single to end in an error rather than hang or succeed.
        Throwable failed = awaitError(AvRoomModel.get().updateOrUpMic(invite));

        assertTrue(failed.getMessage(), failed.getMessage().startsWith("code:-1"));
        assertFalse(AvRoomDataManager.get().isOnMic(guest));
    }

    /** The contribution ranking makes its rows: the top three, then a ranked user. */
    @Test
    public void contributionRankingShowsTopThreeAndRankedRows() {
        RoomContributeUserInfo first = new RoomContributeUserInfo();
        first.setNick("Ann");
        RoomContributeUserInfo fourth = new RoomContributeUserInfo();
        fourth.setNick("Bob");
        fourth.setRanking(4);
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(new LinearLayoutManager(RuntimeEnvironment.getApplication()));
        RoomConsumerListAdapterTemp adapter = new RoomConsumerListAdapterTemp() {
        };
        // Item type 1 holds the list of top users and type 2 a single ranked user; they should
        // bind to rows 0 and 1.
        adapter.setNewData(new ArrayList<>(Arrays.asList(
                new RoomRankMultiItem(1, new ArrayList<>(Collections.singletonList(first))),
                new RoomRankMultiItem(2, fourth))));
        list.setAdapter(adapter);

        // Find.row returns the row bound at the given adapter position, here the top-three header
        // holding Ann.
        assertEquals("Ann", ((TextView) Find.row(list, 0).findViewById(R.id.tv_label_number_one)).getText().toString());
        assertEquals("Bob", ((TextView) Find.row(list, 1).findViewById(R.id.tv_nick)).getText().toString());
    }
}
