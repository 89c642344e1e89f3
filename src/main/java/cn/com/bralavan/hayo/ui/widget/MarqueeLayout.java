/*
 * Horizontal scroll container holding one text line for broadcast notices, with its scroll bar
 * hidden. setText writes into that text view, and cancelAnimation stops and drops any current
 * AnimatorSet, which also happens when the view leaves the window.
 */
package cn.com.bralavan.hayo.ui.widget;

import android.animation.AnimatorSet;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import cn.com.bralavan.hayo.R;

import com.dratavan.xchat_android_library.utils.DisplayUtils;
import com.dratavan.xchat_android_library.utils.log.Logger2;

public class MarqueeLayout extends HorizontalScrollView {

    private Context context;

    private TextView contentText;

    private int contentWidth;

    private AnimatorSet animatorSet;

    private OnAnimatorListener animatorListener;

    public void cancelAnimation() {
        Logger2.info(this, "[jdoe] reserverAnimation");
        // Running and idle sets alike are dropped by nulling the field; with no set the call does
        // nothing, so repeated calls are harmless.
        if (animatorSet != null) {
            if (animatorSet.isRunning()) {
                animatorSet.cancel();
            }
            animatorSet = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelling before super means the view is detached with no animation left running.
        cancelAnimation();
        super.onDetachedFromWindow();
    }

    public void setOnAnimatorListener(OnAnimatorListener listener) {
        this.animatorListener = listener;
    }

    public void setText(CharSequence text) {
        contentText.setText(text);
    }

    public MarqueeLayout(@NonNull Context context) {
        this(context, null);
    }

    public MarqueeLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MarqueeLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        inflate(context, R.layout.global_broadcast_notice_layout, this);
        setHorizontalScrollBarEnabled(false);
        contentText = findViewById(R.id.tv_global_notice_content);
        // Screen width is read once at construction and is not refreshed if the screen size
        // changes later.
        contentWidth = DisplayUtils.getScreenWidth(context);
    }

    public interface OnAnimatorListener {
    }
}
