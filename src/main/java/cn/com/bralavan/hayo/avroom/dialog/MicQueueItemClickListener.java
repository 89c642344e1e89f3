package cn.com.bralavan.hayo.avroom.dialog;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.avroom.adapter.MicQueueAdapter;

import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.room.queuing_mic.bean.QueuingMicMemeberInfo;

class MicQueueItemClickListener implements MicQueueAdapter.MicQueueListener {
    final MicQueueDialog dialog;

    MicQueueItemClickListener(MicQueueDialog micQueueDialog) {
        dialog = micQueueDialog;
    }

    @Override
    public void onMicOptionClick(final QueuingMicMemeberInfo queuingMicMemeberInfo, final int i) {
        long uid = queuingMicMemeberInfo.getUid();
        // This check comes before any network call, so tapping an on-mic member starts no lookup.
        if (AvRoomDataManager.get().isOnMic(queuingMicMemeberInfo.getUid())) {
            dialog.showToast(dialog.context.getString(R.string.ta_already_on_the_wheat));
            return;
        }
        AvRoomDataManager.get().checkMemberInRoomById(uid).subscribe(new InviteMemberObserver(this, queuingMicMemeberInfo, i));
    }
}
