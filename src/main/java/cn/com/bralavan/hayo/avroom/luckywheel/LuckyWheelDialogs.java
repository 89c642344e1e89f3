/*
 * Builds and shows the lucky wheel result popups through one DialogManager per instance, so winner
 * and loser popups share the same dialog object. Each popup inflates its own layout, loads the
 * avatar only when the member has one, and posts a dismiss task on its own view: 1.5 seconds for a
 * loser, 3 seconds for a winner. The winner popup also spins a light view endlessly with an
 * animator that its dismiss task cancels.
 */
package cn.com.bralavan.hayo.avroom.luckywheel;

import android.animation.ValueAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.common.widget.dialog.DialogManager;
import cn.com.bralavan.hayo.image.ImageLoader;

import com.dratavan.xchat_android_core.room.luckywheel.bean.LuckyWheelMember;

public class LuckyWheelDialogs {

    private Context context;
    /**
     * Package-visible so the dismiss tasks can check and close it.
     */
    DialogManager dialog;

    public LuckyWheelDialogs(Context context) {
        this.context = context;
        dialog = new DialogManager(context);
    }

    public void showLoser(LuckyWheelMember loser) {
        // A null member shows nothing and posts no dismiss task.
        if (loser == null) return;
        View loserContainer = LayoutInflater.from(context).inflate(R.layout.dialog_lucky_wheel_loser, null);

        ImageView iv_loser_head = loserContainer.findViewById(R.id.loser_head);
        if (!TextUtils.isEmpty(loser.getAvatar())) {
            ImageLoader.loadImageNoAnimate(context, loser.getAvatar(), iv_loser_head);
        }

        TextView tv_loser_nick = loserContainer.findViewById(R.id.loser_nick);
        // String.valueOf turns a null nick into the text "null" instead of throwing.
        tv_loser_nick.setText(String.valueOf(loser.getNick()));
        dialog.showView(loserContainer);
        loserContainer.postDelayed(new LoserDismissTask(this), 1500L);
    }

    public void showWinner(LuckyWheelMember winner, long winGoldNum) {
        if (winner == null) return;
        View winnerContainer = LayoutInflater.from(context).inflate(R.layout.dialog_lucky_wheel_winner, null);

        ImageView iv_winner_head = winnerContainer.findViewById(R.id.winner_head);
        if (!TextUtils.isEmpty(winner.getAvatar())) {
            ImageLoader.loadImageNoAnimate(context, winner.getAvatar(), iv_winner_head);
        }

        TextView tv_winner_num = winnerContainer.findViewById(R.id.win_gold_txt);
        tv_winner_num.setText(String.valueOf(winGoldNum));
        final View light = winnerContainer.findViewById(R.id.light);
        // One full turn every 2000 ms at constant speed, repeated until WinnerDismissTask cancels
        // it.
        ValueAnimator rotateAnimator = ValueAnimator.ofInt(0, 360);
        rotateAnimator.setDuration(2000);
        rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
        rotateAnimator.setInterpolator(new LinearInterpolator());
        rotateAnimator.addUpdateListener(new RotationUpdateListener(this, light));
        rotateAnimator.start();
        dialog.showView(winnerContainer);
        // The delay is scheduled after showView, so it counts from when the popup is shown.
        winnerContainer.postDelayed(new WinnerDismissTask(this, rotateAnimator), 3000L);
    }

}
