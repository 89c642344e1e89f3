/*
 * Shows the phone number bound to the current account and offers a way to change it. The cached
 * user's phone appears at once and is replaced by the number from a bind-info request when that
 * returns one. Changing the number opens VerifyPhoneActivity and closes this screen. A TextHolder
 * or LoginEvent posted on EventBus also closes it.
 */
package cn.com.bralavan.hayo.ui.login;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.base.BaseActivity;
import cn.com.bralavan.hayo.event.TextHolder;
import cn.com.bralavan.hayo.ui.setting.VerifyPhoneActivity;

import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.auth.entity.AccountBindInfo;
import com.dratavan.xchat_android_core.auth.event.LoginEvent;
import com.dratavan.xchat_android_core.user.UserModel;
import com.dratavan.xchat_android_core.user.bean.UserInfo;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ShowBindPhoneActivity extends BaseActivity {

    private TextView phoneView;

    /**
     * Unlike the other start methods here, no NEW_TASK flag is added, so callers need an activity
     * context.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, ShowBindPhoneActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_bind_phone);
        initTitleBar(getString(R.string.bind_phone), R.color.white);

        phoneView = (TextView) findViewById(R.id.tv_phone);
        UserInfo mUserInfo = UserModel.get().getCacheLoginUserInfo();
        // If there is no cached user or no phone, the layout's default text stays.
        if (mUserInfo != null && !TextUtils.isEmpty(mUserInfo.getPhone())) {
            phoneView.setText(mUserInfo.getPhone());
        }

        findViewById(R.id.tv_change_phone).setOnClickListener(view -> {
            VerifyPhoneActivity.launchForResetPwd((Context) ShowBindPhoneActivity.this, false);
            finish();
        });

        loadBindInfo();

        // Registered after the load starts. onDestroy unregisters only when registered.
        EventBus.getDefault().register(this);
    }

    @SuppressLint("CheckResult")
    private void loadBindInfo() {
        AuthModel.get().getAccountBindinfo()
                .compose(this.bindToLifecycle())
                .subscribe((final AccountBindInfo accountBindInfo, Throwable throwable) -> {
                    if (throwable == null && accountBindInfo != null) {
                        if (!TextUtils.isEmpty(accountBindInfo.getIsPh())) {
                            phoneView.setText(accountBindInfo.getIsPh());
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBindPhoneEvent(TextHolder textHolder) {
        // Posted by SetPassWordActivity after a bind, so the shown number would be out of date.
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent event) {
        // Any LoginEvent closes this screen as well.
        finish();
    }
}
