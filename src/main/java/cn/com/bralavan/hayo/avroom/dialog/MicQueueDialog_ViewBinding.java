/*
 * Connects MicQueueDialog's view fields to the views of its inflated layout by id and attaches a
 * click listener to the apply button. The constructor fills the fields, and unbind clears them
 * again along with the click listener.
 */
package cn.com.bralavan.hayo.avroom.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.bralavan.hayo.R;

public class MicQueueDialog_ViewBinding implements Unbinder {
  private MicQueueDialog target;

  private View applyMicQueueView;

  /**
   * Looks up each required view by id and assigns it to the target's package-private field; the
   * description strings name the field (and, for the button, the method onViewClicked) for the
   * error that is raised when a view is missing.
   */
  @UiThread
  public MicQueueDialog_ViewBinding(final MicQueueDialog target, View source) {
    this.target = target;

    View view;
    target.tvMicQueueTip = Utils.findRequiredViewAsType(source, R.id.tv_mic_queue_tip, "field 'tvMicQueueTip'", TextView.class);
    target.rvMicQueue = Utils.findRequiredViewAsType(source, R.id.rv_mic_queue, "field 'rvMicQueue'", RecyclerView.class);
    target.srlRefreshContainer = Utils.findRequiredViewAsType(source, R.id.srl_refresh_container, "field 'srlRefreshContainer'", SwipeRefreshLayout.class);
    target.tvNoDataTip = Utils.findRequiredViewAsType(source, R.id.tv_no_data_tip, "field 'tvNoDataTip'", TextView.class);
    target.llNoDataContainer = Utils.findRequiredViewAsType(source, R.id.ll_no_data_container, "field 'llNoDataContainer'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_apply_mic_queue, "field 'tvApplyMicQueue' and method 'onViewClicked'");
    target.tvApplyMicQueue = Utils.castView(view, R.id.tv_apply_mic_queue, "field 'tvApplyMicQueue'", TextView.class);
    // Kept so unbind can detach the click listener from this view.
    applyMicQueueView = view;
    view.setOnClickListener(new MicQueueViewClickListener(this,target));
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", RelativeLayout.class);
    target.flQueueCount = Utils.findRequiredViewAsType(source, R.id.fl_queue_count, "field 'flQueueCount'", FrameLayout.class);
    target.flBottomButton = Utils.findRequiredViewAsType(source, R.id.fl_bottom_button, "field 'flBottomButton'", FrameLayout.class);
    target.flMainContent = Utils.findRequiredViewAsType(source, R.id.fl_main_content, "field 'flMainContent'", FrameLayout.class);
  }

  /**
   * May run only once: a second call finds target null and throws IllegalStateException. It nulls
   * every bound field and removes the button's click listener.
   */
  @Override
  @CallSuper
  public void unbind() {
    MicQueueDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMicQueueTip = null;
    target.rvMicQueue = null;
    target.srlRefreshContainer = null;
    target.tvNoDataTip = null;
    target.llNoDataContainer = null;
    target.tvApplyMicQueue = null;
    target.llContainer = null;
    target.flQueueCount = null;
    target.flBottomButton = null;
    target.flMainContent = null;

    applyMicQueueView.setOnClickListener(null);
    applyMicQueueView = null;
  }
}
