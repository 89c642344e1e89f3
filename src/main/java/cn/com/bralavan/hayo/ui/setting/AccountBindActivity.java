/*
 * Shows which phone number and third-party accounts are linked to the current user, and lets the
 * user link or unlink them. init loads the bind info from AuthModel, stores it in accountBindInfo
 * and repaints the row icons; each successful bind or unbind replaces that field and repaints
 * again. A tap on a platform row reads the stored field: a linked platform opens a confirmation
 * dialog with an unbind listener, and an unlinked one calls bindThirdParty with a numeric code
 * from 4 to 8, named by getPlatformName. Phone state also arrives through an activity result and
 * through TextHolder events on EventBus, which init registers and onDestroy unregisters.
 */
package cn.com.bralavan.hayo.ui.setting;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.base.BaseBindingActivity;
import cn.com.bralavan.hayo.databinding.ContactBaseBinding;
import cn.com.bralavan.hayo.event.TextHolder;
import cn.com.bralavan.hayo.ui.login.RegisterActivity;
import cn.com.bralavan.hayo.ui.login.ShowBindPhoneActivity;

import com.trello.rxlifecycle2.android.ActivityEvent;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.auth.entity.AccountBindInfo;
import com.dratavan.xchat_android_core.auth.event.LoginEvent;
import com.dratavan.xchat_android_core.market_verify.MarketVerifyModel;
import com.dratavan.xchat_android_library.annotation.ActivityLayout;
import com.dratavan.xchat_android_library.utils.FastClickUtil;

import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 账号绑定
 *
 */
@ActivityLayout(R.layout.activity_account_bind)
public class AccountBindActivity extends BaseBindingActivity<ContactBaseBinding> {

    /**
     * Last bind info received. It is null until loadBindInfo succeeds, and the platform rows in
     * onClick do nothing while it is null.
     */
    private AccountBindInfo accountBindInfo;
    /**
     * Both phone icons are created in updateBindingState. Until bind info first arrives they are
     * null, so onActivityResult or onBindPhoneEvent running earlier leave tvPhone without a start
     * icon.
     */
    private Drawable phoneIconDark;
    private Drawable phoneIconBright;

    public static void start(Context context) {
        if (FastClickUtil.isFastClick(500))
            return;
        Intent intent = new Intent(context, AccountBindActivity.class);
        context.startActivity(intent);
    }


    /**
     * 加载绑定信息
     */
    @SuppressLint("CheckResult")
    private void loadBindInfo() {
        // bindToLifecycle ties delivery to this activity. On error the callback returns silently,
        // so accountBindInfo stays null and the platform rows stay inert.
        AuthModel.get().getAccountBindinfo()
                .compose(bindToLifecycle())
                .subscribe((accountBindInfo, throwable) -> {
                    if (throwable != null) return;

                    // The lambda parameter shadows the field, hence the explicit outer-instance
                    // qualifier.
                    AccountBindActivity.this.accountBindInfo = accountBindInfo;
                    updateBindingState(accountBindInfo);
                });
    }

    /**
     * 绑定第三方
     */
    @SuppressLint("CheckResult")
    private void bindThirdParty(final int platform) {
        // The loading dialog is dismissed first in the callback on both the failure and success
        // paths.
        getDialogManager().showLoadingDialog();
        AuthModel.get().bindAccount(platform)
                .subscribe((accountBindInfo, throwable) -> {
                    getDialogManager().dismissDialog();
                    if (throwable != null) {
                        // The platform name comes from getPlatformName, e.g. 6 gives "Instagram";
                        // an unknown code gives an empty name in the message.
                        toast(getString(R.string.bind_account_x_failure, getPlatformName(platform)));
                        return;
                    }

                    AccountBindActivity.this.accountBindInfo = accountBindInfo;
                    updateBindingState(accountBindInfo);
                    // true tells showBindResult to use the bind message rather than the unbind
                    // one.
                    showBindResult(true, platform);
                });
    }

    /**
     * 解除绑定
     */
    @SuppressLint("CheckResult")
    final void unbindThirdParty(final int platform) {
        // No loading dialog is shown here. A failure toasts the throwable's own message, while
        // success replaces the stored info, repaints and toasts the unbind message.
        AuthModel.get().unbindAccount(platform)
                .subscribe((accountBindInfo, throwable) -> {
                    if (throwable != null) {
                        String errorString = throwable.getMessage();
                        toast(errorString);
                        return;
                    }

                    AccountBindActivity.this.accountBindInfo = accountBindInfo;
                    updateBindingState(accountBindInfo);
                    showBindResult(false, platform);
                });
    }

    @Override
    protected void init() {
        // Hands this activity to the binding as its click variable, so bound views can reach
        // onClick.
        mBinding.setClick(this);
        initTitleBar(getString(R.string.account_bind), R.color.white);
        loadBindInfo();
        // The Instagram row is shown only when MarketVerifyModel reports it on; otherwise it keeps
        // the visibility set in the layout.
        if (MarketVerifyModel.get().isInstagramOn())
            mBinding.layoutInstagramBinding.setVisibility(View.VISIBLE);
        // The subscription enables onBindPhoneEvent and onLoginEvent; onDestroy undoes it.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 899 is read only with RESULT_OK. A missing result_bind_phone extra counts
        // as false and picks the dark icon.
        if (resultCode == RESULT_OK && requestCode == 899) {
            boolean isBindPhone = data.getBooleanExtra("result_bind_phone", false);
            Drawable drawable = isBindPhone ? phoneIconBright : phoneIconDark;
            mBinding.tvPhone.setCompoundDrawablesRelative(drawable, null, null, null);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBindPhoneEvent(TextHolder textHolder) {
        // A null or empty value means no phone is bound. In that case only the icon is dimmed and
        // the shown number is left as it was.
        boolean isBindPhone = !TextUtils.isEmpty(textHolder.getValue());
        mBinding.tvPhone.setCompoundDrawablesRelative(isBindPhone ? phoneIconBright : phoneIconDark, null, null, null);
        if (isBindPhone) {
            mBinding.tvPhoneNumber.setText(textHolder.getValue());
        }
    }

    @Override
    public void onClick(View v) {
        // The same 500 ms fast-click guard as start, so rapid repeat taps on any row are ignored.
        if (FastClickUtil.isFastClick(500))
            return;
        switch (v.getId()) {
            case R.id.layout_phone_binding: {
                // The phone row asks AuthModel whether a phone is bound. An error opens
                // RegisterActivity with true via doOnError, and a success opens
                // ShowBindPhoneActivity. The empty error consumer in subscribe keeps RxJava from
                // treating the already-handled error as unhandled.
                getDialogManager().showLoadingDialog();
                AuthModel.get().isBindPhone()
                        .compose(bindUntilEvent(ActivityEvent.DESTROY))
                        .doOnError((Consumer<Throwable>) throwable -> {
                            getDialogManager().dismissDialog();
                            RegisterActivity.start(AccountBindActivity.this, true);
                        })
                        .subscribe(result -> {
                            getDialogManager().dismissDialog();
                            ShowBindPhoneActivity.start(AccountBindActivity.this);
                        }, throwable -> {
                        });
                break;
            }
            // Every platform case follows the same pattern: return while bind info is missing,
            // confirm before unbinding a linked account, otherwise bind with that platform's code.
            case R.id.layout_facebook_binding:{
                if (accountBindInfo == null)
                    return;
                if (accountBindInfo.isFb()) {
                    getDialogManager().showFourTextDialog(getString(R.string.notice2), new SpannableString(getString(R.string.clear_chat_history_prompt)), getString(R.string.confirm), getString(R.string.cancel), new FacebookUnbindListener(this));
                    break;
                } else {
                    // Code 4 is Facebook per getPlatformName.
                    bindThirdParty(4);
                }
                break;
            }
            case R.id.layout_googleplus_binding:{
                if (accountBindInfo == null)
                    return;
                if (accountBindInfo.isGg()) {
                    getDialogManager().showFourTextDialog(getString(R.string.notice2), new SpannableString(getString(R.string.clear_chat_history_prompt)), getString(R.string.confirm), getString(R.string.cancel), new GoogleUnbindListener(this));
                    break;
                } else {
                    // Code 5 is Google.
                    bindThirdParty(5);
                }
                break;
            }

            case R.id.layout_instagram_binding: {
                if (accountBindInfo == null)
                    return;
                if (accountBindInfo.isIns()) {
                    getDialogManager().showFourTextDialog(getString(R.string.notice2), new SpannableString(getString(R.string.clear_chat_history_prompt)), getString(R.string.confirm), getString(R.string.cancel), new InstagramUnbindListener(this));
                    break;
                } else {
                    // Code 6 is Instagram.
                    bindThirdParty(6);
                }
                break;
            }

            case R.id.layout_twitter_binding: {
                if (accountBindInfo == null)
                    return;
                if (accountBindInfo.isTwi()) {
                    getDialogManager().showFourTextDialog(getString(R.string.notice2), new SpannableString(getString(R.string.clear_chat_history_prompt)), getString(R.string.confirm), getString(R.string.cancel), new TwitterUnbindListener(this));
                    break;
                } else {
                    // Code 7 is Twitter.
                    bindThirdParty(7);
                }
                break;
            }
            case R.id.layout_whatsapp_binding:{
                if(accountBindInfo == null)
                    return;
                if (accountBindInfo.isWa()) {
                    getDialogManager().showFourTextDialog(getString(R.string.notice2), new SpannableString(getString(R.string.clear_chat_history_prompt)), getString(R.string.confirm), getString(R.string.cancel), new WhatsAppUnbindListener(this));
                    break;
                } else {
                    // Code 8 is WhatsApp.
                    bindThirdParty(8);
                }
                break;
            }

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The isRegistered check lets teardown run even if init never reached registration.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent event) {
        finish();
    }

    /**
     * 根据绑定信息更新界面
     */
    private void updateBindingState(AccountBindInfo accountBindInfo) {
        // getIsPh holds the bound phone number; null or empty means none and is shown as an empty
        // string.
        String bindingPhoneNumber = accountBindInfo.getIsPh();
        mBinding.tvPhoneNumber.setText(TextUtils.isEmpty(bindingPhoneNumber)?"":bindingPhoneNumber);

        // setCompoundDrawablesRelative draws using the drawable's own bounds, so each icon gets
        // bounds from its minimum size first. The two phone icons are kept in fields for reuse by
        // the phone-result handlers.
        phoneIconBright = getResources().getDrawable(R.mipmap.ic_phone_bright);
        phoneIconBright.setBounds(0, 0, phoneIconBright.getMinimumWidth(), phoneIconBright.getMinimumHeight());
        phoneIconDark = getResources().getDrawable(R.mipmap.ic_phone_dark);
        phoneIconDark.setBounds(0, 0, phoneIconDark.getMinimumWidth(), phoneIconDark.getMinimumHeight());
        Drawable drawablePhone = TextUtils.isEmpty(bindingPhoneNumber) ? phoneIconDark : phoneIconBright;
        mBinding.tvPhone.setCompoundDrawablesRelative(drawablePhone, null, null, null);

        // Facebook, Google and Instagram each get a linked icon or a gray icon, chosen by the
        // matching flag in the bind info.
        Drawable drawable = getResources().getDrawable(R.mipmap.ic_facebook_dark);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        Drawable drawable4 = getResources().getDrawable(R.mipmap.icon_fackbook_gray);
        drawable4.setBounds(0, 0, drawable4.getMinimumWidth(), drawable4.getMinimumHeight());
        boolean isFb = accountBindInfo.isFb();
        Drawable fbDrawable = isFb ? drawable : drawable4;
        mBinding.tvFacebook.setCompoundDrawablesRelative(fbDrawable, null, null, null);

        Drawable drawable1 = getResources().getDrawable(R.mipmap.ic_google_bright);
        drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
        Drawable drawable5 = getResources().getDrawable(R.mipmap.icon_google_gray);
        drawable5.setBounds(0, 0, drawable5.getMinimumWidth(), drawable5.getMinimumHeight());
        boolean isGg = accountBindInfo.isGg();
        Drawable googleDrawable = isGg ? drawable1 : drawable5;
        mBinding.tvGoogle.setCompoundDrawablesRelative(googleDrawable, null, null, null);

        Drawable drawable2 = getResources().getDrawable(R.mipmap.ic_instagram_dark);
        drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
        Drawable drawable6 = getResources().getDrawable(R.mipmap.icon_instagram_gray);
        drawable6.setBounds(0, 0, drawable6.getMinimumWidth(), drawable6.getMinimumHeight());
        boolean isIns = accountBindInfo.isIns();
        Drawable instagramDrawable = isIns ? drawable2 : drawable6;
        mBinding.tvInstagram.setCompoundDrawablesRelative(instagramDrawable, null, null, null);

    }

    /**
     * 显示绑定/解绑成功信息
     */
    private void showBindResult(boolean successOrFailure, int platform) {
        if (platform == 4) {
            if (successOrFailure) {
                toast(getString(R.string.bind_facebook_success));
            } else {
                toast(getString(R.string.unbind_facebook_success));
            }
        } else if (platform == 7) {
            if (successOrFailure) {
                toast(getString(R.string.bind_twitter_success));
            } else {
                toast(getString(R.string.unbind_twitter_success));
            }

        } else if (platform == 5) {
            if (successOrFailure) {
                toast(getString(R.string.bind_googleplus_success));
            } else {
                toast(getString(R.string.unbind_googleplus_success));
            }

        } else if (platform == 6) {
            if (successOrFailure) {
                toast(getString(R.string.bind_instragram_success));
            } else {
                toast(getString(R.string.unbind_instragram_success));
            }
        } else if (platform == 8) {
            if(successOrFailure) {
                toast(getString(R.string.bind_whatsapp_success));
            }else {
                toast(getString(R.string.unbind_whatsapp_success));
            }

        }
    }

    /**
     * 根据平台ID返回平台名称
     */
    private String getPlatformName(int platform) {
        // Maps the same codes used in onClick: 4 facebook, 5 Google, 6 Instagram, 7 Twitter, 8
        // WhatsApp. Any other code gives "".
        if (platform == 4) {
            return "facebook";
        } else if (platform == 7) {
            return "Twitter";
        } else if (platform == 5) {
            return "Google";
        } else if (platform == 6) {
            return "Instagram";
        } else if(platform == 8){
            return "WhatsApp";
        }
        return "";
    }

}
