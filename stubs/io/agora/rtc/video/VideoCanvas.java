/*
 * Stand-in for the Agora SDK's VideoCanvas: which view shows which user's video, and how it fits.
 */
package io.agora.rtc.video;

import android.view.View;

public class VideoCanvas {
    public View view;
    /** 1 fills the view and crops, 2 fits inside it, 3 adapts to the video's orientation. */
    public int renderMode;
    public int uid;

    public VideoCanvas(View view, int renderMode, int uid) {
        this.view = view;
        this.renderMode = renderMode;
        this.uid = uid;
    }
}
