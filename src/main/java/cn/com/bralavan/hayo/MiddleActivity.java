package cn.com.bralavan.hayo;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Bundle;

import cn.com.bralavan.hayo.base.BaseActivity;

import java.util.List;

/**
 * 中转界面，任务栈中界面过少时启动主界面
 */
public class MiddleActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        init();
        try {
            ActivityManager mManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (mManager != null) {
                // Looks at up to 5 tasks. Fewer than 3, a null list, no ActivityManager or any
                // exception all start MainActivity, and the activity always finishes.
                List<ActivityManager.RunningTaskInfo> mRunningTaskInfo = mManager.getRunningTasks(5);
                if (mRunningTaskInfo == null || mRunningTaskInfo.size() < 3) {
                    MainActivity.start(this);
                }
            } else {
                MainActivity.start(this);
            }
        } catch (Exception e) {
            MainActivity.start(this);
        }
        finish();
    }

    private void init() {
    }
}
