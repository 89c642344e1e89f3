/*
 * Checks the user's own pages against a backend whose store each test seeds with JSON records
 * before acting, then reads back through views and awaited model calls. The medal helper writes
 * medal records into that store, row forces a RecyclerView to lay out so a view holder exists at a
 * position, and withText walks a view tree for exact text. Some tests build a single activity and
 * poll with idleUntil. Others launch the whole app through AppDriver, log in through its screens,
 * and close the driver in a finally block so it is closed even when an assertion fails.
 */
package cn.com.bralavan.hayo.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.graphics.ColorUtils;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dratavan.xchat_android_core.AppTest;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.room.recommendpos.RecommendCardModel;
import com.dratavan.xchat_android_core.user.MedalModel;
import com.dratavan.xchat_android_core.user.UserModel;
import com.dratavan.xchat_android_core.user.VisitorModel;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.google.gson.JsonObject;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.badge.BadgeModel;
import cn.com.bralavan.hayo.start.AppDriver;
import cn.com.bralavan.hayo.start.Find;
import cn.com.bralavan.hayo.ui.user.adapter.MyVisitorsAdapter;

/** The pages of a user's own things: the medal wall, the visitors, the badge and card tabs. */
@RunWith(RobolectricTestRunner.class)
public class ProfilePagesTest extends AppTest {

    /** A level of medal 7, held by holder (or only known to the server when holder is null). */
    private static void medal(Long holder, int level) {
        // Every call writes one record for medal id 7, so repeated calls with different levels
        // describe levels of the same medal rather than separate medals.
        JsonObject m = new JsonObject();
        m.addProperty("medalId", 7);
        m.addProperty("medalLevel", level);
        m.addProperty("medalName", "Star " + level);
        m.addProperty("medalCategory", MedalModel.ACHIEVEMENT);
        // With a null holder the record carries no uid, which is how the catalogue levels are kept
        // apart from the one level a user holds.
        if (holder != null) {
            m.addProperty("uid", holder);
        }
        backend().store().put("medal", m);
    }

    /** Lays a list out tall enough for its rows and returns the row at position. */
    private static View row(RecyclerView list, int position) {
        // Both specs are EXACTLY, so the list is measured at 1000 by 20000 whatever its parent
        // says; the tall height lets it bind every row a test reaches, since
        // findViewHolderForAdapterPosition gives null for a row that is not laid out and the
        // itemView read would then throw.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 20000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The first view under root that shows text, or null. */
    private static View withText(View root, String text) {
        // Matches only a TextView whose whole text equals the argument, so a label containing the
        // text as part of a longer string is not found.
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) {
            return root;
        }
        // The instanceof check in the loop condition ends the loop at once for plain views, and
        // the search is depth-first in child order, so the first match in that order wins.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = withText(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        // Callers that chain performClick on the result fail with a NullPointerException when no
        // view shows the text.
        return null;
    }

    /**
     * Seeds levels 1 to 3 of medal 7 and makes the new user hold level 2, then checks that the
     * four records appear as a single wall entry, that wearing it works, and that the server
     * reports it afterwards.
     */
    @Test
    public void heldMedalOpensWithItsLevelsAndWornShowsOnTheProfile() {
        long uid = loginNewAccount();
        for (int level = 1; level <= 3; level++) {
            medal(null, level);
        }
        medal(uid, 2);
        MedalWallActivity wall = Robolectric.buildActivity(MedalWallActivity.class).setup().get();
        // The four records share one medal id, so the wall is expected to show exactly one entry
        // for them.
        idleUntil("the wall", () -> wall.medalAdapter.getData().size() == 1);
        // The wall then takes in the user's backpack (a second load); the user taps once it has come.
        long looked = System.currentTimeMillis() + 1000;
        // The condition reads only the clock, so this polls for about one second of real time,
        // giving the second load time to finish before the tap.
        idleUntil("the backpack", () -> System.currentTimeMillis() > looked);

        // Tapping the one entry opens the level panel over the wall.
        row(wall.findViewById(R.id.recycler_view), 0).performClick();
        assertEquals(View.VISIBLE, wall.findViewById(R.id.medal_level_layout).getVisibility());
        // the detail shows the level held, and offers to wear it
        View screen = wall.getWindow().getDecorView();
        assertNotNull(withText(screen, wall.getString(R.string.medal_first_receive)));
        withText(screen, wall.getString(R.string.wear_medal)).performClick();
        // The test takes status 2 as worn; the wear request is asynchronous, so the adapter data
        // is polled instead of checked at once.
        idleUntil("worn", () -> wall.medalAdapter.getData().get(0).getStatus() == 2);

        // Read back from the server: one medal, named for level 2, shows that the level held, not
        // level 1 or 3, is the one worn.
        UserInfo me = await(UserModel.get().getUserInfo(uid, true));
        assertEquals(1, me.getMedalCount());
        assertEquals("Star 2", me.getMedals().get(0).getMedalName());
        // The backpack comes back as a loosely typed map; the single achievementMedals entry
        // matches the ACHIEVEMENT category the helper gives every record.
        Map<?, ?> backpack = (Map<?, ?>) await(MedalModel.get().getMedalBackpack(uid)).getData();
        assertEquals(1, ((List<?>) backpack.get("achievementMedals")).size());
    }

    /** From the app's start, the wall opens with its medal's panel closed; a tap opens it, a wear or a tap on its mask closes it; a medal not held says so. */
    @Test
    public void medalPanelOpensOnATapAndClosesAfterAWearOrOnItsMask() {
        // The account is created straight in the store and not logged in here, because the app
        // logs it in through its own screens below.
        String phone = newPhone();
        long uid = backend().store().createAccount(phone, "secret123");
        for (int level = 1; level <= 3; level++) {
            medal(null, level);
        }
        medal(uid, 2);
        // A second medal, id 8, with no level and no holder, gives the wall a row at position 1
        // that the user does not hold.
        JsonObject unheld = new JsonObject();
        unheld.addProperty("medalId", 8);
        backend().store().put("medal", unheld);
        // Each run of three seconds lets the launch and then the login finish before the next
        // step.
        AppDriver app = new AppDriver().launch().run(Duration.ofSeconds(3)).logIn(phone, "secret123").run(Duration.ofSeconds(3));
        try {
            MedalWallActivity.start(app.front());
            // Every check runs the app for 300 ms, then needs the wall in front with its first
            // medal at status 1, loaded but not yet worn.
            idleUntil("the wall", () -> app.run(Duration.ofMillis(300)).front() instanceof MedalWallActivity
                    && ((MedalWallActivity) app.front()).medalAdapter.getData().get(0).getStatus() == 1);
            MedalWallActivity wall = (MedalWallActivity) app.front();
            // Before any tap, the wear button is hidden, so the panel starts closed.
            assertFalse(app.view("wear_btn").isShown());
            // the wall's own load holds the user's state; the user taps once the backpack has come too
            long looked = System.currentTimeMillis() + 1000;
            idleUntil("the backpack", () -> System.currentTimeMillis() > looked);
            row(wall.findViewById(R.id.recycler_view), 0).performClick();
            // the wear button's white words read on its fill
            TextView wear = (TextView) app.view("wear_btn");
            // The fill is the default colour of the GradientDrawable's colour state list, the one
            // shown when the button is in no special state.
            int fill = ((GradientDrawable) wear.getBackground()).getColor().getDefaultColor();
            assertEquals(wall.getString(R.string.wear_medal), wear.getText().toString());
            assertEquals(wall.getResources().getColor(R.color.appColor), fill);
            // calculateContrast throws when the background colour is not opaque, so this also
            // needs a fully opaque fill; the ratio must be at least 3 to 1.
            assertTrue(ColorUtils.calculateContrast(wear.getCurrentTextColor(), fill) >= 3);
            app.clickText(wall.getString(R.string.wear_medal));
            idleUntil("worn", () -> wall.medalAdapter.getData().get(0).getStatus() == 2);
            // Wearing closes the panel, and the row then shows its selected mark.
            assertFalse(app.view("wear_btn").isShown());
            assertTrue(row(wall.findViewById(R.id.recycler_view), 0).findViewById(R.id.iv_medal_selected).isShown());
            // A second tap on the worn medal reopens the panel, now offering to take the medal off
            // on a different fill.
            row(wall.findViewById(R.id.recycler_view), 0).performClick();
            assertEquals(wall.getString(R.string.cancel_wear_medal), ((TextView) app.view("wear_btn")).getText().toString());
            assertEquals(0xFFE6E6E6, ((GradientDrawable) app.view("wear_btn").getBackground()).getColor().getDefaultColor());
            // Tapping the mask around the panel closes it without wearing or removing anything.
            app.click("medal_detail_mask");
            assertFalse(app.view("wear_btn").isShown());
            // a medal not held says so
            row(wall.findViewById(R.id.recycler_view), 1).performClick();
            assertTrue(app.view("act_not_receive").isShown());
            assertEquals(wall.getString(R.string.not_received_yet), ((TextView) app.view("act_not_receive")).getText().toString());
        } finally {
            app.close();
        }
    }

    /**
     * Two visitors make three visits, one of them twice, and the owner must see two visitors, a
     * new-visit mark of two that opening the page clears, and rows that open a profile.
     */
    @Test
    public void ownerSeesTodaysVisitorsOnceEachAndTheNewVisitsMark() throws Exception {
        long owner = loginNewAccount();
        // This second account is the one logged in for the next two access calls, so both visits
        // come from the same visitor.
        loginNewAccount();
        await(VisitorModel.get().access(owner, "device", "android"));
        await(VisitorModel.get().access(owner, "device", "android"));
        // A third account makes one visit; three calls from two visitors give the totals of 2
        // checked below.
        loginNewAccount();
        await(VisitorModel.get().access(owner, "device", "android"));
        relogin(owner);
        // read as the profile reads it
        JSONObject preview = new JSONObject(await(VisitorModel.get().getVisitorCount(owner, 0)).getData().toString());
        assertEquals(2, preview.getInt("totalNum"));
        assertEquals(2, preview.getInt("newVisitMark"));

        MyVisitorActivity page = Robolectric.buildActivity(MyVisitorActivity.class).setup().get();
        TextView total = page.findViewById(R.id.total_visit_num);
        // The page loads its counts asynchronously; the total is polled until it reads 2.
        idleUntil("the counts", () -> total.getText().toString().equals("2"));

        assertEquals("2", ((TextView) page.findViewById(R.id.today_visit_num)).getText().toString());
        RecyclerView list = page.findViewById(R.id.recycler_view);
        assertEquals(2, ((MyVisitorsAdapter) list.getAdapter()).getData().size());
        // The first row is flagged as first, as the visitor list marks its leading entry.
        assertTrue(((MyVisitorsAdapter) list.getAdapter()).getData().get(0).isFirst());
        preview = new JSONObject(await(VisitorModel.get().getVisitorCount(owner, 0)).getData().toString());
        // Reading the count again after the page has opened gives a new-visit mark of 0, so
        // opening the page clears the mark.
        assertEquals(0, preview.getInt("newVisitMark"));
        // a tap on a visitor's row opens the visitor's profile
        row(list, 0).performClick();
        // The shadow of the activity records the intent the click started, without opening the
        // profile.
        assertEquals(UserInfoActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    /** From the app's start, the owner's own profile marks new visits and shows the constellation. */
    @Test
    public void ownProfileMarksNewVisitsAndShowsTheConstellation() {
        // The owner is created in the store; a second account visits once and then logs out, so
        // the app's own login as the owner starts from a logged-out state.
        String phone = newPhone();
        long owner = backend().store().createAccount(phone, "secret123");
        loginNewAccount();
        await(VisitorModel.get().access(owner, "device", "android"));
        await(AuthModel.get().logout());
        AppDriver app = new AppDriver().launch().run(Duration.ofSeconds(3)).logIn(phone, "secret123").run(Duration.ofSeconds(3));
        try {
            UserInfoActivity.Launcher.start(app.front(), owner);
            // Each check runs the app for 300 ms; dabtvThree reading "1" is the single visit,
            // which also shows the visit count has loaded.
            idleUntil("the profile and its visit count", () -> app.run(Duration.ofMillis(300)).front() instanceof UserInfoActivity
                    && ((UserInfoActivity) app.front()).userInfo != null
                    && "1".equals(((UserInfoActivity) app.front()).mBinding.dabtvThree.getText().toString()));
            UserInfoActivity profile = (UserInfoActivity) app.front();
            assertEquals("new visits mark", View.VISIBLE, profile.mBinding.stvSecondary.getVisibility());
            assertEquals("constellation", View.VISIBLE, profile.mBinding.tvOne.getVisibility());
        } finally {
            app.close();
        }
    }

    /**
     * Stores one badge of type 0 and one of type 1, a card whose use ended an hour ago, and a card
     * still valid for an hour, then checks that each query returns only its own kind.
     */
    @Test
    public void badgeAndCardTabsListOnlyTheirOwnKind() {
        long uid = loginNewAccount();
        for (int type = 0; type <= 1; type++) {
            JsonObject badge = new JsonObject();
            badge.addProperty("uid", uid);
            badge.addProperty("type", type);
            badge.addProperty("name", "badge " + type);
            backend().store().put("badge", badge);
        }
        long now = System.currentTimeMillis();
        JsonObject used = new JsonObject();
        used.addProperty("uid", uid);
        used.addProperty("cardId", 1);
        // 7200_000 ms is two hours and 3600_000 ms is one, so the used card's use ran from two
        // hours ago to one hour ago.
        used.addProperty("useStartTime", now - 7200_000);
        used.addProperty("useEndTime", now - 3600_000);
        backend().store().put("recommendcard", used);
        JsonObject unused = new JsonObject();
        unused.addProperty("uid", uid);
        unused.addProperty("cardId", 2);
        // This card has no use times, only a valid-until time one hour ahead.
        unused.addProperty("validEndTime", now + 3600_000);
        backend().store().put("recommendcard", unused);

        // Each badge query returns only the badge of the type it asks for: type 1 gives "badge 1",
        // and type 0 gives a single entry.
        assertEquals("badge 1", await(BadgeModel.get().loadBadges(1)).getData().get(0).getName());
        assertEquals(1, await(BadgeModel.get().loadBadges(0)).getData().size());
        // The first argument picks the card list: 1 returns unused card 2, 3 returns used card 1,
        // and 2 and 4 return nothing for these two cards.
        assertEquals(2, await(RecommendCardModel.get().getBagList(1, 1, 20)).get(0).getCardId());
        assertTrue(await(RecommendCardModel.get().getBagList(2, 1, 20)).isEmpty());
        assertEquals(1, await(RecommendCardModel.get().getBagList(3, 1, 20)).get(0).getCardId());
        assertTrue(await(RecommendCardModel.get().getBagList(4, 1, 20)).isEmpty());
    }

    /** From Me, the badges page's owned (white) and other badge names and its selected (white) tab read on the page. */
    @Test
    public void badgeNamesAndTabReadOnTheBadgePage() {
        String phone = newPhone();
        long uid = backend().store().createAccount(phone, "secret123");
        for (String name : new String[] {"Early bird", "Night owl"}) {
            JsonObject badge = new JsonObject();
            badge.addProperty("uid", uid);
            badge.addProperty("name", name);
            // Only "Early bird" is marked had, so the page shows one owned badge and one other,
            // each in its own style.
            badge.addProperty("had", name.equals("Early bird"));
            backend().store().put("badge", badge);
        }
        AppDriver app = new AppDriver().launch().run(Duration.ofSeconds(3)).logIn(phone, "secret123").run(Duration.ofSeconds(3));
        try {
            app.click("main_me_tab").click("me_item_badge");
            // The page loads its badges asynchronously; it is polled until "Night owl", one of the
            // seeded names, is shown.
            idleUntil("the badges", () -> withText(app.run(Duration.ofMillis(300)).front().getWindow().getDecorView(), "Night owl") != null);
            for (String words : new String[] {"Early bird", "Night owl", app.front().getString(R.string.achievement_badge)}) {
                TextView text = (TextView) withText(app.front().getWindow().getDecorView(), words);
                int colour = Find.colourBehind(text);
                int ink = text.getCurrentTextColor();
                // The background must be fully opaque and the luminance gap between ink and
                // background over 55; the message prints both colours in hex when this fails.
                assertTrue(words + " #" + Integer.toHexString(ink) + " on #" + Integer.toHexString(colour),
                        Color.alpha(colour) == 255 && Math.abs(Find.luminance(ink) - Find.luminance(colour)) > 55);
            }
        } finally {
            app.close();
        }
    }

    @Test
    public void anotherUsersFollowBarShowsAtTheBottomWithoutScrollingAndFollows() {
        // The profile's owner and the logged-in user are separate accounts, so the profile shows
        // the follow bar meant for someone else's page.
        long other = backend().store().createAccount(newPhone(), "secret123");
        String phone = newPhone();
        backend().store().createAccount(phone, "secret123");
        AppDriver app = new AppDriver().launch().run(Duration.ofSeconds(3)).logIn(phone, "secret123").run(Duration.ofSeconds(3));
        try {
            UserInfoActivity.Launcher.start(app.front(), other);
            idleUntil("the profile", () -> app.run(Duration.ofMillis(300)).front() instanceof UserInfoActivity
                    && ((UserInfoActivity) app.front()).userInfo != null && app.front().findViewById(R.id.tv_follow) != null);
            View bar = app.view("ll_follow");
            int[] at = new int[2];
            bar.getLocationInWindow(at);
            // in the window under the page, which keeps room above it
            assertTrue(bar.isShown() && at[1] > 0 && at[1] + bar.getHeight() <= app.front().getWindow().getDecorView().getHeight());
            app.click("ll_follow");
            // Following is asynchronous; the label is polled until it reads the followed string.
            idleUntil("followed", () -> ((TextView) app.run(Duration.ofMillis(300)).view("tv_follow")).getText().toString()
                    .equals(app.front().getString(R.string.followed)));
        } finally {
            app.close();
        }
    }

    /**
     * From the app's start, a user without a hall sees no hall controls on their own profile, and sees them on a hall owner's;
     * "Apply to join the group" shows only once the hall has a public group.
     */
    @Test
    public void hallControlsShowOnlyOnTheProfileOfAUserWithAHall() {
        long owner = backend().store().createAccount(newPhone(), "secret123");
        JsonObject hall = new JsonObject();
        hall.addProperty("hallId", owner);
        hall.addProperty("hallName", "Crew");
        hall.addProperty("ownerUid", owner);
        backend().store().put("hall", hall);
        String phone = newPhone();
        long me = backend().store().createAccount(phone, "secret123");
        AppDriver app = new AppDriver().launch().run(Duration.ofSeconds(3)).logIn(phone, "secret123").run(Duration.ofSeconds(3));
        try {
            UserInfoActivity.Launcher.start(app.front(), me);
            idleUntil("my profile", () -> app.run(Duration.ofMillis(300)).front() instanceof UserInfoActivity
                    && ((UserInfoActivity) app.front()).userInfo != null && !app.view("ll_hall_layout").isShown());
            for (String id : new String[] {"tv_hall_name", "tv_public_team_name", "stv_apply_hall", "stv_apply_team", "rl_hall_team_layout"}) {
                assertFalse(id + " shows", app.view(id).isShown());
            }
            // The current profile is kept so the next wait can tell when a new profile has come to
            // the front.
            Activity mine = app.front();
            UserInfoActivity.Launcher.start(mine, owner);
            idleUntil("the owner's hall", () -> app.run(Duration.ofMillis(300)).front() != mine
                    && ((TextView) app.view("tv_hall_name")).getText().toString().equals("Crew"));
            // The hall name and the hall apply button show on the owner's profile.
            assertTrue(app.view("tv_hall_name").isShown() && app.view("stv_apply_hall").isShown());
            // the hall has no public group, so there is none to apply to
            assertFalse(app.view("stv_apply_team").isShown());

            // once the hall has a public group the visitor is not in, the visitor may apply to it
            JsonObject chat = backend().store().put("hchat", new JsonObject());
            // The same five text fields are all set to "1", so tv_public_team_name reading "1"
            // below shows that the group has loaded.
            for (String k : new String[] {"chatId", "tid", "name", "icon", "notice"}) {
                chat.addProperty(k, "1");
            }
            chat.addProperty("hallId", owner);
            chat.addProperty("type", 1);
            chat.add("roles", new JsonObject());
            chat.add("prompt", new JsonObject());
            Activity first = app.front();
            // The owner's profile is opened again so it loads the hall afresh, now with the group.
            UserInfoActivity.Launcher.start(first, owner);
            idleUntil("the owner's group", () -> app.run(Duration.ofMillis(300)).front() != first
                    && ((TextView) app.view("tv_public_team_name")).getText().toString().equals("1"));
            assertTrue(app.view("rl_hall_team_layout").isShown());
            assertTrue(app.view("stv_apply_team").isShown());
        } finally {
            app.close();
        }
    }
}
