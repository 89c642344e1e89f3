/*
 * Relays the start and end of the bottom layout's slide-out, which
 * MonsterAnimator.animateBottomOut attaches, into the processor shared through the MonsterAnimator
 * singleton as numbered MonsterEvents.
 */
package cn.com.bralavan.hayo.monsterhunting;

import android.view.animation.Animation;

import com.dratavan.xchat_android_core.monsterhunting.SimpleAnimationListener;
import com.dratavan.xchat_android_core.monsterhunting.bean.MonsterEvent;

/*
 * Posts monster event 17 when the animation starts and event 18 when it ends.
 */
class BottomLayoutOutAnimationListener extends SimpleAnimationListener {

    /**
     * Holds the animator whose processor receives each event; animateBottomOut passes itself here.
     */
    final MonsterAnimator animator;
    BottomLayoutOutAnimationListener(MonsterAnimator animator) {
        super();
        this.animator = animator;
    }

  @Override public void onAnimationEnd(Animation animation) {
      super.onAnimationEnd(animation);
      // The base listener's handling runs first, then subscribers present on the processor at this
      // moment receive the end event.
      animator.getProcessor().onNext(new MonsterEvent(18));
  }

  @Override public void onAnimationStart(Animation animation) {
      super.onAnimationStart(animation);
      animator.getProcessor().onNext(new MonsterEvent(17));
  }
}
