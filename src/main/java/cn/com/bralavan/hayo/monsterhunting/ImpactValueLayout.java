/*
 * Shows floating damage numbers. Each call to showImpactValue inflates a text view, centres it and
 * hands it to a heart animator that animates it within this layout. Each constructor builds that
 * animator from the HeartLayout style attributes, so an animator exists before the first number is
 * shown.
 */
package cn.com.bralavan.hayo.monsterhunting;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.ui.gift.widget.StrokeTextView;

import com.dratavan.xchat_android_library.heart.BaseHeartAnimator;
import com.dratavan.xchat_android_library.heart.HeartAnimator;

public class ImpactValueLayout extends RelativeLayout {

    private BaseHeartAnimator animator;

    public ImpactValueLayout(Context context) {
        super(context);
        initAttributes(null, 0);
    }

    private void initAttributes(AttributeSet attrs, int defStyle) {
        // With null attrs, as from the one-argument constructor, the animator gets the styleable's
        // defaults. The typed array is recycled once the config has been read.
        final TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.HeartLayout, defStyle, 0);
        animator = new HeartAnimator(BaseHeartAnimator.Config.fromTypedArray(array));
        array.recycle();
    }

    @Override
    public void clearAnimation() {
        // Clears each child's animation and then removes all children, so the layout is emptied
        // rather than only stopped.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.clearAnimation();
        }
        removeAllViews();
    }

    public BaseHeartAnimator getAnimator() {
        return animator;
    }

    public void setAnimator(BaseHeartAnimator animator) {
        // Existing children are cleared before the switch, so number views started by the previous
        // animator are removed.
        clearAnimation();
        this.animator = animator;
    }

    public ImpactValueLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs, 0);
    }

    /***
     * 展示伤害值
     */
    public void showImpactValue(int impactValue) {
        View v = LayoutInflater.from(getContext()).inflate(R.layout.monster_impact_value_view, null);
        TextView textView = (StrokeTextView) v.findViewById(R.id.room_monster_impact_value);
        LayoutParams infoParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        infoParams.addRule(CENTER_IN_PARENT, -1);
        textView.setLayoutParams(infoParams);
        // An impact value of 25 is shown as "-25".
        textView.setText("-" + String.valueOf(impactValue));
        animator.start(textView, this);
    }

    public ImpactValueLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(attrs, defStyleAttr);
    }
}
