/*
 * Exercises the discover page and user search through HomeModel and AvRoomModel, then drives three
 * screens through AppDriver. The model tests log in a fresh account, seed the backend store with a
 * JsonObject record or an edited profile, await the returned call and check the result. The screen
 * tests create accounts directly in the store, launch and log in through the app, and tap views by
 * their id names. They then inspect the front activity or a list adapter, and close the driver as
 * their last step.
 */
package com.dratavan.xchat_android_core.home.model;

import android.support.v7.widget.RecyclerView;

import com.dratavan.xchat_android_core.AppTest;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.family.model.FamilyModel;
import com.dratavan.xchat_android_core.home.bean.TopMessage;
import com.dratavan.xchat_android_core.room.bean.SearchRoomInfo;
import com.dratavan.xchat_android_core.room.model.AvRoomModel;
import com.dratavan.xchat_android_core.user.UserModel;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import cn.com.bralavan.hayo.home.adapter.FindNewUserListAdapter;
import cn.com.bralavan.hayo.start.AppDriver;
import cn.com.bralavan.hayo.start.Find;
import cn.com.bralavan.hayo.ui.user.UserInfoActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The discover page of HomeModel and its tab, the search of users and rooms of AvRoomModel and its screen. */
@RunWith(RobolectricTestRunner.class)
public class HomeModelTest extends AppTest {

    @Test
    public void discoverPageCarriesTheServersHeadlines() {
        // The page is loaded once before seeding, so the first check shows the headline list is
        // null rather than empty when the store holds no "headline" record; the same uid then sees
        // the record once it is put.
        String uid = String.valueOf(loginNewAccount());
        assertNull(await(HomeModel.get().loadFindPageV2(uid)).getTopLineVos());
        JsonObject headline = new JsonObject();
        headline.addProperty("sendName", "Ann");
        headline.addProperty("receiveName", "Bob");
        headline.addProperty("giftNum", 9);
        // The asserts read back sendName and giftNum from this record; receiveName is seeded but
        // never checked.
        backend().store().put("headline", headline);

        // get(0) relies on the seeded headline being the first element of the list.
        TopMessage top = await(HomeModel.get().loadFindPageV2(uid)).getTopLineVos().get(0);

        assertEquals("Ann", top.getSendName());
        assertEquals(9, top.getGiftNum());
    }

    @Test
    public void searchFindsUsersWithoutRoomsByNickAndNumber() {
        long quiet = loginNewAccount();
        UserInfo edit = new UserInfo();
        edit.setUid(quiet);
        edit.setNick("Quiet Quinn");
        // The update returns the user with the number the backend assigned, which becomes the
        // second search key.
        long number = await(UserModel.get().requestUpdateUserInfo(edit)).getErbanNo();
        // A second account is logged in, so both searches run as a user other than the one being
        // searched for.
        loginNewAccount();

        List<SearchRoomInfo> byNick = await(AvRoomModel.get().roomSearch("Quinn")).getData();

        // Exactly one hit for "Quinn" holds because no other account in this backend has that text
        // in its nick.
        assertEquals(1, byNick.size());
        assertEquals(quiet, byNick.get(0).getUid());
        // The found account never opened a room, and its result reports isValid false.
        assertFalse(byNick.get(0).isValid());
        assertEquals(quiet, await(AvRoomModel.get().roomSearch(String.valueOf(number))).getData().get(0).getUid());
    }

    @Test
    public void searchScreensResultOpensTheUsersProfile() {
        // The first account never logs in through the UI; it exists only as a search target, while
        // the second is the one that logs in.
        long found = backend().store().createAccount(newPhone(), "secret123");
        String phone = newPhone();
        backend().store().createAccount(phone, "secret123");
        // Each run gives the launched app time to settle, both before the login form is used and
        // after logging in.
        AppDriver app = new AppDriver().launch().run(Duration.ofSeconds(3)).logIn(phone, "secret123").run(Duration.ofSeconds(3));
        // The user number is fetched through the model because the search screen is typed with
        // that number, not the uid.
        long number = await(UserModel.get().getUserInfo(found, true)).getErbanNo();

        // The chain goes home tab, search icon, text entry, search button, each view addressed by
        // its id name.
        app.click("main_home_tab").click("iv_search").type("search_edit", String.valueOf(number)).click("tv_search");
        // Row 0 is tapped directly, since a search by that number is expected to return the one
        // account.
        Find.row((RecyclerView) app.view("recycler_view"), 0).performClick();
        app.run(Duration.ofSeconds(2));

        assertEquals(UserInfoActivity.class, app.front().getClass());
        // The profile activity receives the uid in the "userId" extra; the default 0 makes a
        // missing extra fail the check.
        assertEquals(found, app.front().getIntent().getLongExtra("userId", 0));
        app.close();
    }

    /** A user with no family sees the star families' ranking on the Discover tab's first view. */
    @Test
    public void discoverTabShowsStarFamiliesToAUserWithNoFamily() {
        // The leader creates "Lions" and then logs out, so the UI login that follows is a
        // different user with no family.
        long leader = loginNewAccount();
        await(FamilyModel.Instance().createFamily(leader, "http://icons/lion.png", "Lions"));
        await(AuthModel.get().logout());
        String phone = newPhone();
        backend().store().createAccount(phone, "secret123");
        AppDriver app = new AppDriver().launch().run(Duration.ofSeconds(3)).logIn(phone, "secret123").run(Duration.ofSeconds(3));

        app.click("main_attention_tab");

        // isShown is true only when the container and all its parents are visible.
        assertTrue(app.view("ll_star_family_container").isShown());
        // A null from rowWith would mean the newly created family is absent from the ranking.
        assertNotNull(Find.rowWith((RecyclerView) app.view("rv_start_family_list"), "Lions"));
        app.close();
    }

    /** The Discover tab's new users list goes on to its second page, each user shown once. */
    @Test
    public void newUsersListLoadsItsNextPageWithoutRepeats() {
        // With the logged-in user this makes 22 accounts, enough for the list to exceed the 20
        // users the wait below looks for.
        for (int i = 0; i < 21; i++) {
            backend().store().createAccount(newPhone(), "secret123");
        }
        String phone = newPhone();
        backend().store().createAccount(phone, "secret123");
        AppDriver app = new AppDriver().launch().run(Duration.ofSeconds(3)).logIn(phone, "secret123").run(Duration.ofSeconds(3));

        app.click("main_attention_tab").click("ll_more_new_user").run(Duration.ofSeconds(2));
        RecyclerView list = (RecyclerView) app.view("rv_list");
        app.rows(list);
        // Each check runs the app for 300 ms first, with the non-null test only there to chain
        // that run into the condition, then reads the adapter's data until it grows past 20.
        idleUntil("the second page", () -> app.run(Duration.ofMillis(300)) != null
                && ((FindNewUserListAdapter) list.getAdapter()).getData().size() > 20);
        List<UserInfo> shown = ((FindNewUserListAdapter) list.getAdapter()).getData();

        // Putting the uids in a set makes equal sizes mean that no user appears twice across the
        // loaded pages.
        Set<Long> uids = new HashSet<>();
        for (UserInfo user : shown) {
            uids.add(user.getUid());
        }
        assertTrue(shown.size() > 20);
        assertEquals(shown.size(), uids.size());
        app.close();
    }
}
