/*
 * Receives the result of sending a magic effect. An error shows the server message and fails the
 * send. Success takes the item's price off the locally kept gold balance before reporting success.
 * The callback may be null, and then only the toast or the balance change happens.
 */
package cn.com.bralavan.hayo.ui.im.actions;

import cn.com.bralavan.hayo.ui.widget.GiftDialog;

import com.dratavan.xchat_android_core.magic.bean.MagicInfo;
import com.dratavan.xchat_android_core.magic.bean.MagicReceivedInfo;
import com.dratavan.xchat_android_core.pay.PayModel;
import com.dratavan.xchat_android_core.utils.net.BeanObserver;
import com.dratavan.xchat_android_library.utils.ToastUtil;

class MagicGiftObserver extends BeanObserver<MagicReceivedInfo> {
    final GiftAction action;
    final GiftDialog.SendCallback callback;
    final MagicInfo magicInfo;

    MagicGiftObserver(GiftAction action, GiftDialog.SendCallback callback, MagicInfo magicInfo) {
        this.action = action;
        this.callback = callback;
        this.magicInfo = magicInfo;
    }

    @Override
    public void onErrorMsg(String msg) {
        ToastUtil.show(msg);
        if (callback != null) {
            callback.onFail();
        }
    }

    @Override
    public void onSuccess(MagicReceivedInfo magicReceivedInfo) {
        PayModel.get().decreaseLocalGold(magicInfo.getPrice());
        if (callback != null) {
            callback.onSuccess();
        }
    }
}
