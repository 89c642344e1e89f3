/*
 * Final utility class with one static entry point that takes an OkCancelDialog callback.
 */
package cn.com.bralavan.hayo.ui.widget.dialog;

public final class DialogCallbacks {

    public static void bindListener(final OkCancelDialog.OkCancelCallback okCancelCallback) {
    }
}
