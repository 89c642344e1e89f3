/*
 * Shows the invite result as a toast on the listener's activity, both the server's success text
 * and the error message.
 */
package cn.com.bralavan.hayo.module_hall.hall.activity;

import com.dratavan.xchat_android_core.utils.net.BeanObserver;

class InviteMemberObserver extends BeanObserver<String> {
    final InviteMemberDialogListener listener;

    InviteMemberObserver(InviteMemberDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(String str) {
        // The activity is reached through the listener, which is the only reference this observer
        // keeps.
        listener.activity.toast(str);
    }

    @Override
    public void onErrorMsg(String str) {
        listener.activity.toast(str);
    }
}
