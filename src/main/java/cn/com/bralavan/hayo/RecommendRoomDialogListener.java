/*
 * Handles the two buttons of the recommend-room dialog. Going enters the room whose uid the
 * recommendation carries, and cancelling only closes the dialog.
 */
package cn.com.bralavan.hayo;

import android.content.DialogInterface;

import cn.com.bralavan.hayo.avroom.activity.AVRoomActivity;
import cn.com.bralavan.hayo.home.dialog.RecommendRoomDialog;

import com.dratavan.xchat_android_core.user.bean.UserRecommendRoomInfo;

class RecommendRoomDialogListener implements RecommendRoomDialog.RecommendRoomListener {
    final MainActivity activity;
    final UserRecommendRoomInfo recommendRoom;

    RecommendRoomDialogListener(MainActivity activity, UserRecommendRoomInfo recommendRoom) {
        this.activity = activity;
        this.recommendRoom = recommendRoom;
    }

    @Override
    public void onGoRoom(DialogInterface dialog) {
        // The room is started before the dialog is dismissed. Both buttons close the dialog.
        AVRoomActivity.startRoom(activity, recommendRoom.getRecommendRoomUid());
        dialog.dismiss();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        dialog.dismiss();
    }
}
