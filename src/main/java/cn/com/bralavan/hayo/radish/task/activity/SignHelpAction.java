/*
 * Title bar image action that, when tapped, opens the sign-in rules page in the common web view,
 * using the activity's context and the URI from the core provider.
 */
package cn.com.bralavan.hayo.radish.task.activity;

import android.view.View;

import cn.com.bralavan.hayo.base.TitleBar;
import cn.com.bralavan.hayo.ui.webview.CommonWebViewActivity;

import com.dratavan.xchat_android_core.UriProvider;

class SignHelpAction extends TitleBar.ImageAction {

    final TaskCenterActivity activity;

    SignHelpAction(TaskCenterActivity activity, int backId) {
        super(backId);
        this.activity = activity;
    }

    @Override
    public void performAction(View view) {
        CommonWebViewActivity.start(activity.context, UriProvider.getSignInRuleUri());
    }
}
