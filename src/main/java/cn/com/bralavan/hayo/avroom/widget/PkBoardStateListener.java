/*
 * Switches the PK timer text between two states as PKBoardView's timer runs. On start it is
 * disabled and set to one color resource; on finish it is re-enabled and set to the other.
 */
package cn.com.bralavan.hayo.avroom.widget;

import cn.com.bralavan.hayo.R;

class PkBoardStateListener implements PKBoardView.TimerCallback {
    final PKBoardView view;

    PkBoardStateListener(PKBoardView view) {
        this.view = view;
    }

    @Override
    public void onFinish() {
        view.pkTimerText.setEnabled(true);
        view.pkTimerText.setTextColor(view.getContext().getResources().getColor(R.color.color_FC3D74));
    }

    @Override
    public void onStart() {
        view.pkTimerText.setEnabled(false);
        view.pkTimerText.setTextColor(view.getContext().getResources().getColor(R.color.color_CCCCCC));
    }
}
