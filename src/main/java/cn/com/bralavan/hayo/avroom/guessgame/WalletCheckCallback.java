/*
 * Decides where the sponsor sheet's start press leads once the wallet reply arrives: an error or a
 * null reply closes the spinner and shows a toast, enough gold goes on to submitGuess, and too
 * little replaces the spinner with the top-up prompt.
 */
package cn.com.bralavan.hayo.avroom.guessgame;

import cn.com.bralavan.hayo.R;

import com.dratavan.xchat_android_core.pay.bean.WalletInfo;
import com.dratavan.xchat_android_library.utils.ToastUtil;

import io.reactivex.functions.BiConsumer;

class WalletCheckCallback implements BiConsumer<WalletInfo, Throwable> {

    final GuessGameSponsorDialog dialog;

    WalletCheckCallback(GuessGameSponsorDialog guessGameSponsorDialog) {
        this.dialog = guessGameSponsorDialog;
    }

    @Override
    public void accept(WalletInfo walletInfo, Throwable throwable) throws Exception {
        if (throwable != null) {
            if (dialog.chargeDialog != null) {
                dialog.chargeDialog.dismissDialog();
            }
            ToastUtil.show(throwable.getMessage());
        } else {
            if (walletInfo == null) {
                if (dialog.chargeDialog != null) {
                    dialog.chargeDialog.dismissDialog();
                }
                ToastUtil.show(R.string.netword_error);
            } else {
                // The cost is gift count times unit price, so with num 3 and price 10 a balance of
                // 30 is enough and 29 is not. selectedItem is dereferenced here, so it must be set
                // before start is pressed.
                if (walletInfo.goldNum >= dialog.selectedItem.getNum() * dialog.selectedItem.getGiftPrice()) {
                    // The spinner is left up here; GuessSubmitCallback closes it when the submit
                    // returns.
                    dialog.submitGuess();
                } else {
                    if (dialog.chargeDialog != null) {
                        dialog.chargeDialog.dismissDialog();
                    }
                    dialog.showChargeDialog();
                }
            }
        }
    }
}
