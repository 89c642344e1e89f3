/*
 * Claim button handler. While the dialog is showing, it logs the click; within one minute of
 * startTime it sends the prize request and closes the dialog, and after that it shows the
 * late-prize view.
 */
package cn.com.bralavan.hayo.avroom.magicbang;

import android.view.View;

import com.dratavan.xchat_android_core.room.magicbang.MagicBangModel;
import com.dratavan.xchat_android_core.statistic.StatisticManager;
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol;

class MagicBangReceiveDoneClickListener implements View.OnClickListener {

    final MagicBangPrizeDialog holder;
    final long startTime;

    MagicBangReceiveDoneClickListener(MagicBangPrizeDialog holder, long startTime) {
        this.holder = holder;
        this.startTime = startTime;
    }

    @Override
    public void onClick(View v) {
        if (holder.dialog.isShowing()) {

            StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_CLICK_MAGIC_BANG_RECEIVE_BTN, "点击魔法棒领取奖品");

            if (System.currentTimeMillis() - startTime < 1000 * 60) {
                //礼物未过期
                MagicBangModel.get().receivePrize().subscribe();
                holder.dialog.dismiss();
            } else {
                //礼物过期
                holder.showLatePrize();
            }
        }
    }
}
