/*
 * Collects a phone number, country dial code and SMS code, either for sign-up or for binding a
 * phone to the current account; the isFirstBindPhone extra picks which. onCreate runs initViews,
 * then bindListeners, then initDate, which restores the saved country and clears both inputs.
 * Tapping the code view checks the phone and sends an SMS with purpose 1 or 4. Tapping sign checks
 * both inputs and verifies the code with the same purpose. On success it saves the country and
 * opens SetPassWordActivity in mode 0 or 2, then finishes. While a verification runs, the
 * submitting flag makes onClick ignore every click.
 */
package cn.com.bralavan.hayo.ui.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.base.BaseActivity;
import cn.com.bralavan.hayo.event.TextHolder;
import cn.com.bralavan.hayo.image.ImageLoader;

import com.trello.rxlifecycle2.android.ActivityEvent;
import com.dratavan.xchat_android_core.auth.event.LoginEvent;
import com.dratavan.xchat_android_core.code.CodeModel;
import com.dratavan.xchat_android_core.home.bean.CountryInfo;
import com.dratavan.xchat_android_core.pay.PayModel;
import com.dratavan.xchat_android_core.statistic.StatisticManager;
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol;
import com.dratavan.xchat_android_core.utils.SharedPreferenceUtils;

import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class RegisterActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Checks the phone alone, or the phone together with the dial code shown in countryCodeView.
     */
    LoginInputValidator phoneValidator = new LoginInputValidator();

    EditText phoneEdit;
    EditText pwdEdit;
    TextView codeView;
    Button signButton;
    TextView countryCodeView;
    private TextView countryNameView;
    private ConstraintLayout countryLayout;
    private TextView titleView;
    private ImageView countryPicView;
    LinearLayout phoneCloseLayout;
    LinearLayout pwdCloseLayout;
    /**
     * Read in initViews. When true it changes the title, the button text, the SMS and verify
     * purpose (4 instead of 1) and the SetPassWordActivity mode (2 instead of 0).
     */
    private boolean isFirstBindPhone = false;

    private PasswordValidator helper = new PasswordValidator();
    /**
     * Checks the SMS code typed into pwdEdit, both for the sign button and after a country change.
     */
    CodeValidator pwdValidator = new CodeValidator();

    private void initDate() {
        // These keys are written by applyCountry and after a successful verification, so the last
        // country chosen comes back on the next visit. The defaults apply only before any choice.
        String contryNameStr = (String) SharedPreferenceUtils.get("phoneLogin_conName", "Arab Emirates");
        String codeStr = (String) SharedPreferenceUtils.get("phoneLogin_conNum", "971");
        String contryPicStr = (String) SharedPreferenceUtils.get("phoneLogin_conPic", "");

        ImageLoader.loadImageNoAnimate(this, contryPicStr, countryPicView);
        countryCodeView.setText(codeStr);
        countryNameView.setText(contryNameStr);

        phoneEdit.setText("");
        pwdEdit.setText("");
        // The inputs start empty, so the code view gets the grey colour that onActivityResult also
        // uses for an invalid phone.
        codeView.setText(getString(R.string.send));
        codeView.setTextColor(getResources().getColor(R.color.color_CBD4DD));
    }

    /**
     * Attached in bindListeners and detached in onDestroy.
     */
    TextWatcher phoneWatcher = new RegisterInputWatcher(this);
    TextWatcher pwdWatcher = new RegisterCodeWatcher(this);

    /**
     * Set only when a verify request starts, and cleared in its success or error handler. Until
     * then onClick ignores all clicks, so each exit path of that request must reset it or the
     * screen stays locked.
     */
    private boolean submitting;
    /**
     * Null before the first countdown and after cancelCountDown. onActivityResult reads it to keep
     * the counting colour while a countdown runs.
     */
    CodeCountDownTimer codeTimer;

    final void startCountDown() {
        // Any earlier timer is cancelled first, so two timers never write to codeView at once.
        cancelCountDown();
        // A 60-second countdown that ticks once per second.
        codeTimer = new CodeCountDownTimer(codeView, 60 * 1000, 1000);
        codeTimer.start();
    }

    private void cancelCountDown() {
        if (codeTimer != null) {
            codeTimer.cancel();
            // Clearing the reference makes the isCounting check in onActivityResult fall back to
            // the idle colour.
            codeTimer = null;
        }
    }

    /**
     * Must run before bindListeners and initDate, because both use the views looked up here.
     */
    public void initViews() {
        isFirstBindPhone = getIntent().getBooleanExtra("isFirstBindPhone", false);
        phoneEdit = (EditText) findViewById(R.id.edt_phone);
        pwdEdit = (EditText) findViewById(R.id.edt_pwd);
        codeView = (TextView) findViewById(R.id.tv_code);
        signButton = (Button) findViewById(R.id.btn_sign);
        countryNameView = (TextView) findViewById(R.id.tv_country_show);
        countryCodeView = (TextView) findViewById(R.id.tv_country_code);

        countryLayout = (ConstraintLayout) findViewById(R.id.cl_country);
        phoneCloseLayout = (LinearLayout) findViewById(R.id.ll_phone_close);
        pwdCloseLayout = (LinearLayout) findViewById(R.id.ll_pwd_close);
        titleView = (TextView) findViewById(R.id.tv_title);
        countryPicView = (ImageView) findViewById(R.id.country_pic);

        // Bind mode hides the large title and uses a titled bar with OK. Sign-up keeps the large
        // "sign up" title and a Next button.
        if (isFirstBindPhone) {
            titleView.setVisibility(View.GONE);
            initTitleBar(getString(R.string.bind_phone), R.color.white);
            signButton.setText(getString(R.string.ok));
        } else {
            initTitleBar("");
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(getString(R.string.sign_up));
            signButton.setText(getString(R.string.next));
        }
    }

    public void bindListeners() {
        signButton.setOnClickListener(this);
        codeView.setOnClickListener(this);
        phoneCloseLayout.setOnClickListener(this);
        pwdCloseLayout.setOnClickListener(this);
        countryLayout.setOnClickListener(this);

        phoneEdit.addTextChangedListener(phoneWatcher);
        pwdEdit.addTextChangedListener(pwdWatcher);

        // Guarded because EventBus throws if the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 0x3e9:
                // A cancelled pick, or a result without a CountryInfo under "data", leaves the
                // current country unchanged.
                if (resultCode != RESULT_OK || data.getSerializableExtra("data") == null) {
                    return;
                }
                applyCountry((CountryInfo) data.getSerializableExtra("data"));

                // The states are recomputed here because a new dial code can change whether the
                // typed number is valid, and no text edit fires to trigger the watchers.
                int viewInt = phoneEdit.getText().length() > 0 ? View.VISIBLE : View.GONE;
                phoneCloseLayout.setVisibility(viewInt);

                if (phoneValidator.validatePhoneWithCode(phoneEdit.getText(), countryCodeView.getText())) {
                    codeView.setEnabled(true);
                    // Keeps the counting colour while a countdown runs, so the resend label does
                    // not look idle.
                    if (codeTimer != null && codeTimer.isCounting()) {
                        codeView.setTextColor(getResources().getColor(R.color.color_FE709B));
                    } else {
                        codeView.setTextColor(getResources().getColor(R.color.color_26F0CE));
                    }
                    // The sign button needs both a valid phone for this dial code and a valid SMS
                    // code.
                    if (pwdValidator.validate(pwdEdit.getText())) {
                        signButton.setEnabled(true);
                    } else {
                        signButton.setEnabled(false);
                    }
                } else {
                    signButton.setEnabled(false);
                    codeView.setEnabled(false);
                    codeView.setTextColor(getResources().getColor(R.color.color_CBD4DD));
                }

                return;

            default:
                return;
        }
    }

    /**
     * SetPassWordActivity posts a TextHolder after a successful bind, and this screen closes on
     * it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBindPhoneEvent(TextHolder textHolder) {
        finish();
    }

    @Override
    public void onClick(View view) {
        // Every click, including clearing a field or picking a country, is dropped while a
        // verification is pending.
        if (submitting) {
            return;
        }

        switch (view.getId()) {
            case R.id.btn_sign:
                // Records a statistics event with its label before any checks, so invalid attempts
                // are counted too.
                StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_REGISTER_NEXT_CLICK, "注册-下一步");
                if (!phoneValidator.validatePhoneWithCode(phoneEdit.getText().toString(), countryCodeView.getText())) {
                    toast(phoneValidator.getErrorMessage());
                    return;
                }

                if (!pwdValidator.validate(pwdEdit.getText().toString())) {
                    toast(pwdValidator.getErrorMessage());
                    return;
                }
                // Set only after both checks pass, so a validation toast never locks the screen.
                submitting = true;
                getDialogManager().showProgressDialog();

                // pwd holds the SMS code and code holds the country dial code. They go to
                // verifyCode and to SetPassWordActivity.start in the order phone, dial code, SMS
                // code.
                final String phone = phoneEdit.getText().toString();
                final String pwd = pwdEdit.getText().toString();
                final String code = countryCodeView.getText().toString();
                if (isFirstBindPhone) {
                    // Purpose 4 matches the sendCode call in the bind branch. bindUntilEvent
                    // disposes the request if the activity is destroyed first.
                    PayModel.get().verifyCode(phone, code, pwd, 4)
                            .compose(bindUntilEvent(ActivityEvent.DESTROY))
                            .doOnError((Consumer<Throwable>) throwable -> {
                                StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_REGISTER_FAILED, "注册失败");
                                getDialogManager().dismissDialog();
                                submitting = false;
                                if (throwable != null && !TextUtils.isEmpty(throwable.getMessage())) {
                                    toast(throwable.getMessage());
                                }
                            })
                            .doOnSuccess(response -> {
                                getDialogManager().dismissDialog();
                                // The country is saved only after a successful check, so initDate
                                // restores it next time.
                                SharedPreferenceUtils.put("phoneLogin_conName", countryNameView.getText());
                                SharedPreferenceUtils.put("phoneLogin_conNum", code);
                                submitting = false;
                                if (isFirstBindPhone) {
                                    SetPassWordActivity.start(this, phone, code, pwd, 2);
                                } else {
                                    SetPassWordActivity.start(this, phone, code, pwd, 0);
                                }
                                // Finishes after starting the password screen, so back does not
                                // return to this form.
                                finish();
                            })
                            .subscribe(response -> {
                            }, throwable -> {
                            });
                } else {
                    // Sign-up branch with purpose 1, matching its sendCode call. Otherwise it
                    // follows the same steps as the bind branch.
                    PayModel.get().verifyCode(phone, code, pwd, 1)
                            .compose(bindUntilEvent(ActivityEvent.DESTROY))
                            .doOnError((Consumer<Throwable>) throwable -> {
                                StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_REGISTER_FAILED, "注册失败");
                                getDialogManager().dismissDialog();
                                submitting = false;
                                if (throwable != null && !TextUtils.isEmpty(throwable.getMessage())) {
                                    toast(throwable.getMessage());
                                }
                            })
                            .doOnSuccess(response -> {
                                getDialogManager().dismissDialog();
                                SharedPreferenceUtils.put("phoneLogin_conName", countryNameView.getText());
                                SharedPreferenceUtils.put("phoneLogin_conNum", code);
                                submitting = false;
                                if (isFirstBindPhone) {
                                    SetPassWordActivity.start(this, phone, code, pwd, 2);
                                } else {
                                    SetPassWordActivity.start(this, phone, code, pwd, 0);
                                }
                                finish();
                            })
                            .subscribe(response -> {
                            }, throwable -> {
                            });
                }

                return;

            case R.id.ll_phone_close:
                phoneEdit.setText("");
                return;
            case R.id.ll_pwd_close:
                pwdEdit.setText("");
                return;
            case R.id.cl_country:
                // The chosen country comes back through onActivityResult.
                CountryActivity.startForResult(this);
                return;

            case R.id.tv_code:
                StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_REGISTER_SEND_CODE_CLICK, "注册-发送验证码");
                // Only the number itself is checked here, without the dial code, unlike the sign
                // button.
                if (!phoneValidator.validatePhone(phoneEdit.getText().toString())) {
                    toast(phoneValidator.getErrorMessage());
                    return;
                }

                if (getDialogManager() != null) {
                    getDialogManager().showProgressDialog();
                }
                // The same purpose value as the later verifyCode call. Each result goes to its own
                // callback object, which is given this activity.
                if (isFirstBindPhone) {
                    CodeModel.get().sendCode(phoneEdit.getText().toString(), countryCodeView.getText().toString(), 4)
                            .compose(bindUntilEvent(ActivityEvent.DESTROY))
                            .subscribe(new BindPhoneSmsCallback(this));
                } else {
                    CodeModel.get().sendCode(phoneEdit.getText().toString(), countryCodeView.getText().toString(), 1)
                            .compose(bindUntilEvent(ActivityEvent.DESTROY))
                            .subscribe(new RegisterSmsCallback(this));
                }
                return;

            case R.id.iv_back:
                finish();
                return;
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_register);
        initViews();
        bindListeners();
        initDate();
    }

    @Override
    protected void onDestroy() {
        // Detaching the watchers, cancelling the timer and unregistering from EventBus stop
        // callbacks from touching a destroyed activity. A running timer would otherwise keep
        // editing codeView.
        super.onDestroy();
        phoneEdit.removeTextChangedListener(phoneWatcher);
        pwdEdit.removeTextChangedListener(pwdWatcher);
        getDialogManager().dismissDialog();
        cancelCountDown();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        if (getDialogManager() != null) {
            getDialogManager().dismissDialog();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent event) {
        getDialogManager().dismissDialog();
        finish();
    }

    public static void start(Context context, boolean isFirstBindPhone) {
        Intent intent = new Intent(context, RegisterActivity.class);
        // A non-activity context needs NEW_TASK to start an activity.
        if (!(context instanceof Activity))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("isFirstBindPhone", isFirstBindPhone);
        context.startActivity(intent);
    }

    /**
     * Stores all three country preferences, picture included, then updates the views. A missing
     * picture is stored as an empty string rather than null. For example, region number 44 is
     * saved and shown as "44".
     */
    private void applyCountry(CountryInfo countryInfo) {
        if (countryInfo == null) {
            return;
        }

        String pic = "";
        if (countryInfo.getCountryPic() != null) {
            pic = countryInfo.getCountryPic();
        }
        SharedPreferenceUtils.put("phoneLogin_conName", countryInfo.getCountryName());
        SharedPreferenceUtils.put("phoneLogin_conNum", String.valueOf(countryInfo.getRegionNo()));
        SharedPreferenceUtils.put("phoneLogin_conPic", pic);

        countryCodeView.setText(String.valueOf(countryInfo.getRegionNo()));
        countryNameView.setText(countryInfo.getCountryName());

        ImageLoader.loadImageFitInside(this, pic, countryPicView);
    }
}
