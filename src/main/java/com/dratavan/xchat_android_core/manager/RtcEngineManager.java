package com.dratavan.xchat_android_core.manager;

import android.util.Log;

import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;

import java.util.HashSet;
import java.util.Set;

import io.agora.rtc.Constants;
import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import io.agora.rtc.video.VideoCanvas;

/**
 * The voice of the room: one engine per process, joined to the current room's channel. Holds the
 * user's role (1 speaker on a mic, 2 audience), the mute of the own mic (isMute) and of everybody
 * else (isRemoteMute), and the KTV state (accompaniment playing, original or accompaniment track,
 * the two volumes, the singer whose video is shown).
 */
public class RtcEngineManager {
    private static final String TAG = "RtcEngineManager";
    public static final int ROLE_BROADCASTER = Constants.CLIENT_ROLE_BROADCASTER;
    public static final int ROLE_AUDIENCE = Constants.CLIENT_ROLE_AUDIENCE;

    private RtcEngine mRtcEngine;
    private String channel;
    private long uid;

    /** The own mic is muted. */
    public boolean isMute;
    /** The other users' voices are muted. */
    public boolean isRemoteMute;
    /** Listening only (role 2): the own mic cannot be opened. */
    public boolean isAudienceRole = true;
    /** Remote users muted one by one (by account). */
    private final Set<String> mutedAccounts = new HashSet<>();

    private boolean openAVRoomActivity;
    private boolean openVoiceMatchActivity;

    private boolean openKtv;
    private boolean live;
    private boolean push;
    private boolean playing;
    /** True: the accompaniment track; false: the original song. */
    private boolean accompany = true;
    private double personVoice = 1.0;
    private double accompanyVoice = 1.0;
    private int remoteUid;

    private RtcEngineManager() {
    }

    public static RtcEngineManager get() {
        return SingletonHolder.INSTANCE;
    }

    private static final class SingletonHolder {
        private static final RtcEngineManager INSTANCE = new RtcEngineManager();
    }

    private final IRtcEngineEventHandler eventHandler = new IRtcEngineEventHandler() {
        @Override
        public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
            Log.i(TAG, "joined " + channel + " as " + uid);
        }

        @Override
        public void onLeaveChannel(RtcStats stats) {
            Log.i(TAG, "left the channel after " + stats.totalDuration + " s");
        }

        @Override
        public void onUserJoined(int uid, int elapsed) {
            // In KTV the singer is the one whose video is shown to the others.
            if (remoteUid == 0) {
                remoteUid = uid;
            }
        }

        @Override
        public void onUserOffline(int uid, int reason) {
            if (remoteUid == uid) {
                remoteUid = 0;
            }
        }

        @Override
        public void onError(int err) {
            Log.w(TAG, "engine error " + err);
        }
    };

    private RtcEngine engine() {
        if (mRtcEngine == null) {
            // The voice engine needs no key of ours; its stand-in takes any app id.
            mRtcEngine = RtcEngine.create(BasicConfig.INSTANCE.getAppContext(), "", eventHandler);
            mRtcEngine.setChannelProfile(Constants.CHANNEL_PROFILE_LIVE_BROADCASTING);
        }
        return mRtcEngine;
    }

    /** Joins the voice channel of the room the user is in, as listener. */
    public void startRtcEngine(long uid) {
        RoomInfo roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        if (roomInfo == null) {
            return;
        }
        joinChannel(roomInfo.getRoomId(), uid);
    }

    /** Joins the voice channel roomId (leaving any other), as listener with the own mic muted. */
    public void joinChannel(long roomId, long uid) {
        String target = String.valueOf(roomId);
        if (target.equals(channel) && this.uid == uid) {
            return;
        }
        if (channel != null) {
            leaveChannel();
        }
        RtcEngine engine = engine();
        engine.setClientRole(ROLE_AUDIENCE);
        isAudienceRole = true;
        engine.muteLocalAudioStream(isMute);
        engine.muteAllRemoteAudioStreams(isRemoteMute);
        int code = engine.joinChannel(null, target, null, (int) uid);
        if (code == Constants.ERR_OK) {
            channel = target;
            this.uid = uid;
        } else {
            Log.w(TAG, "joinChannel failed: " + code);
        }
    }

    /** Leaves the channel and forgets its state (mute, role, KTV). */
    public void leaveChannel() {
        if (mRtcEngine != null) {
            mRtcEngine.stopAudioMixing();
            mRtcEngine.leaveChannel();
        }
        channel = null;
        uid = 0;
        isMute = false;
        isRemoteMute = false;
        isAudienceRole = true;
        mutedAccounts.clear();
        openKtv = false;
        live = false;
        push = false;
        playing = false;
        remoteUid = 0;
    }

    /** 1 speaker (on a mic), 2 audience. */
    public void setRole(int role) {
        isAudienceRole = role != ROLE_BROADCASTER;
        engine().setClientRole(isAudienceRole ? ROLE_AUDIENCE : ROLE_BROADCASTER);
    }

    /** Mutes (true) or opens the own mic. */
    public void setMute(boolean mute) {
        isMute = mute;
        engine().muteLocalAudioStream(mute);
    }

    /** Mutes (true) or plays every other user's voice. */
    public void setRemoteMute(boolean mute) {
        isRemoteMute = mute;
        engine().muteAllRemoteAudioStreams(mute);
    }

    /** Mutes or plays one member's voice; a seat without member is ignored. */
    public void setRemoteMute(ChatRoomMember member, boolean mute) {
        if (member == null || member.getAccount() == null) {
            return;
        }
        if (mute) {
            mutedAccounts.add(member.getAccount());
        } else {
            mutedAccounts.remove(member.getAccount());
        }
    }

    public void setOpenAVRoomActivity(boolean open) {
        openAVRoomActivity = open;
    }

    public void setOpenVoiceMatchActivity(boolean open) {
        openVoiceMatchActivity = open;
    }

    // ---- KTV ----

    public void openKtvModel() {
        openKtv = true;
    }

    /** Ends KTV: stops the song being sung and the video. */
    public void closeKtvModel() {
        stopPush();
        openKtv = false;
        live = false;
        remoteUid = 0;
    }

    public boolean isOpenKtv() {
        return openKtv;
    }

    /** Whether a song is on (sung by this user or another). */
    public boolean isLive() {
        return live;
    }

    public void setLive(boolean live) {
        this.live = live;
    }

    /** Whether this user is the one singing (pushing the song into the channel). */
    public boolean isPush() {
        return push;
    }

    /** This user starts singing: the song is mixed into the channel, playing. */
    public void startPush(String musicUrl) {
        if (engine().startAudioMixing(musicUrl, false, false, 1) == Constants.ERR_OK) {
            push = true;
            playing = true;
        }
    }

    public void stopPush() {
        if (push && mRtcEngine != null) {
            mRtcEngine.stopAudioMixing();
        }
        push = false;
        playing = false;
    }

    public boolean isPlaying() {
        return playing;
    }

    /** Pauses the song being sung, or resumes it. */
    public void playOrPause() {
        if (!push) {
            return;
        }
        if (playing) {
            if (engine().pauseAudioMixing() == Constants.ERR_OK) {
                playing = false;
            }
        } else if (engine().resumeAudioMixing() == Constants.ERR_OK) {
            playing = true;
        }
    }

    /** Switches between the accompaniment and the original song. */
    public void changeAudioStream() {
        accompany = !accompany;
    }

    public boolean isAccompany() {
        return accompany;
    }

    /** The own voice's volume, 0 to 1. */
    public double getPersonVoice() {
        return personVoice;
    }

    public void setPersonVoice(double personVoice) {
        this.personVoice = Math.max(0, Math.min(1, personVoice));
        engine().adjustRecordingSignalVolume((int) (this.personVoice * 100));
    }

    /** The accompaniment's volume, 0 to 1. */
    public double getAccompanyVoice() {
        return accompanyVoice;
    }

    public void setAccompanyVoice(double accompanyVoice) {
        this.accompanyVoice = Math.max(0, Math.min(1, accompanyVoice));
        engine().adjustAudioMixingVolume((int) (this.accompanyVoice * 100));
    }

    /** The singer whose video is shown (0: none). */
    public int getRemoteUid() {
        return remoteUid;
    }

    public void setupRemoteVideo(VideoCanvas canvas, int uid) {
        remoteUid = uid;
        engine().setupRemoteVideo(canvas);
    }
}
