/*
 * Handles the reply to a join-by-code request started from JoinConfirmListener. On success it
 * shows a toast and enters the hall through the listener's owner and context. On failure it shows
 * the error message as a toast.
 */
package cn.com.bralavan.hayo.module_hall.secretcode;

import com.dratavan.xchat_android_core.utils.net.BeanObserver;
import com.dratavan.xchat_android_library.utils.ToastUtil;

/**
 * 加入大厅是否成功的观察者
 */
class JoinCodeObserver extends BeanObserver<String> {

    /**
     * Supplies the SecretCodeManager and Context used to enter the hall after success.
     */
    final JoinConfirmListener confirmListener;

    JoinCodeObserver(JoinConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    @Override
    public void onSuccess(String roomId) {
        // The returned string itself is shown as the toast text.
        ToastUtil.show(roomId);
        confirmListener.owner.enterModuleHall(confirmListener.context);
    }

    @Override
    public void onErrorMsg(String msg) {
        ToastUtil.show(msg);
    }

}
