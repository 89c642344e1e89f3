/*
 * Form screen that sets, changes or resets either the login password or the payment password,
 * depending on an integer mode passed in the Intent. init reads the mode, can move it to another
 * mode based on the cached user's phone and payment-password flags, and adapts the title and
 * visible fields to match. The commit button runs submitPassword. It checks that the fields are
 * non-empty and matching, applies the length rule for the mode, and then calls the matching
 * AuthModel or UserModel request with one of several observer classes. A LoginEvent on the
 * EventBus closes the screen. A result from the forget-password flow switches it to
 * payment-password setup.
 */
package cn.com.bralavan.hayo.ui.setting;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import cn.com.bralavan.hayo.ActivityNavigator;
import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.base.BaseBindingActivity;
import cn.com.bralavan.hayo.databinding.InputFormBaseBinding;
import cn.com.bralavan.hayo.ui.login.PasswordValidator;

import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.auth.event.LoginEvent;
import com.dratavan.xchat_android_core.statistic.StatisticManager;
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol;
import com.dratavan.xchat_android_core.user.UserModel;
import com.dratavan.xchat_android_library.annotation.ActivityLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@ActivityLayout(R.layout.activity_modify_pwd)
public class ModifyPwdActivity extends BaseBindingActivity<InputFormBaseBinding> {

    /**
     * Checks login passwords only. Payment passwords are checked by length alone.
     */
    private PasswordValidator passwordChecker = new PasswordValidator();
    // 1表示修改登录密码 2表示修改支付密码, 3表示设置支付密码, 4表示设置登录密码, 5表示重置支付密码
    private int type;

    /**
     * Shared setup for the set and reset payment-password modes. It hides the old-password input
     * and the hint, leaving only the new-password and confirm fields.
     */
    private void setTitleAndHideViews(String title) {
        initTitleBar(title);
        mBinding.rlContent.setVisibility(View.GONE);
        mBinding.etEditOne.setVisibility(View.GONE);
        mBinding.tvHint.setVisibility(View.GONE);
    }

    /**
     * The first field, the old password, may be empty only in modes 3, 4 and 5. Those modes hide
     * it. Both empty cases show the same pwd_not_allow_empty toast.
     */
    @SuppressLint("CheckResult")
    private void submitPassword() {
        if (!TextUtils.isEmpty(mBinding.etEditOne.getText().toString())
                || type == 3 || type == 4 || type == 5) {
            if (!TextUtils.isEmpty(mBinding.etEditThree.getText().toString())) {
                if (mBinding.etEditTwo.getText().toString().equals(mBinding.etEditThree.getText().toString())) {
                    // Payment-password modes need exactly 6 characters. For example, "12345" has
                    // length 5, so it is rejected here before any request is sent. The
                    // LengthFilter from configureInputs already stops input beyond 6 characters.
                    if (type == 2 || type == 3 || type == 5) {
                        // 设置或修改支付密码
                        if (mBinding.etEditTwo.getText().toString().length() != 6) {
                            toast(getString(R.string.pwd_must_6_length));
                            return;
                        }
                    } else {
                        // 设置或修改登录密码
                        if (mBinding.etEditTwo.getText().toString().length() < 8) {
                            toast(getString(R.string.password_num_tip));
                            return;
                        }
                        if (!passwordChecker.validate(mBinding.etEditTwo.getText())
                                || !passwordChecker.validate(mBinding.etEditThree.getText())) {
                            toast(passwordChecker.getErrorMessage());
                            return;
                        }
                    }
                    // Each branch shows the waiting dialog and then sends the request.
                    // Login-password values go through DESAndBase64 and are keyed by the cached
                    // user's phone. Payment-password values are sent as typed. Only the two
                    // AuthModel calls are tied to the activity lifecycle.
                    if (type == 1) {
                        getDialogManager().showProgressWithText(this, getString(R.string.pls_waiting));
                        AuthModel.get().modifyLoginPwd(UserModel.get().getCacheLoginUserInfo().getPhone(),
                                DESAndBase64(mBinding.etEditOne.getText().toString()),
                                DESAndBase64(mBinding.etEditTwo.getText().toString()))
                                .compose(this.bindToLifecycle())
                                .subscribe(new ModifyPwdStatisticsObserver(this));
                    } else if (type == 2) {
                        getDialogManager().showProgressWithText(this, getString(R.string.pls_waiting));
                        UserModel.get().resetPayPwd(mBinding.etEditOne.getText().toString(), mBinding.etEditTwo.getText().toString())
                                .subscribe(new ModifyPwdBeanObserver(this));
                    } else if (type == 3 || type == 5) {
                        getDialogManager().showProgressWithText(this, getString(R.string.pls_waiting));
                        UserModel.get().setPayPwd(mBinding.etEditTwo.getText().toString())
                                .subscribe(new ModifyPwdCallbackObserver(this));
                    } else if (type == 4) {
                        getDialogManager().showProgressWithText(this, getString(R.string.pls_waiting));
                        AuthModel.get().setLoginPwd(UserModel.get().getCacheLoginUserInfo().getPhone(), DESAndBase64(mBinding.etEditTwo.getText().toString()))
                                .compose(this.bindToLifecycle())
                                .subscribe(new ModifyPwdSingleObserver(this));
                    }
                } else {
                    toast(getString(R.string.pwd_not_same));
                }
            } else {
                toast(getString(R.string.pwd_not_allow_empty));
            }
        } else {
            toast(getString(R.string.pwd_not_allow_empty));
        }
    }

    /**
     * Switches the new and confirm fields to 6-digit hidden numeric input for payment passwords
     * and hides the subtitle. The numeric input type chosen here is what togglePasswordVisibility
     * later tests for.
     */
    private void configureInputs() {
        mBinding.etEditTwo.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
        mBinding.etEditThree.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
        mBinding.etEditTwo.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        mBinding.etEditThree.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        mBinding.tvSubtitle.setVisibility(View.GONE);
    }

    /**
     * Mode 4 is set here, so a login-password change started as mode 1 is submitted as a
     * first-time set with no old password.
     */
    private void setupLoginPwdMode() {
        type = 4;
        initTitleBar(getString(R.string.set_login_pwd));
        mBinding.rlContent.setVisibility(View.GONE);
        mBinding.etEditOne.setVisibility(View.GONE);
        mBinding.tvHint.setVisibility(View.GONE);
    }

    private void setupPayPwdTitle() {
        initTitleBar(getString(R.string.modify_payment_password));
    }

    private void setupLoginPwdTitle() {
        initTitleBar(getString(R.string.set_login_pwd));
    }

    /**
     * With no cached user, the rest of setup is skipped. init returns right after asking for a
     * refresh, so no title, listeners or EventBus registration are set up here on that path.
     */
    @Override
    protected void init() {
        type = getIntent().getIntExtra("type", 1);

        if (UserModel.get().getCacheLoginUserInfo() == null) {
            UserModel.get().updateCurrentUserInfo()
                    .subscribe(new ModifyPwdInitListener(this));
            return;
        }

        // A request to modify the payment password becomes mode 3, a first-time set, when the
        // cached user has none bound.
        if (type == 2 && !UserModel.get().getCacheLoginUserInfo().isBindPaymentPwd()) {
            type = 3;
        }

        // Mode 1 stays a change when a phone is bound. Otherwise it becomes mode 4, set login
        // password. Mode 5 uses the reset title. Modes 2, 3 and 5 all switch the inputs to 6-digit
        // numeric.
        if (type == 1) {
            if (UserModel.get().getCacheLoginUserInfo().isBindPhone()) {
                setupLoginPwdTitle();
            } else {
                setupLoginPwdMode();
            }
        } else if (type == 2) {
            setupPayPwdTitle();
            configureInputs();
        } else if (type == 3) {
            setTitleAndHideViews(getString(R.string.set_up_payment_password));
            configureInputs();
        } else if (type == 5) {
            setTitleAndHideViews(getString(R.string.reset_payment_password));
            configureInputs();
        }

        mBinding.setClickListener(this);
        mBinding.ivClearThree.setOnClickListener(new OldPwdClearListener(this));
        mBinding.ivBackTwo.setOnClickListener(new NewPwdClearListener(this));
        mBinding.ivClearOne.setOnClickListener(new ConfirmPwdClearListener(this));
        mBinding.ivBackOne.setOnClickListener(new OldPwdToggleListener(this));
        mBinding.ivBackThree.setOnClickListener(new NewPwdToggleListener(this));
        mBinding.ivClearTwo.setOnClickListener(new ConfirmPwdToggleListener(this));

        mBinding.etEditOne.addTextChangedListener(new OldPwdWatcher(this));
        mBinding.etEditTwo.addTextChangedListener(new NewPwdWatcher(this));
        mBinding.etEditThree.addTextChangedListener(new PasswordTextWatcher(this));

        // Guards against registering twice, since EventBus rejects a second registration of the
        // same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1001 with RESULT_OK switches to mode 3, which skips the old password. The
        // title shown is reset_payment_password.
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            type = 3;
            setTitleAndHideViews(getString(R.string.reset_payment_password));
            configureInputs();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_forget:
                StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_SETTING_FORGET_PASSWORD, "忘记密码/重置密码");
                // Only mode 2 starts the phone-verification path for a forgotten payment password.
                // Every other mode opens the general forget-password screen.
                if (type == 2) {
                    //修改支付密码
                    VerifyPhoneActivity.launchForForgetPwd(this, true);
                } else {
                    ActivityNavigator.startForgetPassword(this, "");
                }
                break;
            case R.id.btn_commit:
                submitPassword();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters only if registered, because init can return before registering.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Runs on the main thread and closes this form whenever a LoginEvent is posted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent event) {
        finish();
    }

    public static void start(Context context, int type) {
        Intent intent = new Intent(context, ModifyPwdActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    /**
     * Cycles a field between its hidden and visible forms. Numeric password becomes plain numeric
     * and back. Text password becomes visible-password text. Any other input type, including
     * visible-password text, becomes text password. The eye icon is updated to match.
     */
    void togglePasswordVisibility(ImageView imageView, EditText editText) {
        int inputType = editText.getInputType();
        if (inputType == (InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD)) {
            editText.setInputType(InputType.TYPE_CLASS_NUMBER);
            imageView.setImageResource(R.mipmap.icon_edt_open_eye);
        } else if (inputType == InputType.TYPE_CLASS_NUMBER) {
            editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
            imageView.setImageResource(R.mipmap.icon_edt_close_eye);
        } else if (inputType == (InputType.TYPE_TEXT_VARIATION_PASSWORD
                | InputType.TYPE_CLASS_TEXT)) {
            editText.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
            imageView.setImageResource(R.mipmap.icon_edt_open_eye);
        } else {
            editText.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD
                    | InputType.TYPE_CLASS_TEXT);
            imageView.setImageResource(R.mipmap.icon_edt_close_eye);
        }
    }

}
