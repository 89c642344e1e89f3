/*
 * Validates the open-room form held on OpenRoomActivity and, once every check passes, asks
 * AvRoomModel to open a room for the current user, routing the result back to the activity. The
 * callback reads and writes the activity's package-visible fields directly, so the tab, name
 * field, cover URL and country must be set on the activity beforehand. The request is composed
 * with the activity's lifecycle binding.
 */
package cn.com.bralavan.hayo.avroom.activity;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.common.permission.PermissionActivity;

import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.room.model.AvRoomModel;

@SuppressLint("CheckResult")
class OpenRoomAudioPermissionCallback implements PermissionActivity.PermissionCallback {
    final OpenRoomActivity activity;

    OpenRoomAudioPermissionCallback(OpenRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void superPermission() {
        // Stops silently when no tab is selected; the request below reads selectedTab.getId().
        if (activity.selectedTab == null) {
            return;
        }

        if (TextUtils.isEmpty(activity.roomNameEdit.getText().toString().trim())) {
            activity.toast(activity.getString(R.string.room_name_necessary));
            return;
        }

        if (TextUtils.isEmpty(activity.coverUrl)) {
            // A null cover URL is turned into an empty string before the prompt is shown.
            activity.coverUrl = "";
            activity.toast(activity.getString(R.string.room_pic_necessary));
            return;
        }

        if (activity.countryId == 0) {
            activity.toast(R.string.pls_select_country);
            return;
        }

        activity.getDialogManager().showProgressWithText(activity, activity.getString(R.string.enter_the_room));
        AvRoomModel.get()
                .openRoom(
                        AuthModel.get().getCurrentUid(),
                        activity.roomType,
                        activity.coverUrl,
                        activity.roomNameEdit.getText().toString(),
                        String.valueOf(activity.selectedTab.getId()),
                        String.valueOf(activity.country.getCountryId()),
                        activity.country.getCountryPic(),null,null,null)
                .compose(activity.bindToLifecycle())
                .subscribe((roomResult, throwable) -> {
                    // Errors arrive as the throwable and are reported with its message.
                    if (throwable != null) {
                        activity.onCreateRoomFailed(throwable.getMessage());
                        return;
                    }
                    if (roomResult != null && roomResult.isSuccess()) {
                        activity.onRoomCreated(roomResult.getData());
                    } else {
                        if (roomResult != null && !roomResult.isSuccess()) {
                            // Result code 1500 shows the join-room dialog instead of a failure
                            // message; other failures pass on the server's error text.
                            if (roomResult.getCode() == 1500) {
                                activity.showJoinRoomDialog();
                            } else {
                                activity.onCreateRoomFailed(roomResult.getError());
                            }
                        } else {
                            // A null result with no throwable falls back to the generic
                            // unknown-error string.
                            activity.onCreateRoomFailed(activity.getString(R.string.unknown_error));
                        }
                    }
                });
    }
}
