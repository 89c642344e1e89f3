/*
 * Shows a magic wand broadcast banner near the top of the screen and removes it after a few
 * seconds. onCreate places a transparent, undimmed, non-focusable window 62dp below the top edge.
 * It fills the level image, quoted room number and countdown label from the broadcast info. It
 * then posts dismissRunnable on the root layout with a delay of 3 or 5 seconds. If the broadcast's
 * room uid equals the current room uid, it also builds a chat room custom message carrying the
 * same four fields and passes it to IMNetEaseManager.addMessages. Tapping the banner logs a
 * statistics event, removes the pending dismiss, closes the banner and opens the broadcasting
 * room.
 */
package cn.com.bralavan.hayo.ui.widget.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatDialog;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.avroom.activity.AVRoomActivity;

import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.dratavan.xchat_android_core.im.custom.bean.CustomAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.MagicBangBroadcastInfoAttachment;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.manager.IMNetEaseManager;
import com.dratavan.xchat_android_core.room.magicbang.bean.MagicBangBroadcastInfo;
import com.dratavan.xchat_android_core.statistic.StatisticManager;
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol;
import com.dratavan.xchat_android_library.utils.DisplayUtils;

public class MagicBangNoticeDialog extends AppCompatDialog implements View.OnClickListener {
    private View rootLayout ;
    private ImageView levelImage ;
    private TextView erbanNoText ;
    private TextView countdownText ;
    private MagicBangBroadcastInfo magicBangInfo ;

    /**
     * Posted on rootLayout at the end of onCreate and removed again in dismissNotice.
     */
    private Runnable dismissRunnable = new DismissDialogRunnable(this);

    /**
     * Delegates with theme 0, which lets AppCompatDialog take the default dialog theme from the
     * context.
     */
    public MagicBangNoticeDialog(Context context , MagicBangBroadcastInfo dataObj) {
        this(context , 0);
        this.magicBangInfo = dataObj ;
    }

    public MagicBangNoticeDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Removes the pending delayed runnable first, so it is not left queued on the view after this
     * dismiss.
     */
    public void dismissNotice(){
        rootLayout.removeCallbacks(dismissRunnable);
        dismiss();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if(id == R.id.layout){    //全服通知横幅点击进房
            Log.d("hsj" , "onClick: all server notice");
            // The event is logged before the null check, so a tap with no broadcast info still
            // counts.
            StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_CLICK_MAGIC_BANG_ALLSERVER, "点击魔法棒全服横幅");
            if(magicBangInfo==null){
                return ;
            }
            // The dialog is closed before the room is started.
            dismissNotice();
            AVRoomActivity.startRoom(getContext(), magicBangInfo.getRoomUid());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.magic_bang_global_notice_layout);
        rootLayout = findViewById(R.id.layout);
        levelImage = findViewById(R.id.magic_lv) ;
        erbanNoText = findViewById(R.id.tv_room_id);
        countdownText = findViewById(R.id.count_time) ;

        if(rootLayout!=null){
            rootLayout.setOnClickListener(this);
        }

        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.dimAmount = 0f;
            params.gravity = Gravity.TOP ;
            params.x = 0;
            // 62dp converted to pixels; at density 3 this is 186 px.
            params.y = DisplayUtils.dpToPx(getContext(), 62f);

            window.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
            window.setAttributes(params);
        }

        // The 3000 ms default also covers null info and unknown levels.
        int duration = 3000 ;

        if(magicBangInfo!=null){

            // The number is wrapped in literal double quotes, e.g. 12345 is shown as "12345" with
            // the quotes.
            erbanNoText.setText("\""+magicBangInfo.getErbanNo()+"\"") ;
            int level = magicBangInfo.getEggLevel() ;

            // Levels 1 and 2 get a 3000 ms delay and the label "10s"; level 3 gets 5000 ms and
            // "15s"; any other level keeps the layout's own image and text.
            switch (level){
                case 1:
                    levelImage.setImageResource(R.drawable.magic_lv1) ;
                    countdownText.setText("10s");
                    duration = 3000 ;
                    break;
                case 2:
                    levelImage.setImageResource(R.drawable.magic_lv2) ;
                    countdownText.setText("10s");
                    duration = 3000 ;
                    break;
                case 3:
                    levelImage.setImageResource(R.drawable.magic_lv3) ;
                    countdownText.setText("15s");
                    duration = 5000 ;
                    break;
                default:
                    break;
            }

            //如果房间内有人送魔法蛋全服通知时触发一次消息提醒
            if(magicBangInfo.getRoomUid()==AvRoomDataManager.get().getRoomUid()){
                // Carries the same four broadcast fields into the chat room message.
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("roomUid", magicBangInfo.getRoomUid());
                jsonObject.put("eggLevel", magicBangInfo.getEggLevel());
                jsonObject.put("erbanNo", magicBangInfo.getErbanNo());
                jsonObject.put("messTime", magicBangInfo.getMessTime());

                CustomAttachment customAttachment =
                        new MagicBangBroadcastInfoAttachment(55, 551);
                customAttachment.setData(jsonObject);
                customAttachment.fromJson(jsonObject);

                // Addressed by the current room id as a string, which is a separate value from the
                // room uid compared above.
                ChatRoomMessage message = ChatRoomMessageBuilder.createChatRoomCustomMessage(String.valueOf(AvRoomDataManager.get().getRoomId()), customAttachment);
                IMNetEaseManager.get().addMessages(message);
            }

        }

        // Runs on the UI thread after the chosen delay; a tap that calls dismissNotice first
        // cancels it.
        rootLayout.postDelayed(dismissRunnable, duration) ;

    }
}
