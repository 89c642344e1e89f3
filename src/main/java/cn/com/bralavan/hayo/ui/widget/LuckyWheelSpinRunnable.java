package cn.com.bralavan.hayo.ui.widget;

/**
 * Takes the loser the wheel stopped on off the wheel, then spins to the next loser, or, when all
 * losers are out, announces the winner.
 */
class LuckyWheelSpinRunnable implements Runnable {
    final LuckyWheelView wheelView;

    LuckyWheelSpinRunnable(LuckyWheelView wheelView) {
        this.wheelView = wheelView;
    }

    @Override
    public void run() {
        if (wheelView.losersLeft() == 0) {
            wheelView.publishResult();
            return;
        }
        wheelView.removeCurrentMember();
        wheelView.wheelPanel.setRotation(0);
        wheelView.wheelPanel.setMembers(wheelView.members);
        wheelView.spinNextLoser();
    }
}
