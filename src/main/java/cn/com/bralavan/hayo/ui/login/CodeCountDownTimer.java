/*
 * Drives a send-code button through a countdown. Each tick makes the view unclickable, shows the
 * whole seconds left in the resend text and switches to the counting colour. Finishing restores
 * the send label, clickability and the idle colour.
 */
package cn.com.bralavan.hayo.ui.login;

import android.os.CountDownTimer;
import android.widget.TextView;

import cn.com.bralavan.hayo.R;

public class CodeCountDownTimer extends CountDownTimer {

    private TextView targetView;
    /**
     * True only from the first onTick until onFinish; it stays false between start() and the first
     * tick.
     */
    private boolean counting;

    public CodeCountDownTimer(TextView targetView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.targetView = targetView;
    }

    public boolean isCounting() {
        return counting;
    }

    @Override
    public void onFinish() {
        counting = false;
        targetView.setText(targetView.getContext().getString(R.string.send));
        targetView.setClickable(true);
        targetView.setTextColor(targetView.getResources().getColor(R.color.color_26F0CE));
    }

    @Override
    public void onTick(long millisUntilFinished) {
        counting = true;
        targetView.setClickable(false);
        targetView.setText(targetView.getContext()
                .getString(R.string.resend, String.valueOf(millisUntilFinished / 1000)));
        targetView.setTextColor(targetView.getResources().getColor(R.color.color_FE709B));
    }
}
