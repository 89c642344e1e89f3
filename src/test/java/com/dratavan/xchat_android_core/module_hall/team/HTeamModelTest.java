/*
 * Drives hall group chats end to end against the test backend. Each test logs in fresh accounts
 * and builds a hall with hallWith, which leaves the owner logged in. It then calls HTeamModel and
 * checks the result through the model's member lists, the IM SDK's team service or delivered
 * messages. The received list serves the tests that send team messages. Its observer is registered
 * right after the member's login and before hallWith logs the owner in, and tearDown removes it.
 * Permission cases switch accounts with relogin after the owner has set the chat up.
 */
package com.dratavan.xchat_android_core.module_hall.team;

import com.dratavan.xchat_android_core.AppTest;
import com.dratavan.xchat_android_core.manager.IMNetEaseManager;
import com.dratavan.xchat_android_core.module_hall.hall.HallModel;
import com.dratavan.xchat_android_core.module_hall.hall.bean.HTeamInfo;
import com.dratavan.xchat_android_core.module_hall.hall.bean.HTeamMember;
import com.dratavan.xchat_android_core.module_hall.hall.bean.MemberInfo;
import com.dratavan.xchat_android_core.user.UserModel;
import com.google.gson.JsonObject;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.team.TeamService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The group chats of a hall through HTeamModel: making one, inviting and removing members, and its IM team. */
@RunWith(RobolectricTestRunner.class)
public class HTeamModelTest extends AppTest {
    private final HTeamModel chats = HTeamModel.get();
    private final HallModel halls = HallModel.get();
    private final List<IMMessage> received = new ArrayList<>();
    /**
     * receiver appends each delivered batch to received; it collects only while registered with
     * MsgServiceObserve.
     */
    private final Observer<List<IMMessage>> receiver = received::addAll;

    @After
    public void tearDown() {
        // Unregisters the observer so it stops collecting once the test ends; tests that never
        // registered it still reach this call.
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(receiver, false);
    }

    /** A hall opened for a new account, logged in, with the given users invited; its id (the owner's uid). */
    private long hallWith(long... members) {
        // The owner logs in last, so every call after this runs as the owner; accounts logged in
        // earlier are only invited.
        long owner = loginNewAccount();
        JsonObject hall = new JsonObject();
        // The hall's id is the owner's uid, which is what hallWith returns and what createHTeam
        // receives.
        hall.addProperty("hallId", owner);
        hall.addProperty("hallName", "Crew");
        hall.addProperty("hallAvatar", "http://icons/hall.png");
        hall.addProperty("ownerUid", owner);
        backend().store().put("hall", hall);
        // Reloads the current user's info after the hall record is stored and before any
        // invitation is sent.
        await(UserModel.get().updateCurrentUserInfo());
        // With no arguments the loop is skipped and the hall holds only its owner.
        for (long m : members) {
            await(halls.inviteMember(m));
        }
        return owner;
    }

    private List<Long> chatMembers(long chatId) {
        List<Long> uids = new ArrayList<>();
        // Reads only the first page of 50, which covers these tests since none has more than three
        // accounts.
        for (HTeamMember m : await(chats.getAllMembers(chatId, 1, 50)).getMembers()) {
            uids.add(m.getUid());
        }
        return uids;
    }

    /** Sends text to the team of tid as the logged-in account. */
    private static void sendToTeam(String tid, String text) {
        // Fails the test at once if the SDK reports the send as unsuccessful, so a failed send is
        // not mistaken for a missed delivery.
        assertTrue(await(IMNetEaseManager.get().sendMessage(MessageBuilder.createTextMessage(tid, SessionTypeEnum.Team, text))));
    }

    @Test
    public void createdChatCarriesMessagesToItsMembers() {
        long member = loginNewAccount();
        // Registered while the member is still the logged-in account, before hallWith switches to
        // the owner.
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(receiver, true);
        long owner = hallWith(member);

        // Members are passed as a string of uids; here the single member joins at creation.
        HTeamInfo chat = await(chats.createHTeam(owner, "Evening", "http://icons/moon.png", String.valueOf(member), 0));
        sendToTeam(chat.getTid(), "welcome");

        // Waits for delivery; the first received message is then checked for its content, its team
        // session and the owner as sender.
        idleUntil("team message at the member", () -> !received.isEmpty());
        assertEquals("welcome", received.get(0).getContent());
        assertEquals(chat.getTid(), received.get(0).getSessionId());
        assertEquals(String.valueOf(owner), received.get(0).getFromAccount());
        List<HTeamInfo> list = await(chats.getGroupChatList(""));
        assertEquals(1, list.size());
        assertEquals("Evening", list.get(0).getName());
        // Two members: the owner and the one added at creation.
        assertEquals(2, list.get(0).getMemberCount());
    }

    @Test
    public void invitedMemberJoinsAndKickedMemberLeavesTheTeam() {
        long member = loginNewAccount();
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(receiver, true);
        long owner = hallWith(member);
        // the owner's first chat is the hall's public one, with every member; the second is private
        await(chats.createHTeam(owner, "Everyone", "", "", 0));
        HTeamInfo chat = await(chats.createHTeam(owner, "Inner", "", "", 0));
        assertEquals(2, chat.getType());
        // Created with an empty member string, the private chat leaves the hall's only other
        // member outside it, so that member comes first in this list.
        List<MemberInfo> outside = await(chats.getHallMemberButChat(chat.getChatId(), 1, 20)).getMembers();
        assertEquals(member, outside.get(0).getUid());

        await(chats.invateHteamMember(chat.getChatId(), String.valueOf(member)));
        assertTrue(chatMembers(chat.getChatId()).contains(member));
        sendToTeam(chat.getTid(), "first");
        // Exactly one message means the invited member got the text sent after joining.
        idleUntil("team message at the member", () -> received.size() == 1);

        await(chats.kickHteamMember(chat.getChatId(), String.valueOf(member)));
        assertFalse(chatMembers(chat.getChatId()).contains(member));
        sendToTeam(chat.getTid(), "second");
        // The condition is true at once, so this only lets pending work run before the count is
        // checked; still one message means the kicked member did not get the second text.
        idleUntil("a moment", () -> true);
        assertEquals(1, received.size());
    }

    @Test
    public void plainMemberCanNeitherMakeChatsNorKick() {
        long member = loginNewAccount();
        long other = loginNewAccount();
        long owner = hallWith(member, other);
        HTeamInfo chat = await(chats.createHTeam(owner, "Everyone", "", "", 0));
        // From here the calls run as a plain hall member who is neither owner nor chat manager.
        relogin(member);

        assertEquals("no permission", awaitError(chats.createHTeam(owner, "Mine", "", "", 0)).getMessage());
        assertEquals("no permission", awaitError(chats.kickHteamMember(chat.getChatId(), String.valueOf(other))).getMessage());
        // The refused kick left the other member in the chat.
        assertTrue(chatMembers(chat.getChatId()).contains(other));
    }

    @Test
    public void chatManagerKicksMembersButNotTheOwner() {
        long manager = loginNewAccount();
        long member = loginNewAccount();
        long owner = hallWith(manager, member);
        HTeamInfo chat = await(chats.createHTeam(owner, "Everyone", "", "", 0));
        // Set by the owner before switching accounts, since after relogin the calls run as the
        // manager.
        await(chats.setHteamManager(chat.getChatId(), manager));
        relogin(manager);

        assertEquals("no permission", awaitError(chats.kickHteamMember(chat.getChatId(), String.valueOf(owner))).getMessage());
        await(chats.kickHteamMember(chat.getChatId(), String.valueOf(member)));

        // Three members before the kick (owner, manager, member) leave two.
        assertEquals(2, await(chats.getAllMembers(chat.getChatId(), 1, 50)).getCount());
        assertFalse(chatMembers(chat.getChatId()).contains(member));
    }

    @Test
    public void leavingTheHallLeavesItsChats() {
        long member = loginNewAccount();
        long owner = hallWith(member);
        HTeamInfo chat = await(chats.createHTeam(owner, "Everyone", "", "", 0));
        relogin(member);

        // The member quits the hall while logged in as itself.
        await(halls.quit(member));

        assertEquals("join the hall first", awaitError(chats.joinHteam(chat.getChatId())).getMessage());
        // Back as the owner to read the chat's members.
        relogin(owner);
        assertFalse(chatMembers(chat.getChatId()).contains(member));
    }

    @Test
    public void renamedChatsTeamTakesTheNameAndADeletedOnesHasNoMembers() {
        long owner = hallWith();
        HTeamInfo chat = await(chats.createHTeam(owner, "Evening", "", "", 0));

        // Only the name is given; the other arguments are null. The check reads the IM team
        // service's local team record.
        await(chats.updateTeamInfo(chat.getChatId(), null, "Night", null));
        assertEquals("Night", NIMClient.getService(TeamService.class).queryTeamBlock(chat.getTid()).getName());

        await(chats.deleteHteam(chat.getChatId()));
        // After deletion the IM team no longer counts the logged-in owner as a member.
        assertFalse(NIMClient.getService(TeamService.class).queryTeamBlock(chat.getTid()).isMyTeam());
    }
}
