/*
 * Confirm-dialog listener for the gold-gift path, reading all its inputs from the
 * GoldGiftSendObserver it was built with. Cancel reports failure to the send callback. OK
 * dismisses the action's gold dialog, sends through GiftModel.sendGoldGiftToMultiPeople, and
 * reports the outcome with toasts and the callback.
 */
package cn.com.bralavan.hayo.ui.im.actions;

import android.text.TextUtils;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.ui.widget.ConfirmDialog;
import cn.com.bralavan.hayo.ui.widget.GiftDialog;

import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.gift.GiftModel;
import com.dratavan.xchat_android_library.utils.ToastUtil;

import io.reactivex.Single;

class GoldGiftSendStep implements ConfirmDialog.ConfirmListener {
    final GoldGiftSendObserver state;

    GoldGiftSendStep(final GoldGiftSendObserver state) {
        this.state = state;
    }

    @Override
    public void onCancel() {
        state.callback.onFailure();
    }

    @Override
    public void onOk() {
        state.action.goldGiftDialog.dismiss();
        // Arguments are taken from the observer's state as they are: its giftId as a string, an
        // empty string, the gift's id and the gold value.
        final Single<ServiceResult<String>> serviceResultSingle =
                GiftModel.get().sendGoldGiftToMultiPeople(String.valueOf(state.giftId),
                        "", state.giftInfo.getGiftId(), state.gold);

        // The callback is read once into a local so both lambdas use the same reference.
        final GiftDialog.SendCallback callback = state.callback;
        serviceResultSingle.doOnSuccess(
                serviceResultServiceResult -> {
                    // A response that arrives but is not successful still counts as failure. The
                    // server's error text is shown when it is non-empty, otherwise a generic
                    // network error.
                    if (serviceResultServiceResult.isSuccess()) {
                        ToastUtil.show(state.action.getActivity().getString(R.string.send_gold_gift_tip_success));
                        callback.onSuccess();
                    } else {
                        if (!TextUtils.isEmpty(serviceResultServiceResult.getErrorMessage())) {
                            ToastUtil.show(serviceResultServiceResult.getErrorMessage());
                        } else {
                            ToastUtil.show(state.action.getActivity().getString(R.string.netword_error));
                        }
                        callback.onFailure();
                    }
                }
        ).doOnError((throwable) -> {
                    ToastUtil.show(state.action.getActivity().getString(R.string.netword_error));
                    callback.onFailure();
                }
        ).subscribe(result -> { }, error -> { });
    }
}
