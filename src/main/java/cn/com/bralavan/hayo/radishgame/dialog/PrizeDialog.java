/*
 * Shows two kinds of popup through one DialogManager built for the given context: a task popup
 * with an image, an optional description and an OK button that closes it, and a prize popup with
 * an icon, a name-plus-count label and a rotating light. The prize popup closes after five seconds
 * through DismissRunnable, or sooner on a click through CancelClickListener; both stop the
 * animator and finish the activity passed in. The dialog field is package-visible so those helpers
 * can check and dismiss it.
 */
package cn.com.bralavan.hayo.radishgame.dialog;

import android.animation.ValueAnimator;
import android.app.Activity;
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

public class PrizeDialog {
    private Context context;
    DialogManager dialog;

    public PrizeDialog(Context context){
        this.context = context;
        dialog = new DialogManager(context);

    }

    public void showTaskDialog(String icon, String desc){
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_task, null);
        ImageView followImageView = view.findViewById(R.id.iv_task_guide);
        if (followImageView != null) {
            ImageLoader.loadImageNoAnimate(context, icon, followImageView);
        }

        TextView tvDesc = view.findViewById(R.id.tv_desc);
        // Null or empty desc hides the description view instead of showing blank text.
        if (TextUtils.isEmpty(desc)) {
            tvDesc.setVisibility(View.GONE);
        } else {
            tvDesc.setVisibility(View.VISIBLE);
            tvDesc.setText(desc);
        }
        view.findViewById(R.id.tips_ok_btn).setOnClickListener(v -> dialog.dismissDialog());
        dialog.showView(view);


    }
    public void showPrizeDialog(Activity activity, String name, int count, String icon){
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_prize, null);

        ImageView prizeIcon = view.findViewById(R.id.prize_icon);
        if (prizeIcon != null) {
            ImageLoader.loadImageNoAnimate(context, icon, prizeIcon);
        }

        TextView prizeName = view.findViewById(R.id.prize_name);
        // For name "Gold" and count 3 the label reads "Gold + 3".
        String prize = name + " + " + count;
        prizeName.setText(prize);

        View bgLight = view.findViewById(R.id.bg_light);
        ValueAnimator rotationAnimator = ValueAnimator.ofInt(0, 360);
        rotationAnimator.setDuration(1000L);
        // The light starts turning 1.5 s after the start call, and each turn from 0 to 360 degrees
        // takes one second.
        rotationAnimator.setStartDelay(1500L);
        // INFINITE repeats forever, so the animator stops only when the close or click handler cancels
        // it.
        rotationAnimator.setRepeatCount(ValueAnimator.INFINITE);
        rotationAnimator.setInterpolator(new LinearInterpolator());
        rotationAnimator.addUpdateListener(new RotationUpdateListener(this, bgLight));
        rotationAnimator.start();

        Runnable dismissRunnable = new DismissRunnable( this, rotationAnimator, activity);
        view.setOnClickListener(new CancelClickListener(this, view, dismissRunnable, rotationAnimator, activity));

        dialog.showView(view);
        // Posted on the same view that CancelClickListener uses to remove it, so a click cancels
        // the timed close.
        view.postDelayed(dismissRunnable, 5000L);
    }

}
