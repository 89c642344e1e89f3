/*
 * Custom RelativeLayout that inflates a two-row badge layout into itself and keeps references to
 * both rows. Each of the three constructors calls initViews, so rowOne and rowTwo are set whether
 * the view is created in code or from XML. The selectable flag, column count and click listener
 * are stored in fields.
 */
package cn.com.bralavan.hayo.badge.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.com.bralavan.hayo.R;

import com.dratavan.xchat_android_core.base.listener.OnItemClickListener;

public class BadgeHoldView extends RelativeLayout {

    private LinearLayout rowOne;
    private LinearLayout rowTwo;

    private boolean selectable = false;
    private int columnCount = 0;

    public BadgeHoldView(Context context) {
        super(context);
        initViews();
    }


    private void initViews() {
        // Inflating with this view as the root attaches the layout's children under it, which lets
        // the findViewById calls below find ll_row1 and ll_row2.
        inflate(getContext(), R.layout.layout_badge_level, this);
        rowOne = findViewById(R.id.ll_row1);
        rowTwo = findViewById(R.id.ll_row2);
    }

    /**
     * Set only through setOnItemClickListener; a later call replaces the earlier listener.
     */
    private OnItemClickListener<Object> itemClickListener;


    public void setOnItemClickListener(OnItemClickListener<Object> listener) {
        itemClickListener = listener;
    }

    public BadgeHoldView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public BadgeHoldView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }


}
