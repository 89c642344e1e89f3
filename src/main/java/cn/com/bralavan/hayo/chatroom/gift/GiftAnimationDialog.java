/*
 * Builds its own view tree in onCreate, with an SVGAImageView above a white caption, and then
 * takes one of two playback paths. The SVGA path parses the effect from its URL asynchronously and
 * falls back to the picture path if parsing fails or the URL is malformed. Both paths end by
 * calling dismiss, which is guarded so that a call after the dialog has closed does nothing. A
 * receive record without a gift closes the dialog without playing anything.
 */
package cn.com.bralavan.hayo.chatroom.gift;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.net.URL;

import cn.com.bralavan.hayo.image.ImageLoader;

import com.dratavan.xchat_android_core.gift.bean.GiftInfo;
import com.dratavan.xchat_android_core.gift.bean.GiftReceiveInfo;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

/**
 * Plays a gift sent in the public chat hall over the screen: the gift's SVGA effect when it has
 * one, else its picture swelling and fading, with who sent what to whom. It closes itself when the
 * animation ends (the hall then plays the next gift).
 */
public class GiftAnimationDialog extends Dialog {

    /**
     * The picture path runs its scale and fade together over these 2000 ms, and the dialog closes
     * when they end.
     */
    private static final long IMAGE_ANIMATION_MS = 2000L;

    private final GiftReceiveInfo receiveInfo;

    public GiftAnimationDialog(Context context, GiftReceiveInfo receiveInfo) {
        super(context);
        this.receiveInfo = receiveInfo;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is requested before setContentView below, as the platform requires, and the
        // transparent window background leaves only the animation and caption visible.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        SVGAImageView imageView = new SVGAImageView(getContext());
        root.addView(imageView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView tvText = new TextView(getContext());
        tvText.setTextColor(Color.WHITE);
        root.addView(tvText);
        setContentView(root);

        // The receive record itself may be null, and that case is treated like a missing gift.
        GiftInfo gift = receiveInfo == null ? null : receiveInfo.getGift();
        if (gift == null) {
            // Posted rather than called directly: inside onCreate the dialog does not yet count as
            // showing, so the guarded dismiss below would do nothing here.
            root.post(this::dismiss);
            return;
        }
        // For example, nicks A and B, gift name Rose and a count of 3 give the caption "A → B
        // Rose x3".
        tvText.setText(receiveInfo.getNick() + " → " + receiveInfo.getTargetNick() + "  "
                + gift.getGiftName() + " x" + receiveInfo.getGiftNum());
        // The SVGA path is chosen only when the gift is flagged as having an effect and its URL is
        // non-empty; otherwise the plain picture is animated.
        if (gift.isHasVggPic() && !TextUtils.isEmpty(gift.getVggUrl())) {
            playSvga(imageView, gift);
        } else {
            playImage(imageView, gift);
        }
    }

    private void playSvga(SVGAImageView imageView, GiftInfo gift) {
        try {
            // If the URL is malformed, the constructor throws, and the catch below falls back to
            // the picture.
            new SVGAParser(getContext()).parse(new URL(gift.getVggUrl()), new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(SVGAVideoEntity videoItem) {
                    // The effect plays once and is cleared after it stops, so its last frame is
                    // not left on screen before the dialog closes.
                    imageView.setLoops(1);
                    imageView.setClearsAfterStop(true);
                    imageView.setVideoItem(videoItem);
                    imageView.setCallback(new SVGACallback() {
                        @Override
                        public void onFinished() {
                            dismiss();
                        }

                        @Override
                        public void onRepeat() {
                        }

                        @Override
                        public void onStep(int frame, double percentage) {
                        }
                    });
                    imageView.startAnimation();
                }

                @Override
                public void onError() {
                    // A failed parse still shows the gift, using its picture instead.
                    playImage(imageView, gift);
                }
            });
        } catch (Exception e) {
            playImage(imageView, gift);
        }
    }

    private void playImage(View imageView, GiftInfo gift) {
        // The cast holds because the only view passed in is the SVGAImageView built in onCreate.
        ImageLoader.loadImage(getContext(), gift.getGiftUrl(), (SVGAImageView) imageView);
        AnimatorSet set = new AnimatorSet();
        // The view scales from half to one and a half times its size, while the alpha keyframes 1,
        // 1, 0 keep it opaque through the first half of the progress and fade it out over the
        // second half.
        set.playTogether(ObjectAnimator.ofFloat(imageView, View.SCALE_X, 0.5f, 1.5f),
                ObjectAnimator.ofFloat(imageView, View.SCALE_Y, 0.5f, 1.5f),
                ObjectAnimator.ofFloat(imageView, View.ALPHA, 1f, 1f, 0f));
        set.setDuration(IMAGE_ANIMATION_MS);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                dismiss();
            }
        });
        set.start();
    }

    @Override
    public void dismiss() {
        // Animation callbacks can arrive after the dialog has already closed; this check turns
        // those late calls into no-ops.
        if (isShowing()) {
            super.dismiss();
        }
    }
}
