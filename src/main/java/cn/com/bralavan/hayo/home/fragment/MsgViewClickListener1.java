package cn.com.bralavan.hayo.home.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click that passes the view to MsgFragment.onViewClicked. The binding argument is not
 * kept.
 */
class MsgViewClickListener1 extends DebouncingOnClickListener {
  final MsgFragment target;
  
  MsgViewClickListener1(MsgFragment_ViewBinding paramMsgFragment_ViewBinding, MsgFragment paramMsgFragment) {
    this.target = paramMsgFragment;
  }
  
  @Override
  public void doClick(View paramView) {
    this.target.onViewClicked(paramView);
  }
}
