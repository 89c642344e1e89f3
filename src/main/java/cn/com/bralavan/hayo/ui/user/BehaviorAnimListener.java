/*
 * Keeps ScrollAwareBehavior's hiding flag true only while an animation using this listener runs,
 * so repeated scroll events do not restart it; cancel and end both clear it.
 */
package cn.com.bralavan.hayo.ui.user;

import android.support.v4.view.ViewPropertyAnimatorListener;
import android.view.View;

class BehaviorAnimListener implements ViewPropertyAnimatorListener {
  final ScrollAwareBehavior behavior;

  BehaviorAnimListener(ScrollAwareBehavior behavior) {
    this.behavior = behavior;
  }

  @Override
  public void onAnimationCancel(View view) {
    behavior.hiding = false;
  }

  @Override
  public void onAnimationEnd(View view) {
    behavior.hiding = false;
  }

  @Override
  public void onAnimationStart(View view) {
    behavior.hiding = true;
  }
}
