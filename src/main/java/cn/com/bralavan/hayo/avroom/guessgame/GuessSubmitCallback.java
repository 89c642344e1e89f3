/*
 * Handles the reply to a sponsored guess: it closes the loading dialog first, then toasts the
 * outcome, and dismisses the sponsor sheet only on success.
 */
package cn.com.bralavan.hayo.avroom.guessgame;

import cn.com.bralavan.hayo.R;

import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_library.utils.ToastUtil;

import io.reactivex.functions.BiConsumer;

class GuessSubmitCallback implements BiConsumer<ServiceResult<Object>, Throwable> {

    final GuessGameSponsorDialog dialog;

    GuessSubmitCallback(GuessGameSponsorDialog guessGameSponsorDialog) {
        this.dialog = guessGameSponsorDialog;
    }

    @Override
    public void accept(ServiceResult<Object> aBoolean, Throwable throwable) throws Exception {
        // Done before any branch, so the spinner shown by checkBalance closes on every outcome,
        // errors included.
        if (dialog.chargeDialog != null) {
            dialog.chargeDialog.dismissDialog();
        }
        if (throwable != null) {
            ToastUtil.show(throwable.getMessage());
        } else {
            if (aBoolean == null) {
                ToastUtil.show(R.string.netword_error);
            } else {
                // A failed submit keeps the sheet open with its selections, so the user can press
                // start again.
                if (!aBoolean.isSuccess()) {
                    ToastUtil.show(aBoolean.getMessage());
                } else {
                    ToastUtil.show(R.string.success);
                    dialog.dismiss();
                }
            }
        }
    }
}
