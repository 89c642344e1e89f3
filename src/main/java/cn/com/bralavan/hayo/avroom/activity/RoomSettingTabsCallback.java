/*
 * Result callback for loading room setting tabs: an error is shown as a toast with its message,
 * and a successful list goes to OpenRoomActivity.bindTagList.
 */
package cn.com.bralavan.hayo.avroom.activity;

import com.dratavan.xchat_android_core.room.bean.RoomSettingTabInfo;
import com.dratavan.xchat_android_library.utils.ToastUtil;

import io.reactivex.functions.BiConsumer;

import java.util.List;

class RoomSettingTabsCallback implements BiConsumer<List<RoomSettingTabInfo>, Throwable> {
    final OpenRoomActivity activity;

    RoomSettingTabsCallback(OpenRoomActivity openRoomActivity) {
        this.activity = openRoomActivity;
    }

    @Override
    public void accept(List<RoomSettingTabInfo> list, Throwable th) throws Exception {
        if (th != null) {
            ToastUtil.show(th.getMessage());
        } else {
            this.activity.bindTagList(list);
        }
    }
}
