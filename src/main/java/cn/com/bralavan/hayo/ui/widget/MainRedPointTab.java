/*
 * Wraps a MainTab with a number badge, inflating both from one layout and centring them.
 * setTabChecked forwards the selected state to the inner tab, and setNumber shows or hides the
 * badge text.
 */
package cn.com.bralavan.hayo.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.bralavan.hayo.R;

public class MainRedPointTab extends RelativeLayout {

    private MainTab mainTab;

    private TextView numberText;


    public MainRedPointTab(@NonNull Context context) {
        this(context,null);
    }

    public MainRedPointTab(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public MainRedPointTab(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.maint_tab_red_poin_layout, this);
        mainTab = findViewById(R.id.main_tab_msg);
        numberText = findViewById(R.id.msg_number);
        setGravity(Gravity.CENTER);

    }



    public void setTabChecked(boolean checked) {
        mainTab.setActive(checked);
    }

    @SuppressLint("SetTextI18n")
    public void setNumber(int number) {
        // Zero or negative counts hide the badge; any positive count shows it, and values above 99
        // are capped, so 150 shows "99+" while 99 shows "99".
        numberText.setVisibility(number>0?VISIBLE:GONE);
        if (number > 99) {
            numberText.setText("99+");
        } else {
            numberText.setText(String.valueOf(number));
        }
    }
}
