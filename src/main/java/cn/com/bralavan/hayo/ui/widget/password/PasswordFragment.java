/*
 * Builds a dialog in code with a title and a numeric password field capped at LENGTH digits. When
 * the field reaches LENGTH characters, the dialog dismisses itself and calls a method of the host
 * activity, chosen by the mode in its arguments and by the host's type. The factories keep the
 * mode and the amounts in the arguments bundle, so these survive the fragment being recreated.
 * Only the host activities checked in onPasswordEntered receive the password; any other host gets
 * nothing.
 */
package cn.com.bralavan.hayo.ui.widget.password;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.ui.wallet.ExchangeGoldActivity;
import cn.com.bralavan.hayo.ui.wallet.RedPacketWithdrawActivity;
import cn.com.bralavan.hayo.ui.withdraw.WithdrawActivity;

/**
 * Asks for the six-digit payment password of a wallet operation. When the sixth digit is typed
 * the dialog closes and the operation of the screen that opened it runs with the password: the
 * diamond to gold exchange (forExchange) or the withdrawal of diamonds or red packets (newInstance /
 * forWithdraw).
 */
public class PasswordFragment extends DialogFragment {

    /**
     * The number of digits expected; it is both the input's length cap and the point at which the
     * password is handed on.
     */
    private static final int LENGTH = 6;
    private static final String KEY_MODE = "mode";
    private static final String KEY_DIAMOND = "diamond";
    private static final String KEY_RATE = "rate";
    private static final String KEY_AMOUNT = "amount";
    private static final int MODE_WITHDRAW = 0;
    private static final int MODE_EXCHANGE = 1;

    /**
     * Withdrawal mode; the amount is kept in the arguments.
     */
    public static PasswordFragment newInstance(long amount) {
        Bundle args = new Bundle();
        args.putInt(KEY_MODE, MODE_WITHDRAW);
        args.putLong(KEY_AMOUNT, amount);
        PasswordFragment fragment = new PasswordFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static PasswordFragment forWithdraw(long amount) {
        return newInstance(amount);
    }

    /**
     * Exchange mode carries the diamond count and the rate, which go back to the exchange screen
     * together with the password.
     */
    public static PasswordFragment forExchange(long diamond, int rate) {
        Bundle args = new Bundle();
        args.putInt(KEY_MODE, MODE_EXCHANGE);
        args.putLong(KEY_DIAMOND, diamond);
        args.putInt(KEY_RATE, rate);
        PasswordFragment fragment = new PasswordFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        root.setPadding(pad, pad, pad, pad);
        TextView title = new TextView(getContext());
        title.setText(R.string.input_pay_pwd);
        title.setGravity(Gravity.CENTER);
        root.addView(title);
        final EditText input = new EditText(getContext());
        // Numeric keypad with masked digits.
        input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // The length filter keeps the text at most LENGTH long, so the check below fires when the
        // last digit lands and never past it.
        input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH)});
        input.setGravity(Gravity.CENTER);
        root.addView(input);
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires only when the length is exactly LENGTH; shorter input just waits.
                if (s.length() == LENGTH) {
                    onPasswordEntered(s.toString());
                }
            }
        });
        return root;
    }

    /**
     * Closes the dialog and hands the password to the operation of the opening screen.
     */
    void onPasswordEntered(String password) {
        // Without arguments an empty bundle is used, and getInt then returns 0 (MODE_WITHDRAW), so
        // only the withdrawal hosts can be called.
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        // The host and arguments are read before dismissing, so the calls below do not rely on the
        // fragment still being attached.
        FragmentActivity host = getActivity();
        dismissAllowingStateLoss();
        // Exchange mode needs an exchange host; otherwise the withdrawal checks follow, and a host
        // of neither kind receives nothing.
        if (args.getInt(KEY_MODE) == MODE_EXCHANGE && host instanceof ExchangeGoldActivity) {
            ((ExchangeGoldActivity) host).exchangeGold2(args.getLong(KEY_DIAMOND), args.getInt(KEY_RATE), password);
        } else if (host instanceof WithdrawActivity) {
            ((WithdrawActivity) host).exchangeJewel(password);
        } else if (host instanceof RedPacketWithdrawActivity) {
            ((RedPacketWithdrawActivity) host).onVerifyResult(password);
        }
    }
}
