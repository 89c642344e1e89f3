/*
 * Relays the start and end of a left-side slide-out, which MonsterAnimator.animateLeftOutEvents
 * attaches, into the processor shared through the singleton as MonsterEvents numbered apart from
 * animateLeftOut's.
 */
package cn.com.bralavan.hayo.monsterhunting;

import android.view.animation.Animation;

import com.dratavan.xchat_android_core.monsterhunting.SimpleAnimationListener;
import com.dratavan.xchat_android_core.monsterhunting.bean.MonsterEvent;

/*
 * Posts monster event 9 when the animation starts and event 10 when it ends.
 */
class MonsterLayoutOutAnimationListener extends SimpleAnimationListener {

    /**
     * Holds the animator whose processor receives each event; animateLeftOutEvents passes itself
     * here.
     */
    final MonsterAnimator animator;
    MonsterLayoutOutAnimationListener(MonsterAnimator animator) {
        super();
        this.animator = animator;
    }

  @Override public void onAnimationEnd(Animation animation) {
    super.onAnimationEnd(animation);
      // Only subscribers attached to the PublishProcessor at this moment see the end event.
      animator.getProcessor().onNext(new MonsterEvent(10));
  }

  @Override public void onAnimationStart(Animation animation) {
    super.onAnimationStart(animation);
      animator.getProcessor().onNext(new MonsterEvent(9));
  }
}
