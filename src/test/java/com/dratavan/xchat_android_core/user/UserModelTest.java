/*
 * Checks UserModel's profile calls against the test backend: the login user's cached profile after
 * completing or updating it, reads of other users with and without a forced server read, and
 * nobility and live tags seeded in the backend store. A Recorder is registered on the default
 * EventBus before each test and unregistered after it, and it counts the need-complete and
 * completed events the model posts.
 */
package com.dratavan.xchat_android_core.user;

import com.dratavan.xchat_android_core.AppTest;
import com.dratavan.xchat_android_core.user.bean.LiveTagInfo;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_core.user.event.CurrentUserInfoCompleteEvent;
import com.dratavan.xchat_android_core.user.event.NeedCompleteInfoEvent;

import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The login user's profile and other users' profiles through UserModel. */
@RunWith(RobolectricTestRunner.class)
public class UserModelTest extends AppTest {

    /** Counts the profile events the model posts. */
    public static class Recorder {
        /**
         * Both counters start at zero in each test, because JUnit builds a new test instance, and
         * with it a new Recorder, for every test method.
         */
        int needComplete;
        int completed;

        /**
         * EventBus finds subscriber methods by this annotation, and they must be public.
         */
        @Subscribe
        public void onNeedComplete(NeedCompleteInfoEvent e) {
            needComplete++;
        }

        @Subscribe
        public void onCompleted(CurrentUserInfoCompleteEvent e) {
            completed++;
        }
    }

    private final IUserModel users = UserModel.get();
    private final Recorder events = new Recorder();

    @Before
    public void setUp() {
        EventBus.getDefault().register(events);
    }

    @After
    public void tearDown() {
        // The default bus is shared across tests, so unregistering keeps an earlier test's
        // Recorder from counting later events.
        EventBus.getDefault().unregister(events);
    }

    /** A profile edit of uid's that sets only the given nick and signature. */
    private static UserInfo edit(long uid, String nick, String signature) {
        // Every other field keeps UserInfo's defaults, and callers pass null for the signature
        // when only the nick changes.
        UserInfo info = new UserInfo();
        info.setUid(uid);
        info.setNick(nick);
        info.setSignture(signature);
        return info;
    }

    @Test
    public void newAccountIsAskedToCompleteProfileAndCompletingFillsIt() {
        long uid = loginNewAccount();
        // Logging in a brand-new account is expected to post exactly one need-complete event.
        idleUntil("need-complete event", () -> events.needComplete == 1);

        // Completing the profile should fill the cached login profile and post exactly one
        // completed event.
        UserInfo done = await(users.requestCompleteUserInfo(edit(uid, "Neo", null), null, null, null, null));

        assertEquals("Neo", done.getNick());
        assertEquals("Neo", users.getCacheLoginUserInfo().getNick());
        assertEquals(uid, users.getCacheLoginUserInfo().getUid());
        assertEquals(1, events.completed);
    }

    @Test
    public void updatedProfileIsWhatAnotherUserReads() {
        long uid = loginNewAccount();

        UserInfo updated = await(users.requestUpdateUserInfo(edit(uid, "Trinity", "hello there")));
        assertEquals("hello there", updated.getSignture());
        assertEquals("Trinity", users.getCacheLoginUserInfo().getNick());

        // A second account logs in, and true forces a server read, so the values come from the
        // server rather than from the writer's cache.
        loginNewAccount();
        UserInfo seen = await(users.getUserInfo(uid, true));
        assertEquals("Trinity", seen.getNick());
        assertEquals("hello there", seen.getSignture());
    }

    @Test
    public void otherUsersProfileIsCachedUntilReadFromServer() {
        long uid = loginNewAccount();
        await(users.requestUpdateUserInfo(edit(uid, "Morpheus", null)));
        loginNewAccount();
        // The uid is read from AuthModel because loginNewAccount's return is not kept on the line
        // before.
        long reader = com.dratavan.xchat_android_core.auth.AuthModel.get().getCurrentUid();
        // This first read without force fills the cache with Morpheus.
        assertEquals("Morpheus", await(users.getUserInfo(uid)).getNick());

        relogin(uid);
        await(users.requestUpdateUserInfo(edit(uid, "Oracle", null)));
        relogin(reader);

        // Without force, the cached Morpheus still shows after the change to Oracle.
        assertEquals("Morpheus", await(users.getUserInfo(uid)).getNick());
        assertEquals("Oracle", await(users.getUserInfo(uid, true)).getNick());
        // The forced read above also replaced the cached entry, so a plain read now gives Oracle.
        assertEquals("Oracle", await(users.getUserInfo(uid)).getNick());
    }

    /** A live tag the server gave uid. */
    private static void liveTag(long uid, long liveId, String name) {
        JsonObject tag = new JsonObject();
        tag.addProperty("uid", uid);
        tag.addProperty("liveId", liveId);
        tag.addProperty("skillName", name);
        tag.addProperty("skillPicture", "http://tags/" + name + ".png");
        // Each call stores its own livetag record, keyed by uid and liveId, with a picture URL
        // built from the name, for example "dj" gives its own dj.png address.
        backend().store().put("livetag", tag);
    }

    @Test
    public void profileShowsNobilityAndTheLiveTagsTheUserKeeps() {
        long uid = loginNewAccount();
        JsonObject noble = new JsonObject();
        noble.addProperty("uid", uid);
        noble.addProperty("nobleId", 3);
        noble.addProperty("nobleName", "Count");
        // The noble record carries nobleId 3, which the profile is expected to show as level 3.
        backend().store().put("noble", noble);
        liveTag(uid, 1, "singer");
        liveTag(uid, 2, "dj");
        // Before any tag is used, the current profile has no skill tag.
        assertNull(await(users.updateCurrentUserInfo()).getUserInfoSkillVo().getSkillTag());

        await(users.useOrDelete(2, 2));
        // After these two calls the assertions expect a single tag in use whose picture is dj's,
        // the tag with liveId 2.
        await(users.useOrDelete(1, 1));

        UserInfo seen = await(users.getUserInfo(uid, true));
        assertEquals(3, seen.getNobleInfo().getLevel());
        LiveTagInfo tags = seen.getUserInfoSkillVo();
        assertEquals(1, tags.getLiveSkillVoList().size());
        assertEquals(1, tags.getLiveSkillVoList().get(0).getHasUse());
        assertEquals("http://tags/dj.png", tags.getSkillTag());
    }
}
