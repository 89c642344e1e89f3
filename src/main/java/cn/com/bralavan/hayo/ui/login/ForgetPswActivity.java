/*
 * Drives the phone-based password reset screen. The user picks a country, enters a phone number,
 * requests an SMS code and submits the code; once the code is verified, the phone, region number
 * and code go to SetPassWordActivity. onCreate inflates the layout, then calls bindViews,
 * bindListeners and initDate in that order, because initDate writes into views that bindViews
 * looks up. The chosen country is kept in the SharedPreferenceUtils keys phoneLogin_conName,
 * phoneLogin_conNum and phoneLogin_conPic: initDate and loadCountries read them, and applyCountry
 * and a successful submit write them. The submitting flag makes onClick ignore clicks while a
 * verification request is pending.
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
import cn.com.bralavan.hayo.image.ImageLoader;

import com.trello.rxlifecycle2.android.ActivityEvent;
import com.dratavan.xchat_android_core.auth.event.LoginEvent;
import com.dratavan.xchat_android_core.code.CodeModel;
import com.dratavan.xchat_android_core.home.bean.CountryInfo;
import com.dratavan.xchat_android_core.home.model.HomeModel;
import com.dratavan.xchat_android_core.pay.PayModel;
import com.dratavan.xchat_android_core.user.UserModel;
import com.dratavan.xchat_android_core.utils.SharedPreferenceUtils;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.dratavan.xchat_android_library.utils.locale.LanguageManager;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * @功能描述 忘记密码
 */
public class ForgetPswActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Views are looked up in bindViews and stay null until onCreate has run it, so no method may
     * touch them earlier.
     */
    EditText phoneEdit;
    EditText pwdEdit;
    TextView codeButton;
    Button signButton;
    TextView countryCodeView;
    LinearLayout phoneClearLayout;
    LinearLayout pwdClearLayout;
    private TextView countryNameView;
    private ConstraintLayout countryLayout;
    private ImageView countryPicView;
    private TextView titleView;

    /**
     * Drives the send-code button; startCountDown replaces it and cancelCountDown clears it, so at
     * most one timer runs against codeButton.
     */
    CodeCountDownTimer countDownTimer;

    /**
     * Set just before verifyCode is sent and cleared in both its success and error handlers; while
     * it is true, onClick returns at once.
     */
    private boolean submitting;

    /**
     * Validators and watchers are created here, before onCreate, so that bindListeners can attach
     * the watchers; each watcher is given this activity.
     */
    public ForgetPswActivity() {
        this.accountValidator = new LoginInputValidator();
        this.passWordValidator = new CodeValidator();
        this.phoneInputWatcher = new ForgetPswInputWatcher(this);
        this.codeInputWatcher = new ForgetPswCodeWatcher(this);
    }

    LoginInputValidator accountValidator;
    CodeValidator passWordValidator;
    TextWatcher phoneInputWatcher;
    TextWatcher codeInputWatcher;

    /**
     * Fills the form from saved state: the country from preferences (fixed defaults when nothing
     * is saved), empty inputs, the cached login user's phone, then the phone intent extra, which
     * wins because it is set last; finally it asks the server to refresh the country.
     */
    private void initDate() {
        String countryName = (String) SharedPreferenceUtils.get("phoneLogin_conName", "Arab Emirates");
        String countryNum = (String) SharedPreferenceUtils.get("phoneLogin_conNum", "971");
        String conpic = (String) SharedPreferenceUtils.get("phoneLogin_conPic", "");
        ImageLoader.loadImageNoAnimate(this, conpic, countryPicView);
        countryCodeView.setText(countryNum);
        countryNameView.setText(countryName);

        phoneEdit.setText("");
        pwdEdit.setText("");

        codeButton.setText(getString(R.string.send));
        codeButton.setTextColor(getResources().getColor(R.color.color_CBD4DD));
        titleView.setText(getString(R.string.reset_password));

        // A cached phone such as 12-3456789 is split on '-' and only the last piece, 3456789, goes
        // into the field; a phone without '-' is used as it is.
        if (UserModel.get().getCacheLoginUserInfo() != null && !TextUtils.isEmpty(UserModel.get().getCacheLoginUserInfo().getPhone())) {
            String phone = UserModel.get().getCacheLoginUserInfo().getPhone();
            if (phone.contains("-")) {
                String[] phones = phone.split("-");
                if (phones.length > 0) {
                    phone = phones[phones.length - 1];
                }
            }
            phoneEdit.setText(phone);
            phoneEdit.setEnabled(true);
            codeButton.setEnabled(true);
            phoneClearLayout.setVisibility(View.GONE);
        }

        // Extra written by start; when it is missing or empty, the cached phone stays in the
        // field.
        String oldPhone = getIntent().getStringExtra("phone");
        if (!TextUtils.isEmpty(oldPhone)) {
            phoneEdit.setText(oldPhone);
        }
        loadCountries();
    }

    /**
     * Fetches the country list for the language from getOppositeLanguage, bound to the activity
     * lifecycle. On success it overwrites the shown name, code and picture with the server entry
     * for the saved region number. All errors end in empty handlers, so the values from
     * preferences stay on screen.
     */
    private void loadCountries() {
        int opposite = LanguageManager.getInstance().getOppositeLanguage();
        HomeModel.get().getCountryList(opposite)
                .compose(bindToLifecycle())
                .compose(RxHelper.handleBeanData())
                .compose(RxHelper.handleSchedulers())
                .doOnSuccess(countryInfos -> {
                    // Read from preferences when the response arrives, so a country that
                    // applyCountry saved in the meantime is the one matched.
                    String currentNum = (String) SharedPreferenceUtils.get("phoneLogin_conNum", "971");
                    // stop at the first country whose region number matches the saved one
                    countries:
                    for (Map.Entry<String, List<CountryInfo>> list : countryInfos.entrySet()) {
                        for (CountryInfo info : list.getValue()) {
                            if (info.getRegionNo() == Integer.valueOf(currentNum)) {
                                countryNameView.setText(info.getCountryName());
                                countryCodeView.setText(String.valueOf(info.getRegionNo()));
                                ImageLoader.loadImageNoAnimate(ForgetPswActivity.this,
                                        info.getCountryPic(), countryPicView);
                                break countries;
                            }
                        }
                    }

                })
                .doOnError((Consumer<Throwable>) throwable -> {
                })
                .subscribe(countryInfos -> {
                }, throwable -> {
                });
    }

    /**
     * Cancels any running timer first so two timers never update codeButton; the new one runs
     * 60000 ms in 1000 ms ticks, i.e. 60 ticks.
     */
    final void startCountDown() {
        cancelCountDown();
        countDownTimer = new CodeCountDownTimer(codeButton, 60000L, 1000L);
        countDownTimer.start();
    }

    private void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * oldPhone becomes the phone extra that initDate reads. A context that is not an Activity
     * needs FLAG_ACTIVITY_NEW_TASK to start an activity.
     */
    public static void start(Context context, String oldPhone) {
        Intent intent = new Intent(context, ForgetPswActivity.class);
        intent.putExtra("phone", oldPhone);

        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        context.startActivity(intent);
    }

    /**
     * Registers with EventBus only when not already registered, because EventBus throws on a
     * second registration; onDestroy undoes this.
     */
    public void bindViews() {
        phoneEdit = (EditText) findViewById(R.id.edt_phone);
        pwdEdit = (EditText) findViewById(R.id.edt_pwd);
        codeButton = (TextView) findViewById(R.id.tv_code);
        signButton = (Button) findViewById(R.id.btn_sign);
        countryNameView = (TextView) findViewById(R.id.tv_country_show);
        countryCodeView = (TextView) findViewById(R.id.tv_country_code);
        countryLayout = (ConstraintLayout) findViewById(R.id.cl_country);
        phoneClearLayout = (LinearLayout) findViewById(R.id.ll_phone_close);
        pwdClearLayout = (LinearLayout) findViewById(R.id.ll_pwd_close);
        titleView = (TextView) findViewById(R.id.tv_title);
        countryPicView = (ImageView) findViewById(R.id.country_pic);

        signButton.setText(getString(R.string.setup_password));
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Needs bindViews to have run first, since every view used here is a field that bindViews
     * sets.
     */
    public void bindListeners() {
        signButton.setOnClickListener(this);
        codeButton.setOnClickListener(this);
        phoneClearLayout.setOnClickListener(this);
        pwdClearLayout.setOnClickListener(this);
        countryLayout.setOnClickListener(this);
        phoneEdit.addTextChangedListener(phoneInputWatcher);
        pwdEdit.addTextChangedListener(codeInputWatcher);
    }

    /**
     * A result is applied only for request code 1001 with RESULT_OK and a CountryInfo under the
     * data extra; anything else leaves the country unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK && data.getSerializableExtra("data") != null) {
            CountryInfo info = (CountryInfo) data.getSerializableExtra("data");
            applyCountry(info);
        }
    }

    @Override
    public void onClick(View v) {
        // While a verification is pending, every click is dropped, including back and the clear
        // buttons.
        if (submitting) {
            return;
        }
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.cl_country:
                //选择国家地区
                CountryActivity.startForResult(this);
                break;
            case R.id.ll_phone_close:
                phoneEdit.setText("");
                break;
            case R.id.ll_pwd_close:
                pwdEdit.setText("");
                break;
            // Sends the code for the phone and the region number shown on screen, with type 3, the
            // same type verifyCode uses later; the result goes to ForgetPswSmsCallback and is
            // dropped once the activity is destroyed.
            case R.id.tv_code:
                //验证码
                if (!accountValidator.validatePhone(phoneEdit.getText().toString())) {
                    toast(accountValidator.getErrorMessage());
                    return;
                }
                if (getDialogManager() != null) {
                    getDialogManager().showProgressDialog();
                }
                CodeModel.get().sendCode(phoneEdit.getText().toString(), countryCodeView.getText().toString(),
                        3)
                        .compose(bindUntilEvent(ActivityEvent.DESTROY))
                        .subscribe(new ForgetPswSmsCallback(this));
                break;
            // Both validators must pass before submitting is set, so a validation failure leaves
            // the flag false and the form still usable.
            case R.id.btn_sign:
                //确定提交
                if (!accountValidator.validatePhoneWithCode(phoneEdit.getText().toString(),
                        countryCodeView.getText())) {
                    toast(accountValidator.getErrorMessage());
                    return;
                }
                if (!passWordValidator.validate(pwdEdit.getText().toString())) {
                    toast(passWordValidator.getErrorMessage());
                    return;
                }

                submitting = true;
                getDialogManager().showProgressDialog();
                String phone = phoneEdit.getText().toString();
                String code = pwdEdit.getText().toString();
                String conNum = countryCodeView.getText().toString();
                if (getDialogManager() != null)
                    getDialogManager().showProgressDialog();

                // Uses the same phone, region number and type 3 that sendCode used, plus the
                // entered code; bindUntilEvent disposes the request on DESTROY, and after that
                // neither handler runs.
                PayModel.get().verifyCode(phone, conNum, code, 3)
                        .compose(bindUntilEvent(ActivityEvent.DESTROY))
                        .doOnError((Consumer<Throwable>) throwable -> {
                            getDialogManager().dismissDialog();
                            submitting = false;
                            if (throwable != null && !TextUtils.isEmpty(throwable.getMessage())) {
                                toast(throwable.getMessage());
                            }
                            if (getDialogManager() != null)
                                getDialogManager().dismissDialog();
                        })
                        .doOnSuccess(chargeBean -> {
                            getDialogManager().dismissDialog();
                            SharedPreferenceUtils.put("phoneLogin_conName", countryNameView.getText());
                            SharedPreferenceUtils.put("phoneLogin_conNum", conNum);
                            submitting = false;
                            if (getDialogManager() != null)
                                getDialogManager().dismissDialog();
                            //审核成功 跳转设置密码页
                            SetPassWordActivity.start(this, phone, conNum, code, 1);
                            finish();
                        })
                        .subscribe(chargeBean -> {
                        }, throwable -> {
                        });
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        bindViews();
        bindListeners();
        initTitleBar("");
        initDate();
    }

    /**
     * Detaches the watchers, stops the timer so it no longer updates codeButton, and unregisters
     * from EventBus to match bindViews.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        phoneEdit.removeTextChangedListener(phoneInputWatcher);
        pwdEdit.removeTextChangedListener(codeInputWatcher);
        getDialogManager().dismissDialog();
        cancelCountDown();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (getDialogManager() != null)
            getDialogManager().dismissDialog();
    }

    /**
     * Any LoginEvent posted while this screen is alive closes it; EventBus delivers it on the main
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent event) {
        getDialogManager().dismissDialog();
        finish();
    }

    /**
     * A null result is ignored, and a null picture is stored as an empty string. All three
     * preference keys that initDate reads are written, so the choice outlives this screen and
     * later loadCountries responses match against the new number.
     */
    private void applyCountry(CountryInfo info) {
        if (info == null) {
            return;
        }
        String pic = info.getCountryPic() != null ? info.getCountryPic() : "";
        SharedPreferenceUtils.put("phoneLogin_conName", info.getCountryName());
        SharedPreferenceUtils.put("phoneLogin_conNum", String.valueOf(info.getRegionNo()));
        SharedPreferenceUtils.put("phoneLogin_conPic", pic);
        countryCodeView.setText(String.valueOf(info.getRegionNo()));
        countryNameView.setText(info.getCountryName());
        ImageLoader.loadImageFitInside(this, pic, countryPicView);
    }
}
