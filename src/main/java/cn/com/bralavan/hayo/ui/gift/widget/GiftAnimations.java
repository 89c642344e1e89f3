/*
 * Builds an unstarted 400 ms bounce for a gift text view: scale X and Y go 1.2 → 0.8 → 1.0 while
 * alpha goes 1 → 0 → 1, all in one animator. The caller must start it.
 */
package cn.com.bralavan.hayo.ui.gift.widget;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.widget.TextView;

public class GiftAnimations {
    public static ObjectAnimator createAnimator(TextView view) {
        PropertyValuesHolder scaleXValuesHolder = PropertyValuesHolder.ofFloat("scaleX", 1.2F, 0.8F, 1.0F);
        PropertyValuesHolder scaleYValuesHolder = PropertyValuesHolder.ofFloat("scaleY", 1.2F, 0.8F, 1.0F);
        PropertyValuesHolder alphaValuesHolder = PropertyValuesHolder.ofFloat("alpha", 1.0F, 0.0F, 1.0F);
        ObjectAnimator bouncer = ObjectAnimator.ofPropertyValuesHolder(view, new PropertyValuesHolder[]{scaleXValuesHolder, scaleYValuesHolder,alphaValuesHolder});
        bouncer.setDuration(400L);
        return bouncer;
    }

}
