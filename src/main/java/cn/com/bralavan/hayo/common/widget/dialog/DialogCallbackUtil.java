/*
 * Static notification hooks taking a DialogManager.DialogCallback; DialogCallbackAdapter.dismiss
 * forwards itself to notifyDismiss.
 */
package cn.com.bralavan.hayo.common.widget.dialog;

final public class DialogCallbackUtil {
    public static void notifyDismiss(DialogManager.DialogCallback dialogCallback) {
    }

    public static void notifyCancel(DialogManager.DialogCallback callback) {
    }
}
