/*
 * Forwards an image tap to the adapter's tap listener, which must be set before any tap.
 */
package cn.com.bralavan.hayo.ui.user;

import android.view.View;

class TapListener implements View.OnClickListener {
  final ShowPhotoPagerAdapter owner;

  TapListener(ShowPhotoPagerAdapter owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View v) {
    owner.listener.onClick();
  }
}
