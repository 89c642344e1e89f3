/*
 * Hosts a WebView for the URL in the "url" extra. It wires in a JavaScript bridge, page and chrome
 * clients, and a title bar whose right-hand controls the page can reconfigure. onCreate sets up
 * views, settings and the share button, loads the URL, then listens on RxBus for NavInfoHolder
 * messages and on EventBus for certification and refresh events. CommonWebViewClient and
 * CommonWebChromeClient read and write the package-private fields (webView, progressBar,
 * mTitleBar, currentUrl and the file callbacks) directly. A simulated progress animation runs from
 * setup until onPageFinished hides the bar.
 */
package cn.com.bralavan.hayo.ui.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.base.BaseActivity;
import cn.com.bralavan.hayo.base.TitleBar;
import cn.com.bralavan.hayo.ui.im.UriRouter;
import cn.com.bralavan.hayo.ui.widget.ShareDialog;
import cn.sharesdk.framework.Platform;

import com.netease.nim.uikit.common.util.string.StringUtil;
import com.netease.nim.uikit.common.util.sys.ClipboardUtil;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.dratavan.xchat_android_core.UriProvider;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.certification.event.CertificationResultEvent;
import com.dratavan.xchat_android_core.share.ShareModel;
import com.dratavan.xchat_android_core.web.bean.WebJsBeanInfo;
import com.dratavan.xchat_android_core.web.event.WebViewRefreshEvent;
import com.dratavan.xchat_android_library.rxbus.RxBus;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CommonWebViewActivity extends BaseActivity implements ShareDialog.ShareListener {

    WebView webView;
    ProgressBar progressBar;
    TitleBar mTitleBar;
    /**
     * Static, so only the latest startWithCallback caller is kept. It is answered with an empty
     * string and cleared when any instance of this activity is destroyed.
     */
    private static ResultCallback resultCallback;
    String currentUrl;
    /**
     * Upload callbacks stored by CommonWebChromeClient. onActivityResult answers each one once and
     * then sets it to null.
     */
    ValueCallback<Uri> filePathCallback;
    ValueCallback<Uri[]> filePathCallbackAboveL;
    private Handler mHandler = new Handler();
    private ProgressRunnable progressRunnable = new ProgressRunnable(this);
    /**
     * Simulated progress percentage, advanced by ProgressRunnable and shown in progressBar.
     */
    private int progress;
    private String url;
    private WebJsBeanInfo webJsBean;
    private TextView rightTitle;
    /**
     * One more than the "position" extra, so a missing extra gives 1. It is passed to JsBridge in
     * initData.
     */
    private int jsPosition;
    private CommonWebViewActivity hostActivity;
    private ImageView shareIcon;
    private WebChromeClient webChromeClient;

    @SuppressLint("SetJavaScriptEnabled")
    private void initData() {
        // Starts the simulated progress, which stops at 96. onPageFinished then sets the bar to
        // 100 and hides it.
        mHandler.post(progressRunnable);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // A fixed text zoom of 100 keeps page text from scaling with the system font size.
        webSettings.setTextZoom(100);
        JsBridge jsBridge = new JsBridge(webView, this);
        jsBridge.setPosition(jsPosition);

        // Page scripts reach JsBridge under the name androidJsObj.
        webView.addJavascriptInterface(jsBridge, "androidJsObj");

        webView.setWebViewClient(new CommonWebViewClient(this));
        webChromeClient = new CommonWebChromeClient(this);
        webView.setWebChromeClient(webChromeClient);


        if (mTitleBar != null) {
            mTitleBar.setImmersive(true);
            mTitleBar.setTitleColor(getResources().getColor(R.color.color_1A1A1A));
            mTitleBar.setLeftImageResource(R.drawable.rtl_common_ic_back);
            // The back arrow walks the WebView history first and closes the activity only when no
            // history is left.
            mTitleBar.setLeftClickListener(v -> {
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
            });
        }

        // The marker is appended directly to the stock user agent with no separator, so pages can
        // detect they run inside the app.
        webSettings.setUserAgentString(webSettings.getUserAgentString() + "alloAppAndroid");
    }

    private void initViews() {
        webView = (WebView) findViewById(R.id.webview);
        mTitleBar = (TitleBar) findViewById(R.id.title_bar);
        shareIcon = findViewById(R.id.img_share);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        rightTitle = findViewById(R.id.tv_title_right);
    }

    private void initShareButton() {
        shareIcon.setOnClickListener(v -> {
            ShareDialog shareDialog = new ShareDialog(hostActivity);
            shareDialog.setShareListener(this);
            shareDialog.setType(4);
            shareDialog.show();
        });
    }

    /**
     * Like start(Context, String), but also passes hideAppTitleBar, which onCreate reads to hide
     * the title bar.
     */
    public static void start(Context context, String url,boolean isHideTitleBar) {
        Intent intent = new Intent(context, CommonWebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("hideAppTitleBar", isHideTitleBar);
        context.startActivity(intent);
    }

    @Override
    public void onCopyLink() {
        if (webJsBean != null && webJsBean.getData() != null
                && !TextUtils.isEmpty(webJsBean.getData().getShowUrl())) {
            String shareUrl = webJsBean.getData().getShowUrl();
            String suffix = "shareUid=" + String.valueOf(AuthModel.get().getCurrentUid());
            String appendedUrl;
            // shareUid is appended as a query parameter. For example, "a" becomes "a?shareUid=7",
            // "a?" becomes "a?shareUid=7", and "a?x=1" becomes "a?x=1&shareUid=7".
            if (shareUrl.contains("?")) {
                if (shareUrl.endsWith("?")) {
                    appendedUrl = shareUrl + suffix;
                } else {
                    appendedUrl = shareUrl + "&" + suffix;
                }
            } else {
                appendedUrl = shareUrl + "?" + suffix;
            }

            // The success toast appears only when the copy reports success. A failed copy shows
            // nothing.
            if (ClipboardUtil.clipboardCopyUrl(getApplicationContext(), appendedUrl)) {
                toast(getString(R.string.copy_success));
            }
        }
    }

    @Override
    public void onShareFriend() {

    }

    @Override
    public void onPlatformSelected(Platform platform) {
        if (webJsBean != null && webJsBean.getData() != null) {
            // The share request is subscribed with no observer, so its outcome is not reported
            // here.
            ShareModel.get().shareH5(webJsBean.getData(), platform).subscribe();
        } else {
            toast(getString(R.string.no_share_data));
        }
    }

    public void loadUrl(String url) {
        // setUrlAr rewrites the URL before loading. The type-1 title link does the same, but links
        // followed through CommonWebViewClient load unchanged.
        url = UriProvider.setUrlAr(url);
        com.orhanobut.logger.Logger.d("ShowWebView--------" + url);
        webView.loadUrl(url);
    }

    /**
     * 认证发生改变
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleCertificationResultEvent(CertificationResultEvent event) {
        // Calls the page's renderByStatus with the status inlined as the argument, so status 2
        // runs renderByStatus(2). The result is ignored.
        String methodName = "renderByStatus(" + event.getStatus() + ")";
        webView.evaluateJavascript(methodName, null);
    }

    @Override
    @SuppressLint("NewApi")
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        if (requestCode == CommonWebChromeClient.FILECHOOSER_RESULTCODE) {
            if (null == filePathCallback) {
                return;
            }
            // For the single-Uri picker, a cancelled pick or a missing intent yields null.
            // Otherwise the intent's data is passed on.
            Uri result = intent == null || resultCode != RESULT_OK ? null
                    : intent.getData();
            filePathCallback.onReceiveValue(result);
            filePathCallback = null;

        } else if (requestCode == CommonWebChromeClient.FILECHOOSER_RESULTCODE_FOR_ANDROID_5) {
            if (null == filePathCallbackAboveL) {
                return;
            }

            // parseResult turns the result code and intent into a Uri array, or null when the pick
            // was cancelled.
            filePathCallbackAboveL.onReceiveValue(WebChromeClient.FileChooserParams
                    .parseResult(resultCode, intent));
            filePathCallbackAboveL = null;
        }
    }

    @Override
    public void onBackPressed() {

        if (webView.canGoBack()){

            // currentUrl is set only by CommonWebViewClient on navigation. Once it holds the
            // noble-payment success path, back closes the page instead of stepping through
            // history.
            if (!TextUtils.isEmpty(currentUrl) && currentUrl.contains(UriProvider.getNoblesPaySuccess())) {
                finish();
            }else{
                webView.goBack();
            }

        }else {
            finish();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_web_view);

        Intent intent = getIntent();
        // When hidden, the title bar view still exists, so initViews finds it and initData still
        // configures it.
        if (intent.getBooleanExtra("hideAppTitleBar", false)) {
            findViewById(R.id.title_bar).setVisibility(View.GONE);
        } else {
            initTitleBar("", R.color.white);
        }
        url = intent.getStringExtra("url");

        jsPosition = intent.getIntExtra("position", 0) + 1;
        hostActivity = this;
        initViews();
        initData();
        initShareButton();
        loadUrl(url);

        // Page messages arrive as NavInfoHolder. The subscription ends at DESTROY and delivers on
        // the main thread. A null info is ignored, so the earlier title-bar setup stays.
        RxBus.getInstance().toObservable(NavInfoHolder.class)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(webMessage -> {
                    WebJsBeanInfo data = webMessage.getInfo();
                    if (data != null) {
                        webJsBean = data;
                        updateTitleBar(data.getData());
                    }
                });

        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        // Stops the progress loop and drops the handler. ProgressRunnable holds only a weak
        // reference, so a queued run cannot keep the activity alive.
        if(mHandler != null) {
            mHandler.removeCallbacks(progressRunnable);
            progressRunnable = null;
            mHandler = null;
        }
        EventBus.getDefault().unregister(this);
        if (resultCallback != null) {
            resultCallback.onResult("");
            resultCallback = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // Red-packet dialogs are suppressed while paused. onResume lifts the flag and calls
        // showRedPacketDialog.
        ShareModel.get().setDontShowRedPacketDialog(true);
        super.onPause();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecieveNeedRefreshWebView(WebViewRefreshEvent refreshEvent) {
        // Reloads the URL from the launch intent, not the page currently shown.
        if (!StringUtil.isEmpty(url)) {
            loadUrl(url);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        ShareModel.get().setDontShowRedPacketDialog(false);
        ShareModel.get().showRedPacketDialog();
    }

    /**
     * The callback is stored after startActivity returns. The static field holds one callback, so
     * a second call replaces the first without answering it.
     */
    public static void startWithCallback(Context context, String url, ResultCallback callback) {
        Intent intent = new Intent(context, CommonWebViewActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
        resultCallback = callback;
    }


    public static void start(Context context, String url) {
        Intent intent = new Intent(context, CommonWebViewActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    private void updateTitleBar(WebJsBeanInfo.DataBean data) {
        // Switches on webJsBean's type, which the RxBus subscriber sets just before calling, with
        // data as its payload. Type 1 shows a text button that loads a link here, 2 shows the
        // share icon, 3 shows a text button routed through UriRouter, and 4 hides both. Other
        // types change nothing, and types 1 to 3 do not hide controls shown earlier.
        switch (webJsBean.getType()) {
            case 1://文字title
                rightTitle.setVisibility(View.VISIBLE);
                rightTitle.setText(data.getTitle());
                rightTitle.setOnClickListener(v -> {
                    String url = data.getLink();
                    webView.loadUrl(UriProvider.setUrlAr(url));
                });
                break;
            case 2://分享icon
                shareIcon.setVisibility(View.VISIBLE);
                break;
            case 3://右上角链接
                rightTitle.setVisibility(View.VISIBLE);
                rightTitle.setText(data.getTitle());
                rightTitle.setOnClickListener(v -> UriRouter.handleRouter(this,data.getRouterType(), data.getRouterVal()));
                break;
            case 4://隐藏所有按钮
                shareIcon.setVisibility(View.GONE);
                rightTitle.setText("");
                rightTitle.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }


    private static class ProgressRunnable implements Runnable {

        private WeakReference<CommonWebViewActivity> activityRef;

        ProgressRunnable(CommonWebViewActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void run() {
            final CommonWebViewActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            // Adds 3 every 10 ms and stops at 96, reached after 32 runs. It never reaches 100 on
            // its own.
            if (activity.progress < 96) {
                activity.progress += 3;
                activity.progressBar.setProgress(activity.progress);
                // Reposts through the activity's fields, which onDestroy nulls only after removing
                // pending callbacks.
                activity.mHandler.postDelayed(activity.progressRunnable, 10);
            }
        }
    }

    public interface ResultCallback {
        void onResult(String result);
    }
}
