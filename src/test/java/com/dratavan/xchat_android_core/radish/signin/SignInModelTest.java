package com.dratavan.xchat_android_core.radish.signin;

import com.dratavan.xchat_android_core.AppTest;
import com.dratavan.xchat_android_core.pay.PayModel;
import com.dratavan.xchat_android_core.radish.event.SignInSuccessEvent;
import com.dratavan.xchat_android_core.radish.signin.bean.SignInfo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The daily sign-in of SignInModel: its reward and its once-a-day rule. */
@RunWith(RobolectricTestRunner.class)
public class SignInModelTest extends AppTest {

    /** Counts the sign-in events. */
    public static class Recorder {
        int signIns;

        @Subscribe
        public void onSignIn(SignInSuccessEvent e) {
            signIns++;
        }
    }

    @Test
    public void signInPaysGoldOnceADay() {
        loginNewAccount();
        Recorder events = new Recorder();
        EventBus.getDefault().register(events);
        try {
            SignInfo first = await(new SignInModel().sign());
            assertTrue(first.getSignGoldNum() > 0);
            assertEquals(1, events.signIns);
            assertEquals(first.getSignGoldNum(), await(PayModel.get().getMyRemoteWalletInfo()).goldNum, 0);

            awaitError(new SignInModel().sign());
            assertEquals(1, events.signIns);
            assertEquals(first.getSignGoldNum(), await(PayModel.get().getMyRemoteWalletInfo()).goldNum, 0);
        } finally {
            EventBus.getDefault().unregister(events);
        }
    }
}
