/*
 * Network observer for the withdraw red packet list. The received list goes to the activity's
 * showRedList, and any error message is shown as a toast.
 */
package cn.com.bralavan.hayo.ui.wallet;

import com.dratavan.xchat_android_core.redPacket.bean.WithdrawRedListInfo;
import com.dratavan.xchat_android_core.utils.net.BeanObserver;

import java.util.List;

class WithdrawRedListObserver extends BeanObserver<List<WithdrawRedListInfo>> {
    final RedPacketWithdrawActivity activity ;

    WithdrawRedListObserver(RedPacketWithdrawActivity activity){
        this.activity = activity;
    }

    @Override
    public void onSuccess(List<WithdrawRedListInfo> withdrawRedListInfos) {
        this.activity.showRedList(withdrawRedListInfos);
    }

    @Override
    public void onErrorMsg(String msg) {
        this. activity.toast(msg);
    }

}
