/*
 * Three-tab selector with a sliding indicator image; the slider moves by changing its start margin
 * in steps of tabWidth. A click dims all tabs, brightens the clicked one, slides the indicator
 * from the current tab to the clicked one over 200 ms, records the index and reports it to the
 * SelectListener. setSelect jumps straight to a tab with no animation and no callback.
 * cancelAnimation stops the slide and drops the listener.
 */
package cn.com.bralavan.hayo.avroom.magicbang;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.bralavan.hayo.R;

import com.scwang.smartrefresh.layout.util.DensityUtil;

public class MagicBangRadioGroup extends RelativeLayout implements View.OnClickListener {
    private TextView tab1;
    private TextView tab2;
    private TextView tab3;
    ImageView slider;
    RelativeLayout.LayoutParams sliderParams;
    /**
     * Tab n sits at start margin n * tabWidth, so the third tab is 178dp from the start.
     */
    private int tabWidth = DensityUtil.dp2px(89);
    /**
     * Highlighted tab, from 0 to 2. onClick reads it as the slide's starting point before
     * overwriting it.
     */
    private int selectedIndex = 0;
    private SelectListener selectListener;
    private ValueAnimator animator;

    public MagicBangRadioGroup(Context context) {
        this(context, null);
    }

    public MagicBangRadioGroup(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MagicBangRadioGroup(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflate(context, R.layout.magic_bang_radiogroup_layout, this);
        initViews();
    }

    public void setSelectListener(SelectListener selectListener) {
        this.selectListener = selectListener;
    }

    private void initViews() {
        slider = findViewById(R.id.slider);
        sliderParams = (LayoutParams) slider.getLayoutParams();
        tab1 = findViewById(R.id.rb_1);
        tab2 = findViewById(R.id.rb_2);
        tab3 = findViewById(R.id.rb_3);
        tab1.setOnClickListener(this);
        tab2.setOnClickListener(this);
        tab3.setOnClickListener(this);
        // Places the slider and colours on the first tab without notifying anyone, since no
        // listener can be set yet during construction.
        setSelect(0);
    }

    @Override
    public void onClick(View v) {
        // Every tab first goes to half-transparent white (alpha 0x80), then the clicked tab is set
        // to opaque white.
        tab1.setTextColor(Color.parseColor("#80FFFFFF"));
        tab2.setTextColor(Color.parseColor("#80FFFFFF"));
        tab3.setTextColor(Color.parseColor("#80FFFFFF"));
        switch (v.getId()) {
            case R.id.rb_1: {
                // If a slide is still running, it is cancelled and the slider snaps straight to
                // the target, so rapid clicks never start a second slide midway through the first.
                if (animator != null && animator.isRunning()) {
                    animator.cancel();
                    sliderParams.setMarginStart(0);
                    slider.setLayoutParams(sliderParams);
                } else {
                    // Slides from the current tab's margin to 0; for example, from tab 2 it
                    // animates from 178dp down to 0.
                    animateSlider(selectedIndex * tabWidth, 0);
                }
                tab1.setTextColor(Color.parseColor("#FFFFFF"));
                selectedIndex = 0;
            }
            break;
            case R.id.rb_2: {
                if (animator != null && animator.isRunning()) {
                    animator.cancel();
                    sliderParams.setMarginStart(tabWidth);
                    slider.setLayoutParams(sliderParams);
                } else {
                    animateSlider(selectedIndex * tabWidth, tabWidth);
                }
                tab2.setTextColor(Color.parseColor("#FFFFFF"));
                selectedIndex = 1;
            }
            break;
            case R.id.rb_3: {
                if (animator != null && animator.isRunning()) {
                    animator.cancel();
                    sliderParams.setMarginStart(tabWidth * 2);
                    slider.setLayoutParams(sliderParams);
                } else {
                    animateSlider(selectedIndex * tabWidth, tabWidth * 2);
                }
                tab3.setTextColor(Color.parseColor("#FFFFFF"));
                selectedIndex = 2;
            }
            break;
            default:
                break;
        }
        // Called on every tab click, including a click on the tab that was already selected.
        if (selectListener != null) {
            selectListener.onTabSelected(selectedIndex);
        }
    }

    public void setSelect(int index) {
        tab1.setTextColor(Color.parseColor("#80FFFFFF"));
        tab2.setTextColor(Color.parseColor("#80FFFFFF"));
        tab3.setTextColor(Color.parseColor("#80FFFFFF"));
        // An index other than 0 to 2 leaves all three tabs dimmed, with the slider and
        // selectedIndex unchanged.
        switch (index) {
            case 0:
                sliderParams.setMarginStart(0);
                slider.setLayoutParams(sliderParams);
                tab1.setTextColor(Color.parseColor("#FFFFFF"));
                selectedIndex = 0;
                break;
            case 1:
                sliderParams.setMarginStart(tabWidth);
                slider.setLayoutParams(sliderParams);
                tab2.setTextColor(Color.parseColor("#FFFFFF"));
                selectedIndex = 1;
                break;
            case 2:
                sliderParams.setMarginStart(tabWidth * 2);
                slider.setLayoutParams(sliderParams);
                tab3.setTextColor(Color.parseColor("#FFFFFF"));
                selectedIndex = 2;
                break;
        }
    }

    private void animateSlider(int from, int to) {
        // A fresh animator is built for each slide, and the field keeps the latest one so onClick
        // and cancelAnimation can check or stop it. Each animated value goes to a
        // RadioGroupAnimationListener built on this group.
        animator = ValueAnimator.ofInt(from, to);
        animator.setDuration(200);
        animator.setInterpolator(new LinearInterpolator());
        animator.removeAllListeners();
        animator.addUpdateListener(new RadioGroupAnimationListener(this));
        animator.start();
    }

    /**
     * Besides stopping the slide, this clears selectListener, so later clicks still recolour the
     * tabs but report nothing.
     */
    public void cancelAnimation() {
        if (animator != null) {
            animator.removeAllUpdateListeners();
            animator.removeAllListeners();
            animator.cancel();
        }
        selectListener = null;
    }

    /**
     * Receives the selected tab index, from 0 to 2, after each click.
     */
    public interface SelectListener {
        void onTabSelected(int index);
    }
}
