/*
 * Screen where the user types a redemption code and redeems it for gold. A tap on the button
 * checks that the code is not empty, shows a progress dialog and sends the code through PayModel.
 * CdKeyChargeObserver then calls back showChargeSuccessDialog or showError. Each of those two
 * methods dismisses the progress dialog first.
 */
package cn.com.bralavan.hayo.ui.pay;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.base.BaseActivity;

import com.netease.nim.uikit.common.util.string.StringUtil;
import com.dratavan.xchat_android_core.pay.PayModel;

/**
 * cd key 充值界面
 */
public class CDKEYChargeActivity extends BaseActivity implements View.OnClickListener {

    private EditText codeEdit;
    private Button chargeButton;


    public void showError(String message) {
        getDialogManager().dismissDialog();
        toast(message);
    }

    public void showChargeSuccessDialog(int goldNum) {
        getDialogManager().dismissDialog();
        new ChargeDialog(this, goldNum).show();
    }

    @Override
    public void onClick(View v) {
        // An empty code stops here, before any dialog is shown, so nothing is left to dismiss.
        if (StringUtil.isEmpty(codeEdit.getText().toString())) {
            toast(getString(R.string.redemption_code_null));
            return;
        }

        getDialogManager().showProgressDialog(this, getString(R.string.please_wait));

        PayModel.get().requestCDKeyCharge(codeEdit.getText().toString())
                .compose(this.bindToLifecycle())
                .subscribe(new CdKeyChargeObserver(this));

        // The code was already read into the request above, so clearing the field here does not
        // change what is sent.
        codeEdit.setText("");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cd_key_charge);
        initTitleBar(getString(R.string.redemption_code_recharge));

        codeEdit = findViewById(R.id.cd_key_edit);
        chargeButton = findViewById(R.id.btn_charge);
        chargeButton.setOnClickListener(this);
    }

    @Override
    protected int setBgColor() {
        return R.color.white;
    }
}
