/*
 * Receives the outcome of the tag request. An error shows its message as a toast and leaves the
 * labels empty; success passes the list to showTags, which handles an empty list itself.
 */
package cn.com.bralavan.hayo.avroom.widget;

import com.dratavan.xchat_android_core.room.bean.RoomSettingTabInfo;

import com.dratavan.xchat_android_library.utils.ToastUtil;

import io.reactivex.functions.BiConsumer;

import java.util.List;

class TagLoadCallback implements BiConsumer<List<RoomSettingTabInfo>, Throwable> {
    final RoomTagDialog dialog;

    TagLoadCallback(RoomTagDialog dialog1) {
        dialog = dialog1;
    }

    public void accept(List<RoomSettingTabInfo> tags, Throwable error) throws Exception {
        // Error is checked first; the list is null in that case.
        if (error != null) {
            ToastUtil.show(error.getMessage());
            return;
        } else {
            dialog.showTags(tags);
            return;
        }
    }
}
