/*
 * Collects a problem description and a contact, rejects either being empty, and submits both with
 * the current uid through HomeModel. A progress dialog stays up until FeedbackObserver reports
 * through showCommitError or onCommitSuccess. onCreate must run findViews before bindListeners,
 * since the listeners and watchers use those views. The EventBus registration made in
 * bindListeners is undone in onDestroy, and a LoginEvent closes the screen.
 */
package cn.com.bralavan.hayo.ui.setting;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.base.BaseActivity;

import com.trello.rxlifecycle2.android.ActivityEvent;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.auth.event.LoginEvent;
import com.dratavan.xchat_android_core.home.model.HomeModel;
import com.dratavan.xchat_android_library.utils.ToastUtil;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class FeedbackActivity extends BaseActivity {
    private EditText contentEdit, contactEdit;
    private Button commitButton;
    TextView contactCountView, descCountView;

    private void bindListeners() {
        contentEdit.addTextChangedListener(new ContentWatcher(this));
        contactEdit.addTextChangedListener(new ContactWatcher(this));

        commitButton.setOnClickListener(v -> {
            String content = contentEdit.getText().toString();
            String contact = contactEdit.getText().toString();
            // Content is checked first, so with both fields empty only the description toast
            // appears.
            if (TextUtils.isEmpty(content)) {
                ToastUtil.show(R.string.problem_description_can_not_be_empty);
                return;
            }
            if (TextUtils.isEmpty(contact)) {
                ToastUtil.show(R.string.contact_can_not_be_empty);
                return;
            }

            getDialogManager().showProgressWithText(FeedbackActivity.this, getString(R.string.pls_waiting));
            // bindUntilEvent(DESTROY) stops results from reaching FeedbackObserver once the
            // activity is destroyed.
            HomeModel.get().commitFeedback(AuthModel.get().getCurrentUid(), contentEdit.getText().toString(), contactEdit.getText().toString())
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(new FeedbackObserver(this));
        });

        EventBus.getDefault().register(this);
    }

    private void initData() {
    }

    private void findViews() {
        contentEdit = (EditText) findViewById(R.id.edt_content);
        descCountView = (TextView) findViewById(R.id.tv_desc_count);
        contactEdit = (EditText) findViewById(R.id.edt_contact);
        contactCountView = (TextView) findViewById(R.id.tv_contact_count);
        commitButton = (Button) findViewById(R.id.btn_commit);
    }

    /**
     * The progress dialog is dismissed before the toast, so an error always ends the waiting
     * state.
     */
    public void showCommitError(String error) {
        getDialogManager().dismissDialog();
        toast(error);
    }

    /**
     * Success closes the screen after the toast.
     */
    public void onCommitSuccess() {
        getDialogManager().dismissDialog();
        toast(getString(R.string.success));
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);

        initTitleBar(getString(R.string.text_setting_feedback), R.color.white);
        // findViews must come before bindListeners, or the listeners would be attached to null
        // fields.
        findViews();
        initData();
        bindListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The guard keeps teardown working even when bindListeners was never reached.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent event) {
        // Any open progress dialog is dismissed before finishing.
        getDialogManager().dismissDialog();
        finish();
    }
}
