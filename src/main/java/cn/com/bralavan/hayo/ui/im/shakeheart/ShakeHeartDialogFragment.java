/*
 * Full-screen, transparent dialog that shows a hint text above a heart image and plays one
 * animation on the heart, then closes. newInstance stores the hint in the arguments, and onAttach
 * reads it back. onCreate sets the style, onCreateDialog sizes the window, and onViewCreated
 * builds the timed animation set. ShakeHeartAnimationListener dismisses the dialog when the set
 * ends.
 */
package cn.com.bralavan.hayo.ui.im.shakeheart;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.bralavan.hayo.R;

public class ShakeHeartDialogFragment extends DialogFragment {
    /**
     * Filled in onAttach from the arguments, so it is set before onViewCreated uses it.
     */
    private String hint;

    public static ShakeHeartDialogFragment newInstance(String hint) {
        Bundle args = new Bundle();
        // Carried in the arguments bundle so the hint is available again if the fragment is
        // recreated.
        args.putString("key_shake_heart", hint);
        ShakeHeartDialogFragment fragment = new ShakeHeartDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // An empty string is used when the fragment has no arguments.
        if (getArguments() != null) {
            this.hint = getArguments().getString("key_shake_heart");
        } else {
            this.hint = "";
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle must run before the dialog is created in onCreateDialog.
        setStyle(STYLE_NO_TITLE, R.style.FullScreenDialog);
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Window window = dialog.getWindow();
        // The window is stretched to fill the screen, and its background is made transparent so
        // only the inflated layout is drawn.
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.CENTER;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Requested before the content view is attached, which Android requires for window
        // features.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.fragment_shake_heart, container);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView tvHint = (TextView) view.findViewById(R.id.tv_heart_hint);
        ImageView iv = (ImageView) view.findViewById(R.id.iv_heart);
        tvHint.setText(hint);
        // Timeline in milliseconds. The heart grows from 0 to 1.2 over 0 to 250, then shrinks back
        // to 1 over 250 to 500. It rests until 650, swings through five rotations ending at 1350,
        // then fades over 1350 to 2350. All scales and rotations pivot on the image centre, set as
        // 0.5 relative to itself.
        ScaleAnimation scaleAnimation1 = new ScaleAnimation(0, 1.2f, 0, 1.2f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation1.setInterpolator(new LinearInterpolator());
        scaleAnimation1.setDuration(1 * 250);
        scaleAnimation1.setFillAfter(true);

        // Starts at offset 250, where the first scale ends at 1.2, so the heart settles back to
        // normal size.
        ScaleAnimation scaleAnimation2 = new ScaleAnimation(1.2f, 1, 1.2f, 1,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation2.setInterpolator(new LinearInterpolator());
        scaleAnimation2.setStartOffset(1 * 250);
        scaleAnimation2.setDuration(1 * 250);
        scaleAnimation2.setFillAfter(true);

        // Tilts from 0 to -10 degrees between 650 and 950, after a 150 ms pause following the
        // scale phase.
        RotateAnimation rotateAnimation0 = new RotateAnimation(0, -10,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation0.setInterpolator(new LinearInterpolator());
        rotateAnimation0.setStartOffset(1 * 650);
        rotateAnimation0.setDuration(1 * 300);
        rotateAnimation0.setFillAfter(true);

        // The rotation steps are back-to-back 100 ms slices: 950, 1050, 1150 and 1250, each
        // starting where the previous one ends.
        RotateAnimation rotateAnimation1 = new RotateAnimation(-10, 20,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation1.setInterpolator(new LinearInterpolator());
        rotateAnimation1.setStartOffset(1 * 950);
        rotateAnimation1.setDuration(1 * 100);
        rotateAnimation1.setFillAfter(true);

        RotateAnimation rotateAnimation2 = new RotateAnimation(10, -20,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation2.setInterpolator(new LinearInterpolator());
        rotateAnimation2.setStartOffset(1 * 1050);
        rotateAnimation2.setDuration(1 * 100);
        rotateAnimation2.setFillAfter(true);

        RotateAnimation rotateAnimation3 = new RotateAnimation(-10, 20,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation3.setInterpolator(new LinearInterpolator());
        rotateAnimation3.setStartOffset(1 * 1150);
        rotateAnimation3.setDuration(1 * 100);
        rotateAnimation3.setFillAfter(true);

        RotateAnimation rotateAnimation4 = new RotateAnimation(10, -10,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation4.setInterpolator(new LinearInterpolator());
        rotateAnimation4.setStartOffset(1 * 1250);
        rotateAnimation4.setDuration(1 * 100);
        rotateAnimation4.setFillAfter(true);

        // Fades from fully opaque to invisible over the last second. With fillAfter the heart
        // stays invisible until the dismiss.
        AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
        alphaAnimation.setInterpolator(new LinearInterpolator());
        alphaAnimation.setStartOffset(1 * 1350);
        alphaAnimation.setDuration(1 * 1000);
        alphaAnimation.setFillAfter(true);

        // false lets each child keep its own interpolator and timing. The set combines the
        // children's transformations rather than running them one after another.
        AnimationSet animationSet = new AnimationSet(false);
        animationSet.addAnimation(scaleAnimation1);
        animationSet.addAnimation(scaleAnimation2);
        animationSet.addAnimation(rotateAnimation0);
        animationSet.addAnimation(rotateAnimation1);
        animationSet.addAnimation(rotateAnimation2);
        animationSet.addAnimation(rotateAnimation3);
        animationSet.addAnimation(rotateAnimation4);
        animationSet.addAnimation(alphaAnimation);

        // The listener is attached to the set, so dismissal waits for the set as a whole, at about
        // 2350 ms.
        animationSet.setAnimationListener(new ShakeHeartAnimationListener(this));

        // The animation starts once the view exists, so it plays each time the dialog's view is
        // created.
        iv.startAnimation(animationSet);
    }
}
