/*
 * Turns a tab index from the radio group into an egg level one higher (0 to 1, 1 to 2, 2 to 3) on
 * the activity's energy info, then refreshes the activity.
 */
package cn.com.bralavan.hayo.avroom.magicbang;

class MagicBangSelectListener implements MagicBangRadioGroup.SelectListener {
    final MagicBangActivity activity;

    MagicBangSelectListener(MagicBangActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(int index) {
        // Without energy info, the tab change is ignored and the view is not refreshed.
        if (activity.energyInfo == null) {
            return;
        }
        // Any other index skips the level change but still calls updateView.
        switch (index) {
            case 0:
                activity.energyInfo.setCurrentEggLevel(1);
                break;
            case 1:
                activity.energyInfo.setCurrentEggLevel(2);
                break;
            case 2:
                activity.energyInfo.setCurrentEggLevel(3);
                break;
        }
        activity.updateView();
    }
}
