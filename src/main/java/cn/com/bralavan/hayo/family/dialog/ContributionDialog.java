/*
 * Dialog for contributing family currency: it shows the currency name and current total from
 * FamilyMoneyManagementInfo and takes an amount. Views are built in onCreate, so on first show,
 * and initViews reads moneyInfo, so the dialog must be created with the two-argument constructor.
 * Input shaping and button actions live in package-private helpers that read amountInput and
 * listener; the dialog never dismisses itself, leaving that to the ContributionListener, which
 * receives it as a DialogInterface.
 */
package cn.com.bralavan.hayo.family.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.bralavan.hayo.R;

import com.dratavan.xchat_android_core.family.bean.response.moneyManagement.FamilyMoneyManagementInfo;
import com.dratavan.xchat_android_library.utils.ScoreFormatter;

/**
 * ================================================
 * 家族币贡献
 * ================================================
 */
public class ContributionDialog extends Dialog {
    private TextView titleView;
    private TextView balanceTipView;
    private TextView balanceView;
    private TextView memberNameView;
    /**
     * Package-private so AmountTextWatcher and the click listeners can read and rewrite the typed
     * amount.
     */
    EditText amountInput;
    private TextView currencyNameView;
    private TextView cancelButton;
    private TextView okButton;
    private FamilyMoneyManagementInfo moneyInfo;
    /**
     * Read by the click listeners at click time; while null, clicks still hide the keyboard and
     * validate but call nothing.
     */
    ContributionListener listener;

    public ContributionDialog(@NonNull Context context) {
        super(context, R.style.easy_dialog_style);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    public ContributionDialog(Context context, FamilyMoneyManagementInfo moneyInfo) {
        this(context);
        this.moneyInfo = moneyInfo;
    }

    private void initViews() {
        // Neither back nor an outside tap closes the dialog, so closing is left to the code
        // handling the buttons.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.dialog_family_currency_contribution);
        titleView = findViewById(R.id.tv_title);
        balanceTipView = findViewById(R.id.tv_family_currency_balance_tip);
        balanceView = findViewById(R.id.tv_family_currency_balance_value);
        memberNameView = findViewById(R.id.tv_member_name);
        amountInput = findViewById(R.id.et_input);
        currencyNameView = findViewById(R.id.tv_currency_name);
        cancelButton = findViewById(R.id.tv_cancel);
        okButton = findViewById(R.id.tv_ok);

        titleView.setText(String.format(getContext().getResources().getString(R.string.family_currency_contribution),
                moneyInfo.getMoneyName()));
        balanceTipView.setText(String.format(getContext().getResources().getString(R.string.family_currency_contribution_balance_tip),
                moneyInfo.getMoneyName()));
        // family_currency_count takes two arguments: the total formatted by ScoreFormatter, then
        // the currency name.
        balanceView.setText(String.format(getContext().getResources().getString(R.string.family_currency_count),
                ScoreFormatter.format(moneyInfo.getTotalAmount()), moneyInfo.getMoneyName()));
        currencyNameView.setText(moneyInfo.getMoneyName());

        cancelButton.setOnClickListener(new TransferCancelClickListener(this));
        okButton.setOnClickListener(new TransferOkClickListener(this));
        amountInput.addTextChangedListener(new AmountTextWatcher(this));

    }

    public void setListener(ContributionListener listener) {
        this.listener = listener;
    }

    public interface ContributionListener {
        void onContribute(DialogInterface dialog, double moneyAmount);

        void onCancel(DialogInterface dialog);
    }
}
