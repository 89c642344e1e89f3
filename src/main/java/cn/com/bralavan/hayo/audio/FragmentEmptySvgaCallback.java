/*
 * No-op SVGA playback callback for VoiceMatchFragment that mirrors EmptySvgaCallback. None of its
 * methods reads the stored fragment, so attaching it makes animation events do nothing.
 */
package cn.com.bralavan.hayo.audio;

import com.opensource.svgaplayer.SVGACallback;

class FragmentEmptySvgaCallback implements SVGACallback {

        final VoiceMatchFragment fragment;

        FragmentEmptySvgaCallback(VoiceMatchFragment fragment) {
            this.fragment = fragment;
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
