/*
 * Dialog button action that records a seat-click statistics event and then asks the game
 * fragment's presenter to put the given user on the chosen mic seat, running the presenter's
 * checks first.
 */
package cn.com.bralavan.hayo.avroom.fragment;

import cn.com.bralavan.hayo.ui.widget.DialogButton;

import com.dratavan.xchat_android_core.statistic.StatisticManager;
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol;

class MicUpClickListener implements DialogButton.ButtonClickListener {
    final AvRoomGameFragment fragment;
    final int micPosition;
    final long userId;

    MicUpClickListener(AvRoomGameFragment avRoomGameFragment, int i, long j) {
        this.fragment = avRoomGameFragment;
        this.micPosition = i;
        this.userId = j;
    }

    @Override
    public void onClick() {
        StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_ROOM_SEAT, "点击上麦");
        // The numeric user id is sent as its decimal string.
        this.fragment.getMvpPresenter().upMicWithCheck(this.micPosition, this.userId + "", false);
    }
}
