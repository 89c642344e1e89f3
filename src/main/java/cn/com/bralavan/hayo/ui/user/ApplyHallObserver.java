/*
 * Receives the result of a join-hall request. It shows either the returned message or the error
 * text as a toast on the fragment, which it reaches through the dialog listener.
 */
package cn.com.bralavan.hayo.ui.user;

import com.dratavan.xchat_android_core.utils.net.BeanObserver;

class ApplyHallObserver extends BeanObserver<String> {

    final ApplyHallDialogListener applyHallListener;

    ApplyHallObserver(ApplyHallDialogListener applyHallListener_) {
        super();
        applyHallListener = applyHallListener_;
    }

    @Override
    public void onSuccess(String res) {
        applyHallListener.fragment.toast(res);
    }

    @Override
    public void onErrorMsg(String error) {
        applyHallListener.fragment.toast(error);
    }

}
