/*
 * Recomputes the gold and hammer previews, the input colour, the tip and the confirm button each
 * time the exchange amount field changes. It reads and writes fields of the owning
 * ExchangeGoldActivity directly, so those views and walletInfo must be set before the watcher
 * fires. The button is enabled only for a parseable amount that passes isMultipleOf10 and does not
 * exceed the loaded diamond balance.
 */
package cn.com.bralavan.hayo.ui.wallet;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import cn.com.bralavan.hayo.R;

import com.netease.nim.uikit.common.util.string.StringUtil;
import com.dratavan.xchat_android_core.utils.SharedPreferenceUtils;

import java.math.BigInteger;

class ExchangeGoldTextWatcher implements TextWatcher {

    /**
     * Owning screen; every view and value the watcher touches is reached through it.
     */
    final ExchangeGoldActivity activity;

    ExchangeGoldTextWatcher(ExchangeGoldActivity exchangeGoldActivity) {
        activity = exchangeGoldActivity;
    }

    @Override
    public void beforeTextChanged(CharSequence seq, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence seq, int start, int before, int count) {}

    @Override
    public void afterTextChanged(Editable editable) {
        // 只输入了0时清空
        if (activity.gewExchangeInput.getText().toString().equals("0")) {
            activity.gewExchangeInput.setText("");
        }
        // Stays false on every branch except the valid-amount one, so the button ends disabled for
        // empty, non-digit, oversized or rejected input.
        boolean enable = false;
        // Read again after the clear above, so a lone 0 is handled as an empty field.
        String jewelNum = activity.gewExchangeInput.getText().toString();
        // An amount too long for a long is shown like no amount, so the parse below cannot throw.
        if (!StringUtil.isEmpty(jewelNum) && activity.isAllDigits(jewelNum)
                && new BigInteger(jewelNum).bitLength() < 64) {
            Long diamond = Long.parseLong(jewelNum);
            if (activity.isMultipleOf10(diamond)) {
                double goldRate = SharedPreferenceUtils.getExchangeGoldRate();
                // The cast truncates toward zero: with a rate of 1.5, 15 diamonds give 22.5, shown
                // as 22 gold. A product above Integer.MAX_VALUE becomes Integer.MAX_VALUE under
                // Java's narrowing rule.
                int gold = (int) (diamond * goldRate);
                activity.goldExchangeView.setText(activity.getString(R.string.label_format_price, String.valueOf(gold)));
                // Integer division rounds down to whole thousands before doubling: 2999 gold gives
                // 2999 / 1000 * 2 = 4 hammers, and anything under 1000 gives 0.
                activity.hammerExchangeView.setText(activity.
                            getString(R.string.num_hammer, String.valueOf(gold / 1000 * 2)));
                activity.refreshTextColors();
                // With no wallet loaded yet the button stays disabled; with 500 diamonds in the
                // wallet, 510 disables it while 500 enables it.
                enable = activity.walletInfo != null && diamond <= activity.walletInfo.getDiamondNum();
                activity.inputTipView.setVisibility(View.GONE);
                activity.gewExchangeInput.setTextColor(activity.getResources().getColor(R.color.text_tertiary));
            } else {
                activity.goldExchangeView.setText(activity.getString(R.string.zero_gold));
                activity.hammerExchangeView.setText(activity.getString(R.string.zero_hammer));
                activity.refreshTextColors();
                activity.inputTipView.setVisibility(View.VISIBLE);
                activity.gewExchangeInput.setTextColor(activity.getResources().getColor(R.color.color_FF3852));
            }
        } else {
            activity.goldExchangeView.setText(activity.getString(R.string.zero_gold));
            activity.hammerExchangeView.setText(activity.getString(R.string.zero_hammer));
            activity.refreshTextColors();
            activity.inputTipView.setVisibility(View.GONE);
            activity.gewExchangeInput.setTextColor(activity.getResources().getColor(R.color.text_tertiary));
        }

        // The enabled state and the background are switched together, so the button's look always
        // matches whether presses are accepted.
        if (!enable) {
            activity.confirmButton.setEnabled(false);
            activity.confirmButton.setBackground(activity.getResources().
                                    getDrawable(R.drawable.shape_semi_round_grey_e5_solid));

        } else {
            activity.confirmButton.setEnabled(true);
            activity.confirmButton.setBackground(activity.getResources().
                                    getDrawable(R.drawable.shape_semi_round_gray_solid));
        }
    }
}
