/*
 * Screen for binding an Alipay account using a name and an SMS code sent to the user's bound
 * phone. onCreate looks up the views, prefills the account and name from the intent extras, then
 * wires the listeners. The get-code button starts a 60-second countdown and runs a chain that
 * loads user info, sends a code through UserPhoneCodeFunction and reports through
 * BindSmsCodeObserver. BinderInputWatcher swaps the bind buttons as the fields fill. The helper
 * classes read the package-visible fields directly and call back through onBindSuccess, showError,
 * showSmsTip and showSmsError.
 */
package cn.com.bralavan.hayo.ui.withdraw;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.base.BaseActivity;
import cn.com.bralavan.hayo.ui.login.CodeCountDownTimer;

import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.redPacket.bean.RedPacketInfo;
import com.dratavan.xchat_android_core.user.UserModel;
import com.dratavan.xchat_android_core.withdraw.bean.WithdrawInfo;

/**
 *  绑定支付宝
 */
public class BinderAlipayActivity extends BaseActivity{

    /**
     * Package-visible so BinderInputWatcher and BinderRequestClickListener can read the inputs
     * directly.
     */
    EditText phoneEdit;
    EditText nameEdit;
    EditText smsCodeEdit;
    private ImageView nameDeleteIcon;
    private ImageView codeDeleteIcon;
    private Button getCodeButton;
    /**
     * The two buttons share one slot: bindButton shows while any field is empty, and
     * bindRequestButton shows once all three have text.
     */
    Button bindButton;
    Button bindRequestButton;
    private TextView resultText;
    /**
     * Kept so that a new countdown or onDestroy can cancel the running one; it is null when no
     * countdown is running.
     */
    private CodeCountDownTimer countDownTimer;
    
    private TextWatcher textWatcher;

    // 初始化值
    private void initData() {
        // Prefills only when a WithdrawInfo extra is present and its isNotBoundPhone is explicitly
        // false; a null flag leaves the fields empty. The phone field receives the stored
        // alipayAccount.
        WithdrawInfo withdrawInfo = (WithdrawInfo) getIntent().getSerializableExtra("withdrawInfo");
        RedPacketInfo redPacketInfo = (RedPacketInfo) getIntent().getSerializableExtra("redPacketInfo");
        if (withdrawInfo != null) {
            if (withdrawInfo.isNotBoundPhone != null && false == (withdrawInfo.isNotBoundPhone)) {
                phoneEdit.setText(withdrawInfo.alipayAccount);
                nameEdit.setText(withdrawInfo.alipayAccountName);
            }
        }
    }

    private void bindViews() {
        phoneEdit = (EditText) findViewById(R.id.et_phone);
        nameEdit = (EditText) findViewById(R.id.et_name);
        smsCodeEdit = (EditText) findViewById(R.id.et_smscode);
        // The code input is capped at 5 characters.
        smsCodeEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(5)});
        nameDeleteIcon = (ImageView) findViewById(R.id.iv_name_delete);
        codeDeleteIcon = (ImageView) findViewById(R.id.iv_code_delete);
        getCodeButton = (Button) findViewById(R.id.btn_get_code);
        bindButton = (Button) findViewById(R.id.btn_binder);
        bindRequestButton = (Button) findViewById(R.id.btn_binder_request);
        resultText = (TextView) findViewById(R.id.tv_send_sms_code_result);
    }

    private void bindListeners() {
        nameDeleteIcon.setOnClickListener(v -> nameEdit.setText(""));
        codeDeleteIcon.setOnClickListener(v -> smsCodeEdit.setText(""));
        getCodeButton.setOnClickListener(v -> {
                    // The countdown starts before the request is sent; the error path below stops
                    // it.
                    startCountDown();
                    // Shared between UserPhoneCodeFunction, which appends the bound phone, and
                    // BindSmsCodeObserver, which masks it for the tip.
                    final StringBuffer phoneBuffer = new StringBuffer();
                    UserModel.get().getUserInfo(AuthModel.get().getCurrentUid())
                            .flatMap(new UserPhoneCodeFunction(this, phoneBuffer))
                            .compose(bindToLifecycle())
                            .doOnError(e -> {
                                // On any error in the chain, the timer's onFinish is called
                                // directly, and then the timer is cancelled and dropped.
                                if (countDownTimer != null) {
                                    countDownTimer.onFinish();
                                }
                                cancelCountDown();
                            })
                            .subscribe(new BindSmsCodeObserver(this, phoneBuffer));
                    resultText.setText("");
                }
        );
        bindRequestButton.setOnClickListener(new BinderRequestClickListener(this));

        // One watcher instance serves all three fields, since it rechecks every field whichever
        // one changed.
        textWatcher = new BinderInputWatcher(this);
        phoneEdit.addTextChangedListener(textWatcher);
        nameEdit.addTextChangedListener(textWatcher);
        smsCodeEdit.addTextChangedListener(textWatcher);
    }

    // 开始计时器
    private void startCountDown() {
        // Cancels any running timer first, so at most one countdown drives the button.
        cancelCountDown();
        // Runs 60000 ms in total, ticking every 1000 ms, on getCodeButton.
        countDownTimer = new CodeCountDownTimer(getCodeButton, 60000L, 1000L);
        countDownTimer.start();
    }

    // 结束计时器
    private void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    public void showError(String error) {
        toast(error);
    }

    public void showSmsTip(String tip) {
        resultText.setText(tip);
    }

    public void showSmsError(String msg) {
        toast(msg);
    }

    public void onBindSuccess() {
        toast(getString(R.string.binding_success));
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_binder_alipay);
        // bindViews must run before initData and bindListeners, because both use the views it
        // looks up.
        bindViews();
        initData();
        bindListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so it no longer drives the button once the screen is destroyed.
        cancelCountDown();
    }
}
