/*
 * Shows a one-line banner of badge and text that slides in from the end edge, waits SHOW_MS and
 * slides out toward the start edge, then hides itself. show cancels any pending hide and any
 * running slide, so a new arrival restarts the cycle with its own content.
 */
package cn.com.bralavan.hayo.ui.widget.marqueeview;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dratavan.xchat_android_core.noble.NobleInfo;
import com.dratavan.xchat_android_core.noble.NobleUtil;

/**
 * Banner of the room when a noble enters: the noble badge, the noble title and the nick slide in
 * from the end, stay a few seconds and slide out. A new arrival replaces the one on show.
 */
public class AvRoomNobleWelcomeView extends LinearLayout {

    private static final long SHOW_MS = 3000;
    private static final long SLIDE_MS = 400;

    private final ImageView mBadge;
    private final TextView mText;
    /**
     * One Runnable instance, so removeCallbacks can find and cancel the same post that show
     * queued.
     */
    private final Runnable mHide = this::slideOut;

    public AvRoomNobleWelcomeView(Context context) {
        this(context, null);
    }

    public AvRoomNobleWelcomeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // 8dp in pixels; the badge is a 24dp square (three of these), and the vertical padding is
        // half of it.
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        setPadding(pad, pad / 2, pad, pad / 2);
        setBackgroundColor(0x99000000);
        mBadge = new ImageView(context);
        int size = pad * 3;
        addView(mBadge, new LayoutParams(size, size));
        mText = new TextView(context);
        mText.setTextColor(Color.WHITE);
        mText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        mText.setSingleLine();
        mText.setPadding(pad, 0, 0, 0);
        addView(mText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        setVisibility(GONE);
    }

    public void show(NobleInfo nobleInfo, String nick) {
        // A new arrival cancels the old one's pending slide-out, so the old hide cannot cut the
        // new banner short.
        removeCallbacks(mHide);
        animate().cancel();
        // With no noble info or no badge for the level, the badge is hidden rather than shown
        // empty.
        String badge = nobleInfo == null ? null : NobleUtil.getBadgeByLevel(nobleInfo.getLevel());
        if (TextUtils.isEmpty(badge)) {
            mBadge.setVisibility(GONE);
        } else {
            mBadge.setVisibility(VISIBLE);
            NobleUtil.loadResource(badge, mBadge);
        }
        // For name "Duke" and nick "Amy" the text is "Duke Amy"; with no name it is "Amy"; with
        // neither it is empty.
        String title = nobleInfo == null || nobleInfo.getName() == null ? "" : nobleInfo.getName() + " ";
        mText.setText(title + (nick == null ? "" : nick));
        setVisibility(VISIBLE);
        // Before the first layout getWidth is 0, so the screen width is used to start the banner
        // wholly off-screen.
        float width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
        setTranslationX(width);
        animate().translationX(0).setDuration(SLIDE_MS).start();
        postDelayed(mHide, SHOW_MS);
    }

    private void slideOut() {
        // Moves left by its own width, then goes GONE once the slide ends.
        animate().translationX(-getWidth()).setDuration(SLIDE_MS).withEndAction(() -> setVisibility(GONE)).start();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Drops the pending hide and the animation so nothing runs on the view after it leaves the
        // window.
        removeCallbacks(mHide);
        animate().cancel();
        super.onDetachedFromWindow();
    }
}
