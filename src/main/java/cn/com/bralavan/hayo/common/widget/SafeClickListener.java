package cn.com.bralavan.hayo.common.widget;

import android.support.annotation.NonNull;
import android.text.TextPaint;
import android.text.style.ClickableSpan;

/**
 * A clickable span that leaves the text's look alone: no underline and no link colour, so the
 * colour span set beside it (a nick, a uid) shows as it is. Subclasses say what a tap does.
 */
public abstract class SafeClickListener extends ClickableSpan {

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        ds.setUnderlineText(false);
    }
}
