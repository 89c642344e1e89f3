/*
 * Toolbar that adds its own centred title and a right-aligned text action. Setters fill the two
 * texts, and the right text stays GONE while it is empty. Taps on the right text reach the
 * RightTextClickListener through onClick, which does nothing when no listener is set.
 */
package cn.com.bralavan.hayo.ui.widget;

import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.com.bralavan.hayo.R;

public class ToolbarWithRightText extends Toolbar implements View.OnClickListener {

    private TextView centerTitle;
    private RightTextClickListener rightTextClickListener;
    private TextView rightText;

    protected ToolbarWithRightText() {
        super(null);
    }

    /**
     * The form the layout inflater calls. Builds the centered title and the right text that the
     * setters fill; the right text carries tv_right_text so onClick can tell it apart.
     */
    public ToolbarWithRightText(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
        centerTitle = new TextView(context);
        addView(centerTitle, new Toolbar.LayoutParams(android.view.Gravity.CENTER));
        rightText = new TextView(context);
        rightText.setId(R.id.tv_right_text);
        rightText.setVisibility(GONE);
        rightText.setOnClickListener(this);
        // END gravity makes Toolbar lay the right text out against the trailing edge.
        addView(rightText, new Toolbar.LayoutParams(android.view.Gravity.END));
    }


    public void setCenterTitle(int resId) {
        centerTitle.setText(resId);
    }

    public void setOnRightTextClickListener(RightTextClickListener listener) {
        this.rightTextClickListener = listener;
    }

    /**
     * Empty or null text hides the view, so it takes no space and cannot be tapped; any other text
     * shows it.
     */
    public void setRightText(CharSequence rightText) {
        this.rightText.setVisibility(TextUtils.isEmpty(rightText) ? GONE : VISIBLE);
        this.rightText.setText(rightText);
    }

    public void setCenterTitle(CharSequence title) {
        this.centerTitle.setText(title);
    }

    @Override
    public void onClick(View view) {
        // Only clicks from tv_right_text reach the listener; the toolbar id case is matched but
        // does nothing.
        switch (view.getId()) {
            case R.id.tv_right_text:
                if (rightTextClickListener != null) {
                    rightTextClickListener.onRightTextClick();
                }
                break;
            case R.id.toolbar:
                break;
        }
    }

    public interface RightTextClickListener {
        void onRightTextClick();
    }
}
