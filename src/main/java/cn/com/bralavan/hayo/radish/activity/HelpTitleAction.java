/*
 * Title-bar image action that, when tapped, opens the shared web view screen at
 * UriProvider.getRadishUri(), using the held record activity as launch context.
 */
package cn.com.bralavan.hayo.radish.activity;

import android.view.View;

import cn.com.bralavan.hayo.base.TitleBar;
import cn.com.bralavan.hayo.ui.webview.CommonWebViewActivity;

import com.dratavan.xchat_android_core.UriProvider;

class HelpTitleAction extends TitleBar.ImageAction {
    final RadishRecordActivity activity;

    /**
     * res is the image resource passed to the base action.
     */
    HelpTitleAction(RadishRecordActivity activity, int res) {
        super(res);
        this.activity = activity;
    }

    @Override
    public void performAction(View view) {
        CommonWebViewActivity.start(activity, UriProvider.getRadishUri());
    }
}
