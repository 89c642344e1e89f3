/*
 * Handles the prize-list response for GuessGameParticipantDialog. A throwable, a null result or an
 * unsuccessful result shows a toast and dismisses the dialog. Otherwise it picks the gift whose id
 * matches the pk message's fgpId, stores it as the dialog's guessItem and shows its picture and
 * count badge.
 */
package cn.com.bralavan.hayo.avroom.guessgame;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.image.ImageLoader;

import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_library.utils.ListUtils;
import com.dratavan.xchat_android_library.utils.ToastUtil;

import io.reactivex.functions.BiConsumer;

import java.util.List;

class GiftListConsumer implements BiConsumer<ServiceResult<List<GuessGameGift>>, Throwable> {

    final GuessGameParticipantDialog dialog;

    GiftListConsumer(GuessGameParticipantDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void accept(ServiceResult<List<GuessGameGift>> result, Throwable throwable) throws Exception {
        if (throwable != null) {
            ToastUtil.show(throwable.getMessage());
            dialog.dismiss();
            return;
        }
        if (result == null) {
            ToastUtil.show(R.string.netword_error);
            dialog.dismiss();
            return;
        }
        if (!result.isSuccess() || result.getData() == null) {
            ToastUtil.show(result.getMessage());
            dialog.dismiss();
            return;
        }
        List<GuessGameGift> guessGameGifts = result.getData();
        // An empty list shows a toast but, unlike the failures above, leaves the dialog open.
        if (ListUtils.isEmpty(guessGameGifts)) {
            ToastUtil.show(R.string.data_error);
            return;
        }
        // The first matching id wins; if nothing matches, guessItem keeps its earlier value and
        // nothing below is drawn for a new match.
        for (GuessGameGift g : guessGameGifts) {
            if (g.getId() == dialog.pkMsg.getFgpId()) {
                dialog.guessItem = g;
                break;
            }
        }
        if (dialog.guessItem != null) {
            ImageLoader.loadImageNoAnimate(dialog.getContext(), dialog.guessItem.getGiftPicPath(), dialog.giftImage);
            // Only counts 1, 2, 6 and 12 have a badge; a count of 3 leaves ico at 0, and the image
            // is cleared.
            int ico = 0;
            if (dialog.guessItem.getNum() == 1) {
                ico = R.mipmap.ic_guess_gift_count_1;
            } else if (dialog.guessItem.getNum() == 2) {
                ico = R.mipmap.ic_guess_gift_count_2;
            } else if (dialog.guessItem.getNum() == 6) {
                ico = R.mipmap.ic_guess_gift_count_6;
            } else if (dialog.guessItem.getNum() == 12) {
                ico = R.mipmap.ic_guess_gift_count_12;
            }
            if (ico > 0) {
                dialog.giftCountImage.setImageResource(ico);
            } else {
                dialog.giftCountImage.setImageDrawable(null);
            }
        }
    }
}
