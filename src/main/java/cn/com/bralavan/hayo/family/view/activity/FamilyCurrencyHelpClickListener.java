/*
 * Click handler for the family currency screen that opens the currency help page in the shared web
 * view screen.
 */
package cn.com.bralavan.hayo.family.view.activity;

import android.view.View;

import cn.com.bralavan.hayo.ui.webview.CommonWebViewActivity;

import com.dratavan.xchat_android_core.UriProvider;

class FamilyCurrencyHelpClickListener implements View.OnClickListener {

    final FamilyCurrencyActivity activity;

    FamilyCurrencyHelpClickListener(FamilyCurrencyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The help URL is fetched from UriProvider on each click, and the currency activity is the
        // Context used for the launch.
        CommonWebViewActivity.start(activity, UriProvider.getFamilyCurrencyHelpUrl());
    }
}
