/*
 * Dialog callback that, on confirmation, asks CustomerServerModel to contact customer service and
 * hands the outcome to CustomerServiceCallback; cancel does nothing.
 */
package cn.com.bralavan.hayo.home.fragment;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.common.widget.dialog.DialogCallbackUtil;
import cn.com.bralavan.hayo.common.widget.dialog.DialogManager;

import com.dratavan.xchat_android_core.customer_server.CustomerServerModel;

/**
 * 客服回调
 */

class CustomerServiceDialogListener implements DialogManager.DialogCallback {

    final MeFragment owner;

    CustomerServiceDialogListener(MeFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onOk() {
        // The arguments are an empty string, the localized my_page string and null; only a failure
        // reaches the user, through the toast in the callback.
        CustomerServerModel.getInstance().contactCustomerServer("", owner.getString(R.string.my_page), null)
                .subscribe(new CustomerServiceCallback(this));
    }

    @Override
    public void dismiss() {
        DialogCallbackUtil.notifyDismiss(this);
    }

    @Override
    public void onCancel() {
    }
}
