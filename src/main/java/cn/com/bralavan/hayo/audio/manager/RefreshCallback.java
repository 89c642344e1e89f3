package cn.com.bralavan.hayo.audio.manager;

/**
 * The retry action of a voice-match status view (no bottles, no network).
 */
public interface RefreshCallback {

    void refresh();
}
