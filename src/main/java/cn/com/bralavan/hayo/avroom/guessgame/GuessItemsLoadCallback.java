/*
 * Handles the prize-list reply for the sponsor sheet: any failure shows a toast and closes the
 * sheet, and only a successful reply with data fills the gift grid.
 */
package cn.com.bralavan.hayo.avroom.guessgame;

import cn.com.bralavan.hayo.R;

import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_library.utils.ToastUtil;

import java.util.List;

import io.reactivex.functions.BiConsumer;

class GuessItemsLoadCallback implements BiConsumer<ServiceResult<List<GuessGameGift>>, Throwable> {
    final GuessGameSponsorDialog dialog;

    GuessItemsLoadCallback(GuessGameSponsorDialog guessGameSponsorDialog) {
        this.dialog = guessGameSponsorDialog;
    }

    @Override
    public void accept(ServiceResult<List<GuessGameGift>> listServiceResult, Throwable throwable) throws Exception {
        // A thrown error, a null reply, an unsuccessful reply and null data all end the same way,
        // with a toast and a dismissed sheet, since no gift could then be chosen.
        if (throwable != null) {
            ToastUtil.show(throwable.getMessage());
            dialog.dismiss();
        } else {
            if (listServiceResult == null) {
                ToastUtil.show(R.string.netword_error);
                dialog.dismiss();
            } else {
                if (!listServiceResult.isSuccess() || listServiceResult.getData() == null) {
                    ToastUtil.show(listServiceResult.getMessage());
                    dialog.dismiss();
                } else {
                    final List<GuessGameGift> gifts = listServiceResult.getData();
                    // An empty but non-null list is still accepted; it leaves the grid empty while
                    // the sheet stays open.
                    dialog.adapter.setGifts(gifts);
                }
            }
        }
    }
}
