/*
 * Handles taps on the turntable's Go button by logging a sign-in statistic event and then asking
 * the turntable for the weekly sign when its isBig flag is set, or the daily sign otherwise.
 */
package cn.com.bralavan.hayo.ui.widget;

import android.view.View;

import com.dratavan.xchat_android_core.statistic.StatisticManager;
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol;

class GoClickListener implements View.OnClickListener {

    final TurntableView turntable;

    GoClickListener(TurntableView turntable) {
        this.turntable = turntable;
    }

    @Override
    public void onClick(View view) {
        StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_SIGN_IN_GO_CLICK, "签到-Go");
        // isBig is only assigned in TurntableView.setRewards, so it stays false and the daily sign
        // is requested until rewards arrive.
        if (turntable.isBig) {
            turntable.requestWeeklySign();
        } else {
            turntable.requestDailySign();
        }
    }
}
