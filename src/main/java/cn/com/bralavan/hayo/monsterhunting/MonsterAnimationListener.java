/*
 * Turns the start and end callbacks of an Android view animation into MonsterEvent codes 25 and
 * 26. It pushes each code into the processor of the MonsterAnimator it was given, after the
 * superclass callback runs. Subscribers such as MonsterHuntingActivity.onMonsterEvent then react
 * to the animation's boundaries; there, code 26 hides the exit button.
 */
package cn.com.bralavan.hayo.monsterhunting;

import android.view.animation.Animation;

import com.dratavan.xchat_android_core.monsterhunting.SimpleAnimationListener;
import com.dratavan.xchat_android_core.monsterhunting.bean.MonsterEvent;

class MonsterAnimationListener extends SimpleAnimationListener {

    final MonsterAnimator eventBus;

    MonsterAnimationListener(MonsterAnimator eventBus) {
        this.eventBus = eventBus;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        super.onAnimationEnd(animation);
        // 通知动画结束
        eventBus.getProcessor().onNext(new MonsterEvent(26));
    }

    @Override
    public void onAnimationStart(Animation animation) {
        super.onAnimationStart(animation);
        // 通知动画开始
        eventBus.getProcessor().onNext(new MonsterEvent(25));
    }
}
