/*
 * Shows the rules page in a WebView inside a dialog laid out by dialog_rule, with a back icon that
 * dismisses it. init configures the WebView and loads the rule URL from UriProvider. Only after
 * that, and only when the dialog was opened with a SignInActivity context, does it swap in
 * RuleWebViewClient.
 */
package cn.com.bralavan.hayo.radish.signin.view;

import android.content.Context;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.avroom.treasurebox.BaseBindingDialog;
import cn.com.bralavan.hayo.databinding.WebViewBinding;
import cn.com.bralavan.hayo.radish.signin.SignInActivity;

import com.dratavan.xchat_android_core.UriProvider;
import com.dratavan.xchat_android_library.annotation.ActivityLayout;

@ActivityLayout(R.layout.dialog_rule)
public class RuleDialog extends BaseBindingDialog<WebViewBinding> {

    public RuleDialog(Context context) {
        super(context);
    }

    @Override
    protected void init() {
        // 关闭按钮监听
        binding.backIcon.setOnClickListener(new RuleDialogCloseListener(this));

        WebSettings settings = binding.webView.getSettings();
        settings.setUseWideViewPort(true);

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            binding.webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        //不缩放
        settings.setTextZoom(100);

        binding.webView.setWebViewClient(new WebViewClient());
        // The loaded page receives the default user agent with a fixed marker appended directly,
        // with no separator between them.
        binding.webView.getSettings().setUserAgentString(binding.webView.getSettings().getUserAgentString() + "alloAppAndroid");
        binding.webView.loadUrl(UriProvider.getRulePopupUri());

        if (context instanceof SignInActivity) {
            // Replaces the plain WebViewClient set above, so rule pages shown from SignInActivity
            // get RuleWebViewClient's SSL error handling.
            binding.webView.setWebViewClient(new RuleWebViewClient(this));
        }
    }
}
