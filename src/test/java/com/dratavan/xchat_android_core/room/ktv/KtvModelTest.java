/*
 * Drives KtvModel against a backend catalogue of songs 1 to 3. A room is opened, KTV mode turned
 * on and songs chosen, then the room's music state is read back through getRoomMusic. The chosen
 * list's order shows which song is sung now and which come next, and is compared as text such as
 * "[2, 1]". Tests cover switching, moving a song up, a guest's rights over others' songs, and a
 * song not in the catalogue.
 */
package com.dratavan.xchat_android_core.room.ktv;

import com.dratavan.xchat_android_core.AppTest;
import com.dratavan.xchat_android_core.room.RoomSession;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.dratavan.xchat_android_core.room.ktv.bean.MusicInfo;
import com.dratavan.xchat_android_core.room.ktv.bean.RoomMusicInfo;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * KTV through KtvModel: songs of the catalogue are chosen into a room's list in order, the first
 * is sung, switching moves to the next, and a song can be moved up to be sung next.
 */
@RunWith(RobolectricTestRunner.class)
public class KtvModelTest extends AppTest {

    /**
     * Runs before each test, storing songs 1, 2 and 3; no other id is in the catalogue.
     */
    @Before
    public void catalogue() {
        for (int id = 1; id <= 3; id++) {
            JsonObject song = new JsonObject();
            song.addProperty("musicId", id);
            song.addProperty("musicName", "Song " + id);
            song.addProperty("singer", "Singer");
            backend().store().put("music", song);
        }
    }

    /**
     * Returns the ids of the room's chosen songs in list order, so a test can compare the whole
     * order as one string.
     */
    private static List<Integer> chosen(RoomInfo room) {
        List<Integer> ids = new ArrayList<>();
        for (MusicInfo m : await(KtvModel.get().getRoomMusic(room.getUid())).getData().getUserChooseMusicVos()) {
            ids.add(m.getMusicId());
        }
        return ids;
    }

    /**
     * Chooses each id as the room's owner, whose uid is the room's uid, in the order given; the
     * first chosen becomes the song being sung.
     */
    private static RoomInfo ktvRoomWithSongs(int... ids) {
        RoomInfo room = RoomSession.openRoom();
        assertTrue(await(KtvModel.get().openKtvMode(room.getUid())));
        for (int id : ids) {
            await(KtvModel.get().chooseMusic(id, room.getUid(), room.getUid()));
        }
        return room;
    }

    @Test
    public void chosenSongsAreSungInOrder() {
        RoomInfo room = ktvRoomWithSongs(2, 1);

        RoomMusicInfo music = await(KtvModel.get().getRoomMusic(room.getUid())).getData();
        assertEquals(2, music.getSingingMusicVo().getMusicId());
        assertEquals(room.getUid(), music.getSingingMusicVo().getUid());
        // The song being sung also stays first in the chosen list.
        assertEquals("[2, 1]", chosen(room).toString());

        // After a switch, the next chosen song, 1, is the one sung.
        assertTrue(await(KtvModel.get().switchMusic(room.getUid())));
        assertEquals(1, await(KtvModel.get().getRoomMusic(room.getUid())).getData().getSingingMusicVo().getMusicId());
    }

    @Test
    public void poppedSongIsSungNext() {
        RoomInfo room = ktvRoomWithSongs(1, 2, 3);

        // From [1, 2, 3], song 1 is being sung, so popping song 3 puts it straight after, giving
        // [1, 3, 2].
        await(KtvModel.get().popMusic(3, room.getUid(), room.getUid()));

        assertEquals("[1, 3, 2]", chosen(room).toString());
    }

    @Test
    public void guestRemovesOnlyTheirOwnSongs() {
        long guest = RoomSession.loginWithProfile("Guest");
        RoomInfo room = ktvRoomWithSongs(1);
        // The guest logs in again after the room was opened, so the choice and the deletes below
        // are made as the guest.
        relogin(guest);
        await(KtvModel.get().chooseMusic(2, guest, room.getUid()));

        // The guest may not delete song 1, which the owner chose, but may delete their own song 2,
        // leaving [1].
        awaitError(KtvModel.get().deleteUserChooseMusic(1, room.getUid(), room.getUid()));
        await(KtvModel.get().deleteUserChooseMusic(2, guest, room.getUid()));

        assertEquals("[1]", chosen(room).toString());
    }

    @Test
    public void songOutsideTheCatalogueCannotBeChosen() {
        RoomInfo room = ktvRoomWithSongs(1);

        // Id 99 is not in the catalogue, so the choice fails and the list stays [1].
        awaitError(KtvModel.get().chooseMusic(99, room.getUid(), room.getUid()));

        assertEquals("[1]", chosen(room).toString());
    }
}
