package cn.com.bralavan.hayo.common.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;

/**
 * Edit text with a length limit and an optional ban on blanks (names), which also puts the
 * cursor after text set from code.
 */
public class LimitEditText extends AppCompatEditText {

    private int mMaxLength = Integer.MAX_VALUE;
    private boolean mBanBlank;

    public LimitEditText(Context context) {
        super(context);
    }

    public LimitEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMaxLength(int maxLength) {
        mMaxLength = maxLength;
        applyFilters();
    }

    /**
     * When banned, typed or pasted whitespace is dropped.
     */
    public void setBanBlank(boolean banBlank) {
        mBanBlank = banBlank;
        applyFilters();
    }

    /**
     * Sets the text (cut to the limit) and moves the cursor to its end.
     */
    public void setTextAutoCursor(CharSequence text) {
        setText(text);
        CharSequence current = getText();
        setSelection(current == null ? 0 : current.length());
    }

    private void applyFilters() {
        InputFilter blank = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                if (!mBanBlank) {
                    return null;
                }
                StringBuilder kept = new StringBuilder();
                for (int i = start; i < end; i++) {
                    if (!Character.isWhitespace(source.charAt(i))) {
                        kept.append(source.charAt(i));
                    }
                }
                return kept.length() == end - start ? null : kept;
            }
        };
        setFilters(new InputFilter[]{blank, new InputFilter.LengthFilter(mMaxLength)});
    }
}
