/*
 * Full-screen activity used as a recall prompt: it shows the current user's name and takes an
 * optional message. Tapping the gift button asks RecallModel to send that message. The result
 * comes back asynchronously as a GoBackEvent on EventBus, received while the activity is
 * registered between onCreate and onDestroy. Back is ignored, so only the close icon or a
 * successful result closes it.
 */
package cn.com.bralavan.hayo.ui.widget;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.base.BaseActivity;

import com.netease.nim.uikit.common.util.string.StringUtil;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.recall.RecallModel;
import com.dratavan.xchat_android_core.recall.event.GoBackEvent;
import com.dratavan.xchat_android_core.user.UserModel;
import com.dratavan.xchat_android_core.utils.SharedPreferenceUtils;
import com.dratavan.xchat_android_library.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RecallDialog extends BaseActivity implements View.OnClickListener {

    private EditText mInputMsg;

    /**
     * Empty input is sent as an empty string; otherwise the trimmed text from onClick is sent
     * unchanged.
     */
    private void goBack2(String uid, String input) {
        String message = "";
        if (StringUtil.isEmpty(input)) {
            message = "";
        } else {
            message = input;
        }
        RecallModel.get().goBack(uid, message);
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, RecallDialog.class);
        // NEW_TASK lets callers start this activity from a non-activity context, such as the
        // application or a service.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // 屏蔽返回键
    }

    private void initViews() {
        mInputMsg = (EditText) findViewById(R.id.et_recall_input);
        TextView recallName = (TextView) findViewById(R.id.tv_recall_name);

        UserModel.get().getCurrentUserInfo().subscribe(new RecallUserInfoObserver(this, recallName));

        findViewById(R.id.tv_get_recall_gift).setOnClickListener(this);
        findViewById(R.id.iv_recall_close).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_recall_close) {
            finish();
        } else if (id == R.id.tv_get_recall_gift) {
            goBack2(String.valueOf(AuthModel.get().getCurrentUid())
                    , mInputMsg.getText().toString().trim());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature must be requested before setContentView, which is why the window is
        // configured before the layout is inflated.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        //定义全屏参数
        int flag = WindowManager.LayoutParams.FLAG_FULLSCREEN;
        //设置当前窗体为全屏显示
        getWindow().setFlags(flag, flag);
        setContentView(R.layout.recall_dialog);
        initViews();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGobackEvent(GoBackEvent event) {
        // A failure only shows the error and leaves the screen open for another try. Success shows
        // the server message, stores go_back_once as "true" in shared preferences and closes the
        // screen.
        if (event.isFailed()) {
            ToastUtil.show(event.getError());
        } else {
            ToastUtil.show(event.getData().getMessage());
            SharedPreferenceUtils.put("go_back_once", "true");
            finish();
        }
    }
}
