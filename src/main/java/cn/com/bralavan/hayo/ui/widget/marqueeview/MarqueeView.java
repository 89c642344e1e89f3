/*
 * Wraps each message in a white single-line TextView inside a ViewFlipper. The flipper shows one
 * child at a time and, every INTERVAL_MS, slides the next one up from below while the current one
 * slides up and out.
 */
package cn.com.bralavan.hayo.ui.widget.marqueeview;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.List;

/**
 * One-line notices that scroll up one after the other (red packet news). A single message stays
 * still; an empty list clears the view.
 */
public class MarqueeView extends ViewFlipper {

    private static final int INTERVAL_MS = 3000;
    private static final int ANIM_MS = 500;

    public MarqueeView(Context context) {
        this(context, null);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Fractions are of the view's own height: the new message comes in from one height below,
        // and the old one leaves to one height above.
        setFlipInterval(INTERVAL_MS);
        setInAnimation(slide(1f, 0f));
        setOutAnimation(slide(0f, -1f));
    }

    private static Animation slide(float from, float to) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, from, Animation.RELATIVE_TO_SELF, to);
        animation.setDuration(ANIM_MS);
        return animation;
    }

    public void setMessages(List<String> messages) {
        // Stops and clears first, so a new list replaces the old one instead of appending to it.
        stopFlipping();
        removeAllViews();
        // Null leaves the view empty; an empty list does too, since the loop adds nothing.
        if (messages == null) {
            return;
        }
        for (String message : messages) {
            TextView text = new TextView(getContext());
            text.setText(message);
            text.setSingleLine();
            text.setEllipsize(TextUtils.TruncateAt.END);
            text.setGravity(Gravity.CENTER_VERTICAL);
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            text.setTextColor(Color.WHITE);
            addView(text, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        // A single message stays still; flipping starts only with two or more.
        if (messages.size() > 1) {
            startFlipping();
        }
    }

    /**
     * Same as setMessages.
     */
    public void showMessages(List<String> messages) {
        setMessages(messages);
    }
}
