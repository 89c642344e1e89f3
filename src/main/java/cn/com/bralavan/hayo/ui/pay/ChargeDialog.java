/*
 * Dialog shown after a successful redemption-code charge, displaying the gold amount in a
 * formatted string; its button only closes it. The amount is stored by the constructor and written
 * into the views in onCreate, after the layout is set.
 */
package cn.com.bralavan.hayo.ui.pay;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import cn.com.bralavan.hayo.R;

import com.dratavan.xchat_android_library.utils.config.BasicConfig;

/**
 * 充值成功的dialog
 */
public class ChargeDialog extends Dialog implements View.OnClickListener {

    private TextView goldText;
    private Button chargeButton;

    private int chargeAmount;

    public ChargeDialog(@NonNull Context context, int goldNum) {
        super(context, R.style.dialog);
        this.chargeAmount = goldNum;
    }

    private void initViews() {
        goldText = findViewById(R.id.gold_text);
        chargeButton = findViewById(R.id.btn_charge);

        // The text is formatted through BasicConfig's string lookup, not the dialog's own context.
        goldText.setText(BasicConfig.INSTANCE.getString(R.string.label_format_price, chargeAmount));
    }

    private void bindListeners() {
        chargeButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature must be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.charge_dialog);
        initViews();
        bindListeners();
    }
}
