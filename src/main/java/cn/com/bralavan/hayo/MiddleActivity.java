package cn.com.bralavan.hayo;

import android.app.ActivityManager;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;

import cn.com.bralavan.hayo.base.BaseActivity;

import com.dratavan.xchat_android_core.linked.LinkedModel;
import com.dratavan.xchat_android_core.linked.bean.LinkedInfo;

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

    /**
     * A link of the app's own share pages (ShareModel: share_room.html?shareUid=&uid=,
     * share_family.html?shareUid=&familyId=) goes to LinkedModel, which hands it to MainActivity
     * once the user is logged in: type 2 opens the room, type 4 the family. It is handed on once
     * onCreate has ended, so that Main's CLEAR_TOP start below doesn't close the screen it opens.
     */
    private void init() {
        Uri link = getIntent().getData();
        if (link == null || link.getPath() == null) {
            return;
        }
        LinkedInfo info = new LinkedInfo();
        info.setType(link.getPath().endsWith("share_room.html") ? "2" : "4");
        info.setUid(link.getQueryParameter("shareUid"));
        info.setRoomUid(link.getQueryParameter("uid"));
        info.setFamilyId(link.getQueryParameter("familyId"));
        new Handler().post(() -> LinkedModel.get().setLinkedInfo(info));
    }
}
