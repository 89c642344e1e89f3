/*
 * Validates a transfer from the transfer dialog before reporting it: the target member must not be
 * the current user, the amount field must not be blank, and the amount must be at least 0.01. Each
 * failed check shows a short toast and stops; only a passing amount reaches onTransfer.
 */
package cn.com.bralavan.hayo.family.dialog;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import cn.com.bralavan.hayo.R;

import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_library.utils.KeyboardUtils;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;

class TransferOkListener implements View.OnClickListener {

    final TransferDialog dialog;

    TransferOkListener(TransferDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        KeyboardUtils.hideKeyboard(dialog.getContext(), dialog.amountInput);
        if (dialog.memberInfo.getUid() == AuthModel.get().getCurrentUid()) {
            Toast.makeText(dialog.getContext(), BasicConfig.INSTANCE.getString(R.string.cant_transfer_to_yourself), Toast.LENGTH_SHORT).show();
            return;
        }
        if(TextUtils.isEmpty(dialog.amountInput.getText().toString().trim())){
            Toast.makeText(dialog.getContext(), BasicConfig.INSTANCE.getString(R.string.enter_correct_amount), Toast.LENGTH_SHORT).show();
            return;
        }
        // AmountInputWatcher keeps at most two decimals, so "0.009" becomes "0.00", which parses
        // to 0.0 and fails the next check.
        double amount = Double.valueOf(dialog.amountInput.getText().toString().trim());
        if(amount < 0.01f){
            Toast.makeText(dialog.getContext(), BasicConfig.INSTANCE.getString(R.string.minimum_operating_family_currency_is_not_less_than_001), Toast.LENGTH_SHORT).show();
            return;
        }
        if (dialog.listener != null) {
            dialog.listener.onTransfer(dialog, dialog.memberInfo, amount);
        }
    }
}
