/*
 * WebViewClient that RuleDialog uses when opened from SignInActivity. Its SSL error callback
 * defers to the base WebViewClient, which cancels the load by default.
 */
package cn.com.bralavan.hayo.radish.signin.view;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class RuleWebViewClient extends WebViewClient {
    final RuleDialog dialog;

    RuleWebViewClient(RuleDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        super.onReceivedSslError(view, handler, error);
    }
}
