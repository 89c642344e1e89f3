/*
 * Presents the gift notice as a transparent, undimmed overlay that fills the whole screen, fades
 * in, and closes itself after the gift's stay time. onCreate first measures the screen width for
 * the message scroll. Only when gift data exists does it wire the close and go-to-room views,
 * start the dismiss timer and bind the data. The go-to-room view is hidden when the gift has no
 * room or names the room the user is already in. Tapping it opens either the public chat hall or
 * the audio room, then logs a statistics event. The message line is animated from the show
 * listener.
 */
package cn.com.bralavan.hayo.ui.widget.dialog;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.avroom.activity.AVRoomActivity;
import cn.com.bralavan.hayo.databinding.AllServiceGiftLevelThreeBinding;
import cn.com.bralavan.hayo.public_chat_hall.activity.PublicChatHallHomeActivity;

import com.dratavan.xchat_android_core.initial.InitialModel;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.noble.AllServiceGiftProtocol;
import com.dratavan.xchat_android_core.statistic.StatisticManager;
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol;
import com.dratavan.xchat_android_library.utils.StringUtils;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

public class AllServiceGiftLevelThreeDialog extends AllServiceGiftDialogBase {

    private AllServiceGiftLevelThreeBinding binding;
    /**
     * Display width in pixels; stays 0 if the dialog has no window.
     */
    private float screenWidth;

    public AllServiceGiftLevelThreeDialog(Context context, AllServiceGiftProtocol.DataBean giftBean) {
        super(context, R.style.FullScreenDialog, giftBean);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View mainView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_gift_all_service_level_three, null);
        setContentView(mainView.getRootView());
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        binding = DataBindingUtil.bind(mainView);
        Window window = getWindow();
        // Filled only inside the window check below.
        Point point = new Point();

        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.dimAmount = 0;
            layoutParams.gravity = Gravity.TOP;
            layoutParams.x = 0;
            layoutParams.y = 0;

            window.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
            window.setAttributes(layoutParams);
            window.setWindowAnimations(R.style.anim_fade);

            window.getWindowManager().getDefaultDisplay().getSize(point);
            // point.x is the display's usable width in pixels, used as the message's start
            // position.
            screenWidth = point.x;

        }

        if (giftData != null) {

            // Set only when data exists; with null data, only back or an outside touch closes the
            // dialog.
            binding.closeView.setOnClickListener(v -> {
                dismiss();
            });

            binding.goRoomView.setOnClickListener(v -> {

                // The public chat hall uid is held as a string, so it is parsed to a long before
                // comparing it with the gift's room uid.
                if(giftData.getRoomUid()==StringUtils.toLong(InitialModel.get().getPublicChatHallUid())){
                    PublicChatHallHomeActivity.startLetsTalk(getContext());
                }else{
                    AVRoomActivity.startRoom(getContext(), giftData.getRoomUid());
                }
                // Logged after navigation starts, in both branches.
                StatisticManager.Instance().onEvent(StatisticsProtocol.Event.FULL_GIFT_WATCHING, "全服礼物-前往围观计数");
            });

            // Same one-shot dismiss timer as the other levels; the cast drops any fraction of the
            // stay time.
            io.reactivex.Observable.timer((long) giftData.getNotifyStaySecond(), TimeUnit.SECONDS).subscribe(aLong -> {
                dismiss();
            });

            binding.setData(giftData);

            // Worked cases: room uid 0 gives GONE; a room uid of 123 while the current room uid is
            // 123 gives GONE; when the user is in no room (mCurrentRoomInfo is null) and the uid
            // is non-zero, the view is VISIBLE.
            binding.goRoomView.setVisibility(giftData.getRoomUid()==0 || (AvRoomDataManager.get().mCurrentRoomInfo!=null && giftData.getRoomUid()==AvRoomDataManager.get().mCurrentRoomInfo.getUid())?View.GONE:View.VISIBLE);

            // Deferred until after show(), because during onCreate the message view has not been
            // laid out and its width would read 0.
            setOnShowListener(dialog -> {

                if(giftData.isSendMsg() && !Objects.equals(giftData.getMsg(), "")){

                    // Example: with a screen width of 1080 and a message width of 600, the view
                    // starts at x=1080 and moves by -1680, ending at x=-600, just past the left
                    // edge. The cast applies before the multiply, so a stay of 2.5 gives 2000 ms.
                    binding.messageView.setX(screenWidth);
                    binding.messageView.animate().translationXBy(-(screenWidth + binding.messageView.getWidth()))
                            .setDuration((long) giftData.getNotifyStaySecond() * 1000L)
                            .setInterpolator(new LinearInterpolator()).start();

                }else{
                    // With no message to send, the line is hidden rather than left static.
                    binding.messageView.setVisibility(View.GONE);
                }

            });

        }

    }
}
