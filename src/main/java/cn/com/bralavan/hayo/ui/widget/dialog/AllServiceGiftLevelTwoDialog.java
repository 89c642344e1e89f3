/*
 * Shows the middle-tier all-server gift banner: a transparent, undimmed, non-focusable strip at
 * the top of the screen that slides in with the left animation. Its height comes from a dimension
 * resource, so touches below it reach the app underneath. onCreate binds the gift data, hides or
 * wires the go-to-room view, and starts a dismiss timer. That timer's Disposable is kept in
 * stayTimer and disposed when the window detaches, so a timer still pending after an early close
 * is cancelled. Once the dialog is shown, the message line scrolls right to left across the screen
 * for the stay duration.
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
import cn.com.bralavan.hayo.databinding.AllServiceGiftLevelTwoBinding;
import cn.com.bralavan.hayo.public_chat_hall.activity.PublicChatHallHomeActivity;

import com.dratavan.xchat_android_core.initial.InitialModel;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.noble.AllServiceGiftProtocol;
import com.dratavan.xchat_android_core.statistic.StatisticManager;
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol;
import com.dratavan.xchat_android_library.utils.StringUtils;

import io.reactivex.disposables.Disposable;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

public class AllServiceGiftLevelTwoDialog extends AllServiceGiftDialogBase {

    private AllServiceGiftLevelTwoBinding binding;

    /**
     * Display width in pixels, read in onCreate; stays 0 without a window.
     */
    private float screenWidth;

    /**
     * Set only when gift data exists; otherwise it stays null, and onDetachedFromWindow skips it.
     */
    private Disposable stayTimer;

    public AllServiceGiftLevelTwoDialog(Context context, AllServiceGiftProtocol.DataBean giftBean) {
        super(context, R.style.FullScreenDialog, giftBean);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View mainView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_gift_all_service_level_two, null);
        setContentView(mainView.getRootView());
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        binding = DataBindingUtil.bind(mainView);
        Window window = getWindow();
        Point point = new Point();

        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = getContext().getResources().getDimensionPixelOffset(R.dimen.all_service_two_dialog_height);
            layoutParams.dimAmount = 0;
            layoutParams.gravity = Gravity.TOP;
            layoutParams.x = 0;
            layoutParams.y = 0;

            window.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
            window.setAttributes(layoutParams);
            window.setWindowAnimations(R.style.anim_left);

            window.getWindowManager().getDefaultDisplay().getSize(point);
            screenWidth = point.x;
        }

        if (giftData != null) {

            binding.goRoomView.setOnClickListener(v -> {

                // The public chat hall uid is a string, parsed to a long before comparing; a match
                // opens the hall instead of an audio room.
                if(giftData.getRoomUid()==StringUtils.toLong(InitialModel.get().getPublicChatHallUid())){
                    PublicChatHallHomeActivity.startLetsTalk(getContext());
                }else{
                    AVRoomActivity.startRoom(getContext(), giftData.getRoomUid());
                }
                StatisticManager.Instance().onEvent(StatisticsProtocol.Event.FULL_GIFT_WATCHING, "全服礼物-前往围观计数");
            });

            // The subscription is kept so onDetachedFromWindow can cancel it.
            stayTimer = io.reactivex.Observable.timer((long) giftData.getNotifyStaySecond(), TimeUnit.SECONDS).subscribe(aLong -> {
                dismiss();
            });

            binding.setData(giftData);

            // Worked cases: room uid 0 gives GONE; a gift uid equal to the current room's uid
            // gives GONE; when the user is in no room and the uid is non-zero, the view is
            // VISIBLE.
            binding.goRoomView.setVisibility(giftData.getRoomUid() == 0 || (AvRoomDataManager.get().mCurrentRoomInfo != null && giftData.getRoomUid() == AvRoomDataManager.get().mCurrentRoomInfo.getUid()) ? View.GONE : View.VISIBLE);

            // Runs after show(), when the message view has been laid out; in onCreate its width
            // would still be 0.
            setOnShowListener(dialog -> {

                if (giftData.isSendMsg() && !Objects.equals(giftData.getMsg(), "")) {

                    binding.messageView.setX(screenWidth);
                    // Example: with a screen width of 1080 and a message width of 400, the view
                    // starts at x=1080 and moves by -1480, ending at x=-400. The multiply happens
                    // in float before the cast, so a stay of 2.5 gives 2500 ms.
                    binding.messageView.animate().translationXBy(-(screenWidth + binding.messageView.getWidth()))
                            .setDuration((long) (giftData.getNotifyStaySecond() * 1000.0F))
                            .setInterpolator(new LinearInterpolator()).start();

                } else {
                    binding.messageView.setVisibility(View.GONE);
                }

            });

        }

        // Wired outside the data check, so closing works even with null gift data.
        binding.closeView.setOnClickListener(v -> {
            dismiss();
        });
    }

    @Override
    public void onDetachedFromWindow() {
        // Disposing stops a pending timer; on a timer that has already fired, dispose has no
        // effect.
        super.onDetachedFromWindow();
        if (stayTimer != null) {
            stayTimer.dispose();
        }
    }
}
