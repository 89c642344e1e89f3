/*
 * Before each test, the backend's "pia" list is seeded with text id 3. Accounts are made through
 * loginNewAccount, and AudioModel's Single-returning calls are awaited by idling the main looper.
 * Model tests save, list, match and like cards. The screen tests build RecordingVoiceActivity with
 * Robolectric, wait for its card list to fill, and drive its record button, tearing the activity
 * down in a finally block.
 */
package com.dratavan.xchat_android_core.audio;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dratavan.xchat_android_core.AppTest;
import com.dratavan.xchat_android_core.audio.bean.UserVoiceInfo;
import com.dratavan.xchat_android_core.audio.bean.VoiceCardInfo;
import com.dratavan.xchat_android_core.audio.bean.VoiceMatchInfo;
import com.dratavan.xchat_android_core.user.UserModel;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.List;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.audio.RecordingVoiceActivity;
import cn.com.bralavan.hayo.start.Find;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Voice cards through AudioModel: the texts to read, recording one's card, matching and liking
 * cards; the recording screen shows the texts to read one card at a time.
 */
@RunWith(RobolectricTestRunner.class)
public class AudioModelTest extends AppTest {
    /**
     * AudioModel is a process-wide model shared with the app; the field only names it for the
     * tests.
     */
    private final IAudioModel voices = AudioModel.get();

    /** The operator's card text to read aloud. */
    @Before
    public void cardTexts() {
        // Runs before every test, so the saveVoice calls below can pass 3L as the text id.
        cardText(3, "Sea", "The sea is calm tonight.");
    }

    /**
     * Each call adds one more entry to the stored "pia" list, so two calls give the screen two
     * texts.
     */
    private static void cardText(int id, String title, String content) {
        JsonObject pia = new JsonObject();
        pia.addProperty("id", id);
        pia.addProperty("title", title);
        pia.addProperty("content", content);
        backend().store().put("pia", pia);
    }

    /** A new account of the given gender (1 male, 2 female) that recorded a card; its uid. */
    private long recorder(int gender) {
        // The account stays logged in, so the gender update and the save below act on it.
        long uid = loginNewAccount();
        UserInfo edit = new UserInfo();
        edit.setUid(uid);
        edit.setGender(gender);
        await(UserModel.get().requestUpdateUserInfo(edit));
        // The voice URL embeds the uid, so a match result can be traced back to its account.
        await(voices.saveVoice(uid, "http://voice/" + uid + ".aac", 9, null, 3L, 0));
        return uid;
    }

    @Test
    public void recordedCardIsTheUsersWithTheTextItReads() {
        long me = loginNewAccount();
        // Only the text seeded in @Before exists, so a list of up to 10 holds exactly one.
        List<VoiceCardInfo> texts = await(voices.getVoiceCardInfoList(me, null, 10));
        assertEquals(1, texts.size());

        // A null in the fourth argument saves a new card; recordingAgainReplacesTheCard passes an
        // existing id there instead.
        long id = await(voices.saveVoice(me, "http://voice/me.aac", 12, null, texts.get(0).getId(), 0)).getId();

        List<UserVoiceInfo> mine = await(voices.getMyVoiceInfoList(me));
        assertEquals(1, mine.size());
        assertEquals(id, mine.get(0).getId());
        assertEquals(12, mine.get(0).getVoiceLength());
        // The content comes from the text the card was saved against, looked up by its id.
        assertEquals("The sea is calm tonight.", mine.get(0).getContent());
    }

    @Test
    public void historyTellsWhetherTheUserHasACard() {
        long me = loginNewAccount();
        // Before any save, the history reports no voice.
        assertFalse(await(voices.queryHistoryVoice(me)).isHasVoice());

        await(voices.saveVoice(me, "http://voice/me.aac", 12, null, 3L, 0));

        assertTrue(await(voices.queryHistoryVoice(me)).isHasVoice());
    }

    @Test
    public void recordingAgainReplacesTheCard() {
        long me = loginNewAccount();
        long id = await(voices.saveVoice(me, "http://voice/first.aac", 12, null, 3L, 0)).getId();

        // Passing the first card's id replaces that card, so the list stays at one with the new
        // URL and length.
        await(voices.saveVoice(me, "http://voice/second.aac", 7, id, 3L, 0));

        List<UserVoiceInfo> mine = await(voices.getMyVoiceInfoList(me));
        assertEquals(1, mine.size());
        assertEquals("http://voice/second.aac", mine.get(0).getVoiceUrl());
        assertEquals(7, mine.get(0).getVoiceLength());
    }

    @Test
    public void matchingListsOtherUsersCardsOfTheAskedGender() {
        // The third recorder, also female, is still logged in when matching runs, so her own card
        // is left out. The male card fails the gender filter, which leaves only the first woman.
        long woman = recorder(2);
        recorder(1);
        recorder(2);

        List<VoiceMatchInfo> matches = await(voices.getVoiceMatchList(2, 10));

        assertEquals(1, matches.size());
        assertEquals(woman, matches.get(0).getUid());
        assertEquals("http://voice/" + woman + ".aac", matches.get(0).getVoiceUrl());
    }

    @Test
    public void aUserLikesACardOnceAndCanTakeItBack() {
        long singer = recorder(2);
        long cardId = await(voices.getMyVoiceInfoList(singer)).get(0).getId();
        // The card id is read while the singer is logged in; the listener then takes over the
        // session.
        long listener = loginNewAccount();

        await(voices.likeOrUnlikeVoice(listener, cardId, 1));
        // A second like of type 1 from the same user does not add, so the count stays 1.
        await(voices.likeOrUnlikeVoice(listener, cardId, 1));
        assertEquals(1, await(voices.getMyVoiceInfoList(singer)).get(0).getLikeCount());

        // Type 2 takes the like back, bringing the count to 0.
        await(voices.likeOrUnlikeVoice(listener, cardId, 2));
        assertEquals(0, await(voices.getMyVoiceInfoList(singer)).get(0).getLikeCount());
    }

    /** Two texts on the recording screen lie stacked: the top card is opaque, so only its text shows. */
    @Test
    public void recordingScreensTopCardHidesTheOneBehind() {
        // Adds text id 4 alongside the seeded id 3, so the card list holds two rows.
        cardText(4, "Moon", "The moon is bright.");
        loginNewAccount();
        ActivityController<RecordingVoiceActivity> screen = Robolectric.buildActivity(RecordingVoiceActivity.class).setup();
        try {
            RecyclerView cards = screen.get().findViewById(R.id.recycler_view_card);
            // The adapter fills asynchronously, so the test idles until both texts are in.
            idleUntil("the two texts", () -> cards.getAdapter().getItemCount() == 2);

            View top = Find.row(cards, 0);
            // An alpha of 255 means the top card's colour is fully opaque.
            assertTrue(top.getBackground() instanceof ColorDrawable
                    && Color.alpha(((ColorDrawable) top.getBackground()).getColor()) == 255);
        } finally {
            // Pause, stop and destroy run even when an assertion fails, so the activity is torn
            // down either way.
            screen.pause().stop().destroy();
        }
    }

    /**
     * The recording screen opened with the intent: the user records 6 s on the front text and
     * saves; the screen closes once the card is saved.
     */
    private static void recordOnScreen(Intent intent) {
        // Granting the record permission up front lets the screen record without a permission
        // prompt.
        shadowOf(RuntimeEnvironment.application).grantPermissions(Manifest.permission.RECORD_AUDIO);
        ActivityController<RecordingVoiceActivity> screen = Robolectric.buildActivity(RecordingVoiceActivity.class, intent).setup();
        try {
            RecyclerView cards = screen.get().findViewById(R.id.recycler_view_card);
            // Waiting for the texts means recording starts on a shown text.
            idleUntil("the texts", () -> cards.getAdapter().getItemCount() > 0);
            View record = screen.get().findViewById(R.id.iv_record_center_icon);
            record.performClick();
            // Six seconds of looper time between the first click and the next two give the saved
            // length of 6 checked below.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
            record.performClick();
            record.performClick();
            // The screen finishing is the sign the save completed.
            idleUntil("the card saved", () -> screen.get().isFinishing());
        } finally {
            screen.pause().stop().destroy();
        }
    }

    /** A new recording saves a new card of the user with the text shown, though the text's id is another's card's. */
    @Test
    public void newRecordingOnScreenSavesTheShownTextAndLeavesOthersCards() {
        long other = recorder(2);
        UserVoiceInfo theirs = await(voices.getMyVoiceInfoList(other)).get(0);
        // Clearing the list drops the seeded id 3, so the only text is one whose id equals the
        // other user's card id.
        backend().store().list("pia").clear();
        cardText((int) theirs.getId(), "Rain", "Rain falls on the roof.");
        long me = loginNewAccount();

        recordOnScreen(new Intent(RuntimeEnvironment.application, RecordingVoiceActivity.class));

        List<UserVoiceInfo> mine = await(voices.getMyVoiceInfoList(me));
        assertEquals(1, mine.size());
        // The new card's piaId is that shared id, showing the screen saved against the text rather
        // than the card.
        assertEquals(theirs.getId(), mine.get(0).getPiaId());
        assertEquals("Rain falls on the roof.", mine.get(0).getContent());
        // The other user's card must compare equal to how it was before, untouched by the new
        // save.
        assertEquals(theirs, await(voices.getMyVoiceInfoList(other)).get(0));
    }

    /** Recording one's card again (opened with its voice_id, as My voice does) replaces it. */
    @Test
    public void recordingAgainOnScreenReplacesTheCard() {
        long me = loginNewAccount();
        long id = await(voices.saveVoice(me, "http://voice/first.aac", 12, null, 3L, 0)).getId();

        // The voice_id extra tells the screen which card to replace.
        recordOnScreen(new Intent(RuntimeEnvironment.application, RecordingVoiceActivity.class).putExtra("voice_id", id));

        List<UserVoiceInfo> mine = await(voices.getMyVoiceInfoList(me));
        assertEquals(1, mine.size());
        assertEquals(id, mine.get(0).getId());
        // The length is 6, from the six seconds idled inside recordOnScreen.
        assertEquals(6, mine.get(0).getVoiceLength());
    }
}
