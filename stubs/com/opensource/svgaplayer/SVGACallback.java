/*
 * Stand-in for SVGAPlayer-Android (com.opensource.svgaplayer), written from its callers: what an
 * SVGAImageView reports while it plays.
 */
package com.opensource.svgaplayer;

/**
 * Playback events of an SVGAImageView.
 */
public interface SVGACallback {

    /** Playback was paused; few callers care, so it has an empty default. */
    default void onPause() {
    }

    /** All loops have played. */
    void onFinished();

    /** One loop has ended and the next begins. */
    void onRepeat();

    /** A frame is shown; percentage is the share of the loop played so far, 0 to 1. */
    void onStep(int frame, double percentage);
}
