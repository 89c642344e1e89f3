/*
 * Callback for voice matching: it reports matching switching on or off, and each match with its
 * info and two boolean flags.
 */
package cn.com.bralavan.hayo.audio.view;

import com.dratavan.xchat_android_core.audio.bean.VoiceMatchInfo;

public interface VoiceMatchCallback {
    void onMatchStateChanged(boolean isMatching);

    void onVoiceMatched(VoiceMatchInfo voiceMatchInfo, boolean isMatchedByCallFunction,boolean isMatchedByVoiceMatchView);
}
