/*
 * Binds a phone number to the signed-in account using an SMS code. The country code comes from
 * saved preferences and can be replaced by picking in CountryActivity. It is passed along with the
 * number when requesting a code and is prefixed to the number when binding. Requesting a code
 * checks the number, starts a 60-second countdown on the get-code button, and sends the request.
 * Binding sends the number and code, then refreshes the current user info; close, the success
 * dialog's dismiss callback, returns RESULT_OK to the caller.
 */
package cn.com.bralavan.hayo.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.base.BaseActivity;

import com.trello.rxlifecycle2.android.ActivityEvent;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.code.CodeModel;
import com.dratavan.xchat_android_core.home.bean.CountryInfo;
import com.dratavan.xchat_android_core.home.model.HomeModel;
import com.dratavan.xchat_android_core.user.UserModel;
import com.dratavan.xchat_android_core.utils.SharedPreferenceUtils;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.dratavan.xchat_android_library.utils.locale.LanguageManager;

import io.reactivex.SingleSource;
import io.reactivex.functions.Function;

import java.util.List;
import java.util.Map;

public class BinderPhoneActivity extends BaseActivity implements View.OnClickListener,BindSuccessDialog.DismissCallback {

    private View phoneCountryRow;
    private TextView countryNameView;
    private TextView countryCodeView;
    EditText phoneInput;
    EditText smsCodeInput;
    private Button getCodeButton;
    private ImageView clearCodeButton;
    Button bindButton;
    private CodeCountDownTimer countDownTimer;
    private LoginInputValidator inputValidator = new LoginInputValidator();

    @Override
    public void close() {
        // This is the DismissCallback hook from BindSuccessDialog. RESULT_OK tells the launching
        // screen that the bind finished.
        setResult(RESULT_OK);
        finish();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1001 is the request code CountryActivity.startForResult uses, and its result carries the
        // chosen CountryInfo under the key data.
        if (requestCode == 1001 && resultCode == RESULT_OK) {//country result;
            if (data.getSerializableExtra("data") != null) {
                CountryInfo countryInfo = (CountryInfo) data.getSerializableExtra("data");
                applyCountry(countryInfo);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_phone_country:
                CountryActivity.startForResult(this);
                break;
            case R.id.btn_get_code:
                requestSmsCode();
                break;
            case R.id.btn_binder_request:
                requestBindPhone();
                break;
            case R.id.iv_code_delete:
                smsCodeInput.setText("");
                break;
            default:
                break;
        }
    }

    private void requestBindPhone() {
        // The progress dialog goes up before the request. Once the bind succeeds,
        // BindPhoneUserObserver receives the refreshed user info, and the chain is disposed on
        // PAUSE.
        getDialogManager().showProgressDialog(this,getString(R.string.pls_waiting));
        // The full number is the country code text followed by the trimmed phone input; for
        // example, 971 and 501234567 give 971501234567. The SMS code is sent untrimmed.
        AuthModel.get().bindPhone(countryCodeView.getText().toString() + phoneInput.getText().toString().trim(), smsCodeInput.getText().toString())
                .flatMap((Function) ((Function<String, SingleSource>) s -> UserModel.get()
                        .updateCurrentUserInfo()))
                .compose(bindUntilEvent(ActivityEvent.PAUSE))
                .subscribe(new BindPhoneUserObserver(this));
    }

    /**
     * Registers this activity as the dialog's listener so that close can run when the dialog is
     * dismissed.
     */
    final void showBindSuccess() {
        BindSuccessDialog dialog=new BindSuccessDialog();
        dialog.setListener(this);
        dialog.show(getSupportFragmentManager(),"bindSuccess");
    }


    private void requestSmsCode() {
        String phone = phoneInput.getText().toString().trim();
        // The country code is checked together with the number. On failure the validator's message
        // is shown and no countdown starts.
        boolean result = inputValidator.validatePhoneWithCode(phone, countryCodeView.getText());
        if (!result) {
            toast(inputValidator.getErrorMessage());
            return;
        }
        // The countdown starts before the request is sent, so it runs whether or not sending
        // succeeds.
        startCountdown();
        CodeModel.get().sendCode(phone, countryCodeView.getText().toString(), 4)
                .compose(bindToLifecycle())
                .subscribe(new BindPhoneMessageObserver(this));
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_binder_phone);
        initTitleBar(getString(R.string.bind_phone),R.color.white);
        bindViews();
        initData();
        setListeners();
    }


    /**
     * Looks up and shows the country name for the saved region number, which is 971 when none is
     * saved. Both error callbacks are empty, so the name from preferences stays when nothing
     * matches or the request fails.
     */
    private void loadCountryByCode() {
        HomeModel.get().getCountryList(LanguageManager.getInstance().getOppositeLanguage())
                .compose(bindToLifecycle())
                .compose(RxHelper.handleBeanData())
                .compose(RxHelper.handleSchedulers())
                .doOnSuccess(countryInfoListMap -> {
                    String regionNo = (String) SharedPreferenceUtils.get("phoneLogin_conNum", "971");
                    for (Map.Entry<String, List<CountryInfo>> entry : countryInfoListMap.entrySet()) {
                        for (CountryInfo countryInfo : entry.getValue()) {
                            // The saved code is parsed with Integer.valueOf, so a non-numeric
                            // value throws inside doOnSuccess and ends in the empty error handler.
                            if (countryInfo.getRegionNo() == Integer.valueOf(regionNo).intValue()) {
                                countryNameView.setText(countryInfo.getCountryName());
                                // Leaves the lambda at the first match across all groups.
                                return;
                            }
                        }
                    }
                }).doOnError(e -> {
        }).subscribe(countryInfoListMap -> {
        }, e -> {
        });
    }


    private void applyCountry(CountryInfo countryInfo) {
        if (countryInfo == null) {
            return;
        }
        // Saving under the same keys that initData reads makes this screen open with this country
        // next time.
        SharedPreferenceUtils.put("phoneLogin_conName", countryInfo.getCountryName());
        SharedPreferenceUtils.put("phoneLogin_conNum", String.valueOf(countryInfo.getRegionNo()));
        countryCodeView.setText(String.valueOf(countryInfo.getRegionNo()));
        countryNameView.setText(countryInfo.getCountryName());
    }

    private void bindViews() {
        phoneCountryRow = findViewById(R.id.rl_phone_country);
        countryNameView = (TextView) findViewById(R.id.tv_country);
        countryCodeView = (TextView) findViewById(R.id.tv_code_country);
        phoneInput = (EditText) findViewById(R.id.et_phone);
        smsCodeInput = (EditText) findViewById(R.id.et_smscode);
        getCodeButton = (Button) findViewById(R.id.btn_get_code);
        clearCodeButton = (ImageView) findViewById(R.id.iv_code_delete);
        bindButton = (Button) findViewById(R.id.btn_binder_request);
    }

    private void initData() {
        // These defaults apply only when applyCountry has saved nothing.
        String cName = (String) SharedPreferenceUtils.get("phoneLogin_conName", "Arab Emirates");
        String cNum = (String) SharedPreferenceUtils.get("phoneLogin_conNum", "971");
        countryCodeView.setText(cNum);
        countryNameView.setText(cName);
        loadCountryByCode();
    }

    private void setListeners() {
        phoneCountryRow.setOnClickListener(this);
        // The bind button starts disabled. One BinderPhoneTextWatcher is attached to both inputs,
        // so edits in either reach it.
        bindButton.setEnabled(false);
        getCodeButton.setOnClickListener(this);
        bindButton.setOnClickListener(this);
        clearCodeButton.setOnClickListener(this);
        BinderPhoneTextWatcher watcher = new BinderPhoneTextWatcher(this);
        phoneInput.addTextChangedListener(watcher);
        smsCodeInput.addTextChangedListener(watcher);
    }

    private void startCountdown() {
        // Any earlier timer is cancelled first so that two timers never drive the button at once.
        cancelCountdown();
        // Runs for 60 seconds with a tick every second.
        countDownTimer = new CodeCountDownTimer(getCodeButton, 60_000L, 1_000L);
        countDownTimer.start();
    }

    private void cancelCountdown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here stops the timer from updating the button after the activity is
        // destroyed.
        cancelCountdown();
    }

}
