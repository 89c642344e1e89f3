/*
 * Looks up the activity's pager and indicator views by id, assigns them to its fields, and clears
 * them again on unbind.
 */
package cn.com.bralavan.hayo.avroom.recommendcard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.ui.widget.magicindicator.MagicIndicator;

public class MyRecommendCardActivity_ViewBinding implements Unbinder {
    private MyRecommendCardActivity target;

    @UiThread
    public MyRecommendCardActivity_ViewBinding(MyRecommendCardActivity myRecommendCardActivity, View view) {
        this.target = myRecommendCardActivity;
        // A missing view, or a view of another type, makes the lookup throw with the field named
        // in the message.
        myRecommendCardActivity.viewPager = Utils.findRequiredViewAsType(view, R.id.view_pager, "field 'viewPager'", ViewPager.class);
        myRecommendCardActivity.indicator = Utils.findRequiredViewAsType(view, R.id.indicator, "field 'indicator'", MagicIndicator.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyRecommendCardActivity myRecommendCardActivity = this.target;
        // A second unbind finds target null and throws, so unbind may run only once.
        if (myRecommendCardActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Target is cleared first, then the fields, so the activity holds no views afterward.
        this.target = null;
        myRecommendCardActivity.viewPager = null;
        myRecommendCardActivity.indicator = null;
    }
}
