/*
 * Connects the SSL warning dialog to the pending SslErrorHandler. OK continues the load, cancel
 * aborts it, and dismissal is reported to DialogCallbackUtil.
 */
package cn.com.bralavan.hayo.ui.webview;

import android.webkit.SslErrorHandler;

import cn.com.bralavan.hayo.common.widget.dialog.DialogCallbackUtil;
import cn.com.bralavan.hayo.common.widget.dialog.DialogManager;

class SslDialogListener implements DialogManager.DialogCallback {
    final CommonWebViewClient webViewClient;
    final SslErrorHandler sslHandler;

    SslDialogListener(CommonWebViewClient webViewClient, SslErrorHandler handler) {
        this.webViewClient = webViewClient;
        this.sslHandler = handler;
    }

    @Override
    public void onCancel() {
        sslHandler.cancel();
    }

    @Override
    public void onOk() {
        sslHandler.proceed();
    }

    @Override
    public void dismiss() {
        DialogCallbackUtil.notifyDismiss(this);
    }
}
