package com.dratavan.xchat_android_core.player;

import android.text.TextUtils;

import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.player.bean.LocalMusicInfo;
import com.dratavan.xchat_android_core.player.event.CurrentMusicUpdateEvent;
import com.dratavan.xchat_android_core.player.event.MusicPauseEvent;
import com.dratavan.xchat_android_core.player.event.MusicPlayingEvent;
import com.dratavan.xchat_android_core.player.event.MusicStopEvent;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import io.agora.rtc.Constants;
import io.agora.rtc.RtcEngine;

/**
 * The room's music player: plays the songs of its play list, one after the other, into the voice
 * of the room (the voice engine mixes the file in, so everybody in the room hears it). State 0
 * stopped, 1 playing, 2 paused; every change is posted on EventBus.
 */
public class PlayerModel {
    public static final int STATE_STOP = 0;
    public static final int STATE_PLAY = 1;
    public static final int STATE_PAUSE = 2;
    /** playNext: the file cannot be played. */
    public static final int ERROR_FILE = -1;
    /** playNext: not in a room. */
    public static final int ERROR_NOT_IN_ROOM = -2;
    /** playNext: the play list is empty. */
    public static final int ERROR_EMPTY_LIST = -3;

    private final List<LocalMusicInfo> playerList = new ArrayList<>();
    private LocalMusicInfo current;
    private int state = STATE_STOP;
    private int volume = 50;

    private PlayerModel() {
    }

    public static PlayerModel get() {
        return SingletonHolder.INSTANCE;
    }

    private static final class SingletonHolder {
        private static final PlayerModel INSTANCE = new PlayerModel();
    }

    public List<LocalMusicInfo> getPlayerListMusicInfos() {
        return playerList;
    }

    public LocalMusicInfo getCurrent() {
        return current;
    }

    public int getState() {
        return state;
    }

    public int getCurrentVolume() {
        return volume;
    }

    /**
     * The engine of the room the user is in (made when the room was entered), or null outside a
     * room.
     */
    private RtcEngine engine() {
        if (AvRoomDataManager.get().mCurrentRoomInfo == null) {
            return null;
        }
        try {
            return RtcEngine.create(BasicConfig.INSTANCE.getAppContext(), null, null);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Plays info, or with null resumes the paused song (or starts the first of the list). Returns
     * 0,
     * or a negative ERROR_ code.
     */
    public int play(LocalMusicInfo info) {
        RtcEngine engine = engine();
        if (engine == null) {
            return ERROR_NOT_IN_ROOM;
        }
        if (info == null) {
            if (state == STATE_PAUSE && current != null) {
                engine.resumeAudioMixing();
                state = STATE_PLAY;
                EventBus.getDefault().post(new MusicPlayingEvent());
                return 0;
            }
            if (playerList.isEmpty()) {
                return ERROR_EMPTY_LIST;
            }
            info = playerList.get(0);
        }
        if (TextUtils.isEmpty(info.getLocalUri()) || !new File(info.getLocalUri()).exists()) {
            return ERROR_FILE;
        }
        if (engine.startAudioMixing(info.getLocalUri(), false, false, 1) != Constants.ERR_OK) {
            return ERROR_FILE;
        }
        engine.adjustAudioMixingVolume(volume);
        current = info;
        state = STATE_PLAY;
        EventBus.getDefault().post(new CurrentMusicUpdateEvent());
        EventBus.getDefault().post(new MusicPlayingEvent());
        return 0;
    }

    /** Plays the song after the current one (the first after the last). */
    public int playNext() {
        if (playerList.isEmpty()) {
            return ERROR_EMPTY_LIST;
        }
        int index = current == null ? -1 : playerList.indexOf(current);
        return play(playerList.get((index + 1) % playerList.size()));
    }

    public void pause() {
        RtcEngine engine = engine();
        if (state != STATE_PLAY || engine == null) {
            return;
        }
        engine.pauseAudioMixing();
        state = STATE_PAUSE;
        EventBus.getDefault().post(new MusicPauseEvent());
    }

    /** Stops the music (leaving the room does). */
    public void stop() {
        RtcEngine engine = engine();
        if (engine != null) {
            engine.stopAudioMixing();
        }
        current = null;
        state = STATE_STOP;
        EventBus.getDefault().post(new MusicStopEvent());
    }

    /** The music's volume, 0 to 100. */
    public void seekVolume(int volume) {
        this.volume = Math.max(0, Math.min(100, volume));
        RtcEngine engine = engine();
        if (engine != null && state != STATE_STOP) {
            engine.adjustAudioMixingVolume(this.volume);
        }
    }
}
