/*
 * Dialog callback that opens the registration screen from MeFragment's activity, passing true,
 * when the user confirms. Cancel does nothing, and dismiss is reported through DialogCallbackUtil.
 */
package cn.com.bralavan.hayo.home.fragment;

import cn.com.bralavan.hayo.common.widget.dialog.DialogCallbackUtil;
import cn.com.bralavan.hayo.common.widget.dialog.DialogManager;
import cn.com.bralavan.hayo.ui.login.RegisterActivity;

/**
 * 注册回调
 */

class RegisterDialogListener implements DialogManager.DialogCallback {

    final MeFragment owner;

    RegisterDialogListener(MeFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onOk() {
        RegisterActivity.start(owner.getActivity(), true);
    }

    @Override
    public void dismiss() {
        DialogCallbackUtil.notifyDismiss(this);
    }

    @Override
    public void onCancel() {
    }
}
