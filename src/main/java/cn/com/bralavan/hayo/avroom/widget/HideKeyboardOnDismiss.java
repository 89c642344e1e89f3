/*
 * Hides the soft keyboard, using the dialog's stored context, whenever the InputEditDialog is
 * dismissed. It pairs with the show listener that opens the keyboard.
 */
package cn.com.bralavan.hayo.avroom.widget;

import android.content.DialogInterface;

import cn.com.bralavan.hayo.utils.KeyboardUtils;

class HideKeyboardOnDismiss implements DialogInterface.OnDismissListener {
    final InputEditDialog dialog;

    HideKeyboardOnDismiss(InputEditDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        KeyboardUtils.hideKeyboard(this.dialog.context);
    }
}
