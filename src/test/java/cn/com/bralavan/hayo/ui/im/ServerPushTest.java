package cn.com.bralavan.hayo.ui.im;

import static org.junit.Assert.assertEquals;

import com.alibaba.fastjson.JSONObject;
import com.dratavan.xchat_android_core.AppTest;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.im.custom.bean.CustomAttachParser;
import com.netease.nimlib.LocalIM;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Collections;

import cn.com.bralavan.hayo.MainActivity;
import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.ui.im.avtivity.NimP2PMessageActivity;
import cn.com.bralavan.hayo.ui.widget.LevelUpDialog;
import cn.com.bralavan.hayo.start.AppDriver;
import cn.com.bralavan.hayo.start.Find;

/**
 * The server's pushes reach the user as the app's own screens show them: a level reached opens
 * the level-up screen, a lottery notice from the system account offers the lottery, a heart shaken out of the voice bottle pops in the private chat, and a
 * mentoring mission notice becomes a row of that chat. The backend stand-in sends none of these
 * notices, so the test sends them through the IM as the server's own IM API does.
 */
@RunWith(RobolectricTestRunner.class)
public class ServerPushTest extends AppTest {

    private AppDriver app;

    @After
    public void closeApp() {
        app.close();
    }

    @Test
    public void levelUpShakeHeartAndMissionNotices() {
        String phone = newPhone();
        backend().store().createAccount(phone, "secret123");
        long master = backend().store().createAccount(newPhone(), "secret123");
        app = new AppDriver().launch().run(Duration.ofSeconds(3));
        app.logIn(phone, "secret123");
        idleUntil("the main screen", () -> app.run(Duration.ofMillis(300)).front() instanceof MainActivity);

        JSONObject level = new JSONObject();
        level.put("levelSeq", "12");
        level.put("levelName", "Lv.12");
        message(master, 24, 242, level);
        idleUntil("the level-up screen", () -> app.run(Duration.ofMillis(300)).front() instanceof LevelUpDialog);
        assertEquals("charm level", 2, app.front().getIntent().getIntExtra("type", 0));
        assertEquals("Lv.12", app.front().getIntent().getStringExtra("name"));
        app.front().finish();

        JSONObject lottery = new JSONObject();
        lottery.put("lostUser", true);
        message(70006809, 13, 131, lottery);
        idleUntil("the lottery offer", () -> Find.dialog() != null && Find.text(Find.dialog().getWindow()
                .getDecorView(), app.front().getString(R.string.get_lucky_draw_hint)) != null);
        Find.dialog().dismiss();

        NimP2PMessageActivity.start(app.front(), String.valueOf(master));
        idleUntil("the chat", () -> app.run(Duration.ofMillis(300)).front() instanceof NimP2PMessageActivity);
        JSONObject heart = new JSONObject();
        heart.put("uid", master);
        heart.put("msg", "A heart for you");
        message(master, 45, 454, heart);
        idleUntil("the heart", () -> ShadowDialog.getLatestDialog() != null && Find.text(
                ShadowDialog.getLatestDialog().getWindow().getDecorView(), "A heart for you") != null);

        JSONObject tip = new JSONObject();
        tip.put("sessionId", String.valueOf(master));
        tip.put("tips", "Greet your master today");
        CustomNotification notice = new CustomNotification();
        notice.setSessionId(String.valueOf(AuthModel.get().getCurrentUid()));
        notice.setSessionType(SessionTypeEnum.P2P);
        notice.setFromAccount("90000");
        notice.setContent(CustomAttachParser.packData(34, 343, tip));
        LocalIM.get().customNotification.notify(notice.getSessionId(), notice);
        idleUntil("the mission row in the chat", () -> Find.text(app.run(Duration.ofMillis(300)).front()
                .getWindow().getDecorView(), "Greet your master today") != null);
    }

    /**
     * A custom message the server sends the user from account from, as its IM API does: the
     * user's observers get it as the IM delivers it.
     */
    private static void message(long from, int first, int second, JSONObject data) {
        String text = CustomAttachParser.packData(first, second, data);
        IMMessage sent = MessageBuilder.createCustomMessage(String.valueOf(AuthModel.get().getCurrentUid()),
                SessionTypeEnum.P2P, send -> text);
        sent.setFromAccount(String.valueOf(from));
        LocalIM im = LocalIM.get();
        IMMessage received = im.incomingCopy(sent, String.valueOf(from));
        im.store(im.account(), received, true);
        im.receiveMessage.notify(im.account(), Collections.singletonList(received));
    }
}
