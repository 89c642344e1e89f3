/*
 * Handles page events for CommonWebViewActivity. A finished load completes and hides the progress
 * bar and copies the page title. SSL errors are put to the user in a dialog. Every navigation is
 * intercepted to record currentUrl, dial phone links, or reload http and https links in the same
 * WebView.
 */
package cn.com.bralavan.hayo.ui.webview;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.net.http.SslError;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.com.bralavan.hayo.R;

import com.netease.nim.uikit.common.util.log.sdk.wrapper.AbsNimLog;

class CommonWebViewClient extends WebViewClient {
    final CommonWebViewActivity activity;

    CommonWebViewClient(CommonWebViewActivity webViewActivity) {
        activity = webViewActivity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        com.orhanobut.logger.Logger.e("onPageFinished--------" + url);
        activity.progressBar.setProgress(100);
        activity.progressBar.setVisibility(View.GONE );
        // The title is also set here, on top of onReceivedTitle in CommonWebChromeClient.
        activity.mTitleBar.setTitle(activity.webView.getTitle());
        super.onPageFinished(view, url);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // The decision is handed to SslDialogListener, which proceeds on OK and cancels on cancel.
        activity.getDialogManager().showFourTextCancelable(activity.getString(R.string.webview_ssl_failed),
                activity.getString(R.string.yes), activity.getString(R.string.cancel), false,
                new SslDialogListener(this, handler));
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        com.orhanobut.logger.Logger.e("shouldOverrideUrlLoading--------" + url);
        AbsNimLog.e("shouldOverrideUrlLoading" + url);
        activity.currentUrl = url;
        // Any URL containing "tel:" counts as a phone link, and the text after the last slash
        // becomes the dial URI. With no slash, lastIndexOf gives -1, so "tel:123" is kept whole.
        if (url.contains("tel:")) {
           String  mobile = url.substring(url.lastIndexOf("/") + 1);
            com.orhanobut.logger.Logger.e("mobile----------->", mobile);
            Intent intent = new Intent(Intent.ACTION_DIAL);
            Uri data = Uri.parse(mobile);
            intent.setData(data);

            // The dialer opens only when CALL_PHONE is granted. Otherwise a permission request
            // with code 1 is made and nothing is dialled.
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                activity.startActivity(intent);
            } else {
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CALL_PHONE}, 1);
            }
            return true;
        }

        // startsWith("http") already matches https. URLs of other schemes are not loaded, because
        // the method returns true for them as well.
        if (url.startsWith("http") || url.startsWith("https")) {
            view.loadUrl(url);
        }

        return true;
    }

}
