/*
 * Screen that checks a phone number with a verification code and, after a successful check, can
 * switch itself into a mode that binds a new number. Clicks route to requestVerifyCode, which
 * sends a code and starts a 60-second countdown on the send button, and to submit, which either
 * verifies the code through VerifyCodeObserver or binds the new number, depending on
 * modifyPhoneMode. The fields resetPwd, isForgetPwd and codeType are shared with
 * VerifyCodeObserver, which decides what follows a successful check. The country code is read from
 * shared preferences and updated from the country picker result.
 */
package cn.com.bralavan.hayo.ui.setting;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.base.BaseBindingActivity;
import cn.com.bralavan.hayo.databinding.InputTitleBarBinding;
import cn.com.bralavan.hayo.ui.login.BindSuccessDialog;
import cn.com.bralavan.hayo.ui.login.CountryActivity;
import cn.com.bralavan.hayo.ui.login.CodeCountDownTimer;

import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.auth.entity.AccountBindInfo;
import com.dratavan.xchat_android_core.code.CodeModel;
import com.dratavan.xchat_android_core.home.bean.CountryInfo;
import com.dratavan.xchat_android_core.pay.PayModel;
import com.dratavan.xchat_android_core.user.UserModel;
import com.dratavan.xchat_android_core.utils.SharedPreferenceUtils;
import com.dratavan.xchat_android_library.annotation.ActivityLayout;

@ActivityLayout(R.layout.activity_verify_phone)
public class VerifyPhoneActivity
        extends BaseBindingActivity<InputTitleBarBinding>
        implements View.OnClickListener, BindSuccessDialog.DismissCallback {

    /**
     * Package-visible so VerifyCodeObserver can read these flags; resetPwd and isForgetPwd are
     * taken from the launching intent in init.
     */
    boolean resetPwd;
    /**
     * Sent with both sendCode and verifyCode: it starts at 7, becomes 6 in requestVerifyCode when
     * isForgetPwd is set, and VerifyCodeObserver sets it to 4 after a successful check, so codes
     * requested afterwards use 4.
     */
    int codeType = 7;
    boolean isForgetPwd;
    /**
     * Set only by enterModifyPhoneMode; it decides which request submit makes.
     */
    private boolean modifyPhoneMode;
    /**
     * At most one timer runs at a time, because startCountDown cancels any previous one first.
     */
    private CodeCountDownTimer countDownTimer;
    /**
     * Both views exist only after enterModifyPhoneMode inflates the country stub and stay null
     * until then.
     */
    private View countryLayout;
    private TextView countryText;

    /**
     * Registers this activity as the dialog's DismissCallback, whose close() finishes the screen.
     */
    final void showBindSuccessDialog() {
        BindSuccessDialog dialog = new BindSuccessDialog();
        dialog.setListener(this);
        dialog.show(getSupportFragmentManager(), "bindSuccess");
    }

    /**
     * Both inputs are checked before any request; an empty one only toasts and returns, with no
     * progress dialog shown.
     */
    private void submit() {
        if (TextUtils.isEmpty(mBinding.etPhone.getText().toString())) {
            toast(getString(R.string.phone_num_not_allow_empty));
            return;
        }
        if (TextUtils.isEmpty(mBinding.etCode.getText().toString())) {
            toast(getString(R.string.verify_code_not_allow_empty));
            return;
        }

        // In modify-phone mode the number is bound to the current uid; otherwise the code is only
        // verified for the number shown.
        if(modifyPhoneMode){
            getDialogManager().showProgressDialog(this, getString(R.string.loading));
            // The number sent joins country code and phone with a dash, e.g. code "44" and phone
            // "12345" give "44-12345".
            String phone = mBinding.tvCountryCode.getText() + "-" + mBinding.etPhone.getText();
            // The result passes through ChangePhoneMapper before PhoneVerifyObserver, and
            // bindToLifecycle ties the chain to this activity's lifecycle.
            PayModel.get().bindPhone("" + AuthModel.get().getCurrentUid(), phone,
                    mBinding.etCode.getText().toString() , AuthModel.get().getTicket())
                    .compose(this.bindToLifecycle())
                    .flatMap(new ChangePhoneMapper(this))
                    .subscribe(new PhoneVerifyObserver(this));
        }else {
            getDialogManager().showProgressDialog(this, getString(R.string.loading));
            PayModel.get().verifyCode(mBinding.etPhone.getText().toString(),
                    mBinding.tvCountryCode.getText().toString(),
                    mBinding.etCode.getText().toString(), codeType)
                    .compose(this.<String>bindToLifecycle())
                    .subscribe(new VerifyCodeObserver(this));
        }

    }

    /**
     * Fetches the account's bind info and, when it holds a phone, shows it in etPhone and locks
     * the field. Errors and empty values are ignored, leaving whatever init put there.
     */
    @SuppressLint("CheckResult")
    private void loadBindInfo() {
        AuthModel.get().getAccountBindinfo()
                .compose(this.<AccountBindInfo>bindToLifecycle())
                .subscribe((accountBindInfo, throwable) -> {
                    if (throwable == null && accountBindInfo != null && !TextUtils.isEmpty(accountBindInfo.getIsPh())) {
                        String phoneNumberUsed = accountBindInfo.getIsPh();
                        // Only the second dash-separated segment is kept, e.g. "44-12345" gives
                        // "12345". The endsWith check skips values like "44-", where split drops
                        // the trailing empty part and index 1 would not exist; those are shown as
                        // stored.
                        phoneNumberUsed = phoneNumberUsed.contains("-") && !phoneNumberUsed.endsWith("-") ?
                                phoneNumberUsed.split("-")[1] : phoneNumberUsed;
                        mBinding.etPhone.setText(phoneNumberUsed);
                        mBinding.etPhone.setEnabled(false);
                    }
                });
    }

    private void requestVerifyCode() {
        // codeType is switched before the empty-number check, so it stays 6 even when no code is
        // sent.
        if (isForgetPwd) {
            codeType = 6;
        }

        if (TextUtils.isEmpty(mBinding.etPhone.getText().toString())) {
            toast(getString(R.string.phone_num_not_allow_empty));
            return;
        }

        // Error, subscribe and finally hooks go to ErrorToastConsumer, ShowLoadingConsumer and
        // DismissDialogAction, so the final callback only reacts to success.
        CodeModel.get().sendCode(mBinding.etPhone.getText().toString(), mBinding.tvCountryCode.getText().toString(), codeType)
                .compose(this.<String>bindToLifecycle())
                .doOnError(new ErrorToastConsumer(this))
                .doOnSubscribe(new ShowLoadingConsumer(this))
                .doFinally(new DismissDialogAction(this))
                .subscribe((result, throwable) -> {
                    // A failed send returns here, so the countdown starts only after a code was
                    // actually sent.
                    if (throwable != null)
                        return;

                    toast(getString(R.string.verify_code_sended));

                    startCountDown();
                });

    }

    /**
     * Called by VerifyCodeObserver after a successful check. It cancels any running countdown,
     * resets the send button so a code can be requested for the new number, clears and unlocks
     * both inputs, and inflates the country stub; ViewStub.inflate works only once, so this must
     * run at most once per activity.
     */
    final void enterModifyPhoneMode() {
        modifyPhoneMode = true;
        initTitleBar(getString(R.string.modify_binded_phone));

        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        mBinding.verifyTip.setVisibility(View.GONE);

        mBinding.btnGetCode.setText(getString(R.string.send));
        mBinding.btnGetCode.setTextColor(ContextCompat.getColor(this, R.color.color_26F0CE));
        mBinding.btnGetCode.setClickable(true);

        mBinding.btnRegist.setText(getString(R.string.confirm));

        mBinding.etPhone.setText("");
        mBinding.etPhone.setEnabled(true);
        mBinding.etPhone.requestFocus();

        mBinding.etCode.setText("");

        mBinding.countryStub.getViewStub().inflate();
        mBinding.countryArea.setVisibility(View.VISIBLE);
        // The picker row exists only after inflation; its click reaches onClick and opens
        // CountryActivity.
        countryLayout = findViewById(R.id.rl_phone_country);
        countryText = (TextView)findViewById(R.id.tv_country);
        countryLayout.setOnClickListener(this);
    }

    private void startCountDown() {
        cancelCountDown();
        // 60 * 1000 ms in total with a 1000 ms tick gives 60 ticks on btnGetCode.
        countDownTimer = new CodeCountDownTimer(mBinding.btnGetCode, 60 * 1000, 1 * 1000);
        countDownTimer.start();
    }

    /**
     * Nulling the field after cancelling keeps repeated calls harmless, so onDestroy can call this
     * unconditionally.
     */
    private void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    public void close() {
        finish();
    }

    @Override
    protected void init() {
        initTitleBar(getString(R.string.verify_identity));

        isForgetPwd = getIntent().getBooleanExtra("isForgetPwd", false);
        resetPwd = getIntent().getBooleanExtra("resetPwd", false);
        if(UserModel.get().getCacheLoginUserInfo() != null &&
                !TextUtils.isEmpty(UserModel.get().getCacheLoginUserInfo().getPhone())) {
            mBinding.etPhone.setText(UserModel.get().getCacheLoginUserInfo().getPhone());
            mBinding.etPhone.setEnabled(false);
        }
        String ConNum = (String) SharedPreferenceUtils.get("phoneLogin_conNum", "971");
        mBinding.tvCountryCode.setText(ConNum);
        mBinding.btnGetCode.setOnClickListener(this);
        mBinding.btnRegist.setOnClickListener(this);
        mBinding.ivCodeDelete.setOnClickListener(this);
        mBinding.etCode.addTextChangedListener(new PhoneCodeWatcher(this));
        mBinding.etPhone.addTextChangedListener(new VerifyCodeWatcher(this));

        loadBindInfo();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only an OK result for request code 1001 is handled, and a missing "data" extra is
        // ignored.
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            if(data.getSerializableExtra("data") != null) {
                CountryInfo countryInfo = (CountryInfo) data.getSerializableExtra("data");
                onCountrySelected(countryInfo);
            }
        }
    }

    @Override
    public void onClick(View view) {
        // The base class sees the click first; ids not listed here do nothing.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.btn_get_code:
                requestVerifyCode();
                break;
            case R.id.btn_regist:
                submit();
                break;
            case R.id.iv_code_delete:
                mBinding.etCode.setText("");
                break;
            // This id exists only after enterModifyPhoneMode inflates the country row.
            case R.id.rl_phone_country:
                CountryActivity.startForResult(this);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here stops the timer from updating btnGetCode after the screen is gone.
        cancelCountDown();
    }

    /**
     * Started without a result, which is why VerifyCodeObserver's resetPwd branch opens
     * ModifyPwdActivity itself rather than returning a result.
     */
    public static void launchForResetPwd(Context context, boolean resetPwd) {
        Intent intent = new Intent(context, VerifyPhoneActivity.class);
        intent.putExtra("resetPwd", resetPwd);
        context.startActivity(intent);
    }

    /**
     * Started for a result with request code 1001, so the RESULT_OK set in VerifyCodeObserver's
     * isForgetPwd branch reaches the caller.
     */
    public static void launchForForgetPwd(Activity activity, boolean isForgetPwd) {
        Intent intent = new Intent(activity, VerifyPhoneActivity.class);
        intent.putExtra("isForgetPwd", isForgetPwd);
        activity.startActivityForResult(intent, 1001);
    }

    /**
     * Saves the chosen name and region number to preferences, where init reads the number back on
     * the next launch, and shows both; countryText is assigned only in enterModifyPhoneMode, which
     * also wires the row that opens the picker.
     */
    private void onCountrySelected( CountryInfo countryInfo) {
        if (countryInfo == null) return;
        String mCountryName = countryInfo.getCountryName();
        SharedPreferenceUtils.put("phoneLogin_conName", mCountryName);
        String mCountryNum = String.valueOf(countryInfo.getRegionNo());
        SharedPreferenceUtils.put("phoneLogin_conNum", mCountryNum);
        mBinding.tvCountryCode.setText(mCountryNum);
        countryText.setText(mCountryName);
    }
}
