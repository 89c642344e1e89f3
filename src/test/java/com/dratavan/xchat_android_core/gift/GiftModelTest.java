/*
 * Checks GiftModel's sends against wallets read through PayModel, with the Rose (id 11, 10 gold)
 * put into the gift catalogue before each test. Personal gifts are checked on the remote wallets
 * of both sides. The room gift is checked on the local wallet and on the events a RoomSession
 * receives, and a big send on the dialog shown over an open WalletActivity.
 */
package com.dratavan.xchat_android_core.gift;

import com.dratavan.xchat_android_core.AppTest;
import com.dratavan.xchat_android_core.pay.PayModel;
import com.dratavan.xchat_android_core.room.RoomSession;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.dratavan.xchat_android_core.utils.net.BalanceNotEnoughExeption;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import cn.com.bralavan.hayo.ui.wallet.WalletActivity;
import cn.com.bralavan.hayo.ui.widget.dialog.AllServiceGiftLevelTwoDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Gifts sent through GiftModel, paid from the sender's wallet, as PayModel reads the wallets; a big
 * one is shown to everybody.
 */
@RunWith(RobolectricTestRunner.class)
public class GiftModelTest extends AppTest {
    private static final int ROSE = 11;

    @Before
    public void catalogue() {
        putGift("gift", ROSE, "Rose", 10);
    }

    @Test
    public void personalGiftMovesGoldFromSenderToReceiversDiamonds() {
        long receiver = loginNewAccount();
        long sender = loginNewAccount();
        backend().store().addGold(sender, 100);

        // Three Roses at 10 gold each: the sender's 100 gold fall to 70 and the receiver gains 30
        // diamonds.
        assertEquals(ROSE, await(GiftModel.get().sendPersonalGift(ROSE, receiver, 3, "for you", false, 0))
                .getData().getGiftId());

        assertEquals(70, await(PayModel.get().getMyRemoteWalletInfo()).goldNum, 0);
        relogin(receiver);
        assertEquals(30, await(PayModel.get().getMyRemoteWalletInfo()).diamondNum, 0);
    }

    @Test
    public void roomGiftIsShownInRoomAndTakenFromLocalWallet() {
        long receiver = loginNewAccount();
        RoomInfo room = RoomSession.openRoom();
        RoomSession session = new RoomSession();
        session.enter(room);
        // The gold goes to the room's uid, and the current account's wallet then drops, so this
        // send is paid from that account.
        backend().store().addGold(room.getUid(), 100);
        // Fetching the remote wallet first makes the local copy start from the 100 gold.
        await(PayModel.get().getMyRemoteWalletInfo());
        try {
            await(GiftModel.get().sendRoomGift(ROSE, receiver, room.getUid(), 2, 10, null, false, 1));

            // Two Roses at 10 gold take 20, leaving 80 in the local wallet with no further remote
            // read.
            assertEquals(80, PayModel.get().getCurrentWalletInfo().goldNum, 0);
            idleUntil("gift shown in the room", () -> session.events.stream().anyMatch(e -> e.getEvent() == 34
                    && e.getGiftReceiveInfo().getGiftId() == ROSE && e.getGiftReceiveInfo().getTargetUid() == receiver));
        } finally {
            // Leaving in finally ends the session even when an assertion fails.
            session.leave();
        }
    }

    @Test
    public void bigGiftShowsTheWholeServerBannerOfItsLevel() {
        long receiver = loginNewAccount();
        long sender = loginNewAccount();
        // 600 Roses at 10 gold cost exactly the 6000 gold given here.
        backend().store().addGold(sender, 6000);
        // An open screen gives the banner dialog somewhere to show; it is torn down in finally.
        ActivityController<WalletActivity> screen = Robolectric.buildActivity(WalletActivity.class).setup();
        try {
            await(GiftModel.get().sendPersonalGift(ROSE, receiver, 600, null, false, 0));

            // 6000 gold is a level-two send: every screen shows that banner
            idleUntil("the banner", () -> ShadowDialog.getLatestDialog() instanceof AllServiceGiftLevelTwoDialog);
        } finally {
            screen.pause().stop().destroy();
        }
    }

    @Test
    public void giftBeyondBalanceFailsAsBalanceNotEnough() {
        long receiver = loginNewAccount();
        long sender = loginNewAccount();
        backend().store().addGold(sender, 5);

        Throwable e = awaitError(GiftModel.get().sendPersonalGift(ROSE, receiver, 1, null, false, 0));

        // The thrown exception is the assertion message, so a failure shows what was actually
        // thrown.
        assertTrue(String.valueOf(e), e instanceof BalanceNotEnoughExeption);
        // 5 gold is short of one 10-gold Rose, and the failed send must leave the balance
        // unchanged.
        assertEquals(5, await(PayModel.get().getMyRemoteWalletInfo()).goldNum, 0);
    }
}
