/*
 * Rewrites the amount in ContributionDialog.amountInput as it is typed so it stays a money value;
 * each setText fires this watcher again on the corrected text, which then passes unchanged.
 */
package cn.com.bralavan.hayo.family.dialog;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * ================================================
 * 监听输入的金额，控制小数点后位数
 * ================================================
 */
class AmountTextWatcher implements TextWatcher {
    final ContributionDialog dialog;

    AmountTextWatcher(ContributionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s.toString().contains(".")) {
            // Counts digits after the point: "12.345" gives 6 - 1 - 2 = 3, above 2, so it is cut
            // to "12.34" with the cursor at the end.
            if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                dialog.amountInput.setText(s);
                dialog.amountInput.setSelection(s.length());
            }
        }
        // A lone "." becomes "0." with the cursor after the point.
        if (s.toString().trim().substring(0).equals(".")) {
            s = "0" + s;
            dialog.amountInput.setText(s);
            dialog.amountInput.setSelection(2);
        }
        if (s.toString().startsWith("0")
                && s.toString().trim().length() > 1) {
            // A leading zero not followed by a point is kept alone: "05" is reset to "0".
            if (!s.toString().substring(1, 2).equals(".")) {
                dialog.amountInput.setText(s.subSequence(0, 1));
                dialog.amountInput.setSelection(1);
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
