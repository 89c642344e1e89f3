/*
 * Runs the public chat hall against the test backend and the chat room SDK. enter logs the current
 * account into the hall through PublicChatHallModel and waits for the outcome. listenerInTheHall
 * sets up a second account whose observer collects every message the hall delivers, and texts
 * narrows those to text messages. Message tests log in the listener first and the sender after, so
 * sends run as the sender. record stores hall messages for the related tabs.
 */
package com.dratavan.xchat_android_core.public_chat_hall.model;

import com.dratavan.xchat_android_core.AppTest;
import com.dratavan.xchat_android_core.decoration.car.CarModel;
import com.dratavan.xchat_android_core.public_chat_hall.bean.PublicChatHallMessage;
import com.dratavan.xchat_android_core.public_chat_hall.bean.RecordMsgInfo;
import com.dratavan.xchat_android_core.user.UserModel;
import com.google.gson.JsonObject;
import com.netease.nimlib.sdk.NIMChatRoomSDK;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder;
import com.netease.nimlib.sdk.chatroom.constant.MemberType;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/** The public chat hall through PublicChatHallModel: entering it and talking to whoever else is there. */
@RunWith(RobolectricTestRunner.class)
public class PublicChatHallModelTest extends AppTest {
    private final PublicChatHallModel hall = PublicChatHallModel.get();
    private final List<ChatRoomMessage> received = new ArrayList<>();
    /**
     * Appends each delivered batch; collects only while registered with the chat room observer.
     */
    private final Observer<List<ChatRoomMessage>> receiver = received::addAll;

    @After
    public void tearDown() {
        // Removes the observer so it stops collecting once the test ends.
        NIMChatRoomSDK.getChatRoomServiceObserve().observeReceiveMessage(receiver, false);
    }

    /** Enters the hall whose id the server's init gives (0), as the app does; the outcome. */
    private EnterChatRoomResultData enter() {
        List<EnterChatRoomResultData> out = new ArrayList<>();
        List<Throwable> errors = new ArrayList<>();
        // Collects either the result or the error instead of blocking, so the wait below can end
        // on either.
        hall.enterRoom(0, 3).subscribe(out::add, errors::add);
        idleUntil("entered", () -> !out.isEmpty() || !errors.isEmpty());
        if (!errors.isEmpty()) {
            // A failed entry fails the test, with the error kept as its cause.
            throw new AssertionError("enter failed: " + errors.get(0), errors.get(0));
        }
        return out.get(0);
    }

    /** A new account in the hall, whose observer then gets the hall's messages; its uid. */
    private long listenerInTheHall() {
        long uid = loginNewAccount();
        // Registered before entering, so messages sent once the listener is in are collected.
        NIMChatRoomSDK.getChatRoomServiceObserve().observeReceiveMessage(receiver, true);
        enter();
        return uid;
    }

    /** The text messages received (the hall's notices aside). */
    private List<ChatRoomMessage> texts() {
        List<ChatRoomMessage> out = new ArrayList<>();
        for (ChatRoomMessage m : received) {
            // Drops every message of another type, such as the hall's notices.
            if (m.getMsgType() == MsgTypeEnum.text) {
                out.add(m);
            }
        }
        return out;
    }

    @Test
    public void messageReachesAnotherAccountInTheHall() {
        listenerInTheHall();
        // The sender logs in after the listener has entered, then enters on its own.
        long sender = loginNewAccount();
        EnterChatRoomResultData entered = enter();

        ChatRoomMessage sent = await(hall.sendChatRoomMessage(
                ChatRoomMessageBuilder.createChatRoomTextMessage(entered.getRoomId(), "hi all"), false));

        idleUntil("the text at the listener", () -> !texts().isEmpty());
        ChatRoomMessage got = texts().get(0);
        assertEquals("hi all", got.getContent());
        assertEquals(String.valueOf(sender), got.getFromAccount());
        // The sender's extension fields are keyed by its uid, and the listener receives the same
        // map the sent message carried.
        assertTrue(got.getRemoteExtension().containsKey(String.valueOf(sender)));
        assertEquals(sent.getRemoteExtension(), got.getRemoteExtension());
    }

    @Test
    public void usersEnterTheHallAsGuestsOfItsServerOwner() {
        loginNewAccount();
        // Each fresh account enters as something other than the hall's creator.
        assertNotEquals(MemberType.CREATOR, enter().getMember().getMemberType());
        loginNewAccount();
        assertNotEquals(MemberType.CREATOR, enter().getMember().getMemberType());
    }

    @Test
    public void sendersCarRidesAlongWithItsMessage() {
        listenerInTheHall();
        long sender = loginNewAccount();
        JsonObject car = new JsonObject();
        car.addProperty("carId", 5);
        car.addProperty("name", "Roadster");
        car.addProperty("pic", "http://cars/roadster.png");
        car.addProperty("price", 100);
        backend().store().put("car", car);
        // 100 gold pays the car's price of 100.
        backend().store().addGold(sender, 100);
        await(CarModel.get().buyThisCarV2(5, 0));
        await(CarModel.get().driveThisCar(5));
        // Reloads the user after driving, so the car is on the current user when it enters and
        // sends.
        await(UserModel.get().updateCurrentUserInfo());
        EnterChatRoomResultData entered = enter();

        await(hall.sendChatRoomMessage(ChatRoomMessageBuilder.createChatRoomTextMessage(entered.getRoomId(), "vroom"), false));

        idleUntil("the text at the listener", () -> !texts().isEmpty());
        @SuppressWarnings("unchecked")
        Map<String, Object> fields = (Map<String, Object>) texts().get(0).getRemoteExtension().get(String.valueOf(sender));
        assertEquals("Roadster", fields.get("carName"));
        // carId is read as any Number and compared by its int value.
        assertEquals(5, ((Number) fields.get("carId")).intValue());
    }

    /** A hall message recorded as the hall's screen records it: a text, or an @-mention of mentioned. */
    private void record(long from, String text, Long mentioned) {
        RecordMsgInfo msg = new RecordMsgInfo();
        msg.setEventType("4");
        msg.setFromAccount(from);
        msg.setMsgTimestamp(System.currentTimeMillis());
        msg.setMsgType(mentioned == null ? "TEXT" : "CUSTOM");
        // The text is placed in the custom attach JSON unescaped, so it must hold no quote or
        // backslash.
        msg.setAttach(mentioned == null ? text
                : "{\"first\":28,\"second\":282,\"data\":{\"atUids\":[" + mentioned + "],\"content\":\"" + text + "\"}}");
        await(hall.recordMessage(msg));
    }

    @Test
    public void relatedTabsListTheMentionsOfMeAndWhatISent() {
        long me = loginNewAccount();
        long other = loginNewAccount();
        // Recorded while other is the logged-in account, which sent both messages; only the first
        // mentions me.
        record(other, "hello @me", me);
        record(other, "hello all", null);
        relogin(me);
        // After relogin, me records its own text.
        record(me, "hi back", null);

        List<PublicChatHallMessage> mentions = await(hall.getAitMeHistoryMessage(1)).getData();
        List<PublicChatHallMessage> mine = await(hall.getSentHistoryMessage(1)).getData();

        // The mention tab holds only the message that @-mentions me, and the sent tab holds only
        // me's own text.
        assertEquals(1, mentions.size());
        assertEquals(other, mentions.get(0).getFromAccount());
        assertEquals(1, mine.size());
        assertEquals("hi back", mine.get(0).getAttach());
    }
}
