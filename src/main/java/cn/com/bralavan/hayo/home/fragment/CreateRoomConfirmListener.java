/*
 * Confirm-dialog callback for switching to a room of another type: OK calls joinOrWaitRoom on the
 * callback's fragment with the callback's tab type, cancel does nothing, and dismiss is passed to
 * DialogCallbackUtil.
 */
package cn.com.bralavan.hayo.home.fragment;

import cn.com.bralavan.hayo.common.widget.dialog.DialogCallbackUtil;
import cn.com.bralavan.hayo.common.widget.dialog.DialogManager;

class CreateRoomConfirmListener implements DialogManager.DialogCallback {
  final NewMainRoomInfoCallback callback;
  
  CreateRoomConfirmListener(NewMainRoomInfoCallback callback) {
    this.callback = callback;
  }
  
  @Override
  public void dismiss() {
    DialogCallbackUtil.notifyDismiss(this);
  }
  
  @Override
  public void onCancel() {}
  
  @Override
  public void onOk() {
    this.callback.fragment.joinOrWaitRoom(this.callback.tabType);
  }
}
