/*
 * Receives the share info for fetchAndShowDialog: on success it closes the share dialog and opens
 * a SecretCodeDialog built from the info and the chosen type; on failure it shows the error
 * message as a toast.
 */
package cn.com.bralavan.hayo.module_hall.secretcode;

import android.content.Context;

import com.dratavan.xchat_android_core.module_hall.secretcode.bean.SecretCodeInfo;
import com.dratavan.xchat_android_core.utils.net.BeanObserver;
import com.dratavan.xchat_android_library.utils.ToastUtil;

final class ShareCodeInfoObserver extends BeanObserver<SecretCodeInfo> {
    final ShareSecretCodeDialog shareDialog;
    final Context context;
    /**
     * Passed through unchanged as the SecretCodeDialog style.
     */
    final int type;

    ShareCodeInfoObserver(ShareSecretCodeDialog shareDialog, Context context, int type) {
        this.shareDialog = shareDialog;
        this.context = context;
        this.type = type;
    }

    @Override
    public void onSuccess(SecretCodeInfo secretCodeInfo) {
        shareDialog.dismiss();
        new SecretCodeDialog(context, secretCodeInfo, type).show();
    }

    @Override
    public void onErrorMsg(String message) {
        ToastUtil.show(message);
    }
}
