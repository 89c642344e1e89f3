package cn.com.bralavan.hayo.ui.widget;

import android.app.Activity;
import android.support.v7.app.AlertDialog;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.ui.webview.CommonWebViewActivity;

import com.dratavan.xchat_android_core.UriProvider;
import com.dratavan.xchat_android_core.activity.bean.LotteryInfo;

/**
 * Invitation to the lottery activity for a returning user who has not claimed the prize yet; its
 * button opens the lottery page.
 */
public final class LotteryDialog {

    private LotteryDialog() {
    }

    public static void start(final Activity activity, LotteryInfo info) {
        if (activity == null || activity.isFinishing() || info == null || !info.isLostUser() || info.isClaimedAward()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage(R.string.get_lucky_draw_hint)
                .setPositiveButton(R.string.go_to, (dialog, which) ->
                        CommonWebViewActivity.start(activity, UriProvider.getLotteryActivityPage()))
                .setNegativeButton(R.string.cancel, null)
                .show();
    }
}
