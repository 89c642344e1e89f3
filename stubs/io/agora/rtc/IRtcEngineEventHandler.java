/*
 * Stand-in for the Agora voice SDK's IRtcEngineEventHandler: what the engine reports. The stand-in
 * engine reports joining, leaving and role changes, on the main thread in the order they happened.
 * Nobody else is ever in a channel here, so the user callbacks (and onError) are hooks that the
 * stand-in never calls.
 */
package io.agora.rtc;

public abstract class IRtcEngineEventHandler {

    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
    }

    public void onLeaveChannel(RtcStats stats) {
    }

    public void onClientRoleChanged(int oldRole, int newRole) {
    }

    public void onUserJoined(int uid, int elapsed) {
    }

    public void onUserOffline(int uid, int reason) {
    }

    public void onError(int err) {
    }

    /** Figures of the call that just ended. */
    public static class RtcStats {
        /** Seconds spent in the channel. */
        public int totalDuration;
        /** Users in the channel at the end, this one included. */
        public int users;
    }
}
