/*
 * Handles the server's answer to a gold-gift check and either fails the send or asks the user to
 * confirm it. Each of these shows a toast and calls callback.onFail(): a failed result, a null
 * body, a network error, or a gold amount below the server's minimum. Otherwise the observer fills
 * and shows the confirmation dialog kept on the GiftAction, and its OK button hands this observer,
 * with the stored gift details, to GoldGiftSendStep.
 */
package cn.com.bralavan.hayo.ui.im.actions;

import android.text.TextUtils;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.ui.widget.ConfirmDialog;
import cn.com.bralavan.hayo.ui.widget.GiftDialog;

import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.gift.bean.GiftInfo;
import com.dratavan.xchat_android_core.gift.bean.GoldGiftNumBean;
import com.dratavan.xchat_android_library.utils.ToastUtil;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

class GoldGiftSendObserver implements SingleObserver<ServiceResult<GoldGiftNumBean>> {
    final GiftAction action;
    final GiftDialog.SendCallback callback;
    final int gold;
    final String giftName;
    final long giftId;
    final GiftInfo giftInfo;

    GoldGiftSendObserver(GiftAction action, GiftDialog.SendCallback callback, int gold, String giftName, long giftId, GiftInfo giftInfo) {
        this.action = action;
        this.callback = callback;
        this.gold = gold;
        this.giftName = giftName;
        this.giftId = giftId;
        this.giftInfo = giftInfo;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onSuccess(ServiceResult<GoldGiftNumBean> goldGiftNumBean) {
        if (goldGiftNumBean.isSuccess()) {
            if (goldGiftNumBean.getData() == null) {
                ToastUtil.show(action.getActivity().getString(R.string.netword_error));
                callback.onFail();
                return;
            }
            try {
                // The minimum arrives as a string. A value that won't parse throws and lands in
                // the catch below, which fails the send. Example: minGold "100" with gold 50 shows
                // the error tip with 100 and stops.
                final int min = Integer.valueOf(goldGiftNumBean.getData().getMinGold());
                if (gold < min) {
                    ToastUtil.show(action.getActivity().getString(R.string.send_gold_gift_tip_error, String.valueOf(min)));
                    callback.onFail();
                    return;
                }

                // The dialog is built once and kept on the action. Its dismiss listener clears
                // that field, so after a dismissal the next check builds a fresh dialog.
                if (action.goldGiftDialog == null) {
                    action.goldGiftDialog = new ConfirmDialog(action.getActivity());
                    action.goldGiftDialog.setTitleText(action.getActivity().getString(R.string.notice));
                    action.goldGiftDialog.setOnDismissListener(dialogInterface -> action.goldGiftDialog = null);
                }
                if (action.goldGiftDialog.isShowing()) {
                    action.goldGiftDialog.dismiss();
                }

                // A missing balance is shown as 0, and a missing gift name is replaced by the gift
                // id; for example, id 12 appears as "12".
                String numText = TextUtils.isEmpty(goldGiftNumBean.getData().getUserGold()) ? "0" :
                    goldGiftNumBean.getData().getUserGold();
                String name = TextUtils.isEmpty(giftName) ? String.valueOf(giftId) : giftName;
                final String tip = action.getActivity().getString(R.string.send_gold_gift_tip_one, name,
                    String.valueOf(gold), numText);
                action.goldGiftDialog.setContent(tip);
                action.goldGiftDialog.show();
                // The OK listener is attached on every check, so it carries the latest observer's
                // gift and amount.
                action.goldGiftDialog.setOnOkClickListener(new GoldGiftSendStep(this));
            } catch (Exception e) {
                // Any failure while building the dialog closes it, if it is open, before failing
                // the send.
                if (action.goldGiftDialog != null && action.goldGiftDialog.isShowing()) {
                    action.goldGiftDialog.dismiss();
                }
                callback.onFail();
                ToastUtil.show(action.getActivity().getString(R.string.netword_error));
            }
        } else {
            if (!TextUtils.isEmpty(goldGiftNumBean.getError())) {
                ToastUtil.show(goldGiftNumBean.getError());
            }
            callback.onFail();
        }
    }

    @Override
    public void onError(Throwable e) {
        ToastUtil.show(action.getActivity().getString(R.string.netword_error));
        callback.onFail();
    }
}
