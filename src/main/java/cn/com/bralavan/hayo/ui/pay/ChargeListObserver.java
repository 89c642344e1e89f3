/*
 * Receives the charge product list for ChargeActivity. On both success and error it first closes
 * the loading dialog opened by loadChargeList, then shows the list or the message.
 */
package cn.com.bralavan.hayo.ui.pay;

import com.dratavan.xchat_android_core.pay.bean.ChargeBean;
import com.dratavan.xchat_android_core.utils.net.BeanObserver;

import java.util.List;

class ChargeListObserver extends BeanObserver<List<ChargeBean>> {
    final ChargeActivity activity;

    ChargeListObserver(ChargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(List<ChargeBean> list) {
        activity.getDialogManager().dismissDialog();
        activity.showChargeList(list);
    }

    @Override
    public void onErrorMsg(String msg) {
        activity.getDialogManager().dismissDialog();
        activity.showError(msg);
    }
}
