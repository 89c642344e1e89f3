/*
 * Shows the withdrawal rules page by setting the title and loading UriProvider.getWithdrawUri()
 * into the layout's WebView.
 */
package cn.com.bralavan.hayo.ui.withdraw;

import android.os.Bundle;
import android.webkit.WebView;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.base.BaseActivity;

import com.dratavan.xchat_android_core.UriProvider;

/**
 *  提现规则
 */
public class WithdrawRuleActivity extends BaseActivity{

    private WebView ruleWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw_rule);
        initTitleBar(getString(R.string.withdrawal_rules));    // 提现规则
        ruleWebView = (WebView) findViewById(R.id.wv_view);
        // The page is loaded once in onCreate; nothing in this screen reloads it.
        ruleWebView.loadUrl(UriProvider.getWithdrawUri());
    }


}
