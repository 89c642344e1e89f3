/*
 * Filters typing in the transfer dialog's amount field as each change happens, rewriting the text
 * through dialog.amountInput and moving the cursor to the end or just after the fixed prefix. Each
 * setText call fires this watcher again on the new text, which then passes the checks, so a
 * rewrite settles after one extra round.
 */
package cn.com.bralavan.hayo.family.dialog;

import android.text.Editable;
import android.text.TextWatcher;

class AmountInputWatcher implements TextWatcher {

    final TransferDialog dialog;

    AmountInputWatcher(TransferDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // keep at most two decimal places
        if ((s.toString().contains(".")) && (s.length() - 1 - s.toString().indexOf(".") > 2)) {
            // Example: "12.345" has its dot at index 2, and 6-1-2=3 digits follow it, so it is cut
            // at index 5 to "12.34".
            s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
            dialog.amountInput.setText(s);
            dialog.amountInput.setSelection(s.length());
        }
        // a leading "." becomes "0."
        if (s.toString().trim().substring(0).equals(".")) {
            s = "0" + s;
            dialog.amountInput.setText(s);
            dialog.amountInput.setSelection(2);
        }

        // a leading "0" may only be followed by "."
        if (s.toString().startsWith("0")
                && s.toString().trim().length() > 1) {
            if (!s.toString().substring(1, 2).equals(".")) {
                dialog.amountInput.setText(s.subSequence(0, 1));
                dialog.amountInput.setSelection(1);
                return;
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
