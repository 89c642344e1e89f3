/*
 * Handles the share-image request made by shareSignIn. On success it passes the returned image
 * string and the chosen platform to requestShareImage. On failure it shows the error as a toast
 * and closes the loading dialog.
 */
package cn.com.bralavan.hayo.radish.helper;

import cn.sharesdk.framework.Platform;

import com.dratavan.xchat_android_core.utils.net.BeanObserver;
import com.dratavan.xchat_android_library.utils.ToastUtil;

class ShareImageObserver extends BeanObserver<String> {
    final PrizeAnimUiHelper helper;

    final Platform platform;

    ShareImageObserver(PrizeAnimUiHelper helper, Platform platform) {
        this.helper = helper;
        this.platform = platform;
    }

    @Override
    public void onSuccess(String s) {
        helper.requestShareImage(platform, s);
    }

    @Override
    public void onErrorMsg(String errorMsg) {
        ToastUtil.show(errorMsg);
        // Closed here because the share chain stops at this failure.
        helper.loadingDialog.dismissDialog();
    }
}
