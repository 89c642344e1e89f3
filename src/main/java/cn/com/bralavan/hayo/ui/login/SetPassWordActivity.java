/*
 * Final step of sign-up, password reset and phone binding. It receives the phone, dial code, SMS
 * code and a mode through start's extras, asks for the password twice and submits it. Modes 0 and
 * 1 register or reset, then chain into a login with flatMap and hand the result to a callback
 * object. Mode 2 binds the phone, posts a TextHolder so earlier screens close, then marks the
 * cached user as bound and refreshes it. Login success or failure arrives as EventBus events that
 * close the screen, and a failure also logs out.
 */
package cn.com.bralavan.hayo.ui.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.base.BaseBindingActivity;
import cn.com.bralavan.hayo.databinding.ActivitySetPasswordBinding;
import cn.com.bralavan.hayo.event.TextHolder;

import com.trello.rxlifecycle2.android.ActivityEvent;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.user.UserModel;
import com.dratavan.xchat_android_core.user.event.LoginFinishErrorEvent;
import com.dratavan.xchat_android_core.user.event.LoginFinishEvent;
import com.dratavan.xchat_android_core.utils.Logger;
import com.dratavan.xchat_android_library.annotation.ActivityLayout;

import io.reactivex.SingleSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The layout comes from the annotation, and the base class supplies mBinding before init runs.
 */
@ActivityLayout(R.layout.activity_set_password)
public class SetPassWordActivity extends BaseBindingActivity<ActivitySetPasswordBinding> {

    /**
     * These three values come only from the intent extras and are sent unchanged with the request.
     */
    private String phone;
    private String verifyCode;
    private String countryCode;
    //0：注册 1：重置密码 2 是一键登陆绑定手机号
    private int resetMode;
    /**
     * Applied to the first field only; the second field just has to match it.
     */
    private PasswordValidator passwordChecker = new PasswordValidator();


    /**
     * The dial code comes before the SMS code in the parameters, but the extras store them under
     * separate keys. The mode is stored under key_is_reset.
     */
    public static void start(Context context, String phone, String countryCode, String verifyCode, int resetMode) {
        Intent intent = new Intent(context, SetPassWordActivity.class);
        intent.putExtra("key_phone", phone);
        intent.putExtra("key_verify_code", verifyCode);
        intent.putExtra("key_country_code", countryCode);
        intent.putExtra("key_is_reset", resetMode);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public void showError(String error) {
        getDialogManager().dismissDialog();
        toast(error);
        Logger.error("SetPassWordActivity", "error===" + error);
    }

    void showErrorToast(String error) {
        toast(error);
        getDialogManager().dismissDialog();
    }

    void onSetupDone() {
    }

    /**
     * Each value is read from the extras. A missing mode defaults to 0, so a plain launch acts as
     * registration.
     */
    @Override
    protected void init() {
        mBinding.setClickListener(this);

        Intent intent = getIntent();
        phone = intent.getStringExtra("key_phone");
        verifyCode = intent.getStringExtra("key_verify_code");
        countryCode = intent.getStringExtra("key_country_code");
        resetMode = intent.getIntExtra("key_is_reset", 0);

        // Mode 2 reuses mode 0's title. Any other value keeps the layout's title text.
        switch (resetMode) {
            case 0:
                mBinding.titleText.setText(getString(R.string.set_password));
                initTitleBar("");
                break;
            case 1:
                mBinding.titleText.setText(getString(R.string.reset_password));
                initTitleBar("");
                break;
            case 2:
                mBinding.titleText.setText(getString(R.string.set_password));
                initTitleBar("");
                break;
        }

        mBinding.firstPwdEdit.addTextChangedListener(firstPwdWatcher);
        mBinding.secondPwdEdit.addTextChangedListener(secondPwdWatcher);

        // Enabled from the start; all password checks run in onClick instead.
        mBinding.okButton.setEnabled(true);

        // Registered without a guard, so this must run once per instance or EventBus throws.
        // onDestroy unregisters.
        EventBus.getDefault().register(this);
    }

    public void finishWithDismiss() {
        getDialogManager().dismissDialog();
        finish();
    }

    TextWatcher firstPwdWatcher = new FirstPwdWatcher(this);
    TextWatcher secondPwdWatcher = new SecondPwdWatcher(this);


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_pwd_first_close:
                mBinding.firstPwdEdit.setText("");
                return;

            case R.id.ll_pwd_second_close:
                mBinding.secondPwdEdit.setText("");
                return;

            case R.id.btn_ok:
                // The trimmed values are compared, so " abc" and "abc" count as equal, while the
                // untrimmed first field is what gets validated and sent.
                String pwd1 = mBinding.firstPwdEdit.getText().toString().trim();
                String pwd2 = mBinding.secondPwdEdit.getText().toString().trim();
                if (TextUtils.isEmpty(pwd1) || TextUtils.isEmpty(pwd2)) {
                    toast(getString(R.string.password_null_tip));
                    return;
                }
                if (!pwd1.equals(pwd2)) {
                    toast(getString(R.string.password_comparison_failed_tip));
                    return;
                }
                if (!passwordChecker.validate(mBinding.firstPwdEdit.getText())) {
                    toast(passwordChecker.getErrorMessage());
                    return;
                }
                final String password = mBinding.firstPwdEdit.getText().toString();
                // A mode other than 0, 1 or 2 does nothing after the checks pass.
                switch (resetMode) {
                    case 1:
                        //重置密码
                        getDialogManager().showProgressDialog();
                        // The reset result string is only logged, and the login Single replaces
                        // it. The raw Function casts let flatMap change the stream's type.
                        AuthModel.get().requestResetPsw(phone, countryCode, verifyCode, password)
                                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                                .flatMap((Function) ((Function<String, SingleSource>) result -> {

                                    com.orhanobut.logger.Logger.d(result);
                                    return AuthModel.get().login(phone, countryCode, password);
                                }))
                                .subscribe(new ResetPwdCallback(this));
                        break;
                    case 0:
                        //注册
                        getDialogManager().showProgressDialog();
                        // Registration is followed at once by a login with the new password. The
                        // login outcome reaches RegisterPwdCallback.
                        AuthModel.get().register(phone, countryCode, verifyCode, password)
                                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                                .flatMap((Function) ((Function<String, SingleSource>) result -> {
                                    com.orhanobut.logger.Logger.d(result);
                                    return AuthModel.get().login(phone, countryCode, password);
                                }))
                                .subscribe(new RegisterPwdCallback(this));
                        break;
                    case 2:
                        //一键登陆绑定手机号
                        getDialogManager().showProgressDialog();
                        // Here the password comes before the SMS code, unlike the two calls above.
                        // bindToLifecycle disposes the request along with the activity.
                        AuthModel.get().firstBindPhone(phone, countryCode, password, verifyCode)
                                .compose(this.bindToLifecycle())
                                .doOnError((Consumer<Throwable>) throwable -> {
                                    getDialogManager().dismissDialog();
                                    toast(throwable.getMessage());
                                })
                                .doOnSuccess(response -> {
                                    getDialogManager().dismissDialog();
                                    toast(getString(R.string.bind_the_phone_successfully));
                                    // RegisterActivity and ShowBindPhoneActivity both finish when
                                    // they receive a TextHolder.
                                    EventBus.getDefault().post(new TextHolder((phone)));
                                    // The cached user may be absent. The flag is set directly so
                                    // readers of the cache see the bind right away, alongside the
                                    // refresh below.
                                    if (UserModel.get().getCacheLoginUserInfo() != null) {
                                        UserModel.get().getCacheLoginUserInfo().setBindPhone(true);
                                    }
                                    UserModel.get().updateCurrentUserInfo();
                                    finish();
                                })
                                .subscribe(response -> { }, throwable -> { });
                        break;
                }
        }
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in init, and also detaches the watchers and closes any open
        // dialog.
        super.onDestroy();
        mBinding.firstPwdEdit.removeTextChangedListener(firstPwdWatcher);
        mBinding.secondPwdEdit.removeTextChangedListener(secondPwdWatcher);
        getDialogManager().dismissDialog();

        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginFinishErrorEvent(LoginFinishErrorEvent event) {
        // The logout is fired without handlers, and the screen finishes whatever its result.
        AuthModel.get().logout()
                .subscribe();
        getDialogManager().dismissDialog();
        if (event != null && !TextUtils.isEmpty(event.getError()))
            toast(event.getError());
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginFinishEvent(LoginFinishEvent event) {
        getDialogManager().dismissDialog();
        finish();
    }
}
