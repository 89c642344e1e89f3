/*
 * Handles the confirm dialog for joining a hall. Confirming sends a join request for the viewed
 * user's hall, and ApplyHallObserver reports the outcome as a toast.
 */
package cn.com.bralavan.hayo.ui.user;

import cn.com.bralavan.hayo.common.widget.dialog.DialogCallbackUtil;
import cn.com.bralavan.hayo.common.widget.dialog.DialogManager;

import com.dratavan.xchat_android_core.module_hall.hall.HallModel;
import com.dratavan.xchat_android_core.utils.net.RxHelper;

class ApplyHallDialogListener implements DialogManager.DialogCallback {

    final UserInfoFragment fragment;

    ApplyHallDialogListener(UserInfoFragment fragment_) {
        fragment = fragment_;
    }

    @Override
    public void onOk() {
        // The hall id is read from the fragment's userInfo, and the request is composed with
        // RxHelper.bindFragment for that same fragment.
        HallModel.get().applyJoinHall(fragment.userInfo.getHallId())
                .compose(RxHelper.bindFragment(fragment))
                .subscribe(new ApplyHallObserver(this));

    }

    @Override
    public void onCancel() {


    }

    @Override
    public void dismiss() {
        DialogCallbackUtil.notifyDismiss(this);
    }

}
