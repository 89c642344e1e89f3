/*
 * Entry point for IM notifications that forwards the launch Intent to MainActivity and finishes.
 * When the Intent carries the notification-content extra, it also reads the last notified message.
 * For a custom message, that can open a room by uid or the sign-in screen. Intents marked as from
 * a notification or carrying INTENT_ACTION_AVCHAT are passed on to MainActivity; any other Intent
 * is replaced by null.
 */
package cn.com.bralavan.hayo;

import android.content.Intent;
import android.os.Bundle;

import cn.com.bralavan.hayo.avroom.activity.AVRoomActivity;
import cn.com.bralavan.hayo.base.BaseActivity;
import cn.com.bralavan.hayo.radish.signin.SignInActivity;

import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.im.custom.bean.CustomAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.OpenRoomNotiAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.OpenSignInAttachment;
import com.dratavan.xchat_android_library.utils.ActivityUtil;

import java.util.ArrayList;

public class NimMiddleActivity extends BaseActivity {

    /**
     * Public and not final; its value is the extra key checked in onCreate.
     */
    public static String fromNotificationExtra = "from_notification";


    private void forwardToMain(Intent intent) {
        MainActivity.launch(this, intent);
        finish();
    }

    private void handleNotification(Intent intent) {
        if (intent == null) {
            return;
        }
        // MainActivity is launched first, so a room or sign-in screen started below comes after
        // it.
        MainActivity.launch(this, intent);

        ArrayList<IMMessage> msgList = (ArrayList<IMMessage>) intent.getSerializableExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT");
        if (msgList != null && msgList.size() > 0) {
            // Only the last message is looked at; with three notified messages, that is the one at
            // index 2.
            IMMessage msg = msgList.get(msgList.size() - 1);
            if (msg.getMsgType() == MsgTypeEnum.custom) {
                // Custom messages are cast to CustomAttachment, and getFirst() == 6 is then
                // treated as an OpenRoomNotiAttachment. A uid of 0 or less opens nothing.
                CustomAttachment attachment = (CustomAttachment) msg.getAttachment();
                if (attachment.getFirst() == 6) {
                    OpenRoomNotiAttachment openRoomNotiAttachment = (OpenRoomNotiAttachment) attachment;
                    if (openRoomNotiAttachment.getUid() > 0) {
                        AVRoomActivity.startRoom(this, openRoomNotiAttachment.getUid());
                    }
                } else if (attachment instanceof OpenSignInAttachment) {
                    // Sign-in opens only after IM login and when SignInActivity is not already
                    // running, so repeated notifications don't stack it.
                    if (AuthModel.get().isImLogin()) {
                        if (!ActivityUtil.isActivityRunning(this, SignInActivity.class.getSimpleName())) {
                            SignInActivity.start(this);
                        }
                    }
                }
            }
        }
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        // A null Intent reaches neither branch, and the screen is not finished here.
        if (intent != null) {
            if (intent.hasExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT")) {
                handleNotification(intent);
                return;
            } else {
                if (intent.hasExtra(fromNotificationExtra) || intent.hasExtra("INTENT_ACTION_AVCHAT")) {
                    forwardToMain(intent);
                } else {
                    forwardToMain(null);
                }
            }
        }

    }
}
