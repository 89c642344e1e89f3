/*
 * Connects RewardTotalNoticeAdapter to its layout. The constructor looks up the four tile views
 * and the progress view, stores them in the adapter's fields, and gives each tile a listener that
 * forwards clicks to onViewClicked. unbind undoes this and may run once.
 */
package cn.com.bralavan.hayo.radish.signin.adpter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.radish.signin.view.RewardProgressView;

public class RewardTotalNoticeAdapter_ViewBinding implements Unbinder {
  private RewardTotalNoticeAdapter target;

  private View firstView;

  private View secondView;

  private View thirdView;

  private View fourthView;

  @UiThread
  public RewardTotalNoticeAdapter_ViewBinding(final RewardTotalNoticeAdapter target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, naming the field and method in its message,
    // so every id here must exist under source.
    view = Utils.findRequiredView(source, R.id.il_first, "field 'vFirst' and method 'onViewClicked'");
    target.vFirst = view;
    firstView = view;
    view.setOnClickListener(new FirstClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.il_second, "field 'vSecond' and method 'onViewClicked'");
    target.vSecond = view;
    secondView = view;
    view.setOnClickListener(new SecondClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.il_third, "field 'vThird' and method 'onViewClicked'");
    target.vThird = view;
    thirdView = view;
    view.setOnClickListener(new ThirdClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.il_fourth, "field 'vFourth' and method 'onViewClicked'");
    target.vFourth = view;
    fourthView = view;
    view.setOnClickListener(new FourthClickListener(this, target));
    // Only the progress view is looked up by type; it gets no click listener.
    target.mRewardProgressView = Utils.findRequiredViewAsType(source, R.id.reward_progress_view, "field 'mRewardProgressView'", RewardProgressView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RewardTotalNoticeAdapter target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vFirst = null;
    target.vSecond = null;
    target.vThird = null;
    target.vFourth = null;
    target.mRewardProgressView = null;

    // Removing each listener drops the view's reference to it, and through it to this binding and
    // the adapter.
    firstView.setOnClickListener(null);
    firstView = null;
    secondView.setOnClickListener(null);
    secondView = null;
    thirdView.setOnClickListener(null);
    thirdView = null;
    fourthView.setOnClickListener(null);
    fourthView = null;
  }
}
