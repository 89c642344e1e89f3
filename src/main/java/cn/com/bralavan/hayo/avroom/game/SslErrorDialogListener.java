/*
 * Connects a dialog's buttons to a WebView's pending SSL error decision: OK tells the
 * SslErrorHandler to proceed with the load, and cancel tells it to stop. dismiss defers to
 * DialogCallbackUtil.notifyDismiss.
 */
package cn.com.bralavan.hayo.avroom.game;

import android.webkit.SslErrorHandler;

import cn.com.bralavan.hayo.common.widget.dialog.DialogCallbackUtil;
import cn.com.bralavan.hayo.common.widget.dialog.DialogManager;

class SslErrorDialogListener implements DialogManager.DialogCallback {
    final GameWebViewClient outer;
    final SslErrorHandler handler;

    SslErrorDialogListener(GameWebViewClient outer, SslErrorHandler handler) {
        this.outer = outer;
        this.handler = handler;
    }

    /**
     * The WebView's load waits until the handler receives either proceed or cancel.
     */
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
