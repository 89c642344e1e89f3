package cn.com.bralavan.hayo.utils;

import android.text.SpannableStringBuilder;
import android.text.Spanned;

/**
 * Builds a styled text piece by piece: plain text, text under one or more spans, and images
 * (an image span over one placeholder character).
 */
public class SpanTextBuilder {

    private final SpannableStringBuilder builder = new SpannableStringBuilder();

    public SpanTextBuilder append(CharSequence text) {
        if (text != null) {
            builder.append(text);
        }
        return this;
    }

    /**
     * Appends text covered by each of the spans.
     */
    public SpanTextBuilder append(CharSequence text, Object... spans) {
        if (text == null || text.length() == 0) {
            return this;
        }
        int start = builder.length();
        builder.append(text);
        for (Object span : spans) {
            if (span != null) {
                builder.setSpan(span, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return this;
    }

    public SpanTextBuilder appendSpan(CharSequence text, Object span) {
        return append(text, span);
    }

    /**
     * Appends an image span (ImageSpan, DrawableClickListener, ...) over one placeholder
     * character.
     */
    public SpanTextBuilder appendImage(Object imageSpan) {
        if (imageSpan == null) {
            return this;
        }
        int start = builder.length();
        builder.append("-");
        builder.setSpan(imageSpan, start, builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return this;
    }

    public SpannableStringBuilder build() {
        return builder;
    }
}
