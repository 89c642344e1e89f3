/*
 * Bottom-navigation tab made of an icon and a label, whose normal and selected icons, colours and
 * text come from MainTab XML attributes. initView reads those attributes once and starts in the
 * unselected look; setActive then swaps between the two stored icon and colour pairs.
 */
package cn.com.bralavan.hayo.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.bralavan.hayo.R;

public class MainTab extends LinearLayout {

    /**
     * Fallback for both text colours when the XML gives none, so a tab without those attributes
     * looks the same selected and unselected.
     */
    private static final int DEFAULT_COLOR = Color.parseColor("#CBD4DD");

    private TextView textView;
    private ImageView iconView;

    private Context context;

    private int normalIconRes;
    private int selectedIconRes;

    private int normalTextColor;
    private int selectedTextColor;

    private String text;

    private void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        this.context = context;
        inflate(this.context, R.layout.layout_main_tab, this);
        iconView = findViewById(R.id.iv);
        textView = findViewById(R.id.tv);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MainTab);

        // Missing icon attributes fall back to the home and game-pressed mipmaps; a missing text
        // attribute leaves text null.
        normalIconRes = typedArray.getResourceId(R.styleable.MainTab_mt_iconNormal, R.mipmap.ic_main_tab_home);
        selectedIconRes = typedArray.getResourceId(R.styleable.MainTab_mt_iconSelected, R.mipmap.ic_main_tab_game_pressed);
        normalTextColor = typedArray.getColor(R.styleable.MainTab_mt_textColorNormal, DEFAULT_COLOR);
        selectedTextColor = typedArray.getColor(R.styleable.MainTab_mt_textColorSelected, DEFAULT_COLOR);
        text = typedArray.getString(R.styleable.MainTab_mt_text);
        // Recycled only after every value is copied into fields, since a TypedArray can't be read
        // after recycle.
        typedArray.recycle();
        textView.setText(text);
        // Every tab begins unselected; a parent has to call setActive(true) to highlight it.
        setActive(false);
    }

    public MainTab(Context context) {
        this(context, null);
    }

    public MainTab(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MainTab(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);

    }

    public void setIcon(int resId) {
        iconView.setImageResource(resId);
    }

    public void setTextColor(int color) {
        textView.setTextColor(color);
    }

    /**
     * 设置选中状态
     *
     * @param isActive TRUE选中。FALSE非选中
     */
    public void setActive(boolean isActive) {
        if (!isActive) {
            setIcon(normalIconRes);
            setTextColor(normalTextColor);
        } else {
            setIcon(selectedIconRes);
            setTextColor(selectedTextColor);
        }

    }
}
