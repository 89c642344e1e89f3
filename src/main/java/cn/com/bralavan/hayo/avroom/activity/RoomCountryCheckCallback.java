/*
 * Handles the room info response and shows a toast asking the owner to set a room country when the
 * room has none. Failures are ignored.
 */
package cn.com.bralavan.hayo.avroom.activity;

import android.text.TextUtils;

import cn.com.bralavan.hayo.R;

import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.dratavan.xchat_android_library.net.request.callback.RequestCallback;
import com.dratavan.xchat_android_library.utils.ToastUtil;

class RoomCountryCheckCallback implements RequestCallback<RoomInfo> {

    final AVRoomActivity activity;

    RoomCountryCheckCallback(AVRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(RoomInfo roomInfo) {
        // isEmpty is true for both a null and an empty country id.
        if (TextUtils.isEmpty(roomInfo.getCountryId())) {
            ToastUtil.show(activity.getString(R.string.pls_set_room_country));
        }
    }

    @Override
    public void onFail(int error, String message) {

    }
}
