/*
 * MVP view contract for the voice card screen. A presenter drives the loading, empty,
 * network-error, matching and wave states, match start and stop, load progress, play state and
 * card count, and reads back the selected uid and the current card id.
 */
package cn.com.bralavan.hayo.audio.view;

import android.content.Intent;

import com.dratavan.xchat_android_core.audio.bean.VoiceCardInfo;
import com.dratavan.xchat_android_library.base.MvpView;

import java.util.List;

public interface VoiceCardView extends MvpView {
    void showLoading3();
    void hideLoading();
    void showEmpty();
    void showNetworkError();
    void showMatching();
    void showVoiceWave();
    Long getSelectedUid();
    void onMatchStart();
    void onMatchStop();
    void showProgress(double loadProgress);
    void handleIntent(Intent intent);
    void setPlaying(boolean isPlaying);
    Long getCurrentCardId();
    void showVoiceCount(int count);
    void onPageSelected(int position);
    void showVoiceCards(List<VoiceCardInfo> list);
}
