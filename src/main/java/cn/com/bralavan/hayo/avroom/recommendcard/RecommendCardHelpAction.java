/*
 * Title bar image action for the recommend-card screen that opens the page from
 * UriProvider.getRecommenHelpUri in a web view, using the context of the activity it was built
 * with.
 */
package cn.com.bralavan.hayo.avroom.recommendcard;

import android.view.View;

import cn.com.bralavan.hayo.base.TitleBar;
import cn.com.bralavan.hayo.ui.webview.CommonWebViewActivity;

import com.dratavan.xchat_android_core.UriProvider;

class RecommendCardHelpAction extends TitleBar.ImageAction {
    final MyRecommendCardActivity activity;

    RecommendCardHelpAction(MyRecommendCardActivity myRecommendCardActivity, int i) {
        super(i);
        this.activity = myRecommendCardActivity;
    }

    @Override
    public void performAction(View view) {
        // The URI is fetched on each tap, not at construction.
        CommonWebViewActivity.start(this.activity.context, UriProvider.getRecommenHelpUri());
    }
}
