/*
 * Dialog for transferring family currency to one member: it shows the currency name and family
 * balance from FamilyInfo, the member's name, and takes an amount. Unlike ContributionDialog, the
 * views are built in the constructor, so familyInfo and memberInfo must both be non-null when it
 * is created. Cancel, confirm and input handling are separate objects given this dialog; it never
 * dismisses itself.
 */
package cn.com.bralavan.hayo.family.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.bralavan.hayo.R;

import com.dratavan.xchat_android_core.family.bean.FamilyInfo;
import com.dratavan.xchat_android_core.family.bean.FamilyMemberInfo;
import com.dratavan.xchat_android_library.utils.ScoreFormatter;

/**
 * ================================================
 * 家族币转让
 * ================================================
 */
public class TransferDialog extends Dialog {
    private TextView titleView;
    private TextView balanceTipView;
    private TextView balanceView;
    private TextView memberNameView;
    /**
     * Package-private, so the helpers built in initViews can reach the typed amount from this
     * package.
     */
    EditText amountInput;
    private TextView currencyNameView;
    private TextView cancelButton;
    private TextView okButton;
    private FamilyInfo familyInfo;
    /**
     * Kept beyond initViews and package-private; TransferListener.onTransfer takes a
     * FamilyMemberInfo alongside the amount.
     */
    FamilyMemberInfo memberInfo;
    /**
     * Null until setListener is called.
     */
    TransferListener listener;

    public TransferDialog(@NonNull Context context, FamilyInfo familyInfo, FamilyMemberInfo memberInfo) {
        super(context, R.style.easy_dialog_style);
        this.familyInfo = familyInfo;
        this.memberInfo = memberInfo;
        initViews();
    }


    private void initViews() {
        // Back and outside taps are disabled, so the dialog stays until code dismisses it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.dialog_family_currency_transfer);
        titleView = findViewById(R.id.tv_title);
        balanceTipView = findViewById(R.id.tv_family_currency_balance_tip);
        balanceView = findViewById(R.id.tv_family_currency_balance_value);
        memberNameView = findViewById(R.id.tv_member_name);
        amountInput = findViewById(R.id.et_input);
        currencyNameView = findViewById(R.id.tv_currency_name);
        cancelButton = findViewById(R.id.tv_cancel);
        okButton = findViewById(R.id.tv_ok);

        titleView.setText(String.format(getContext().getResources().getString(R.string.family_currency_transfer),
                familyInfo.getMoneyName()));
        balanceTipView.setText(String.format(getContext().getResources().getString(R.string.family_currency_transfer_label1),
                familyInfo.getMoneyName()));
        // Balance line: family money formatted by ScoreFormatter, then the currency name, into
        // family_currency_count.
        balanceView.setText(String.format(getContext().getResources().getString(R.string.family_currency_count),
                ScoreFormatter.format(familyInfo.getFamilyMoney()), familyInfo.getMoneyName()));
        memberNameView.setText(memberInfo.getName());
        currencyNameView.setText(familyInfo.getMoneyName());

        cancelButton.setOnClickListener(new TransferCancelListener(this));
        okButton.setOnClickListener(new TransferOkListener(this));
        amountInput.addTextChangedListener(new AmountInputWatcher(this));


    }

    public void setListener(TransferListener listener) {
        this.listener = listener;
    }

    public interface TransferListener {
        /**
         * Hands back the member shown in the dialog together with the amount.
         */
        void onTransfer(DialogInterface dialog, FamilyMemberInfo memberInfo, double moneyAmount);

        void onCancel(DialogInterface dialog);
    }
}
