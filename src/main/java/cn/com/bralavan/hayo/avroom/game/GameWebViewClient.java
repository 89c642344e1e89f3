/*
 * WebViewClient for the PlayGameActivity page that logs page loads and URL requests. It sends SSL
 * errors to a confirmation dialog whose SslErrorDialogListener holds the handler.
 * shouldOverrideUrlLoading returns true on every path, so the WebView never navigates on its own.
 */
package cn.com.bralavan.hayo.avroom.game;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.com.bralavan.hayo.R;

import com.orhanobut.logger.Logger;

class GameWebViewClient extends WebViewClient {

    final PlayGameActivity activity;

    GameWebViewClient(PlayGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView webView, String s) {
        Logger.e("onPageFinished--------" + s);
        super.onPageFinished(webView, s);
    }

    @Override
    public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        // No proceed or cancel is called here; that decision is left to the dialog listener, which
        // receives the handler.
        activity.getDialogManager().showThreeTextDialog(activity.getString(R.string.webview_ssl_failed),
                activity.getString(R.string.yes),
                activity.getString(R.string.cancel),
                false,
                new SslErrorDialogListener(this, sslErrorHandler));
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String s) {
        Logger.e("shouldOverrideUrlLoading--------" + s);
        // Only http(s) links are loaded in the WebView; other schemes are swallowed
        if (s.startsWith("http") || s.startsWith("https")) {
            webView.loadUrl(s);
            return true;
        }
        return true;
    }
}
