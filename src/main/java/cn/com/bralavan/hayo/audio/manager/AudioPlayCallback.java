package cn.com.bralavan.hayo.audio.manager;

/**
 * Events of one play started with AudioPlayerManager.play. A callback gets events only while it is
 * registered with AudioCallbackUtils (play registers it; a stop or unregisterListener drops it).
 */
public interface AudioPlayCallback {

    /** The source is ready and playback starts. */
    void onPrepared();

    /** Position of the playback in milliseconds, reported while it plays. */
    void onPlaying(long position);

    void onCompletion();

    void onError(String errorMsg);

    /** A new play of this callback begins (before onPrepared). */
    default void onStart() {
    }

    /** The play was stopped before its end. */
    default void onStop() {
    }

    /** Takes this callback out of the player's events. */
    default void unregisterListener() {
        AudioCallbackUtils.unregisterListener(this);
    }
}
