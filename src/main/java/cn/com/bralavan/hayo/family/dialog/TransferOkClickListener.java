/*
 * Confirm click handler for ContributionDialog: hides the keyboard, checks the trimmed amount and
 * passes it to onContribute only when it is present and at least 0.01.
 */
package cn.com.bralavan.hayo.family.dialog;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import cn.com.bralavan.hayo.R;

import com.dratavan.xchat_android_library.utils.KeyboardUtil;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;

/**
 * ================================================
 * 确认按钮
 * ================================================
 */
class TransferOkClickListener implements View.OnClickListener {
    final ContributionDialog dialog;

    TransferOkClickListener(ContributionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        KeyboardUtil.hideKeyboard(dialog.getContext(), dialog.amountInput);
        String amountText = dialog.amountInput.getText().toString().trim();
        // Empty input shows a toast and stops before parsing.
        if (TextUtils.isEmpty(amountText)) {
            Toast.makeText(dialog.getContext(), BasicConfig.INSTANCE.getString(R.string.enter_correct_amount), Toast.LENGTH_SHORT).show();
            return;
        }
        double amount = Double.valueOf(amountText);
        // 0.01f widens to about 0.0099999998, so "0.01" passes while "0.009" and "0." (0.0) are
        // rejected with a toast.
        if (amount < 0.01f) {
            Toast.makeText(dialog.getContext(), BasicConfig.INSTANCE.getString(R.string.minimum_operating_family_currency_is_not_less_than_001), Toast.LENGTH_SHORT).show();
            return;
        }
        // With no listener, a valid amount is dropped silently.
        if (dialog.listener != null) {
            dialog.listener.onContribute(dialog, amount);
        }
    }
}
