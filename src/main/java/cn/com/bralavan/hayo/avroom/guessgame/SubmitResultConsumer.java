package cn.com.bralavan.hayo.avroom.guessgame;

import cn.com.bralavan.hayo.R;

import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_library.utils.ToastUtil;

import io.reactivex.functions.BiConsumer;

/**
 * Handles the result of submitting a guess. A throwable, a null result or an unsuccessful result
 * only shows a toast and leaves the dialog open. Success shows the success toast and then
 * dismisses the dialog.
 */
class SubmitResultConsumer implements BiConsumer<ServiceResult<Object>, Throwable> {

    final GuessGameParticipantDialog dialog;

    SubmitResultConsumer(GuessGameParticipantDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void accept(ServiceResult<Object> result, Throwable throwable) throws Exception {
        if (throwable != null) {
            ToastUtil.show(throwable.getMessage());
            return;
        }
        if (result == null) {
            ToastUtil.show(R.string.netword_error);
            return;
        }
        if (!result.isSuccess()) {
            ToastUtil.show(result.getMessage());
            return;
        }
        ToastUtil.show(R.string.success);
        dialog.dismiss();
    }
}
