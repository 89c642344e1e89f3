/*
 * Claim button handler. While the dialog is showing, it logs a statistics event; within one minute
 * of startTime it closes the dialog and requests the prize, and otherwise it shows the late-prize
 * view.
 */
package cn.com.bralavan.hayo.avroom.magicbang;

import android.view.View;

import com.dratavan.xchat_android_core.room.magicbang.MagicBangModel;
import com.dratavan.xchat_android_core.statistic.StatisticManager;
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol;

class MagicBangReceiveClickListener implements View.OnClickListener {

    final MagicBangPrizeDialog holder;

    final long startTime;

    MagicBangReceiveClickListener(MagicBangPrizeDialog holder, long startTime) {
        this.holder = holder;
        this.startTime = startTime;
    }

    @Override
    public void onClick(View v) {
        if (holder.dialog.isShowing()) {

            StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_CLICK_MAGIC_BANG_RECEIVE_BTN, "点击魔法棒领取奖品");

            // 1000 * 60 ms is one minute, so a click 59 s after startTime still claims and one at
            // 61 s shows the late view.
            if (System.currentTimeMillis() - startTime < 1000 * 60) {
                holder.dialog.dismiss();
                MagicBangModel.get().receivePrize()
                        .subscribe(res -> {
                            // A null response, and any code other than 34001, is ignored.
                            if (res == null) {
                                return;
                            }
                            // Code 34001 marks the prize as expired. The dialog has already been
                            // dismissed by then, so the late view opens after it closes.
                            if (res.getCode() == 34001) {
                                //过期
                                holder.showLatePrize();
                            }
                        });
            } else {
                holder.showLatePrize();
            }
        }
    }
}
