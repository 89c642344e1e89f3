/*
 * Callback for a two-button dialog on ChatRoomGameFragment. OK records a room-minimize statistics
 * event, then runs the activity's back handling. Cancel leaves the room. Before leaving, it checks
 * AvRoomDataManager's room state and may show a further confirmation dialog whose callback
 * receives this listener.
 */
package cn.com.bralavan.hayo.avroom.fragment;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.avroom.activity.AVRoomActivity;
import cn.com.bralavan.hayo.common.widget.dialog.DialogCallbackUtil;
import cn.com.bralavan.hayo.common.widget.dialog.DialogManager;

import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.statistic.StatisticManager;
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol;

class LeaveRoomDialogListener implements DialogManager.DialogCallback {
    final ChatRoomGameFragment fragment;

     LeaveRoomDialogListener(ChatRoomGameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCancel() {
        // Checks run in order and only the first match shows a dialog. For example, a KTV owner on
        // mic who is also queued sees only the KTV warning.
        if (AvRoomDataManager.get().isOpenKTV() && AvRoomDataManager.get().isOwnerOnMic()) {
            fragment.getDialogManager().showOkCancelDialog(
                    fragment.getString(R.string.leave_room_on_ktv_mode_tip),
                    false, new CancelConfirmListener(this));
        } else if ((AvRoomDataManager.get().isQueuingMicro() ||
                AvRoomDataManager.get().isOpenPKMode()) &&
                AvRoomDataManager.get().myIsInQueue) {
            fragment.getDialogManager().showOkCancelDialog(
                    fragment.getString(R.string.leave_room_on_pk_mode_tip),
                    false, new ConfirmDialogListener(this));
        } else if (AvRoomDataManager.get().haveStartDragon) {
            fragment.getDialogManager().showOkCancelDialog(
                    fragment.getString(R.string.leave_room_on_make_friend_tip),
                    false, new HomePartyDialogListener(this));
        } else {
            // When no warning applies, the exit goes through the attached activity. If the
            // fragment is detached, it goes through mContext when that is an AVRoomActivity. If
            // neither holds, nothing happens.
            if (fragment.getActivity() != null) {
                ((AVRoomActivity) fragment.getActivity()).exitRoomAfterCancel();
            } else if (fragment.mContext != null && fragment.mContext instanceof AVRoomActivity) {
                ((AVRoomActivity) fragment.mContext).exitRoomAfterCancel();
            }
        }

    }

    /**
     * Unlike onCancel, leaveRoom and closeRoom call getActivity() directly and exit without
     * checks, so the fragment must be attached to an AVRoomActivity.
     */
    public void leaveRoom() {
        ((AVRoomActivity) fragment.getActivity()).exitRoomAfterCancel();
    }

    public void closeRoom() {
        ((AVRoomActivity) fragment.getActivity()).exitRoomAfterCancel();
    }

    @Override
    public void onOk() {
        StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_ROOM_MINIMIZE_CLOSED, "房间最小化关闭按钮");
        ((AVRoomActivity) fragment.getActivity()).onBackPressed();
    }

    @Override
    public void dismiss() {
        DialogCallbackUtil.notifyDismiss(this);
    }
}
