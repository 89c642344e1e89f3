/*
 * Counts down the monster's remaining time for MonsterHuntingActivity by writing straight into its
 * remainSeconds field and its count-down text. When it finishes, it zeroes both and emits
 * MonsterEvent 6, the escape path in the activity's onMonsterEvent.
 */
package cn.com.bralavan.hayo.monsterhunting;

import android.os.CountDownTimer;

import com.dratavan.xchat_android_core.monsterhunting.bean.MonsterEvent;
import com.dratavan.xchat_android_library.utils.DateUtils;

class MonsterCountDownTimer extends CountDownTimer {

    final MonsterHuntingActivity activity;

    MonsterCountDownTimer(MonsterHuntingActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        activity.remainSeconds = 0;
        activity.mBinding.tvCountDown.setText("00:00");
        MonsterAnimator.getInstance().getProcessor().onNext(new MonsterEvent(6));
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Subtracting one per tick matches the 1000 ms interval the activity passes in; onResume
        // closes the screen once this reaches 0.
        activity.remainSeconds -= 1;
        activity.mBinding.tvCountDown.setText(DateUtils.formatTime(millisUntilFinished));
    }
}
