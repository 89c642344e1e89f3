/*
 * ButterKnife debouncing listener whose doClick hands the clicked view straight to the target
 * MsgFragment's onViewClicked method for handling.
 */
package cn.com.bralavan.hayo.home.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FollowingClickListener extends DebouncingOnClickListener {
  final MsgFragment target;
  
  FollowingClickListener(MsgFragment_ViewBinding binding, MsgFragment fragment) {
    this.target = fragment;
  }
  
  @Override
  public void doClick(View view) {
    this.target.onViewClicked(view);
  }
}
