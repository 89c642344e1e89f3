/*
 * Settings screen that builds a menu of rows, each opening another screen or starting an action
 * from onClick. onCreate binds the layout and fills the phone and payment-password labels from the
 * cached user. onResume then asks the server for the account's bind info each time the screen
 * returns. That reply can change the phone label and set the cached user's bind-phone flag. The
 * login-password and payment-password rows read that flag before choosing where to go.
 */
package cn.com.bralavan.hayo.ui.setting;

import app.upgrade.UpgradeChecker;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;

import cn.com.bralavan.hayo.ActivityNavigator;
import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.base.BaseActivity;
import cn.com.bralavan.hayo.databinding.SettingBinding;
import cn.com.bralavan.hayo.ui.im.avtivity.BlackListManageActivity;
import cn.com.bralavan.hayo.ui.login.RegisterActivity;
import cn.com.bralavan.hayo.ui.login.ShowBindPhoneActivity;
import cn.com.bralavan.hayo.ui.user.AboutActivity;
import cn.com.bralavan.hayo.ui.webview.CommonWebViewActivity;

import com.trello.rxlifecycle2.android.ActivityEvent;
import com.dratavan.xchat_android_core.UriProvider;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.statistic.StatisticManager;
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol;
import com.dratavan.xchat_android_core.user.UserModel;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;

import io.reactivex.functions.Consumer;

/**
 * 设置界面
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The data binding for the settings layout. It is set in onCreate and used by every later view
     * update.
     */
    private SettingBinding binding;


    private void initData() {
        // The shown version is the local version name with a "V" prefix.
        String version = "V" + BasicConfig.getLocalVersionName(getApplicationContext());
        binding.versionText.setText(version);
    }

    @SuppressLint("CheckResult")
    private void loadAccountBindInfo() {
        // Errors are dropped without any message. A non-empty phone value shows the number and
        // relabels the action as modify. It also marks the cached user as phone-bound, so the
        // password rows accept it without a fresh login fetch.
        AuthModel.get().getAccountBindinfo()
                .compose(this.bindToLifecycle())
                .subscribe((accountBindInfo, throwable) -> {
                    if (throwable != null) {
                        return;
                    }
                    if (!TextUtils.isEmpty(accountBindInfo.getIsPh())) {
                        binding.phoneText.setText(accountBindInfo.getIsPh());
                        binding.phoneActionText.setText(getString(R.string.text_modify));
                        UserInfo userInfo = UserModel.get().getCacheLoginUserInfo();
                        if (userInfo != null) {
                            userInfo.setBindPhone(true);
                        }
                    }
                });
    }

    /**
     * Does nothing while no login user is cached. Each action label shows "set" when its item is
     * not bound and "modify" when it is.
     */
    private void refreshBindState() {
        UserInfo userInfo = UserModel.get().getCacheLoginUserInfo();
        if (userInfo == null) {
            return;
        }

        if (userInfo.getBindType() != 1 && userInfo.getBindType() != 2) {
            //绑定类型为1或2时才显示第三方账号绑定
            binding.bindTypeLayout.setVisibility(View.GONE);
        }

        if (!userInfo.isBindPhone()) {
            binding.phoneActionText.setText(getString(R.string.set));
        } else {
            binding.phoneActionText.setText(getString(R.string.text_modify));
        }

        if (!userInfo.isBindPaymentPwd()) {
            binding.payPwdActionText.setText(getString(R.string.set));
        } else {
            binding.payPwdActionText.setText(getString(R.string.text_modify));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rly_language:
                LanguageSelectActivity.start(this);
                break;
            case R.id.rly_content:
                Intent intent = new Intent(getApplicationContext(), FeedbackActivity.class);
                startActivity(intent);
                break;
            case R.id.rly_update:
                StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_SETTING_ABOUT_US, "关于我们");
                Intent intent2 = new Intent(getApplicationContext(), AboutActivity.class);
                startActivity(intent2);
                break;
            case R.id.rly_lab:
                Intent intent3 = new Intent(getApplicationContext(), LabActivity.class);
                startActivity(intent3);
                break;
            case R.id.rly_clear_cache:
                // Asks for confirmation first. The clearing itself happens in
                // ClearCacheDialogListener.
                getDialogManager().showFourTextDialog("",
                        new SpannableString(getString(R.string.clear_cache_prompt)),
                        getString(R.string.ok),
                        getString(R.string.cancel),
                        new ClearCacheDialogListener(this));
                break;
            case R.id.rly_check:
                UpgradeChecker.checkAndShowUpgrade(this);
                break;
            case R.id.tv_community_norms:
                CommonWebViewActivity.start(this, UriProvider.getCommnunityNorms());
                break;
            case R.id.rly_help:
                StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_SETTING_HELP, "帮助");
                ActivityNavigator.openHelpPage(this);
                break;
            case R.id.rly_contact_us:
                StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_SETTING_CONTACT_OFFICAL, "联系官方");
                ActivityNavigator.openContactPage(this);
                break;
            case R.id.rly_binder:
                AccountBindActivity.start(this);
                break;
            case R.id.rly_login_pwd: {
                UserInfo userInfoLoginPwd = UserModel.get().getCacheLoginUserInfo();
                // A missing cached user shows a toast and returns from onClick. Opening the
                // login-password form in mode 1 requires a bound phone.
                if (userInfoLoginPwd == null) {
                    toast(getString(R.string.no_login_user_info));
                    return;
                }
                if (userInfoLoginPwd.isBindPhone()) {
                    ModifyPwdActivity.start(this, 1);
                } else {
                    toast(getString(R.string.bind_phone_number));
                }
            }
            break;
            case R.id.rly_pay_pwd: {
                UserInfo userInfoPayPwd = UserModel.get().getCacheLoginUserInfo();
                if (userInfoPayPwd == null) {
                    toast(getString(R.string.no_login_user_info));
                    return;
                }
                // A user without a bound phone is sent to RegisterActivity with true instead of
                // the payment-password form. Here the plain field context is used rather than
                // this.
                if (userInfoPayPwd.isBindPhone()) {
                    ModifyPwdActivity.start(this, 2);
                } else {
                    RegisterActivity.start(context, true);
                }
            }
            break;
            case R.id.rly_phone: {
                getDialogManager().showLoadingDialog();
                // The outcome of the bind check picks the next screen. An error goes to
                // RegisterActivity through doOnError, and success opens ShowBindPhoneActivity. The
                // empty error callback in subscribe keeps RxJava from raising an unhandled-error
                // exception once doOnError has run.
                AuthModel.get().isBindPhone()
                        .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                        .doOnError((Consumer<Throwable>) throwable -> {
                            getDialogManager().dismissDialog();
                            RegisterActivity.start(this, true);
                        })
                        .subscribe(info -> {
                            getDialogManager().dismissDialog();
                            ShowBindPhoneActivity.start(this);
                        }, throwable -> {
                        });
            }
            break;
            case R.id.rly_black_manager:
            case R.id.tv_black_manager:
                BlackListManageActivity.start(this);
                break;
            case R.id.btn_login_out: {
                // Tied to DESTROY, so the result is not delivered to LogoutResultListener after
                // this screen is destroyed.
                AuthModel.get().logout()
                        .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                        .subscribe(new LogoutResultListener(this));
            }
            break;
            default:
                break;
        }

    }

    @Override
    protected void onCreate(Bundle state) {
        super.onCreate(state);
        // The binding must exist before refreshBindState and initData, because both write into its
        // views.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_setting);
        binding.setClickListener(this);
        initTitleBar(getString(R.string.setting),R.color.white);
        refreshBindState();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, so changes made in the bind or password screens show
        // here.
        loadAccountBindInfo();
    }

}
