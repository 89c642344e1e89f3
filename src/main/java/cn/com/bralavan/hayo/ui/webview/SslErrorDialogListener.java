/*
 * Turns the answer of an SSL-error dialog into a decision on the pending load: OK calls proceed on
 * the SslErrorHandler, cancel calls cancel, and dismissal is reported through DialogCallbackUtil.
 */
package cn.com.bralavan.hayo.ui.webview;

import android.webkit.SslErrorHandler;

import cn.com.bralavan.hayo.common.widget.dialog.DialogCallbackUtil;
import cn.com.bralavan.hayo.common.widget.dialog.DialogManager;

class SslErrorDialogListener implements DialogManager.DialogCallback {

    final CommonWebViewFragmentClient client;
    final SslErrorHandler handler;
    SslErrorDialogListener(CommonWebViewFragmentClient client, SslErrorHandler handler) {
        this.client = client;
        this.handler = handler;
    }

    @Override
    public void onCancel() {
        handler.cancel();
    }

    @Override
    public void onOk() {
        handler.proceed();
    }

    @Override
    public void dismiss() {
        DialogCallbackUtil.notifyDismiss(this);
    }

}
