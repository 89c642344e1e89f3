/*
 * Observer for a Long timer. Its acceptThrowable callback stops playback in the owning callback's
 * layout and sets that layout's playCompleted back to false.
 */
package cn.com.bralavan.hayo.audio.view;

import com.dratavan.xchat_android_core.utils.net.DontWarnObserver;

class ErrorObserver extends DontWarnObserver<Long> {
    final PlayCallback owner;

    ErrorObserver(PlayCallback owner) {
        this.owner = owner;
    }

    @Override
    public void acceptThrowable(Long aLong, Throwable throwable) {
        super.acceptThrowable(aLong, throwable);
        owner.layout.stopPlay();
        owner.layout.playCompleted = false;
    }
}
