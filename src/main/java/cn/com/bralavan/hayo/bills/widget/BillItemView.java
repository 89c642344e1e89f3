/*
 * A compound row widget with a left icon, a text label and a bottom divider, inflated into this
 * RelativeLayout. Every constructor chains to the three-argument one, so initView runs exactly
 * once. initView reads the bill_rsIcon, bill_msg and bill_hideLine attributes and applies them
 * through setContent and setViewLine, which callers can also use later to change the row.
 */
package cn.com.bralavan.hayo.bills.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.bralavan.hayo.R;


public class BillItemView extends RelativeLayout {

    private Context context;
    private ImageView icon;
    private TextView text;
    private View divider;

    public BillItemView(Context context) {
        this(context, null);
    }

    public BillItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BillItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);
    }

    private void initView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this.context = context;
        // Inflation must come before the findViewById calls below, because the child views exist
        // only after the layout is attached to this view.
        inflate(context, R.layout.layout_bill_item_view, this);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BillItemView, defStyleAttr, 0);
        // -1 is the fallback when bill_rsIcon is absent, and it is passed unchanged to
        // setImageResource.
        int iconRsId = typedArray.getResourceId(R.styleable.BillItemView_bill_rsIcon, -1);
        String textMsg = typedArray.getString(R.styleable.BillItemView_bill_msg);
        boolean hideLine = typedArray.getBoolean(R.styleable.BillItemView_bill_hideLine, false);
        // Every attribute is read before recycle, because the TypedArray must not be used
        // afterwards.
        typedArray.recycle();

        icon = (ImageView) findViewById(R.id.iv_left_icon);
        text = (TextView) findViewById(R.id.tv_item_text);
        divider = findViewById(R.id.view_line);

        // Set after inflation, so the touch background belongs to the whole row.
        setBackgroundResource(R.drawable.bg_common_touch_while);
        setContent(iconRsId,textMsg);
        setViewLine(hideLine);
    }

    public void setContent(int iconResourc, String textMsg) {
        icon.setImageResource(iconResourc);
        text.setText(textMsg);
    }

    public void setViewLine(boolean isHide) {
        // GONE rather than INVISIBLE, so a hidden divider takes up no space.
        divider.setVisibility(isHide?GONE:VISIBLE);
    }
}
