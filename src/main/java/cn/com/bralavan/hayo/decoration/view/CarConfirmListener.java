/*
 * Dialog callback for confirming a car. Dismiss and cancel are forwarded to DialogCallbackUtil
 * together with this listener, and confirming passes the car captured at construction to the buy
 * callback's useCar.
 */
package cn.com.bralavan.hayo.decoration.view;

import cn.com.bralavan.hayo.common.widget.dialog.DialogCallbackUtil;
import cn.com.bralavan.hayo.common.widget.dialog.DialogManager;

import com.dratavan.xchat_android_core.decoration.car.bean.CarInfo;

public final class CarConfirmListener implements DialogManager.DialogCallback {
    private final CarBuyCallback carBuyCallback;
    private final CarInfo carInfo;

    /**
     * Both values are kept only for onOk, which reads them when the user confirms.
     */
    public CarConfirmListener(CarBuyCallback carBuyCallback, CarInfo carInfo) {
        this.carBuyCallback = carBuyCallback;
        this.carInfo = carInfo;
    }

    @Override
    public void dismiss() {
        DialogCallbackUtil.notifyDismiss(this);
    }

    @Override
    public void onCancel() {
        DialogCallbackUtil.notifyCancel(this);
    }

    @Override
    public final void onOk() {
        this.carBuyCallback.useCar(this.carInfo);
    }
}
