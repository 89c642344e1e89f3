package cn.com.bralavan.hayo.ui.widget;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AlertDialog;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.ui.wallet.RedBagActivity;

import com.dratavan.xchat_android_core.redPacket.bean.RedPacketInfoV2;
import com.dratavan.xchat_android_core.share.ShareModel;

/**
 * Tells the user a red packet arrived and offers the red packet page. It is shown at most once
 * per run: ShareModel then remembers not to show it again.
 */
public final class RedPacketDialog {

    private RedPacketDialog() {
    }

    public static void start(final Activity activity, RedPacketInfoV2 info) {
        if (activity == null || activity.isFinishing() || info == null || ShareModel.get().isDontShowRedPacketDialog()) {
            return;
        }
        ShareModel.get().setDontShowRedPacketDialog(true);
        new AlertDialog.Builder(activity)
                .setTitle(R.string.red_packet)
                .setMessage(R.string.tip_receive_red_packet)
                .setPositiveButton(R.string.go_to, (dialog, which) ->
                        activity.startActivity(new Intent(activity, RedBagActivity.class)))
                .setNegativeButton(R.string.cancel, null)
                .show();
    }
}
