/*
 * Hosts a WebView that pages drive through JavaScript. initiate configures the settings, exposes a
 * JsBridge to scripts under the name androidJsObj, attaches a CommonWebViewFragmentClient and
 * appends a marker to the user agent. The webView field is filled only in onFindViews, so
 * initiate, loadUrl and onResume depend on that having run first. loadUrl passes each address
 * through UriProvider.setUrlAr before loading it.
 */
package cn.com.bralavan.hayo.ui.webview;

import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.base.BaseBindingFragment;
import cn.com.bralavan.hayo.databinding.FragmentCommonWebViewBindingBase;

import com.dratavan.xchat_android_core.UriProvider;
import com.dratavan.xchat_android_library.annotation.ActivityLayout;

@ActivityLayout(R.layout.fragment_common_web_view)
public class CommonWebViewFragment extends BaseBindingFragment<FragmentCommonWebViewBindingBase> {

    private WebView webView;

    protected String url;

    /**
     * 加载url, 参数为原始地址
     */
    public void loadUrl(String urlOrigin) {
        String url = UriProvider.setUrlAr(urlOrigin);
        webView.loadUrl(url);
    }

    @Override
    public void initiate() {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setUseWideViewPort(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // Fixed at 100 percent so the system font size setting does not rescale page text.
        webView.getSettings().setTextZoom(100);
        // The bridge gets the hosting activity only as a plain Context, so its activity-only
        // calls, closeWebView and openSharePage, do nothing here.
        JsBridge jsBridge = new JsBridge(webView, getActivity());
        webView.addJavascriptInterface(jsBridge, "androidJsObj");
        webView.setWebViewClient(new CommonWebViewFragmentClient(this));
        String str = webView.getSettings().getUserAgentString();
        webView.getSettings().setUserAgentString(str + " alloAppAndroid");
    }

    @Override
    public void onFindViews() {
        super.onFindViews();
        webView = mBinding.webView;
    }

    @Override
    public void onResume() {
        super.onResume();

        //每次重新回到这里都重新加载一次url
        if(!TextUtils.isEmpty(url)) {
            loadUrl(url);
        }
    }
}
