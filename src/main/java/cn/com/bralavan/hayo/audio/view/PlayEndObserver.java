/*
 * Observer for a Long timer. Its accept callback clears clickBlocked on the layout it reaches
 * through the owning AnimationEndListener.
 */
package cn.com.bralavan.hayo.audio.view;

import com.dratavan.xchat_android_core.utils.net.DontWarnObserver;

class PlayEndObserver extends DontWarnObserver<Long> {
    final AnimationEndListener owner;

    PlayEndObserver(AnimationEndListener owner) {
        this.owner = owner;
    }

    @Override
    public void accept(Long aLong, String s) {
        super.accept(aLong, s);
        owner.layout.clickBlocked = false;
    }
}
