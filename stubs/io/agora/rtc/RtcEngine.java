/*
 * Stand-in for the Agora voice SDK's RtcEngine (the real one is native and needs Agora's servers).
 * It keeps the state of one engine per process: the channel joined, the uid, the role and
 * whether an accompaniment runs; it reports to its event handler on the main thread,
 * in order. It is a device that plays and records nothing, and no other user ever joins.
 * Calls return 0, or a negative error code (Constants.ERR_*), as the SDK's do.
 */
package io.agora.rtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.SurfaceView;

import io.agora.rtc.video.VideoCanvas;

public class RtcEngine {
    private static RtcEngine instance;
    private static int lastAssignedUid;

    private final IRtcEngineEventHandler handler;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private int clientRole = Constants.CLIENT_ROLE_AUDIENCE;
    private String channel;
    private int uid;
    private long joinedAt;
    private String mixingFile;

    private RtcEngine(IRtcEngineEventHandler handler) {
        this.handler = handler;
    }

    /** The process's engine: made on the first call; later calls return it with its first handler. */
    public static synchronized RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler) {
        if (instance == null) {
            instance = new RtcEngine(handler);
        }
        return instance;
    }

    /** A view to render a user's video into. */
    public static SurfaceView CreateRendererView(Context context) {
        return new SurfaceView(context);
    }

    public synchronized int setChannelProfile(int profile) {
        if (profile != Constants.CHANNEL_PROFILE_COMMUNICATION && profile != Constants.CHANNEL_PROFILE_LIVE_BROADCASTING) {
            return -Constants.ERR_INVALID_ARGUMENT;
        }
        return Constants.ERR_OK;
    }

    /** Sets broadcaster or audience; inside a channel a change is reported by onClientRoleChanged. */
    public synchronized int setClientRole(int role) {
        if (role != Constants.CLIENT_ROLE_BROADCASTER && role != Constants.CLIENT_ROLE_AUDIENCE) {
            return -Constants.ERR_INVALID_ARGUMENT;
        }
        final int oldRole = clientRole;
        clientRole = role;
        if (channel != null && oldRole != role) {
            post(() -> handler.onClientRoleChanged(oldRole, role));
        }
        return Constants.ERR_OK;
    }

    /**
     * Joins channelName as optionalUid (0: the engine picks one); success is reported by
     * onJoinChannelSuccess. A second join before leaving is rejected.
     */
    public synchronized int joinChannel(String token, String channelName, String optionalInfo, int optionalUid) {
        if (TextUtils.isEmpty(channelName)) {
            return -Constants.ERR_INVALID_ARGUMENT;
        }
        if (channel != null) {
            return -Constants.ERR_JOIN_CHANNEL_REJECTED;
        }
        channel = channelName;
        uid = optionalUid != 0 ? optionalUid : nextUid();
        joinedAt = SystemClock.elapsedRealtime();
        final String joined = channel;
        final int joinedUid = uid;
        final long start = joinedAt;
        post(() -> handler.onJoinChannelSuccess(joined, joinedUid, (int) (SystemClock.elapsedRealtime() - start)));
        return Constants.ERR_OK;
    }

    /** Leaves the channel, stopping the accompaniment; reported by onLeaveChannel. */
    public synchronized int leaveChannel() {
        if (channel == null) {
            return Constants.ERR_OK;
        }
        final IRtcEngineEventHandler.RtcStats stats = new IRtcEngineEventHandler.RtcStats();
        stats.totalDuration = (int) ((SystemClock.elapsedRealtime() - joinedAt) / 1000);
        stats.users = 1;
        channel = null;
        uid = 0;
        mixingFile = null;
        post(() -> handler.onLeaveChannel(stats));
        return Constants.ERR_OK;
    }

    /** Stops (true) or resumes sending this user's voice; nothing is recorded here either way. */
    public synchronized int muteLocalAudioStream(boolean muted) {
        return Constants.ERR_OK;
    }

    /** Stops (true) or resumes playing the other users' voices; none arrive here either way. */
    public synchronized int muteAllRemoteAudioStreams(boolean muted) {
        return Constants.ERR_OK;
    }

    /** The microphone's volume, 0 to 400 (100 = as recorded). */
    public synchronized int adjustRecordingSignalVolume(int volume) {
        if (volume < 0 || volume > 400) {
            return -Constants.ERR_INVALID_ARGUMENT;
        }
        return Constants.ERR_OK;
    }

    /** Starts mixing the music file into the voice; it runs until stopped, as nothing is played. */
    public synchronized int startAudioMixing(String filePath, boolean loopback, boolean replace, int cycle) {
        if (TextUtils.isEmpty(filePath)) {
            return -Constants.ERR_INVALID_ARGUMENT;
        }
        mixingFile = filePath;
        return Constants.ERR_OK;
    }

    /** Pauses the accompaniment; refused when none was started. */
    public synchronized int pauseAudioMixing() {
        return mixingFile == null ? -Constants.ERR_NOT_READY : Constants.ERR_OK;
    }

    /** Resumes the accompaniment; refused when none was started. */
    public synchronized int resumeAudioMixing() {
        return mixingFile == null ? -Constants.ERR_NOT_READY : Constants.ERR_OK;
    }

    public synchronized int stopAudioMixing() {
        mixingFile = null;
        return Constants.ERR_OK;
    }

    /** The accompaniment's volume, 0 to 100. */
    public synchronized int adjustAudioMixingVolume(int volume) {
        if (volume < 0 || volume > 100) {
            return -Constants.ERR_INVALID_ARGUMENT;
        }
        return Constants.ERR_OK;
    }

    /** Binds a remote user's video to a view; no video arrives here, so the view stays blank. */
    public synchronized int setupRemoteVideo(VideoCanvas canvas) {
        if (canvas == null) {
            return -Constants.ERR_INVALID_ARGUMENT;
        }
        return Constants.ERR_OK;
    }

    private void post(Runnable event) {
        if (handler != null) {
            mainHandler.post(event);
        }
    }

    private static synchronized int nextUid() {
        return ++lastAssignedUid;
    }
}
