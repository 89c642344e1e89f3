/*
 * Handles the result of a room lookup for a tab type. Failure, or a room lacking a positive uid
 * and room id, a non-zero type, a title or an avatar, leads to createRoom. A usable room of the
 * same type, or one that is not valid, is joined or waited for, while a valid room of another type
 * first asks the user through a confirm dialog.
 */
package cn.com.bralavan.hayo.home.fragment;

import android.text.TextUtils;

import cn.com.bralavan.hayo.R;

import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.dratavan.xchat_android_library.http.request.callback.CallBack;

class NewMainRoomInfoCallback implements CallBack<RoomInfo> {
  final NewMainFragment fragment;
  
  final int tabType;
  
  NewMainRoomInfoCallback(NewMainFragment fragment, int tabType) {
    this.fragment = fragment;
    this.tabType = tabType;
  }
  
  @Override
  public void onFail(int code, String error) {
    this.fragment.createRoom(this.tabType);
  }
  
  @Override
  public void onSuccess(RoomInfo roomInfo) {
    if (roomInfo != null && roomInfo.getUid() > 0L && roomInfo.getRoomId() > 0L && roomInfo.getType() != 0 && !TextUtils.isEmpty(roomInfo.getTitle()) && !TextUtils.isEmpty(roomInfo.getAvatar())) {
      if (roomInfo.getType() == 0 || roomInfo.getType() == this.tabType || !roomInfo.isValid()) {
        this.fragment.joinOrWaitRoom(this.tabType);
        return;
      } 
      // an existing room of another type: ask before switching
      String tip;
      // Tab type 5 picks the CP room tip; any other type gets the normal room tip.
      if (this.tabType == 5) {
        tip = this.fragment.getString(R.string.create_cp_room_tip);
      } else {
        tip = this.fragment.getString(R.string.create_normal_room_tip);
      } 
      this.fragment.getDialogManager().showOkCancelTexts(tip, this.fragment.getString(R.string.ok), this.fragment.getString(R.string.cancel), new CreateRoomConfirmListener(this));
      return;
    } 
    this.fragment.createRoom(this.tabType);
  }
}
