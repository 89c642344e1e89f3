/*
 * Sends page titles to the activity's title bar and routes page file-upload requests to a system
 * picker. The pending upload callback is parked in a field of CommonWebViewActivity. That
 * activity's onActivityResult answers the callback, telling the two cases apart by the request
 * codes defined here.
 */
package cn.com.bralavan.hayo.ui.webview;

import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class CommonWebChromeClient extends WebChromeClient {
    /**
     * Request codes matched in CommonWebViewActivity.onActivityResult to tell the single-Uri
     * picker from the Uri-array picker.
     */
    static final int FILECHOOSER_RESULTCODE = 5173;
    static final int FILECHOOSER_RESULTCODE_FOR_ANDROID_5 = 5174;

    final CommonWebViewActivity activity;

    CommonWebChromeClient(CommonWebViewActivity commonWebViewActivity) {
        activity = commonWebViewActivity;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        activity.mTitleBar.setTitle(title);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                     FileChooserParams fileChooserParams) {
        // A callback still waiting from an earlier request is answered with null, closing that
        // request before the new one replaces it.
        if (activity.filePathCallbackAboveL != null) {
            activity.filePathCallbackAboveL.onReceiveValue(null);
            activity.filePathCallbackAboveL = null;
        }
        activity.filePathCallbackAboveL = filePathCallback;

        Intent intent = fileChooserParams.createIntent();

        try {
            activity.startActivityForResult(intent, FILECHOOSER_RESULTCODE_FOR_ANDROID_5);
        } catch (ActivityNotFoundException e) {
            activity.filePathCallbackAboveL = null;
            return false;
        }
        return true;
    }

    // File chooser callback used by older WebView versions
    public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
        activity.filePathCallback = valueCallback;
        // Any file type is offered, and the pick comes back as one Uri under
        // FILECHOOSER_RESULTCODE. acceptType and capture are not used.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        activity.startActivityForResult(Intent.createChooser(intent, "File Browser"), FILECHOOSER_RESULTCODE);
    }
}
