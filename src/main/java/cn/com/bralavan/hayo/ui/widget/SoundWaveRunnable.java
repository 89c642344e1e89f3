/*
 * Starts one round of the bar animation of a SoundWaveView while that view is running.
 */
package cn.com.bralavan.hayo.ui.widget;

class SoundWaveRunnable implements Runnable {

    final SoundWaveView view;
    SoundWaveRunnable(SoundWaveView soundWaveView) {
        this.view = soundWaveView;
    }

    @Override
    public void run() {
        if (view.running) {
            // 开始一轮新的动画
            for (int i = 0; i < view.barCount; i++) {
                view.fromValues[i] = view.toValues[i];
                // Last round's targets become the starting heights, and new targets fall between
                // 0.2 and 1.0 of full height.
                view.toValues[i] = ((float) Math.random() * 0.8f + 0.2f);
            }
            view.startTime = System.currentTimeMillis();
            view.postDelayed(view.invalidateRunnable, view.cycleDuration);
        }
    }
}
