/*
 * Robolectric tests that drive the app's KTV song screens against the backend reached through
 * backend(). Every test first calls loggedInWithSongs, which stores three songs and a fresh
 * account, launches the app and logs that account in. The first test then opens the song list and
 * searches it. The other two open the user's own room and turn KTV mode on through KtvModel rather
 * than through the screen. close exits the room and releases the room data before closing the app.
 * rowTexts and collect read a list row as the visible texts of its views, joined by spaces.
 */
package cn.com.bralavan.hayo.avroom.ktv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dratavan.xchat_android_core.AppTest;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.manager.RtcEngineManager;
import com.dratavan.xchat_android_core.room.ktv.KtvModel;
import com.dratavan.xchat_android_core.room.model.AvRoomModel;
import com.google.gson.JsonObject;
import com.netease.nimlib.LocalIM;
import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.start.AppDriver;
import cn.com.bralavan.hayo.start.Find;

/**
 * The KTV song screens: the hot songs from the backend, a search among them, and the queue of a
 * room in KTV mode.
 */
@RunWith(RobolectricTestRunner.class)
public class KtvSongScreensTest extends AppTest {

    /**
     * Set by loggedInWithSongs, which each test here calls first; close depends on it.
     */
    private AppDriver app;

    @After
    public void close() {
        // The room model and the room data manager are reached through get(), so the room is
        // exited and its data released here, ahead of closing the app; exitRoom runs even after
        // the song list test, which opens no room.
        AvRoomModel.get().exitRoom(null);
        AvRoomDataManager.get().release();
        app.close();
    }

    /** The operator's three songs; then a new user logs in on the app. */
    private void loggedInWithSongs() {
        // Ids run 1 to 3, and song n is named "Song n" and sung by "Singer n"; the list assertion
        // expects the rows in this order.
        for (int id = 1; id <= 3; id++) {
            JsonObject song = new JsonObject();
            song.addProperty("musicId", id);
            song.addProperty("musicName", "Song " + id);
            song.addProperty("singer", "Singer " + id);
            backend().store().put("music", song);
        }
        // A new phone number on each call gives every test its own account.
        String phone = newPhone();
        backend().store().createAccount(phone, "secret123");
        // The app gets three seconds to start before the login, and three more for the login
        // itself.
        app = new AppDriver().launch().run(Duration.ofSeconds(3));
        app.logIn(phone, "secret123").run(Duration.ofSeconds(3));
    }

    @Test
    public void songListShowsTheCatalogueAndSearchFindsASong() {
        loggedInWithSongs();
        // The KTV room's song button opens the list this way.
        KtvSelectSongActivity.launch(app.front(), false);
        // Gives the list activity time to load the songs from the backend before its rows are
        // read.
        app.run(Duration.ofSeconds(3));

        List<String> songs = new ArrayList<>();
        RecyclerView list = (RecyclerView) app.view("recyclerView");
        // Only the first three rows are read, and rowTexts scrolls to each one first so it has a
        // view holder; row 0, for example, reads "Song 1 Singer 1".
        for (int i = 0; i < 3; i++) {
            songs.add(rowTexts(list, i));
        }
        assertEquals("[Song 1 Singer 1, Song 2 Singer 2, Song 3 Singer 3]", songs.toString());

        // Search text "Song 2" should leave one row. Its text only has to start with the song and
        // singer, because rowTexts joins every visible text in the row and more may follow.
        app.click("container_search").type("edit_text", "Song 2").click("tv_search").run(Duration.ofSeconds(2));
        // The list is looked up again by id rather than reusing list, so the check is made on
        // whatever list the front screen shows under that id after the search.
        RecyclerView found = (RecyclerView) app.view("recyclerView");
        assertEquals(1, found.getAdapter().getItemCount());
        assertTrue(rowTexts(found, 0).startsWith("Song 2 Singer 2"));
    }

    /** The KTV view shows over the seats once the room turns KTV on; "Songs" opens its queue. */
    @Test
    public void roomInKtvModeOpensItsQueue() {
        loggedInWithSongs();
        long uid = AuthModel.get().getCurrentUid();
        // Opens a room of type 3 for the current user through the model; the home tab's open-room
        // button then takes the app into it.
        await(AvRoomModel.get().openRoom(uid, 3, "http://img.test/den.png", "Den", null, null, null, null, null, null));
        app.click("main_home_tab").click("iv_open_room").run(Duration.ofSeconds(2));
        // Before KTV mode is turned on, the KTV view must not show.
        assertFalse(app.view("view_ktv").isShown());

        // KTV mode and song 2 are set through the model. The app then runs for two seconds so that
        // the room screen can react and show view_ktv.
        await(KtvModel.get().openKtvMode(uid));
        await(KtvModel.get().chooseMusic(2, uid, uid));
        app.run(Duration.ofSeconds(2));
        assertTrue(app.view("view_ktv").isShown());
        app.click("stv_ktv_song");
        // The first RecyclerView under the front window's decor view is taken to be the queue, and
        // its first row must name the song in the form "name - singer".
        RecyclerView queue = Find.first(app.front().getWindow().getDecorView(), RecyclerView.class);
        assertEquals("Song 2 - Singer 2", ((TextView) Find.row(queue, 0).findViewById(R.id.tv_song_name)).getText().toString());
    }

    /** The singer of the song that starts pauses it from the KTV panel, then resumes it. */
    @Test
    public void singerPausesAndResumesTheirSong() {
        loggedInWithSongs();
        long uid = AuthModel.get().getCurrentUid();
        await(AvRoomModel.get().openRoom(uid, 3, "http://img.test/den.png", "Den", null, null, null, null, null, null));
        app.click("main_home_tab").click("iv_open_room").run(Duration.ofSeconds(2));
        await(KtvModel.get().openKtvMode(uid));
        await(KtvModel.get().chooseMusic(2, uid, uid));
        app.run(Duration.ofSeconds(2));

        // The room tells that the user's song starts; the countdown before it runs out.
        String roomId = String.valueOf(AvRoomDataManager.get().mCurrentRoomInfo.getRoomId());
        // The custom message is parsed from JSON by the local IM's attachment parser and carries
        // song 2 with the current uid in its data. Marking it incoming lets the room handle it as
        // a received message.
        ChatRoomMessage starts = ChatRoomMessageBuilder.createChatRoomCustomMessage(roomId, LocalIM.get().attachmentParser.parse(
                "{\"first\":27,\"second\":274,\"data\":{\"musicId\":2,\"musicName\":\"Song 2\",\"userNick\":\"Sam\",\"musicUrl\":\"http://music.test/2.mp3\",\"uid\":" + uid + "}}"));
        starts.setDirect(MsgDirectionEnum.In);
        // Delivers the message to the room receive observers of the user's account, keyed by uid
        // as a string.
        LocalIM.get().roomReceive.notify(String.valueOf(uid), Collections.singletonList(starts));
        // Runs the app 300 ms at a time until status_container, the countdown, is no longer shown;
        // the play button is tapped only after that.
        idleUntil("the countdown over", () -> !app.run(Duration.ofMillis(300)).view("status_container").isShown());

        // Each press taps view_ktv first and then iv_play_or_pause. RtcEngineManager shows the
        // effect: not playing after the first press, playing again after the second.
        app.click("view_ktv").click("iv_play_or_pause");
        assertFalse(RtcEngineManager.get().isPlaying());
        app.click("view_ktv").click("iv_play_or_pause");
        assertTrue("the song resumed", RtcEngineManager.get().isPlaying());
    }

    /** The texts of a row of list, brought into view, joined by spaces. */
    private static String rowTexts(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition returns null for a row that is not laid out. The list
        // is therefore scrolled, measured at exactly 1000 by 2000 and laid out at that size,
        // without needing a real window.
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
        List<String> texts = new ArrayList<>();
        collect(list.findViewHolderForAdapterPosition(position).itemView, texts);
        return String.join(" ", texts);
    }

    private static void collect(View view, List<String> texts) {
        // Keeps only visible TextViews with text. The walk goes depth first in child order, so the
        // texts appear in the order of the row's view tree.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE && ((TextView) view).length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
