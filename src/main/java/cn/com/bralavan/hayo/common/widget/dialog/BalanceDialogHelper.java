/*
 * Static helpers that show insufficient-balance dialogs through a DialogManager and open the
 * screens those dialogs lead to. Each show method returns early for an invalid context and creates
 * its own DialogManager when none is passed.
 */
package cn.com.bralavan.hayo.common.widget.dialog;

import android.content.Context;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.radish.task.activity.TaskCenterActivity;
import cn.com.bralavan.hayo.ui.pay.ChargeActivity;

import com.dratavan.xchat_android_core.utils.ActivityUtil;

public class BalanceDialogHelper {

    /**
     * 余额不足的弹窗
     */
    public static void showBalanceInsufficient(Context context, DialogManager dialogManager) {
        if (!ActivityUtil.isValidContext(context)) {
            return;
        }
        // A manager created here is not handed back, so the caller has no way to dismiss this
        // dialog later.
        if (dialogManager == null) {
            dialogManager = new DialogManager(context);
        }
        // Shows an untitled OK/cancel dialog closable by the back key and by outside touch. The
        // ChargeDismissListener built on the context receives the clicks.
        dialogManager.showOkCancelDialog(context.getString(R.string.balance_pls_charge), true, new ChargeDismissListener(context));
    }

    /**
     * 萝卜不足的弹窗，引导去任务中心
     */
    public static void showRadishInsufficient(Context context, DialogManager dialogManager) {
        if (!ActivityUtil.isValidContext(context)) {
            return;
        }
        if (dialogManager == null) {
            dialogManager = new DialogManager(context);
        }

        // Index 1 is odd, so showArrayDialogCustom draws the second tip in the app colour.
        String[] tips = new String[]{
                context.getString(R.string.radish_insufficient_tip1),
                context.getString(R.string.radish_insufficient_tip2)
        };
        // Shows under the common tip title with go_to as the OK label and the common cancel text.
        dialogManager.showArrayTipDialogCustom( tips, context.getString(R.string.go_to), true, new TaskCenterListener(context));
    }

    // 跳转充值页面
    static void openCharge(Context context) {
        ChargeActivity.start(context);
    }

    // 跳转任务中心
    static void openTaskCenter(Context context) {
        if (!ActivityUtil.isValidContext(context)) {
            return;
        }
        TaskCenterActivity.start(context);
    }

    /**
     * Alias for showBalanceInsufficient.
     */
    public static void show(Context context, DialogManager dialogManager) {
        showBalanceInsufficient(context, dialogManager);
    }
}
