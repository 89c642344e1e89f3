/*
 * Counts down the wheel's seconds before a spin. Each run decrements the shared countdown. While
 * it stays above 0, the run shows the number, keeps the button unclickable and reposts
 * countdownRunnable one second later; at 0 it starts the rotation.
 */
package cn.com.bralavan.hayo.ui.widget;

class LuckyWheelCountdown implements Runnable {
    final LuckyWheelView wheelView;

    LuckyWheelCountdown(LuckyWheelView view) {
        this.wheelView = view;
    }

    @Override
    public void run() {
        wheelView.countdown--;


        if (wheelView.countdown > 0) {

            wheelView.statusText.setText(String.valueOf(wheelView.countdown));
            wheelView.statusText.setTextSize(34);
            wheelView.turntableButton.setClickable(false);
            wheelView.turntableButton.postDelayed(wheelView.countdownRunnable, 1000);
        } else {

            wheelView.startRotateAnimation(0);


        }
    }
}
