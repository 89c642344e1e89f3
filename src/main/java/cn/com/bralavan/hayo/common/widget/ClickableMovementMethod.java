/*
 * On each finger-up, looks for a tappable image span under the finger before falling back to the
 * link handling of LinkMovementMethod.
 */
package cn.com.bralavan.hayo.common.widget;

import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * Movement method of chat lines: like LinkMovementMethod for clickable spans, and also passes
 * taps on image spans (DrawableClickListener) to their onClick.
 */
public class ClickableMovementMethod extends LinkMovementMethod {

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Turns the touch into layout coordinates by removing the padding and adding the
            // scroll, so padded or scrolled text still maps to the right character.
            int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
            int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
            Layout layout = widget.getLayout();
            if (layout != null) {
                int line = layout.getLineForVertical(y);
                int offset = layout.getOffsetForHorizontal(line, x);
                DrawableClickListener[] spans = buffer.getSpans(offset, offset, DrawableClickListener.class);
                // Only the first span at the offset runs, and the event is consumed, so the
                // parent's link handling does not also act on it.
                if (spans.length > 0) {
                    spans[0].onClick(widget);
                    return true;
                }
            }
        }
        return super.onTouchEvent(widget, buffer, event);
    }
}
