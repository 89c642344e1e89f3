/*
 * Shows the room guide layout until the close view is tapped or a LogoutEvent arrives. EventBus
 * registration lasts from onCreate to onDestroy.
 */
package cn.com.bralavan.hayo.home.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.base.BaseActivity;

import com.dratavan.xchat_android_core.auth.event.LogoutEvent;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 房间引导对话框Activity
 */
public class RoomGuideDialogActivity extends BaseActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, RoomGuideDialogActivity.class);
        // Android needs FLAG_ACTIVITY_NEW_TASK to start an activity from a context that is not an
        // Activity.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dialog_room_guide);
        findViewById(R.id.ll_close).setOnClickListener(v -> finish());
        // Registering here pairs with unregistering in onDestroy, so EventBus releases the
        // activity once it is gone.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    //监听登出事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogoutEvent(LogoutEvent event) {
        // Any logout closes the guide. The event is delivered on the main thread, where finish is
        // called.
        finish();
    }
}
