/*
 * Builds and shows the magic bang prize dialogs, each time by inflating a layout, filling it from
 * the cached login user, the current room or the prize info, and passing it to the one
 * DialogManager made with this instance. Clicks and animation events are handed to listener
 * objects that receive this dialog, so follow-up steps run through those listeners. The counter
 * dialog runs a countdown animation and passes the prize info and item type to its set listener.
 * The two prize dialogs record the moment they were shown before wiring their receive button.
 */
package cn.com.bralavan.hayo.avroom.magicbang;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.common.widget.dialog.DialogManager;
import cn.com.bralavan.hayo.image.ImageLoader;

import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.dratavan.xchat_android_core.room.magicbang.bean.MagicBangPrizeInfo;
import com.dratavan.xchat_android_core.user.UserModel;

/**
 * 魔法砰奖品的dialog
 */

public class MagicBangPrizeDialog {

    private Context context;
    /**
     * One DialogManager per instance, so every show method reuses the same manager.
     */
    DialogManager dialog;
    public MagicBangPrizeDialog(Context context) {
        this.context = context;
        dialog = new DialogManager(context);
    }

    /**
     * Shows the lucky-star prize. The avatar and nick are filled only when a login user is cached,
     * and otherwise keep their layout defaults.
     */
    public void showLuckyStarPrize(int itemType, MagicBangPrizeInfo info) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_magic_bang_luckystar_prize, null);
        ImageView userHead = view.findViewById(R.id.user_head);
        TextView userNick = view.findViewById(R.id.nick);
        TextView prizeTip = view.findViewById(R.id.tips);
        ImageView prizeImg = view.findViewById(R.id.prize);
        TextView prizeName = view.findViewById(R.id.prize_name);
        TextView goldNum = view.findViewById(R.id.gold_num);
        if (UserModel.get().getCacheLoginUserInfo() != null) {
            ImageLoader.loadImageNoAnimate(context,UserModel.get().getCacheLoginUserInfo().getAvatar(), userHead);
            userNick.setText(UserModel.get().getCacheLoginUserInfo().getNick());
        }
        // itemType is inserted into the formatted tip as text, so type 3 becomes "3".
        prizeTip.setText(context.getString(R.string.magic_bang_win_tips, String.valueOf(itemType)));
        ImageLoader.loadImageNoAnimate(context,info.getPrizeImgUrl(), prizeImg);
        prizeName.setText(info.getPrizeName());
        goldNum.setText(String.valueOf(info.getPlatformValue()));
        dialog.showViewDialog(view, false);

        // The start time is taken after the dialog is shown and is given to the receive listener
        // together with this dialog.
        long startTime = System.currentTimeMillis();
        view.findViewById(R.id.receive_btn).setOnClickListener(new MagicBangReceiveDoneClickListener(this,startTime));
        view.findViewById(R.id.close_btn).setOnClickListener(new LuckyStarCloseListener(this));
    }

    /**
     * Shows the room header with a countdown digit, animates it, and hands the set, the twinkle
     * animator, the prize info and itemType to MagicBangPrizeAnimListener.
     */
    public void showCounterDialog(int itemType, MagicBangPrizeInfo info) {
        // A one-element array gives the countdown listener a counter it can change. itemType 3
        // starts at 5 and every other type starts at 3.
        int[] count = new int[]{itemType == 3 ? 5 : 3};
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_magic_bang_counter, null);
        ImageView roomHead = view.findViewById(R.id.room_head);
        TextView roomName = view.findViewById(R.id.room_name);
        View stage = view.findViewById(R.id.stage);
        ImageView light = view.findViewById(R.id.count_light);
        ImageView countImg = view.findViewById(R.id.count_num);
        // With the start value above, only the 5 and 3 cases run here. Cases 4 to 1 cover the
        // other digit drawables.
        switch (count[0]) {
            case 5:
                countImg.setImageResource(R.drawable.count_5);
                break;
            case 4:
                countImg.setImageResource(R.drawable.count_4);
                break;
            case 3:
                countImg.setImageResource(R.drawable.count_3);
                break;
            case 2:
                countImg.setImageResource(R.drawable.count_2);
                break;
            case 1:
                countImg.setImageResource(R.drawable.count_1);
                break;
        }

        // Room avatar and title are filled only when a current room is cached.
        RoomInfo roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        if (roomInfo != null) {
            ImageLoader.loadImageNoAnimate(context,roomInfo.getAvatar(), roomHead);
            roomName.setText(roomInfo.getTitle());
        }
        dialog.showViewDialog(view, false);

        // Each cycle lasts 1000 ms and repeats count - 1 times, so a start of 5 gives 5 cycles,
        // about 5 seconds. Alpha rises from 0 to 1 in the first of its three steps and then holds
        // at 1.
        ObjectAnimator twinkleAnim = ObjectAnimator.ofFloat(countImg, "alpha", 0f, 1f, 1f, 1f);
        twinkleAnim.setDuration(1000);
        twinkleAnim.setRepeatCount(count[0] - 1);
        twinkleAnim.addListener(new MagicBangCountdownListener(this,count,countImg));
        // Scale starts at double size, dips below 1 and settles at 1. Both scale animators use the
        // same duration and repeat count as the twinkle, so all three stay in step.
        ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(countImg, "scaleX", 2f, .8f, 1f);
        scaleXAnim.setDuration(1000);
        scaleXAnim.setRepeatCount(count[0] - 1);
        ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(countImg, "scaleY", 2f, .8f, 1f);
        scaleYAnim.setDuration(1000);
        scaleYAnim.setRepeatCount(count[0] - 1);
        AnimatorSet prizeAnim = new AnimatorSet();
        // The listener is added before start so it is registered when the set begins.
        prizeAnim.addListener(new MagicBangPrizeAnimListener(this,twinkleAnim,prizeAnim, info, itemType));
        // play(...).with(...) runs all three animators together, and they all have the same total
        // length.
        prizeAnim.play(twinkleAnim).with(scaleXAnim).with(scaleYAnim);
        prizeAnim.start();
    }

    /**
     * Shows the late-prize notice with showView rather than showViewDialog. The ok button is wired
     * to MagicBangDrawClickListener.
     */
    public void showLatePrize() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_magic_bang_prize_late, null);
        TextView tips = view.findViewById(R.id.tips);
        dialog.showView(view);
        view.findViewById(R.id.ok_btn).setOnClickListener(new MagicBangDrawClickListener(this));
    }

    /**
     * Fills the same fields as showLuckyStarPrize except the tip text. Receive gets the show time
     * through MagicBangReceiveClickListener, and close goes to MagicBangRetryClickListener.
     */
    public void showCommonPrize(int itemType, MagicBangPrizeInfo info) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_magic_bang_common_prize, null);
        ImageView userHead = view.findViewById(R.id.user_head);
        TextView userNick = view.findViewById(R.id.nick);
        ImageView prizeImg = view.findViewById(R.id.prize);
        TextView prizeName = view.findViewById(R.id.prize_name);
        TextView goldNum = view.findViewById(R.id.gold_num);
        if (UserModel.get().getCacheLoginUserInfo() != null) {
            ImageLoader.loadImageNoAnimate(context,UserModel.get().getCacheLoginUserInfo().getAvatar(), userHead);
            userNick.setText(UserModel.get().getCacheLoginUserInfo().getNick());
        }
        ImageLoader.loadImageNoAnimate(context,info.getPrizeImgUrl(), prizeImg);
        prizeName.setText(info.getPrizeName());
        goldNum.setText(String.valueOf(info.getPlatformValue()));
        dialog.showViewDialog(view, false);

        long startTime = System.currentTimeMillis();
        view.findViewById(R.id.receive_btn).setOnClickListener(new MagicBangReceiveClickListener(this,startTime));
        view.findViewById(R.id.close_btn).setOnClickListener(new MagicBangRetryClickListener(this));
    }
}
