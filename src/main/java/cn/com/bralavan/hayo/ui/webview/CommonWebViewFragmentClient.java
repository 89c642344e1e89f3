/*
 * Steers navigation in the fragment's web view. A URL containing "tel:" goes to the dialer, but
 * only once the call permission is held. Other non-http URLs are swallowed, and http URLs are
 * loaded in the same view. An SSL error is not settled at once: it waits on a confirm dialog.
 */
package cn.com.bralavan.hayo.ui.webview;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.net.http.SslError;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.base.BaseFragment;

import com.orhanobut.logger.Logger;

/**
 * 内部,使用的webClient, WebViewClient
 *
 */
class CommonWebViewFragmentClient extends WebViewClient {

    final CommonWebViewFragment fragment;

    CommonWebViewFragmentClient(CommonWebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        Logger.e("onPageFinished--------" + url);
        super.onPageFinished(view, url);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // super is not called, so WebViewClient's default cancel of the SSL error does not happen
        // here. The pending handler goes to SslErrorDialogListener together with the dialog, and
        // the choice is left to it.
        fragment.getDialogManager().showThreeTextDialog(fragment.getString(R.string.webview_ssl_failed),
                fragment.getString(R.string.yes), fragment.getString(R.string.cancel),
                false, new SslErrorDialogListener(this, handler)
        );
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Logger.e("shouldOverrideUrlLoading--------" + url);
        if (url.contains("tel:")) {
            // The number is the text after the last slash, so "tel:/12345" gives "12345". With no
            // slash, lastIndexOf is -1 and the whole URL, such as "tel:12345", is kept.
            String mobile = url.substring(url.lastIndexOf("/") + 1);

            Logger.e("mobile----------->", mobile);

            Intent intent = new Intent(Intent.ACTION_DIAL);
            intent.setData(Uri.parse(mobile));
            // Without the call permission, the permission is requested with request code 1 and the
            // link is consumed. The dial intent is not started on this tap.
            if (ContextCompat.checkSelfPermission(((BaseFragment) fragment).mContext, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(fragment.getActivity(), new String[]{Manifest.permission.CALL_PHONE}, 1);
                return true;
            }
            fragment.startActivity(intent);
            return true;
        }
        if (!(url.startsWith("http") || url.startsWith("https"))) {
            //如果不是http或者https的链接则不做处理
            return true;
        }
        // The URL is loaded here and true is returned, so every http link stays in this WebView.
        view.loadUrl(url);
        return true;
    }
}
