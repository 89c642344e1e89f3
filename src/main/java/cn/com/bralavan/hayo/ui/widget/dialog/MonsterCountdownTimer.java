/*
 * Drives the monster dialog's countdown. Each tick decrements the dialog's remainingSeconds and
 * cancels and dismisses the dialog when it reaches 0. Each tick also shows the time left as four
 * single digits taken from the dialog's mm:ss formatter. On finish, the timer shows all zeros and
 * dismisses.
 */
package cn.com.bralavan.hayo.ui.widget.dialog;

import android.os.CountDownTimer;
import android.util.Log;

class MonsterCountdownTimer extends CountDownTimer {
    final MonsterDialog dialog;

    MonsterCountdownTimer(MonsterDialog dialog, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.dialog = dialog;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        Log.e("MonsterDialog", "onTick() called with: millisUntilFinished = [" + millisUntilFinished + "]");
        dialog.remainingSeconds--;
        if (dialog.remainingSeconds == 0) {
            dialog.cancelCountdown();
            dialog.dismiss();
        }

        // Digits come from fixed positions in "mm:ss", skipping the colon at index 2. For example,
        // 95000 ms formats as "01:35", giving 0, 1, 3 and 5.
        String time = dialog.timeFormat.format(millisUntilFinished);
        dialog.binding.tvMinuteTens.setText(String.valueOf(time.charAt(0)));
        dialog.binding.tvMinuteUnits.setText(String.valueOf(time.charAt(1)));
        dialog.binding.tvSecondTens.setText(String.valueOf(time.charAt(3)));
        dialog.binding.tvSecondUnits.setText(String.valueOf(time.charAt(4)));
    }

    @Override
    public void onFinish() {
        dialog.binding.tvMinuteTens.setText("0");
        dialog.binding.tvMinuteUnits.setText("0");
        dialog.binding.tvSecondTens.setText("0");
        dialog.binding.tvSecondUnits.setText("0");
        dialog.dismiss();
    }
}
