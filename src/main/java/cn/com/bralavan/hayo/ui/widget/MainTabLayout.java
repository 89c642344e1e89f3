/*
 * Bottom bar that holds five tabs plus a selected-state overlay for the bottle tab, and keeps
 * exactly one tab highlighted. Clicks map each tab to a fixed index (home 0, messages 1, attention
 * 2, me 3, bottle 4), which selectTab uses to update every tab, notify the listener and record
 * currentTab. Selecting the bottle tab also shows its overlay, restarts the voice line animation
 * and spins a background view. Any other selection, or detaching from the window, stops both
 * animations.
 */
package cn.com.bralavan.hayo.ui.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;

import cn.com.bralavan.hayo.ActivityNavigator;
import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.audio.widget.VoiceLine;

import com.dratavan.xchat_android_core.utils.SharedPreferenceUtils;

public class MainTabLayout extends LinearLayout implements View.OnClickListener {

    private MainTab homeTab;
    private MainTab attentionTab;
    private MainTab bottleTab;
    private MainTab meTab;
    private MainRedPointTab msgTab;
    private View bottleSelectedView;
    private VoiceLine voiceLine;
    private View bottleBackground;
    private ValueAnimator rotateAnimator;

    /**
     * Starts at -1 so the first selectTab call with any tab index runs instead of returning early.
     */
    private int currentTab = -1;
    private OnTabSelectedListener tabClickListener;

    private void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        setOrientation(HORIZONTAL);
        inflate(context, R.layout.main_tab_layout, this);
        homeTab = findViewById(R.id.main_home_tab);
        attentionTab = findViewById(R.id.main_attention_tab);
        bottleTab = findViewById(R.id.main_bottle_tab);
        msgTab = findViewById(R.id.main_msg_tab);
        meTab = findViewById(R.id.main_me_tab);
        bottleSelectedView = findViewById(R.id.bottle_tab_selected);
        voiceLine = findViewById(R.id.voice_line);
        bottleBackground = findViewById(R.id.bottle_tab_bg);

        // An endless linear 0 to 360 loop, 1000 ms per turn, written to bottleBackground's
        // rotation; it is started only when index 4 is selected.
        rotateAnimator = ValueAnimator.ofInt(0, 360);
        rotateAnimator.setDuration(1000);
        rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
        rotateAnimator.setInterpolator(new LinearInterpolator());
        rotateAnimator.addUpdateListener(animation -> {
            int rotation = (int) animation.getAnimatedValue();
            bottleBackground.setRotation(rotation);

        });

        homeTab.setOnClickListener(this);
        attentionTab.setOnClickListener(this);
        bottleTab.setOnClickListener(this);
        msgTab.setOnClickListener(this);
        meTab.setOnClickListener(this);
        bottleSelectedView.setOnClickListener(this);

    }

    public interface OnTabSelectedListener {
        void onTabSelected(int index);
    }

    public void setOnTabClickListener(OnTabSelectedListener listener) {
        this.tabClickListener = listener;
    }

    public MainTabLayout(Context context) {
        this(context, null);
    }

    public MainTabLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MainTabLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);
    }


    public void selectTab(int index) {
        // Reselecting the current tab returns early, so the listener is not called twice in a row
        // for the same index.
        if (currentTab == index) {
            return;
        }
        // Overlay and animations are cleared first so that leaving the bottle tab stops them; they
        // are restarted below only when index is 4.
        bottleSelectedView.setVisibility(GONE);
        voiceLine.stopAnimation();
        rotateAnimator.cancel();
        // Each tab is set from its own index comparison, so an index outside 0 to 4 leaves every
        // tab unselected.
        homeTab.setActive(index == 0);
        attentionTab.setActive(index == 2);
        msgTab.setTabChecked(index == 1);
        meTab.setActive(index == 3);
        bottleTab.setActive(index == 4);

        // The listener fires for every new index, including selections made in code rather than by
        // a click.
        if (tabClickListener != null) {
            tabClickListener.onTabSelected(index);
        }
        currentTab = index;
        if (index == 4) {
            bottleSelectedView.setVisibility(VISIBLE);
            voiceLine.stopAnimation();
            // stopAnimation resets any earlier run, and posting startAnimation defers it to a
            // later pass of the UI message queue, after this method returns.
            voiceLine.post(voiceLine::startAnimation);
            rotateAnimator.start();
        }
    }

    public void setMsgNum(int number) {
        msgTab.setNumber(number);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.main_home_tab:
                selectTab(0);
                break;
            case R.id.main_attention_tab:
                selectTab(2);
                break;
            case R.id.main_bottle_tab:
                selectTab(4);
                break;
            case R.id.main_msg_tab:
                selectTab(1);
                break;
            case R.id.main_me_tab:
                selectTab(3);
                break;
            // The bottle overlay does not change tabs; it opens the voice screen and stores
            // hideEntranceTips as true.
            case R.id.bottle_tab_selected:
                ActivityNavigator.startMyVoice(getContext());
                SharedPreferenceUtils.put("hideEntranceTips", true);
                break;
            default:
                break;

        }

    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops both looping animations when the bar leaves the window, so the infinite
        // rotateAnimator does not keep running.
        super.onDetachedFromWindow();
        voiceLine.stopAnimation();
        rotateAnimator.cancel();
    }

    @Nullable
    @Override
    protected Parcelable onSaveInstanceState() {
        return super.onSaveInstanceState();
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        super.onRestoreInstanceState(state);
    }
}
