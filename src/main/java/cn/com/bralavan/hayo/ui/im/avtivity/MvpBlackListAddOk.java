/*
 * OK handler that has the activity's MVP presenter blacklist activity.account. The account is read
 * when OK is pressed, not when the listener is built.
 */
package cn.com.bralavan.hayo.ui.im.avtivity;

import cn.com.bralavan.hayo.common.widget.dialog.DialogManager;

class MvpBlackListAddOk extends DialogManager.DialogCallbackAdapter {

    final AddBlackListActivity activity;

    MvpBlackListAddOk(AddBlackListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOk() {
        activity.getMvpPresenter().addToBlackList(activity.account);
    }
}
