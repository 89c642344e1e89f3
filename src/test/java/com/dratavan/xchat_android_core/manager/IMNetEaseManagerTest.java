/*
 * Tests the app's NetEase IM layer: IMNetEaseManager sending text and lucky money messages, and
 * the messages tab's unread number. A shared observer appends incoming messages to the received
 * list. The receiver() helper logs in an account and registers that observer. Later
 * loginNewAccount calls switch the sender in, and the test waits with idleUntil until the
 * receiver's list is non-empty. tearDown unregisters the observer after each test.
 */
package com.dratavan.xchat_android_core.manager;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.dratavan.xchat_android_core.AppTest;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.im.custom.bean.LuckyMoneyAttachment;
import com.dratavan.xchat_android_core.luckymoney.LuckyMoneyInfo;
import com.dratavan.xchat_android_core.share.bean.SessionType;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import cn.com.bralavan.hayo.MainActivity;
import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.start.AppDriver;
import cn.com.bralavan.hayo.start.Find;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Person-to-person messages sent through the app's IM manager: one logged-in account sends, the
 * other account's observers (registered while it was logged in) receive.
 */
@RunWith(RobolectricTestRunner.class)
public class IMNetEaseManagerTest extends AppTest {

    /**
     * Messages in arrival order; read only after idleUntil has seen the list become non-empty.
     */
    private final List<IMMessage> received = new ArrayList<>();
    /**
     * Registering and unregistering must pass the same instance, so it is held in a field.
     */
    private final Observer<List<IMMessage>> receiver = received::addAll;

    /** Logs in a receiving account and registers its observer; its uid. */
    private long receiver() {
        long uid = loginNewAccount();
        // true registers the observer; tearDown passes false to remove it.
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(receiver, true);
        return uid;
    }

    @After
    public void tearDown() {
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(receiver, false);
    }

    @Test
    public void textReachesOtherAccountsObserverAsUnread() {
        long to = receiver();
        // The IM stand-in lives as long as the process, and uids come again in each test's backend.
        int unread = IMMessageManager.get().queryUnreadMsg();
        long from = loginNewAccount();

        IMMessage message = MessageBuilder.createTextMessage(String.valueOf(to), SessionTypeEnum.P2P, "hello");
        // The send's result is true when the message went out.
        assertTrue(await(IMNetEaseManager.get().sendMessage(message)));

        idleUntil("message at the receiver", () -> !received.isEmpty());
        assertEquals("hello", received.get(0).getContent());
        assertEquals(String.valueOf(from), received.get(0).getFromAccount());
        // For a P2P message, the session id at the receiver is the sender's account.
        assertEquals(String.valueOf(from), received.get(0).getSessionId());
        // The unread count is read again as the receiver, after logging back in.
        relogin(to);
        assertEquals(unread + 1, IMMessageManager.get().queryUnreadMsg());
    }

    @Test
    public void afterLogoutObserversServeTheNextAccountOfTheDevice() {
        receiver();
        await(AuthModel.get().logout());
        String phone = newPhone();
        // The next account exists only in the store and is not logged in, so the message is sent
        // while it is offline.
        long next = backend().store().createAccount(phone, "secret1");
        // The sender is a third account.
        loginNewAccount();
        IMMessage message = MessageBuilder.createTextMessage(String.valueOf(next), SessionTypeEnum.P2P, "hi");
        await(IMNetEaseManager.get().sendMessage(message));

        // Logging in as the addressee must deliver the message to the observer registered before
        // the logout.
        await(AuthModel.get().login(phone, null, "secret1"));

        idleUntil("message at the next account", () -> !received.isEmpty());
        assertEquals("hi", received.get(0).getContent());
    }

    @Test
    public void customAttachmentArrivesParsedByAppsParser() {
        long to = receiver();
        long from = loginNewAccount();
        LuckyMoneyInfo info = new LuckyMoneyInfo();
        info.setId(7);
        info.setAmount(50);
        info.setMessage("good luck");

        // The receiving side turns the attachment into a LuckyMoneyAttachment, so the cast below
        // depends on the app's attachment parser.
        IMNetEaseManager.get().sendLuckyMoneyMessage(SessionType.P2P, String.valueOf(to), String.valueOf(from), info);

        idleUntil("message at the receiver", () -> !received.isEmpty());
        LuckyMoneyAttachment got = (LuckyMoneyAttachment) received.get(0).getAttachment();
        assertEquals(String.valueOf(from), got.getUid());
        assertEquals(7, got.getLuckyMoneyInfo().getId());
        assertEquals("good luck", got.getLuckyMoneyInfo().getMessage());
        // The claim status was never set on info, so the value 1 is filled in on the way to the
        // receiver.
        assertEquals(1, got.getLuckyMoneyInfo().getClaimStatus());
    }

    /** Another user's message raises the messages tab's number; opening that chat lowers it again. */
    @Test
    public void messagesTabNumberFollowsNewAndReadMessages() {
        String phone = newPhone();
        long me = backend().store().createAccount(phone, "secret123");
        String friend = String.valueOf(backend().store().createAccount(newPhone(), "secret123"));
        AppDriver app = new AppDriver().launch().run(Duration.ofSeconds(3)).logIn(phone, "secret123")
                .run(Duration.ofSeconds(3)).click("main_msg_tab");
        // The badge is a child view of the messages tab.
        TextView number = app.view("main_msg_tab").findViewById(R.id.msg_number);
        // The badge text must parse as an integer; every later check is relative to this baseline.
        int before = Integer.parseInt(number.getText().toString());

        // The friend's phone sends to the user.
        NIMClient.getService(AuthService.class).login(new LoginInfo(friend, "friend's token"));
        NIMClient.getService(MsgService.class).sendMessage(MessageBuilder.createTextMessage(String.valueOf(me), SessionTypeEnum.P2P, "hi"), false);
        NIMClient.getService(AuthService.class).login(new LoginInfo(String.valueOf(me), "my token"));
        idleUntil("the number up", () -> number.getText().toString().equals(String.valueOf(before + 1)));

        // The recent chats list is the first RecyclerView under fl_container, looked up after a
        // one-second run.
        RecyclerView recent = Find.first(app.run(Duration.ofSeconds(1)).view("fl_container"), RecyclerView.class);
        Find.rowWith(recent, "hi").performClick();
        // Opening the chat and going back should return to MainActivity, and the wait checks both
        // that and the badge back at its baseline.
        app.run(Duration.ofSeconds(2)).front().onBackPressed();
        idleUntil("the number down", () -> app.run(Duration.ofMillis(300)).front() instanceof MainActivity
                && number.getText().toString().equals(String.valueOf(before)));
        app.close();
    }
}
