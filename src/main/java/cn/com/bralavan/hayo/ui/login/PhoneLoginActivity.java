/*
 * Runs a login screen with phone-and-password sign-in, a country code picker and Twitter,
 * Instagram, Google and Facebook buttons. init() wires the click handler. restoreSavedInput() then
 * attaches the watchers, refills the last phone number and country from shared preferences, and
 * starts loadCountryList() to fetch the matching flag. A successful phone login saves the phone
 * and country back to preferences and finishes; failures go through showLoginError(). The activity
 * stays on EventBus from init() until onDestroy(), and any LoginEvent it gets in between dismisses
 * the progress dialog and closes the screen.
 */
package cn.com.bralavan.hayo.ui.login;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import cn.com.bralavan.hayo.ActivityNavigator;
import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.base.BaseBindingActivity;
import cn.com.bralavan.hayo.databinding.ActivityLoginPhoneBinding;
import cn.com.bralavan.hayo.image.ImageLoader;

import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.auth.event.LoginEvent;
import com.dratavan.xchat_android_core.auth.exception.BanAccountException;
import com.dratavan.xchat_android_core.home.bean.CountryInfo;
import com.dratavan.xchat_android_core.home.model.HomeModel;
import com.dratavan.xchat_android_core.market_verify.MarketVerifyModel;
import com.dratavan.xchat_android_core.statistic.StatisticManager;
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol;
import com.dratavan.xchat_android_core.utils.SharedPreferenceUtils;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.dratavan.xchat_android_library.annotation.ActivityLayout;
import com.dratavan.xchat_android_library.utils.locale.LanguageManager;

import io.reactivex.functions.Consumer;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 电话登录页
 */
@ActivityLayout(R.layout.activity_login_phone)
public class PhoneLoginActivity extends BaseBindingActivity<ActivityLoginPhoneBinding> {
    /**
     * The watchers are kept in fields so that onDestroy() can detach the same instances that
     * restoreSavedInput() attached.
     */
    TextWatcher phoneWatcher = new PhoneLoginPasswordWatcher(this);
    TextWatcher passwordWatcher = new PhoneLoginCodeWatcher(this);
    /**
     * Formats the ban end date shown in showLoginError(), using the device's default locale.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault());

    @Override
    protected void init() {
        mBinding.setClick(this);
        restoreSavedInput();
        initTitleBar("");
        // EventBus refuses to register the same subscriber twice, so this check guards a repeated
        // init() call.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 1001 with RESULT_OK and a non-null "data" extra is applied; any other
        // result leaves the current country unchanged.
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            if (data.getSerializableExtra("data") != null) {
                applyCountry((CountryInfo) data.getSerializableExtra("data"));
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login:
                // Validation checks for an empty phone first, then the password length. Only
                // lengths 8 to 18 pass: 7 characters shows the limit hint, and 18 is accepted.
                if (mBinding.etPhone.getText().toString().length() == 0) {
                    toast(getString(R.string.phone_num_not_allow_empty));
                } else if (mBinding.etPassword.getText().toString().length() <= 7
                        || mBinding.etPassword.getText().toString().length() > 18) {
                    toast(getString(R.string.password_limit_hint));
                } else {
                    Map<String, String> map = new HashMap<>();
                    if (getDialogManager() != null) {
                        // Logs in with the phone, the region number text and the password.
                        // doOnError dismisses the dialog and shows the error, and the empty error
                        // consumer in subscribe only keeps RxJava from treating the failure as
                        // unhandled.
                        AuthModel.get().login(mBinding.etPhone.getText().toString(),
                                mBinding.tvRegionNo.getText().toString(), mBinding.etPassword.getText().toString())
                                .doOnError((Consumer<Throwable>) throwable -> {
                                    if (getDialogManager() != null) {
                                        getDialogManager().dismissDialog();
                                    }
                                    showLoginError(throwable);
                                }).subscribe(loginInfo -> {
                            // These saved values are what restoreSavedInput() and
                            // loadCountryList() read on the next launch.
                            SharedPreferenceUtils.put("phoneLogin_conName", mBinding.tvCountryName.getText());
                            SharedPreferenceUtils.put("phoneLogin_Name", mBinding.etPhone.getText().toString());
                            SharedPreferenceUtils.put("phoneLogin_conNum", mBinding.tvRegionNo.getText());
                            if (getDialogManager() != null) {
                                getDialogManager().dismissDialog();
                            }
                            finish();
                        }, throwable -> {
                        });
                    }
                    // The loading dialog is shown after the request is subscribed. doOnError, the
                    // success consumer, onLoginEvent() or onDestroy() dismisses it.
                    showLoading(true, dialog -> {
                    });
                    // Statistics are sent for every attempt that passed validation, before the
                    // result is known.
                    map.put("loginType", "mobile");
                    StatisticManager.Instance().onEvent(PhoneLoginActivity.this,
                            StatisticsProtocol.Event.EVENT_LOGIN,
                            "登录类型", map);
                }
                break;
            case R.id.tv_forgetPwd: // 忘记密码
                // The typed phone number is passed to the forgot-password screen, and this screen
                // closes.
                ActivityNavigator.startForgetPassword(context, mBinding.etPhone.getText().toString());
                finish();
                break;
            case R.id.tv_registration: // 注册
                ActivityNavigator.startRegister(context);
                finish();
                break;
            case R.id.iv_twitter:
                showLoading(true, dialog -> {
                });
                // Each third-party button shows the loading dialog first and leaves the result to
                // its own observer, which receives this activity.
                AuthModel.get().twitterLogin().subscribe(new PhoneLoginTwitterObserver(this));
                StatisticManager.Instance().onEvent(PhoneLoginActivity.this,
                        StatisticsProtocol.Event.EVENT_LOGIN_TWITTER_CLICK,
                        "点击Twitter登录", null);
                break;
            case R.id.iv_instagram:
                showLoading(true, dialog -> {
                });
                AuthModel.get().instagramLogin().subscribe(new PhoneLoginInstagramObserver(this));
                StatisticManager.Instance().onEvent(PhoneLoginActivity.this,
                        StatisticsProtocol.Event.EVENT_LOGIN_INSTAGRAM_CLICK,
                        "点击Instagram登录", null);
                break;
            case R.id.iv_google:
                showLoading(true, dialog -> {
                });
                AuthModel.get().googleLogin().subscribe(new PhoneLoginGoogleObserver(this));
                StatisticManager.Instance().onEvent(PhoneLoginActivity.this,
                        StatisticsProtocol.Event.EVENT_LOGIN_GOOGLE_CLICK,
                        "点击Google登录", null);
                break;
            case R.id.iv_facebook:
                showLoading(true, dialog -> {
                });
                AuthModel.get().facebookLogin().subscribe(new PhoneLoginFacebookObserver(this));
                StatisticManager.Instance().onEvent(PhoneLoginActivity.this,
                        StatisticsProtocol.Event.EVENT_LOGIN_FACEBOOK_CLICK,
                        "点击Facebook登录", null);
                break;
            case R.id.cl_country:
                CountryActivity.startForResult(PhoneLoginActivity.this);
                break;
            case R.id.ll_phone_close:
                mBinding.etPhone.setText("");
                break;
            case R.id.ll_pwd_close_eye:
                // Only the exact hidden-password type switches to visible. Any other input type
                // falls back to hidden with the closed-eye icon.
                if (mBinding.etPassword.getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
                    mBinding.etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    mBinding.ivPasswordEye.setBackgroundResource(R.mipmap.icon_edt_open_eye);
                } else {
                    mBinding.etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    mBinding.ivPasswordEye.setBackgroundResource(R.mipmap.icon_edt_close_eye);
                }
                // Puts the cursor back at the end of the text after the input type change.
                mBinding.etPassword.setSelection(mBinding.etPassword.getText().length());
                break;
            case R.id.ll_pwd_close:
                mBinding.etPassword.setText("");
                break;
            default:
                break;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the watchers, leaves EventBus and dismisses any open dialog, so none of them
        // outlives the activity.
        mBinding.etPassword.removeTextChangedListener(passwordWatcher);
        mBinding.etPhone.removeTextChangedListener(phoneWatcher);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (getDialogManager() != null) {
            getDialogManager().dismissDialog();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent event) {
        // Runs on the main thread for any LoginEvent received while registered, and closes this
        // screen whether or not the phone login request has answered.
        getDialogManager().dismissDialog();
        finish();
    }

    public static void launch(Context context) {
        Intent intent = new Intent(context, PhoneLoginActivity.class);
        // Starting an activity from a context that is not an Activity requires
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }


    private void showLoading(boolean show, DialogInterface.OnDismissListener onDismissListener) {
        // The flag and the listener go straight to the dialog manager; every caller here passes
        // true and an empty listener.
        getDialogManager().showProgressDialog(context, show, onDismissListener);
    }

    /**
     * 加载国家数据
     */
    private void loadCountryList() {
        // Requests country groups for the language type from getOppositeLanguage(), tied to the
        // activity lifecycle and unwrapped by RxHelper. Errors reach only empty handlers, so a
        // failed fetch keeps the stored country name with no flag.
        int languageType = LanguageManager.getInstance().getOppositeLanguage();
        HomeModel.get().getCountryList(languageType)
                .compose(bindToLifecycle())
                .compose(RxHelper.handleBeanData())
                .compose(RxHelper.handleSchedulers())
                .doOnSuccess(map -> {
                    // Searches the groups for the first country whose region number equals the
                    // saved one, "971" by default, and shows its name and flag. For example, a
                    // saved "44" stops at the first entry with region 44. isBreak carries the
                    // inner break out of the outer loop, and no match leaves the text set by
                    // restoreSavedInput().
                    String conNum = (String) SharedPreferenceUtils.get("phoneLogin_conNum", "971");
                    for (Map.Entry<String, List<CountryInfo>> entry : map.entrySet()) {
                        List<CountryInfo> countryInfoList = entry.getValue();
                        boolean isBreak = false;
                        for (CountryInfo countryInfo : countryInfoList) {
                            if (countryInfo.getRegionNo() == Integer.valueOf(conNum)) {
                                mBinding.tvCountryName.setText(countryInfo.getCountryName());
                                ImageLoader.loadImageNoAnimate(PhoneLoginActivity.this, countryInfo.getCountryPic(), mBinding.ivCountryFlag);
                                isBreak = true;
                                break;
                            }
                        }
                        if (isBreak) {
                            break;
                        }
                    }
                }).doOnError((Consumer<Throwable>) throwable -> {

        }).subscribe(map -> {
        }, throwable -> {
        });
    }


    final void showLoginError(Throwable throwable) {
        // Each failure is reported to statistics with its message before it is shown.
        StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_LOGIN_FAILED, "登录失败: " + throwable.getMessage());
        if (throwable instanceof BanAccountException) {
            BanAccountException banEx = (BanAccountException) throwable;
            // Builds the ban message from the tip text plus the ban end date in yyyy/MM/dd, and
            // colours only the appended date. With a 20-character tip and a 10-character date, the
            // span runs from index 20 to 30.
            String preStr = getString(R.string.account_banned_tip, banEx.getMessage());
            int index = preStr.length();
            preStr = preStr + dateFormat.format(new Date(banEx.getDate()));
            SpannableString str = new SpannableString(preStr);
            str.setSpan(new ForegroundColorSpan(ContextCompat.getColor(PhoneLoginActivity.this,
                    R.color.appColor)), index, preStr.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            getDialogManager().showOkCancelDialog(getString(R.string.account_you_are_named),
                    str, getString(R.string.determine), getString(R.string.cancel), null);
        } else {
            toast(throwable.getMessage());
        }
    }

    private void applyCountry(CountryInfo countryInfo) {
        if (countryInfo != null) {
            // A null flag URL is stored and loaded as an empty string.
            String countryPic = countryInfo.getCountryPic() != null ? countryInfo.getCountryPic() : "";
            // The choice is saved at once, so it is restored next time even if no login follows.
            SharedPreferenceUtils.put("phoneLogin_conName", countryInfo.getCountryName());
            SharedPreferenceUtils.put("phoneLogin_conNum", String.valueOf(countryInfo.getRegionNo()));
            SharedPreferenceUtils.put("phoneLogin_conPic", countryPic);
            mBinding.tvRegionNo.setText(String.valueOf(countryInfo.getRegionNo()));
            mBinding.tvCountryName.setText(countryInfo.getCountryName());
            ImageLoader.loadImageFitInside(PhoneLoginActivity.this, countryPic, mBinding.ivCountryFlag);
        }
    }

    private void restoreSavedInput() {
        // The watchers are attached before the saved phone is filled in, so they react to the
        // restored text too.
        mBinding.etPhone.addTextChangedListener(phoneWatcher);
        mBinding.etPassword.addTextChangedListener(passwordWatcher);
        String phone = SharedPreferenceUtils.getString("phoneLogin_Name", "");
        if (!TextUtils.isEmpty(phone)) {
            mBinding.etPhone.setText(phone);
        }

        // With nothing saved, the defaults "Arab Emirates" and "971" are shown; the password is
        // always cleared.
        String conName = (String) SharedPreferenceUtils.get("phoneLogin_conName", "Arab Emirates");
        String conNum = (String) SharedPreferenceUtils.get("phoneLogin_conNum", "971");
        mBinding.tvRegionNo.setText(conNum);
        mBinding.tvCountryName.setText(conName);
        mBinding.etPassword.setText("");

        // The Instagram button is only ever made visible here; when the flag is off, its
        // visibility from the layout is left as it is.
        if (MarketVerifyModel.get().isInstagramOn()) {
            mBinding.ivInstagram.setVisibility(View.VISIBLE);
        }

        // Fetches the country list so that the saved country's flag can be shown.
        loadCountryList();

    }

}
