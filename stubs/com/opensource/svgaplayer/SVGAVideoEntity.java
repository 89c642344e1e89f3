/*
 * Stand-in for SVGAPlayer-Android (com.opensource.svgaplayer), written from its callers: a parsed
 * SVGA animation. The renderer cannot be had, so it keeps the movie's size and timing (read from
 * the file's header) and the file's bytes.
 */
package com.opensource.svgaplayer;

/**
 * One SVGA movie: its view box, frame rate and frame count.
 */
public class SVGAVideoEntity {

    private final float videoWidth;
    private final float videoHeight;
    private final int fps;
    private final int frames;
    private final byte[] data;

    public SVGAVideoEntity(float videoWidth, float videoHeight, int fps, int frames, byte[] data) {
        this.videoWidth = videoWidth;
        this.videoHeight = videoHeight;
        this.fps = fps;
        this.frames = frames;
        this.data = data;
    }

    public float getVideoWidth() {
        return videoWidth;
    }

    public float getVideoHeight() {
        return videoHeight;
    }

    public int getFPS() {
        return fps;
    }

    public int getFrames() {
        return frames;
    }

    public byte[] getData() {
        return data;
    }
}
