/*
 * Keeps game-message rows current: each tick recomputes remaining seconds on every game attachment
 * and redraws its row, and on finish it clears the panel's timer field and restarts only if some
 * game is still inside its time window.
 */
package cn.com.bralavan.hayo.ui.im;

import android.os.CountDownTimer;

import com.dratavan.xchat_android_core.im.custom.bean.ImGameAttachment;
import com.dratavan.xchat_android_core.im.game.ImGameInfo;
import com.dratavan.xchat_android_core.im.game.ImGameMode;

//修改游戏消息倒计时显示内容
class ImGameCountdownTimer extends CountDownTimer {
    final ChatMessageListPanel panel;

    ImGameCountdownTimer(ChatMessageListPanel panel, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.panel = panel;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        for (int i = panel.items.size() - 1; i >= 0; i--) {
            if (panel.items.get(i).getAttachment() instanceof ImGameAttachment) {
                ImGameInfo imGameInfo = ((ImGameAttachment) panel.items.get(i).getAttachment()).getImGameInfo();
                // Seconds are recomputed only while the stored time is positive, e.g. started
                // 10000 ms ago with TIME 60 gives (60000 - 10000) / 1000 = 50.
                if (imGameInfo.getTime() > 0) {
                    imGameInfo.setTime((int) (imGameInfo.getStartTime() + 1000 * ImGameMode.TIME - System.currentTimeMillis()) / 1000);
                } else {
                    // Once time is 0 or below, any status except 2 becomes 3; the row is redrawn
                    // either way.
                    if (imGameInfo.getStatus() != 2) {
                        imGameInfo.setStatus(3);
                    }
                }
                panel.adapter.notifyDataItemChanged(i);
            }
        }

    }

    @Override
    public void onFinish() {
        //倒计时完成之后，从IM消息列表中查找是否还有未结束的游戏，如果存在，才进行重新计时
        panel.gameCountDownTimer = null;
        boolean isExist = false;
        // A restart needs a game whose start time plus TIME seconds is still ahead of the clock.
        for (int i = panel.items.size() - 1; i >= 0; i--) {
            if (panel.items.get(i).getAttachment() instanceof ImGameAttachment && ((ImGameAttachment) panel.items.get(i).getAttachment()).getImGameInfo().getStartTime() + 1000 * ImGameMode.TIME > System.currentTimeMillis()) {
                isExist = true;
                break;
            }
        }
        if (isExist) {
            panel.startGameCountDown();
        }
    }
}
