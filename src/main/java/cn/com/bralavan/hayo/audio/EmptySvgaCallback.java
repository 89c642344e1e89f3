/*
 * SVGA playback callback for VoiceMatchActivity whose three methods do nothing, so attaching it
 * makes animation events have no effect. The stored activity is never read.
 */
package cn.com.bralavan.hayo.audio;

import com.opensource.svgaplayer.SVGACallback;

class EmptySvgaCallback implements SVGACallback {

        final VoiceMatchActivity activity;

        EmptySvgaCallback(VoiceMatchActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onFinished() {
        }

        @Override
        public void onStep(int frame, double percentage) {

        }

        @Override
        public void onRepeat() {
        }
    }
