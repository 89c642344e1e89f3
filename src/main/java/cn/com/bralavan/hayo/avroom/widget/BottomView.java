/*
 * Bottom bar of a room screen: it inflates a row of buttons, forwards each click to a single
 * BottomViewListener, and exposes setters that the host calls to swap icons and visibility. While
 * attached to a window it is registered on the default EventBus, and it refreshes the
 * unread-message icon whenever a list of recent contacts is posted. On construction the mic button
 * starts disabled and drawn as closed. The queue-button and unread states are read once from the
 * room and IM managers at that point.
 */
package cn.com.bralavan.hayo.avroom.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.helper.BottomViewListener;

import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.manager.IMMessageManager;
import com.dratavan.xchat_android_core.market_verify.MarketVerifyModel;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.dratavan.xchat_android_core.utils.SharedPreferenceUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 播放房间底部View
 */
public class BottomView extends RelativeLayout implements View.OnClickListener {

    /**
     * May be null; every click case checks it first, so clicks that arrive before
     * setBottomViewListener are dropped.
     */
    private BottomViewListener listener;

    private ImageView micBtn;
    private ImageView sendMsgBtn;
    private TextView msgInput;
    private LinearLayout sendMsgLayout;
    private ImageView giftBtn;
    private ImageView magicBtn;
    private ImageView faceBtn;
    private ImageView remoteMicBtn;
    private LinearLayout faceLayout;
    private LinearLayout micLayout;
    private ImageView queueMicBtn;
    private ImageView messageBtn;
    private ImageView gameBtn;

    public BottomView(Context context) {
        this(context, null);
    }

    public BottomView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * The layout is inflated into this view so that findViewById resolves its children; every
     * setter below dereferences these fields, so this must run before any of them.
     */
    private void initViews() {
        inflate(getContext(), R.layout.layout_bottom_view, this);

        micBtn = findViewById(R.id.icon_room_open_mic);
        sendMsgBtn = findViewById(R.id.icon_room_send_msg);
        msgInput =  findViewById(R.id.tv_room_send_msg_input);
        sendMsgLayout = findViewById(R.id.ll_send_msg);
        faceBtn = findViewById(R.id.icon_room_face);
        giftBtn = findViewById(R.id.icon_room_send_gift);
        magicBtn = findViewById(R.id.icon_room_send_magic);
        remoteMicBtn = findViewById(R.id.icon_room_open_remote_mic);
        gameBtn = findViewById(R.id.icon_room_game);

        faceLayout = findViewById(R.id.room_face_layout);
        micLayout = findViewById(R.id.room_mic_layout);
        queueMicBtn = findViewById(R.id.icon_mic_queue);
        messageBtn = findViewById(R.id.iv_room_message);

        micBtn.setOnClickListener(this);
        sendMsgBtn.setOnClickListener(this);
        msgInput.setOnClickListener(this);
        faceBtn.setOnClickListener(this);
        giftBtn.setOnClickListener(this);
        remoteMicBtn.setOnClickListener(this);
        magicBtn.setOnClickListener(this);
        gameBtn.setOnClickListener(this);
        queueMicBtn.setOnClickListener(this);
        messageBtn.setOnClickListener(this);

        //初始化的时候关闭
        setMicBtnEnable(false);
        //默认麦克风关闭
        setMicBtnOpen(false);
        // The queue button shows only while queuing and only outside a CP room (see
        // setQueuingMicButton).
        setQueuingMicButton(AvRoomDataManager.get().isQueuingMicro());
        // Any unread count above zero switches to the incoming-message icon.
        setRoomMessageUnread(IMMessageManager.get().queryUnreadMsg());
    }

    public void setGameBtnClosed() {
        gameBtn.setImageResource(R.drawable.icon_room_game_close);
    }

    public void setGameBtnOpen() {
        gameBtn.setImageResource(R.drawable.icon_room_game);
    }

    /**
     * 只控制审核中隐藏游戏按钮
     */
    public void hideGameBtnInMarket() {
        // Only hides the button; nothing in this class makes it visible again.
        if(MarketVerifyModel.get().isMarketChecking()){
            gameBtn.setVisibility(GONE);
        }
    }

    /**
     * The face and mic groups are always toggled together.
     */
    public void hideMicLayouts() {
        faceLayout.setVisibility(GONE);
        micLayout.setVisibility(GONE);
    }

    public void showMicLayouts() {
        faceLayout.setVisibility(VISIBLE);
        micLayout.setVisibility(VISIBLE);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Paired with unregister in onDetachedFromWindow, so each attach registers exactly once;
        // EventBus rejects a second registration of the same subscriber.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onClick(View v) {
        // Each button id maps to one listener method; the send icon and the text input both lead
        // to onSendMsgClick.
        switch (v.getId()){
            case R.id.icon_room_open_mic:
                if(listener != null){
                    listener.onOpenMicClick();
                }
                break;

            case R.id.icon_room_send_msg:
            case R.id.tv_room_send_msg_input:
                if(listener != null){
                    listener.onSendMsgClick();
                }
                break;

            case R.id.icon_room_face:
                if(listener != null){
                    listener.onFaceClick();
                }
                break;

            case R.id.icon_room_send_gift:
                if(listener != null){
                    listener.onSendGiftClick();
                }
                break;

            case R.id.icon_room_send_magic:
                // The preference defaults to 0, so the first click stores 1 and later clicks skip
                // the write; the listener is called on every click either way.
                int magicOpen = (int) SharedPreferenceUtils.get("sh_new_option", 0);
                if(magicOpen != 1) {
                    SharedPreferenceUtils.put("sh_new_option",1);
                    setMagicBtnEnable(true);
                }
                if(listener != null){
                    listener.onSendMagicClick();
                }
                break;

            case R.id.icon_room_open_remote_mic:
                if(listener != null){
                    listener.onRemoteMuteClick();
                }
                break;

            case R.id.icon_room_game:
                if(listener != null){
                    listener.onGameClick();
                }
                break;

            case R.id.icon_mic_queue:
                if(listener != null){
                    listener.onMicQueueClick();
                }
                break;

            case R.id.iv_room_message:
                if(listener != null){
                    listener.onRoomMessageClick();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    /**
     * MAIN mode delivers on the UI thread, so the icon can be changed here; the contact list
     * itself is ignored and the unread count is queried again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveRecentContactChanged(List<RecentContact> contacts) {
        setRoomMessageUnread(IMMessageManager.get().queryUnreadMsg());
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {

    }

    /**
     * Replaces any previous listener; passing null silences all button callbacks.
     */
    public void setBottomViewListener(BottomViewListener listener) {
        this.listener = listener;
    }

    /**
     * Disabling also removes the click listener, so mic taps never reach onClick; enabling
     * attaches this view again.
     */
    public void setMicBtnEnable(boolean flag){
        if (flag){
            micBtn.setClickable(true);
            micBtn.setOnClickListener(this);
        }else {
            micBtn.setClickable(false);
            micBtn.setOnClickListener(null);
        }
    }

    public void setMagicBtnEnable(boolean flag){
    }

    /**
     * true selects the open-mic icon and false the closed one.
     */
    public void setMicBtnOpen(boolean flag){
        if (flag){
            micBtn.setImageResource(R.drawable.icon_room_open_mic);
        }else {
            micBtn.setImageResource(R.drawable.icon_room_close_mic);
        }
    }

    public void setQueuingMicButton(boolean flag) {
        // For example, flag true inside a CP room still yields GONE.
        queueMicBtn.setVisibility(flag && !AvRoomDataManager.get().isCpRoom() ? View.VISIBLE : View.GONE);
    }

    /**
     * true selects the plain queue icon and false the not-empty variant.
     */
    public void setQueuingMicButtonBackground(boolean isEmpty) {
        if (isEmpty) {
            queueMicBtn.setImageResource(R.drawable.icon_room_mic_queue);
        }else {
            queueMicBtn.setImageResource(R.drawable.icon_room_mic_queue_not_empty);
        }
    }

    /**
     * true selects the icon_remote_mute_close drawable and false selects icon_remote_mute_open.
     */
    public void setRemoteMuteOpen(boolean flag){
        if (flag){
            remoteMicBtn.setImageResource(R.drawable.icon_remote_mute_close);
        }else {
            remoteMicBtn.setImageResource(R.drawable.icon_remote_mute_open);
        }
    }

    public void setRoomMessageUnread(int count) {
        messageBtn.setImageResource(count > 0 ? R.drawable.ic_room_message_income : R.drawable.ic_room_message);
    }

    /**
     * The plain input and the send layout are always in opposite states; true shows the send
     * layout.
     */
    public void setMsgInputVisible(boolean flag) {
        msgInput.setVisibility(flag ? GONE : VISIBLE);
        sendMsgLayout.setVisibility(flag ? VISIBLE : GONE);
    }

    public void checkKtvPrivilege(boolean show) {
        RoomInfo roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        if (roomInfo != null) {
            boolean hasKtvPriv = roomInfo.hasKTVPriv;
        }
    }
}
