package cn.com.bralavan.hayo.ui.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.dratavan.xchat_android_core.AppTest;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.manager.IMNetEaseManager;
import com.dratavan.xchat_android_core.praise.PraiseModel;
import com.dratavan.xchat_android_core.user.UserModel;
import com.dratavan.xchat_android_core.user.bean.AttentionInfo;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.time.Duration;

import cn.com.bralavan.hayo.MainActivity;
import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.start.AppDriver;
import cn.com.bralavan.hayo.start.Find;
import cn.com.bralavan.hayo.ui.im.avtivity.NimP2PMessageActivity;
import cn.com.bralavan.hayo.ui.relation.adapter.AttentionListAdapter;
import cn.com.bralavan.hayo.ui.setting.SettingActivity;
import cn.com.bralavan.hayo.ui.user.UserInfoActivity;

/**
 * The messages tab: a fan followed back shows under friends, the contacts page's Following tab
 * lists each followed user once, a voice note and a picture show their previews, another account
 * logging in sees its own conversations, and a chat opened and left unwritten adds no row.
 */
@RunWith(RobolectricTestRunner.class)
public class MessagesTabTest extends AppTest {
    private AppDriver app;

    @After
    public void closeApp() {
        app.close();
    }

    /** A new account named nick, logged in; its uid. */
    private static long named(String nick) {
        long uid = loginNewAccount();
        UserInfo info = new UserInfo();
        info.setUid(uid);
        info.setNick(nick);
        await(UserModel.get().requestUpdateUserInfo(info));
        return uid;
    }

    /** The user of phone logs in on the app and opens the messages tab. */
    private void onMessagesTab(String phone) {
        await(AuthModel.get().logout());
        app = new AppDriver().launch().run(Duration.ofSeconds(3)).logIn(phone, "secret123").run(Duration.ofSeconds(3))
                .click("main_msg_tab");
    }

    @Test
    public void fanFollowedBackShowsUnderFriends() {
        String phone = newPhone();
        long me = backend().store().createAccount(phone, "secret123");
        named("Bea");
        await(PraiseModel.get().praise(me, true));
        onMessagesTab(phone);

        app.click("tv_followers");
        RecyclerView fans = (RecyclerView) app.view("recycler_view");
        Find.rowWith(fans, "Bea").findViewById(R.id.attention_img).performClick();
        app.run(Duration.ofSeconds(2));
        app.front().finish();
        app.run(Duration.ofSeconds(1)).click("tv_friends");

        assertNotNull(Find.rowWith((RecyclerView) app.view("recycler_view"), "Bea"));
    }

    /** A friend made while Friends shows its list is added, and nobody shows twice. */
    @Test
    public void friendMadeWhileFriendsShowsListsEachFriendOnce() {
        String phone = newPhone();
        long me = backend().store().createAccount(phone, "secret123");
        long bea = named("Bea");
        await(PraiseModel.get().praise(me, true));
        long carl = named("Carl");
        await(PraiseModel.get().praise(me, true));
        await(AuthModel.get().login(phone, null, "secret123"));
        await(PraiseModel.get().praise(bea, true));
        onMessagesTab(phone);
        app.click("tv_friends");
        RecyclerView friends = (RecyclerView) app.view("recycler_view");
        idleUntil("Bea listed", () -> app.run(Duration.ofMillis(300)) != null && Find.rowWith(friends, "Bea") != null);

        await(PraiseModel.get().praise(carl, true));
        idleUntil("Carl listed", () -> app.run(Duration.ofMillis(300)) != null && Find.rowWith(friends, "Carl") != null);

        assertEquals(2, friends.getAdapter().getItemCount());
    }

    /** A user with no friends opens Friends: the list says there are none and its spinner stops. */
    @Test
    public void noFriendsShowsTheEmptyListAndStopsTheSpinner() {
        String phone = newPhone();
        backend().store().createAccount(phone, "secret123");
        onMessagesTab(phone);

        app.click("tv_friends");
        SwipeRefreshLayout spinner = (SwipeRefreshLayout) app.view("swipe_refresh");
        String none = app.front().getString(R.string.no_frenids_text);
        idleUntil("the empty friends list", () -> app.run(Duration.ofMillis(300)) != null
                && Find.text(app.view("status_layout"), none) != null);
        assertFalse(spinner.isRefreshing());
    }

    /** The contacts page's Following tab lists each followed user once. */
    @Test
    public void followingTabListsEachFollowedUserOnce() {
        long bella = named("Bella");
        long dan = named("Dan");
        String phone = newPhone();
        backend().store().createAccount(phone, "secret123");
        await(AuthModel.get().login(phone, null, "secret123"));
        await(PraiseModel.get().praise(bella, true));
        await(PraiseModel.get().praise(dan, true));
        onMessagesTab(phone);

        app.click("iv_contacts");
        ViewPager tabs = (ViewPager) app.view("viewpager");
        RecyclerView following = Find.first(((FragmentPagerAdapter) tabs.getAdapter()).getItem(1).getView(), RecyclerView.class);
        // The tab's page laid out as a phone's screen shows it, its rows and then its load-more row, as the tab is tapped.
        app.rows(following);
        Find.text(app.view("indicator"), app.front().getString(R.string.attention)).performClick();
        app.run(Duration.ofSeconds(2));

        assertEquals(2, ((AttentionListAdapter) following.getAdapter()).getData().size());
    }

    /** A follow made while the Following tab shows its second page (of 20 each) lists nobody twice. */
    @Test
    public void followWhileOnSecondPageListsNobodyTwice() {
        String phone = newPhone();
        backend().store().createAccount(phone, "secret123");
        await(AuthModel.get().login(phone, null, "secret123"));
        for (int i = 0; i < 40; i++) {
            await(PraiseModel.get().praise(backend().store().createAccount(newPhone(), "secret123"), true));
        }
        long zed = backend().store().createAccount(newPhone(), "secret123");
        onMessagesTab(phone);

        app.click("iv_contacts");
        ViewPager tabs = (ViewPager) app.view("viewpager");
        RecyclerView following = Find.first(((FragmentPagerAdapter) tabs.getAdapter()).getItem(1).getView(), RecyclerView.class);
        AttentionListAdapter adapter = (AttentionListAdapter) following.getAdapter();
        Find.text(app.view("indicator"), app.front().getString(R.string.attention)).performClick();
        idleUntil("the first page", () -> app.run(Duration.ofMillis(300)) != null && adapter.getData().size() == 20);
        // the first page's rows laid out down to its load-more row ask for the second page
        app.rows(following);
        idleUntil("the second page", () -> app.run(Duration.ofMillis(300)) != null && adapter.getData().size() == 40);
        await(PraiseModel.get().praise(zed, true));
        app.run(Duration.ofSeconds(2));

        assertEquals(adapter.getData().size(), adapter.getData().stream().mapToLong(AttentionInfo::getUid).distinct().count());
    }

    @Test
    public void voiceNoteAndPictureShowTheirPreviewsInTheRecentList() throws Exception {
        String phone = newPhone();
        long me = backend().store().createAccount(phone, "secret123");
        named("Bea");
        File note = File.createTempFile("note", ".aac");
        await(IMNetEaseManager.get().sendMessage(MessageBuilder.createAudioMessage(String.valueOf(me), SessionTypeEnum.P2P, note, 3000)));
        named("Carl");
        File picture = File.createTempFile("picture", ".jpg");
        await(IMNetEaseManager.get().sendMessage(MessageBuilder.createImageMessage(String.valueOf(me), SessionTypeEnum.P2P, picture, null)));
        onMessagesTab(phone);

        RecyclerView recent = Find.first(app.view("fl_container"), RecyclerView.class);
        assertNotNull(Find.rowWith(recent, app.front().getString(R.string.tip_voice)));
        assertNotNull(Find.rowWith(recent, app.front().getString(R.string.tip_picture)));
    }

    /** A logs out on Settings and Bea logs in: the tab lists Bea's conversation with A, which opens the chat with A. */
    @Test
    public void nextAccountSeesItsOwnConversations() {
        String phoneA = newPhone();
        long a = backend().store().createAccount(phoneA, "secret123");
        String phoneB = newPhone();
        UserInfo bea = new UserInfo();
        bea.setUid(backend().store().createAccount(phoneB, "secret123"));
        bea.setNick("Bea");
        await(AuthModel.get().login(phoneB, null, "secret123"));
        await(UserModel.get().requestUpdateUserInfo(bea));
        await(IMNetEaseManager.get().sendMessage(MessageBuilder.createTextMessage(String.valueOf(a), SessionTypeEnum.P2P, "hi")));
        onMessagesTab(phoneA);

        app.start(new Intent(app.front(), SettingActivity.class)).click("btn_login_out").logIn(phoneB, "secret123");
        idleUntil("the main screen", () -> app.run(Duration.ofMillis(300)).front() instanceof MainActivity);
        Find.row(Find.first(app.view("fl_container"), RecyclerView.class), 0).performClick();
        app.run(Duration.ofSeconds(2));

        assertEquals(String.valueOf(a), app.front().getIntent().getStringExtra("account"));
    }

    /** A chat opened from the profile of a user one never wrote to, and left, adds no row. */
    @Test
    public void chatLeftUnwrittenAddsNoRow() {
        long dora = named("Dora");
        String phone = newPhone();
        backend().store().createAccount(phone, "secret123");
        onMessagesTab(phone);

        UserInfoActivity.Launcher.start(app.front(), dora);
        idleUntil("the profile", () -> app.run(Duration.ofMillis(300)).front() instanceof UserInfoActivity
                && app.front().findViewById(R.id.ll_message).isShown());
        app.click("ll_message");
        assertTrue(app.front() instanceof NimP2PMessageActivity);
        app.front().finish();
        app.run(Duration.ofSeconds(1)).front().finish();
        app.run(Duration.ofSeconds(1));

        assertEquals(0, Find.first(app.view("fl_container"), RecyclerView.class).getAdapter().getItemCount());
    }

    /** On the contacts page's white tab bar the tab picked reads darker than the others. */
    @Test
    public void contactsPagesPickedTabReadsDarker() {
        String phone = newPhone();
        backend().store().createAccount(phone, "secret123");
        onMessagesTab(phone);

        app.click("iv_contacts");
        TextView picked = Find.text(app.view("indicator"), app.front().getString(R.string.attention));
        picked.performClick();
        app.run(Duration.ofSeconds(1));
        TextView other = Find.text(app.view("indicator"), app.front().getString(R.string.friend));

        assertTrue("the picked tab reads darker", Find.luminance(picked.getCurrentTextColor()) < Find.luminance(other.getCurrentTextColor()));
    }
}
