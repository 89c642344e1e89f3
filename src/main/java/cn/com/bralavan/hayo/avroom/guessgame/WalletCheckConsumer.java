package cn.com.bralavan.hayo.avroom.guessgame;

import cn.com.bralavan.hayo.R;

import com.dratavan.xchat_android_core.pay.bean.WalletInfo;
import com.dratavan.xchat_android_library.utils.ToastUtil;

import io.reactivex.functions.BiConsumer;

/**
 * Checks the wallet before a guess is sent. A throwable or a null wallet only shows a toast.
 */
class WalletCheckConsumer implements BiConsumer<WalletInfo, Throwable> {

    final GuessGameParticipantDialog dialog;

    WalletCheckConsumer(GuessGameParticipantDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void accept(WalletInfo walletInfo, Throwable throwable) throws Exception {
        if (throwable != null) {
            ToastUtil.show(throwable.getMessage());
            return;
        }
        if (walletInfo == null) {
            ToastUtil.show(R.string.netword_error);
            return;
        }
        // Needs dialog.guessItem to be set already; for example, 12 gifts priced 5.0 need a
        // goldNum of at least 60 to send, else the recharge dialog opens.
        if (walletInfo.goldNum >= dialog.guessItem.getNum() * dialog.guessItem.getGiftPrice()) {
            dialog.sendGuess();
        } else {
            dialog.showRechargeDialog();
        }
    }
}
