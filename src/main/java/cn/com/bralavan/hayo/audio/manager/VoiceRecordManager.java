package cn.com.bralavan.hayo.audio.manager;

/**
 * The voice-bottle session: the shared player that plays the bottles' voices and the state of its
 * play, which the match screens read when they leave or come back (1 loading, 2 playing) to pause
 * or resume the bottles.
 */
public class VoiceRecordManager {

    /** Receives the state of the bottles' voice (AudioPlayerManager.STATE_*). */
    public interface StateListener {
        void onState(int state);
    }

    /** Same as StateListener, for the callers that resume. */
    public interface StateCallback {
        void onState(int state);
    }

    private final Session session = new Session();
    private StateListener recordStateListener;
    private StateListener playStateListener;

    private VoiceRecordManager() {
    }

    private static final class SingletonHolder {
        private static final VoiceRecordManager INSTANCE = new VoiceRecordManager();
    }

    public static VoiceRecordManager get() {
        return SingletonHolder.INSTANCE;
    }

    public static VoiceRecordManager getInstance() {
        return get();
    }

    public void init() {
        reset();
    }

    public AudioPlayerManager getPlayer() {
        return AudioPlayerManager.get();
    }

    public Session getSession() {
        return session;
    }

    public int getState() {
        return getPlayer().getState();
    }

    /** Listener told now of the current state (when set); null clears it. */
    public void setOnRecordStateListener(StateListener listener) {
        recordStateListener = listener;
        checkState(listener);
    }

    /** Listener told now of the current state (when set); null clears it. */
    public void setOnPlayStateListener(StateListener listener) {
        playStateListener = listener;
        checkState(listener);
    }

    public void checkState(StateListener listener) {
        if (listener != null) {
            listener.onState(getState());
        }
    }

    public void checkState(StateCallback callback) {
        if (callback != null) {
            callback.onState(getState());
        }
    }

    /** A new session: the bottle voice stops and the listeners are dropped. */
    public void reset() {
        session.reset();
        recordStateListener = null;
        playStateListener = null;
    }

    public void release() {
        reset();
    }

    /** The voice played in the current match; reset when the filter changes. */
    public class Session {
        public void reset() {
            getPlayer().stop();
        }
    }
}
