/*
 * Dialog callback that settles a pending WebView SSL error. Cancel stops the load through the
 * SslErrorHandler, OK lets the load continue despite the error, and dismiss is reported to
 * DialogCallbackUtil.
 */
package cn.com.bralavan.hayo.radish.signin.view;

import android.webkit.SslErrorHandler;

import cn.com.bralavan.hayo.common.widget.dialog.DialogCallbackUtil;
import cn.com.bralavan.hayo.common.widget.dialog.DialogManager;

class SslDialogListener implements DialogManager.DialogCallback {
    final RuleWebViewClient client;
    final SslErrorHandler handler;

    SslDialogListener(RuleWebViewClient client, SslErrorHandler handler) {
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
