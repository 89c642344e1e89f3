/*
 * Network observer for a red packet withdraw request. A success result goes to the activity's
 * showWithdrawSuccess, and any error message is shown as a toast on the activity.
 */
package cn.com.bralavan.hayo.ui.wallet;

import com.dratavan.xchat_android_core.redPacket.bean.WithdrawRedSucceedInfo;
import com.dratavan.xchat_android_core.utils.net.BeanObserver;

class WithdrawSucceedObserver extends BeanObserver<WithdrawRedSucceedInfo> {

    final RedPacketWithdrawActivity activity;

    WithdrawSucceedObserver(RedPacketWithdrawActivity activity){
        this.activity = activity;
    }

    @Override
    public void onSuccess(WithdrawRedSucceedInfo withdrawSucceedInfo) {
        this.activity.showWithdrawSuccess(withdrawSucceedInfo);
    }

    @Override
    public void onErrorMsg(String msg) {
        this.activity.toast(msg);
    }

}
